/*
 * Function object that passes each ForceStopAppEvent to the activity's onForceStopAppEvent.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.ForceKillActivity
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent

class ForceStopEventHandler(private val receiver: ForceKillActivity) : (ForceStopAppEvent) -> Unit {
    override fun invoke(event: ForceStopAppEvent) {
        receiver.onForceStopAppEvent(event)
    }
}
