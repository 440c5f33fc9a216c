/*
 * Adapts a one-argument function call into KillerAnalyticsReportService.handleForceStopAppEvent,
 * passing the bound receiver as the service.
 */
package app.call;

import app.forcestop.service.KillerAnalyticsReportService;

import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent;

import common.Empty;
import lambdas.OneArgFunction;
import references.BoundReference;

public final class AnalyticsForceStopHandler extends BoundReference implements OneArgFunction {
    @Override
    public Object invoke(Object obj) {
        // The argument must be a ForceStopAppEvent. The call always yields Empty.INSTANCE.
        ForceStopAppEvent forceStopAppEvent = (ForceStopAppEvent) obj;
        KillerAnalyticsReportService.handleForceStopAppEvent((KillerAnalyticsReportService) this.receiver, forceStopAppEvent);
        return Empty.INSTANCE;
    }

    /**
     * Binds obj as the receiver with arity 1; obj must be a KillerAnalyticsReportService, because
     * invoke casts it.
     */
    public AnalyticsForceStopHandler(Object obj) {
        super(1, obj, KillerAnalyticsReportService.class, "onForceStopAppEvent", "onForceStopAppEvent(Lcom/galvozo/forcestop/sdk/components/killer/ForceStopAppEvent;)V", 0);
    }
}
