/*
 * Update function for a RunningJob reference in KillerRunnerService that decides whether to
 * schedule a new delayed kill. An active job is kept unless a restart is requested. Otherwise a
 * DelayedScheduleTask is launched on the background dispatcher with the service as its scope, and
 * the returned job becomes the stored value.
 */
package app.call;

import app.forcestop.service.KillerRunnerService;

import async.CoroutineDispatchers;
import async.RunningJob;

import collections.Intrinsics;

import java.util.List;
import java.util.function.UnaryOperator;

import runtime.CoroutineBuilders;

public final class ServiceStateUpdater implements UnaryOperator {
    public final KillerRunnerService service;
    public final List applicationIds;

    public ServiceStateUpdater(KillerRunnerService service, List applicationIds) {
        this.service = service;
        this.applicationIds = applicationIds;
    }

    @Override
    public final Object apply(Object obj) {
        KillerRunnerService service = this.service;
        List applicationIds = this.applicationIds;
        // Example: with restartRequested false and an active job, the same job is returned and
        // nothing is launched, while a null or finished job leads to a new launch.
        RunningJob job = (RunningJob) obj;
        Intrinsics.checkNotNullParameter(service, "this$0");
        Intrinsics.checkNotNullParameter(applicationIds, "$applicationIds");
        // the running job is kept unless a restart is requested or it is no longer active
        return service.restartRequested.get() || job == null || !job.isActive()
                ? CoroutineBuilders.launch(service, CoroutineDispatchers.background, 0, new DelayedScheduleTask(service, applicationIds, null), 2, null)
                : job;
    }
}
