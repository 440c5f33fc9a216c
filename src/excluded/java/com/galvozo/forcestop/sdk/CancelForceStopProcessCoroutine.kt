/*
 * Launches the suspending cancel action on GlobalScope, so callers outside a coroutine can start
 * it.
 */
package com.galvozo.forcestop.sdk

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class CancelForceStopProcessCoroutine(
    private val sdk: FSSDK
) {
    /**
     * The returned Job lets a caller join or cancel the launch.
     */
    operator fun invoke(): Job = GlobalScope.launch {
        CancelForceStopProcessAction(sdk).cancelOngoingProgress()
    }
}
