package app.forcestop.callback

import app.forcestop.service.KillNotificationService
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent

/**
 * Bound reference to KillNotificationService.onForceStopEvent. Equal for the same service, so the
 * handler that unregisters finds the one registered.
 */
internal data class KillNotificationEventHandler(
    private val receiver: KillNotificationService
) : (ForceStopAppEvent) -> Unit {
    /**
     * Lets the service method be passed where a (ForceStopAppEvent) -> Unit is expected.
     */
    override fun invoke(event: ForceStopAppEvent) =
        receiver.onForceStopEvent(receiver, event)
}
