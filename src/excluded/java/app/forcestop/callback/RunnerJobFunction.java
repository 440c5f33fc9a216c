/*
 * Decides what job a KillerRunnerService should hold for a list of application ids. It takes the
 * current Job, or null, and returns the job to keep in its place. Which rule applies depends on
 * kind.
 */
package app.forcestop.callback;

import app.forcestop.service.KillerRunnerService;

import j$.util.function.Function;
import j$.util.function.Function$_CC;
import j$.util.function.UnaryOperator;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class RunnerJobFunction implements UnaryOperator {
    public final KillerRunnerService runner;
    public final List<String> applicationIds;
    /**
     * Kind 0 picks the delayed-kill rule. Any other value picks the launchKill rule.
     */
    public final int kind;

    public RunnerJobFunction(final KillerRunnerService runner, final List<String> applicationIds, final int kind) {
        super();
        this.kind = kind;
        this.runner = runner;
        this.applicationIds = applicationIds;
    }

    @Override
    public final Object apply(final Object o) {
        final Job instance = (Job) o;
        switch (this.kind) {
            case 0: {
                final KillerRunnerService service = this.runner;
                final List<String> applicationIds = this.applicationIds;
                // The current job is kept only when all three hold: started is false, the job is
                // non-null and a() is true. Example: with started false and a null job, a new
                // DelayedKillAction coroutine is launched on Dispatchers.b in the service's scope.
                if (service.started.get() || instance == null || !instance.a()) {
                    return BuildersKt.e(service, Dispatchers.b, 0, new DelayedKillAction(service, applicationIds, null), 2, null);
                }
                return instance;
            }
            default: {
                // Example: null in launches a kill through launchKill. A non-null job in returns
                // null, not the same job.
                return (instance == null) ? KillerRunnerService.launchKill(this.runner, this.applicationIds) : null;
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
