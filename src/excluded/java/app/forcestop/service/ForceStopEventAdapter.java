package app.forcestop.service;

import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class ForceStopEventAdapter extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object p0) {
        ForceStopAppEvent item = (ForceStopAppEvent) p0;
        Intrinsics.checkNotNullParameter(item, "p0");
        KillerAnalyticsReportService.handleForceStopAppEvent((KillerAnalyticsReportService) this.receiver, item);
        return Unit.INSTANCE;
    }

    public ForceStopEventAdapter(Object p1) {
        super(1, p1, KillerAnalyticsReportService.class, "onForceStopAppEvent", "onForceStopAppEvent(Lcom/galvozo/forcestop/sdk/components/killer/ForceStopAppEvent;)V", 0);
    }
}
