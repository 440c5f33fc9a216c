/*
 * Wraps KillerAnalyticsReportService as a plain function value that forwards each
 * ForceStopAppEvent to its onForceStopAppEvent.
 */
package app.forcestop.callback

import app.forcestop.service.KillerAnalyticsReportService
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent

/** Bound reference to KillerAnalyticsReportService.onForceStopAppEvent. */
internal class AnalyticsEventForwarder(
    private val receiver: KillerAnalyticsReportService
) : (ForceStopAppEvent) -> Unit {
    override fun invoke(event: ForceStopAppEvent) = receiver.onForceStopAppEvent(event)
}
