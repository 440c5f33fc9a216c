/*
 * Cancels the ongoing force-stop progress by handing CancelOngoingProgressLambda to
 * FSADServiceConnection.withConnected with the SDK's context.
 */
package com.galvozo.forcestop.sdk

internal class CancelForceStopProcessAction(
    private val sdk: FSSDK
) {
    suspend fun cancelOngoingProgress(): Unit {
        FSSDK.FSADServiceConnection.withConnected(sdk.context, CancelOngoingProgressLambda)
    }
}
