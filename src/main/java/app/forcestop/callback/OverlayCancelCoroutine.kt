package app.forcestop.callback

import app.forcestop.service.KillerOverlayService

/** First coroutine body launched by KillerOverlayService.buttonCancel_onClick. */
internal object OverlayCancelCoroutine {
    /**
     * Suspends until the overlay layout update completes.
     */
    suspend fun run(service: KillerOverlayService) =
        service.updateOverlayLayout()
}
