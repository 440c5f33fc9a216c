package app.forcestop.callback

import app.forcestop.service.KillerOverlayService

/** Second coroutine body launched by KillerOverlayService.buttonCancel_onClick: starts the SDK's cancel job and waits for it. */
internal object OverlayCancelFsadCoroutine {
    suspend fun run(service: KillerOverlayService) {
        // join suspends until the SDK's cancel job finishes, not just until it starts.
        service.sdk.cancelOngoingForceStopProcess().join()
    }
}
