/*
 * Routes tasks into a TaskScheduler, either at once or after a posted delay, through one
 * process-wide instance that uses a Worker as its scheduler and handler.
 */
package app.task;

import android.os.Handler;

import factory.TaskFactory;
import scheduler.Scheduler;
import worker.Worker;

public class TaskDispatcher {

    /**
     * The JVM builds instance once, on the first use of this holder class.
     */
    public static class DispatcherHolder {
        public static final TaskDispatcher instance = new TaskDispatcher(null);
    }

    public static TaskFactory factory;

    public Scheduler scheduler;

    public TaskScheduler queue;

    public Handler handler;

    public TaskDispatcher(TaskRunnable2 runnable) {
        getFactory();
        Worker worker = new Worker();
        scheduler = worker;
        handler = worker.handler;
        queue = new TaskScheduler(this);
    }

    public static TaskFactory getFactory() {
        if (factory == null) {
            factory = new TaskFactory();
        }
        return factory;
    }

    public void enqueue(Task task) {
        TaskScheduler queue = this.queue;
        // Tasks already started or cancelled are ignored.
        if (task.state != 0) return;

        int delay = task.delay;
        // 0 and Integer.MAX_VALUE skip the timer, and any other value waits that many
        // milliseconds. For example, 500 posts a DelayedDispatch after 500 ms.
        if (delay != 0 && delay != Integer.MAX_VALUE) {
            // Reset to 0 so that a later enqueue of the same task is not delayed again.
            task.delay = 0;
            queue.delayedTasks.add(task);
            if ((task.flags & Task.IN_COLLECTION) > 0 && task.hasCallbacks()) {
                task.collectIds();
            } else {
                task.flags |= Task.SUCCESSOR_COLLECTED;
            }
            queue.handler.postDelayed(new DelayedDispatch(queue, task), delay);
        } else {
            task.delay = 0;
            // Integer.MAX_VALUE marks a deferred dispatch
            queue.dispatch(task, delay == Integer.MAX_VALUE);
        }
    }

    public void cancel(Task item) {
        if (item == null) return;

        scheduler.remove(item);
    }

}
