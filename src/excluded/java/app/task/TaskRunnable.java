/*
 * Runnable that hands a pooled task back to its scheduler. It clears flag bit 2, then acts only if
 * the task was still in the scheduler's pool. In that case it removes the task, clears its
 * callbacks when flag bit 8 is set, and dispatches it as non-local.
 */
package app.task;

import java.util.List;

public class TaskRunnable implements Runnable {

    public final TaskScheduler scheduler;
    public final Task task;

    public TaskRunnable(TaskScheduler dispatcher, Task task) {
        this.scheduler = dispatcher;
        this.task = task;
    }

    public void run() {
        // -3 is the complement of 2, so only that bit is cleared, and this happens even when the
        // removal below fails.
        task.flags &= -3;
        // The removal acts as the claim, so a task already taken out of the pool is not dispatched
        // again by this runnable.
        if (scheduler.pool.remove(task)) {
            Task task = this.task;
            if ((task.flags & 8) > 0) {
                List<TaskCallback> callbacks = task.callbacks;
                if (callbacks != null) {
                    callbacks.clear();
                }
            }
            scheduler.dispatch(task, false);
        }
    }
}
