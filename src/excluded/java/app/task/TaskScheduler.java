/*
 * Routes tasks for a TaskDispatcher. dispatch either parks a task in the shared DuplexPool or
 * queues it with TaskManager, and wraps each task that is not parked for attachment to the
 * dispatcher's executor. Local or immediate tasks without callbacks stay in the pool, and they are
 * counted in a TaskCounter when their mode needs it.
 */
package app.task;

import android.os.Handler;

import counting.TaskCounter;
import counting.WatcherJob;

import java.util.Objects;

import pooling.DuplexPool;

import scheduling.TaskExecutor;

import tasklogging.TaskLog;

import taskmodes.TaskModes;

public class TaskScheduler {

    public Handler handler;
    public TaskExecutor executor;
    public TaskCounter counter;
    public DuplexPool pool;

    public TaskScheduler(TaskDispatcher ownerRef) {



        // The executor and its handler come from the dispatcher, so its scheduler must already be
        // set when this constructor runs.
        this.executor = ownerRef.scheduler;
        this.handler = executor.getHandler();


        pool = DuplexPool.getInstance();
        counter = new TaskCounter();

    }

    public final void dispatch(Task task, boolean isLocal) {
        DuplexPool pool = this.pool;

        Objects.requireNonNull(pool);

        Objects.requireNonNull(task);

        // Tasks with callbacks go into the pool and have their ids collected, then still fall
        // through to be wrapped and attached at the end.
        if (task.hasCallbacks()) {
            pool.add(task);
            task.collectIds();
            TaskLog.error("TManager_SchedulerManager" , "there might have bugs :  has dependantTasks , but has no ids");
        } else {
            if (isLocal || task.isImmediate()) {
                TaskUtils.isEnabled();
                // The count is raised under the counter's lock, and a task that finds no watcher
                // creates one and launches its WatcherJob.
                if (TaskModes.needsCounter(task.mode)) {
                    TaskCounter counter = this.counter;

                    synchronized (counter) {
                        counter.count++;

                        if (counter.watcher == null) {
                            TaskCounter.Watcher holder = counter.new Watcher();
                            counter.watcher = holder;
                            new WatcherJob(counter, holder).launch();
                        }
                    }
                    // The task keeps a reference to the counter that counted it.
                    task.resource = this.counter;
                }
                // Local and immediate tasks return here without a wrapper; only the callback path
                // and the queued path reach the attach below.
                pool.add(task);
                return;
            }
            TaskManager.addToQueue(task);
        }

        TaskWrapper.of(task).attach(executor);
    }
}
