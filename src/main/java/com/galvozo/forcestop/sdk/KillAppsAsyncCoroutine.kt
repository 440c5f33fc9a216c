/*
 * Force-stops the given application IDs through the SDK's service connection and returns a
 * Deferred that becomes true only if the service was reached and called. A child coroutine does
 * the call and resumes the suspended continuation, while cancelling the caller also sends a cancel
 * request to the service.
 */
package com.galvozo.forcestop.sdk

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class KillAppsAsyncCoroutine(
    private val sdk: FSSDK,
    private val applicationIds: List<String>,
) {
    operator fun invoke(scope: CoroutineScope): Deferred<Boolean> = scope.async {
        suspendCancellableCoroutine { continuation ->
            launch {
                // Stays false unless the connection callback runs past the force-stop call, so a
                // failed or skipped connection yields false.
                var invoked = false
                val connected = FSSDK.FSADServiceConnection.withConnected(sdk.context) { service ->
                    service.invokeForceStopApps(applicationIds)
                    invoked = true
                }
                continuation.resume(connected && invoked)
            }
            // When the caller gives up, ask the service to stop the running force-stop too.
            continuation.invokeOnCancellation {
                // Runs outside the cancelled scope so the cancel request can still reach the
                // service.
                GlobalScope.launch(context = Dispatchers.IO) {
                    if (FSSDK.FSADServiceConnection.withConnected(sdk.context) { service ->
                            service.invokeCancelOngoingForceStopProgress()
                        }) {
                        continuation.cancel()
                    }
                }
            }
        }
    }
}
