package app.forcestop.callback

import app.forcestop.service.KillNotificationService
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent

/**
 * Callback that forwards force-stop events to the service.
 */
internal fun KillNotificationService.onForceStopAppEventReference(): (ForceStopAppEvent) -> Unit =
    { event -> onForceStopAppEvent(event) }
