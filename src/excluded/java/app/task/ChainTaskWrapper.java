/*
 * Runs tasks of a TaskChain on behalf of one worker. The wrapper starts at a given index, claims
 * and runs that task, and may then be redirected by the chain to another idle task, looping until
 * no redirect happens. After each run it counts down the CountDownLatch cast from the chain's
 * group. If the finished task's owner is the chain's current wrapper (or none is set) and nothing
 * is left to claim, it waits on that latch for the other tasks, up to the chain's timeout.
 */
package app.task;

import com.google.android.gms.internal.ads.h2_2;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import tasklogging.TaskLog;

public class ChainTaskWrapper extends TaskWrapper {

    /**
     * Chain this wrapper draws tasks from; set in the constructor.
     */
    public TaskChain chain;

    /**
     * Index of the task to run next. It is volatile because tryRunNext and reset write it while
     * runInternal compares a snapshot against it to decide whether to loop.
     */
    public volatile int index;

    /**
     * Set by tryRunNext when it hands this wrapper a task it has already claimed. It lets the next
     * pass run a task whose updateState reports 2, and it is cleared as soon as a task runs.
     */
    public boolean finished;

    public ChainTaskWrapper(TaskChain group, int index) {
        super(null);
        this.index = index;
        this.chain = group;
    }


    @Override
    public void runInternal() {
        int index2;
        do {
            // Snapshot of the index before this pass; if tryRunNext moves index during the pass,
            // the loop condition sees the change and runs another pass for the new task.
            index2 = index;

            Task task = chain.getTask(index);
            // A negative result, or 2 right after a handoff, lets this wrapper run the task; any
            // other non-negative result sends it to look for a different idle task instead.
            int mode = task.updateState(2);

            TaskUtils.isEnabled();
            if (mode >= 0 && (!finished || mode != 2)) {
                // On true, index and finished are updated, so the loop repeats with the new task;
                // on false, index stays the same and the loop ends.
                chain.tryRunNext(this);

                TaskLog.debug("TM_ParallelTaskWrapper" , "running state was changed , before run : task might be executed more than once");
            } else {
                finished = false;
                task.setOwner(this);

                // The task is marked as owned by this wrapper and in state 2 before execute, and
                // every task run here has cancel called right after execute.
                task.state = 2;
                Thread.currentThread().getId();

                Objects.requireNonNull(TaskDispatcher.DispatcherHolder.instance);

                task.execute();
                task.cancel();

                TaskChain chain = this.chain;

                Objects.requireNonNull(chain);
                try {
                    ((CountDownLatch) chain.group.c).countDown();

                    // The owner is looked up through the task at the snapshot index, which is the
                    // task that just ran; a cleared weak reference skips the wait entirely.
                    WeakReference<TaskWrapper> owner = chain.getTask(index2).ownerRef;
                    TaskWrapper parent = owner != null ? owner.get() : null;
                    // True redirects the owner to another idle task, so nothing waits; only when
                    // nothing is left to claim does the owner consider waiting for the rest.
                    if (parent != null && !chain.tryRunNext((ChainTaskWrapper) parent)) {
                        if (parent == chain.currentTask || chain.currentTask == null) {
                            if (((CountDownLatch) chain.group.c).getCount() != 0) {

                                TaskLog.error("TM_ParallelRequest" , "wait task to finish time out: " + chain.timeout);
                                long time = System.currentTimeMillis();

                                h2_2 group = chain.group;

                                int timeout = chain.timeout;
                                Objects.requireNonNull(group);
                                try {
                                    // A negative timeout waits without limit; otherwise the wait
                                    // is capped in milliseconds, so the default 3000 waits at most
                                    // 3 seconds. An interruption ends the wait early and only logs
                                    // its message.
                                    if (timeout < 0) {
                                        ((CountDownLatch) group.c).await();
                                    } else {
                                        ((CountDownLatch) group.c).await((long) timeout, TimeUnit.MILLISECONDS);
                                    }
                                } catch (InterruptedException e3) {
                                    if (e3.getMessage() != null) {
                                        TaskLog.debug("ExceptionUtils" , e3.getMessage());
                                    }
                                }
                                // The logged duration is the elapsed milliseconds with the chain
                                // name appended directly after it.
                                TaskLog.error("TM_ParallelRequest" , "wait for : " + (System.currentTimeMillis() - time) + chain.name);
                            }
                            chain.size();
                        }
                    }
                } catch (Exception e2) {

                    StackTraceElement[] stackTrace = e2.getStackTrace();
                    if (stackTrace != null && stackTrace.length > 0) {
                        stackTrace[0].toString();
                    }
                    if (chain.count > 0) {
                        Task task3 = chain.tasks[0];
                    }
                    e2.toString();
                }
            }
        } while (index2 != index);
    }

    @Override
    public String toString() {
        // Falls back to the plain wrapper string when there is no chain or no task at the current
        // index.
        TaskChain chain = this.chain;
        if (chain != null) {
            NamedTask task = chain.getTask(index);

            if (task != null) {
                return task.name + " " + task.id + super.toString();
            }
        }
        return super.toString();
    }

    @Override
    public void reset() {
        // Only the index is reset; finished and chain keep their values.
        index = 0;
    }
}
