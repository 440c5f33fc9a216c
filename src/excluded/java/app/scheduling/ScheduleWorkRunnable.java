/*
 * Hands one WorkSpec to the tracker's WorkScheduler each time it runs, after logging the work id
 * under DelayedWorkTracker's tag. Nothing is scheduled until run is called.
 */
package app.scheduling;

import app.work.Log2;

import model.WorkSpec;

/**
 * A {@link Runnable} that tells the {@link WorkScheduler} to schedule work.
 */
public class ScheduleWorkRunnable implements Runnable {

    public final DelayedWorkTracker tracker;
    public final WorkSpec work;

    public ScheduleWorkRunnable(
            DelayedWorkTracker delayedWorkTracker, WorkSpec workSpec
    ) {
        tracker = delayedWorkTracker;
        work = workSpec;
    }

    @Override
    public void run() {
        Log2.get().debug(
                DelayedWorkTracker.TAG,
                String.format("Scheduling work %s", work.id)
        );
        // The scheduler is read from the tracker at run time, not at construction.
        tracker.scheduler.schedule(work);
    }
}
