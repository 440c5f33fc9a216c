/*
 * Starts a service's progress coroutine only when no Job is passed in. Kind 0 pairs with
 * KillerAnalyticsReportService and launches KillingProgressReportCoroutine. Kind 1 pairs with
 * KillerOverlayService and launches InKillingProgressCoroutine. Each is launched on Dispatchers.b
 * in that service's own scope.
 */
package app.forcestop.callback;

import app.forcestop.service.KillerAnalyticsReportService;
import app.forcestop.service.KillerOverlayService;

import j$.util.function.Function;
import j$.util.function.Function$_CC;
import j$.util.function.UnaryOperator;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class ServiceJobFunction implements UnaryOperator {
    /**
     * Holds either service type, so it is declared as Object. apply casts it back according to
     * kind.
     */
    public final Object target;
    public final int kind;

    public ServiceJobFunction(final KillerAnalyticsReportService target) {
        super();
        this.kind = 0;
        this.target = target;
    }

    public ServiceJobFunction(final KillerOverlayService target) {
        super();
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final Object apply(final Object o) {
        final Job instance = (Job) o;
        switch (this.kind) {
            case 0: {
                final KillerAnalyticsReportService service = (KillerAnalyticsReportService) this.target;
                // Example: null in starts a new report coroutine. An existing job in gives null
                // rather than that job.
                if (instance == null) {
                    return BuildersKt.e(service, Dispatchers.b, 0, new KillingProgressReportCoroutine(service, null), 2, null);
                }
                return null;
            }
            default: {
                // Only the two constructors set kind, so this branch is reached only with kind 1
                // and a KillerOverlayService target. That makes the cast match.
                final KillerOverlayService service = (KillerOverlayService) this.target;
                if (instance == null) {
                    return BuildersKt.e(service, Dispatchers.b, 0, new InKillingProgressCoroutine(service, null), 2, null);
                }
                return null;
            }
        }
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
