/*
 * Update function for the runner service's ongoingJob. When no job is stored, it starts killing
 * the given application ids and returns that job to be stored. When a job is already stored, it
 * returns null, which clears the reference.
 */
package app.call;

import app.forcestop.service.KillerRunnerService;

import async.RunningJob;

import java.util.List;
import java.util.function.UnaryOperator;

public final class ResultFallbackOperator implements UnaryOperator {
    public final KillerRunnerService service;
    public final List applicationIds;

    public ResultFallbackOperator(KillerRunnerService service, List applicationIds) {
        this.service = service;
        this.applicationIds = applicationIds;
    }

    @Override
    public final Object apply(Object obj) {
        KillerRunnerService service = this.service;
        List applicationIds = this.applicationIds;
        return (RunningJob) obj == null ? KillerRunnerService.startKilling(service, applicationIds) : null;
    }
}
