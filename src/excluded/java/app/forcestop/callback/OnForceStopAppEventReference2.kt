/*
 * Passes a force-stop app event from the overlay service to
 * KillerOverlayService.dispatchForceStopEvent.
 */
package app.forcestop.callback

import app.forcestop.service.KillerOverlayService
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent

private fun KillerOverlayService.onForceStopAppEventReference2(event: ForceStopAppEvent) {
    KillerOverlayService.dispatchForceStopEvent(this, event)
}
