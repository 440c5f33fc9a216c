/*
 * Stateless singleton callback, passed to withConnected, that asks the given connection to cancel
 * ongoing force-stop progress.
 */
package com.galvozo.forcestop.sdk

internal object CancelOngoingProgressLambda : (FSSDK.FSADServiceConnection) -> Unit {
    override fun invoke(connection: FSSDK.FSADServiceConnection) {
        connection.invokeCancelOngoingForceStopProgress()
    }

}
