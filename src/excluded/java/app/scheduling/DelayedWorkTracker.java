/*
 * Holds what is needed to run work later: the WorkScheduler that receives the work, a
 * RunnableScheduler to post runnables on, and a map from string keys to runnables. The map starts
 * empty for each tracker.
 */
package app.scheduling;

import java.util.HashMap;
import java.util.Map;

import app.work.Log2;

import executor.RunnableScheduler;

public class DelayedWorkTracker {
    public static final String TAG = Log2.createTag("DelayedWorkTracker");
    public final WorkScheduler scheduler;
    public final RunnableScheduler runnableScheduler;
    /**
     * A plain HashMap, so it is not synchronized and each key maps to at most one Runnable.
     */
    public final Map<String, Runnable> runnables;

    public DelayedWorkTracker(
            WorkScheduler scheduler,
            RunnableScheduler runnableScheduler
    ) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
        this.runnables = new HashMap<>();
    }

}
