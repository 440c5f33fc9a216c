/*
 * Base unit of work queued by the dispatcher, with a state that only rises, bit flags, a run mode
 * and a reference-counted resource freed on release. cancel raises the state to 4, wakes waiters,
 * has TaskManager run the tag's waiting tasks, and purges the task from the pool and pending
 * queue. runStep is the hook that TaskManager.dispatchTasks calls on each waiting task. It either
 * returns the task for the caller to chain or hands it to the dispatcher.
 */
package app.task;

import android.os.Looper;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import pool.TaskPool;
import resource.Resource;
import resource.ResourceRelease;

public abstract class Task extends NamedTask {

    /**
     * Bit 3 (value 8). When it is set and callbacks exist, a delayed enqueue calls collectIds
     * instead of setting SUCCESSOR_COLLECTED.
     */
    static final int IN_COLLECTION = 1 << 3;

    private static final int IMMEDIATE = 1;

    /**
     * Bit 1 (value 2), set by a delayed enqueue; after that, runStep returns null once it reaches
     * a callback.
     */
    static final int SUCCESSOR_COLLECTED = 1 << 1;

    /**
     * 0 means not yet dispatched. enqueue and schedule skip any other value, and cancel sets 4.
     */
    public volatile int state;

    public int flags;
    public int delay;

    public boolean scheduled;

    /**
     * Weak, so the task never keeps its owner alive.
     */
    public WeakReference<TaskOwner> ownerRef;

    public final List<TaskCallback> callbacks = new CopyOnWriteArrayList<>();

    public int mode = 3;

    public Resource resource;


    public void release() {
        if (attributes != null) attributes.clear();

        // The count is shared by every task holding this resource, so only the holder that drops
        // it to zero runs ResourceRelease.
        if (resource != null) {
            synchronized (resource) {
                if (--resource.count == 0) {
                    Resource.Token token = resource.token;
                    if (token != null) token.enabled = false;
                    new ResourceRelease(resource, token).execute();
                    resource.token = null;
                }
            }
            resource.handler.post(resource.releaseTask);
            // Clearing the field keeps a second release from decrementing the count again.
            resource = null;
        }
    }

    public void cancel() {
        synchronized (this) {
            state = 4;
            notifyAll();
        }

        TaskUtils.isEnabled();

        TaskManager.cancelTasks(this, id);

        // cancel from task pool
        TaskPool.getInstance().remove(this);

        // cancel from pending queue
        synchronized (TaskManager.queueLock) {
            TaskManager.pendingQueue.remove(this);
        }

        release();
    }

    public final void setMode(int mode) {
        this.mode = mode;
        TaskDispatcher.DispatcherHolder.instance.enqueue(this);
    }

    public void schedule() {
        if (state == 0) setMode(1);
    }

    @Override
    public String toString() {
        return name != null ? name + ' ' + id : super.toString();
    }

    public Task() {
        super();
        new SparseArray<>();
        new AtomicInteger();
    }

    public Task(String name) {
        super(name);
        new SparseArray<>();
        new AtomicInteger();
    }

    /**
     * Only ever raises the state. It returns -1 when the state changed, otherwise the current
     * value. For example, from 2, updateState(1) returns 2 and leaves the state as it is, while
     * updateState(4) returns -1.
     */
    public int updateState(int state) {
        synchronized (this) {
            if (state > this.state) {
                this.state = state;
            } else {
                return this.state;
            }
        }
        return -1;
    }

    @Override
    public Task runStep(Task successor, int tag) {
        // With no successor, readiness needs 0 in the tag's pendingTags list, which cancelTasks
        // adds for tags above 1342177280.
        boolean ready = successor != null
                || TaskManager.isReady(new int[]{0, 0}, tag);


        if (!ready) return null;

        for (TaskCallback callback : callbacks) {
            if (callback == null) continue;

            synchronized (callback) {
            }
            // Iteration continues over the snapshot the list gave when the loop began, so clearing
            // it here does not end the loop.
            callbacks.clear();

            boolean collected = (flags & SUCCESSOR_COLLECTED) > 0;
            if (collected) return null;

            TaskUtils.isEnabled();

            TaskPool taskPool = TaskPool.getInstance();
            int successorId = id;
            synchronized (taskPool) {
                // The pool entry carrying this task's id moves to TaskManager's pending queue;
                // addToQueue ignores it if it is already queued.
                Iterator<Task> iterator = taskPool.tasks.iterator();
                while (iterator.hasNext()) {
                    Task task = iterator.next();
                    if (task.id == successorId) {
                        iterator.remove();
                        TaskManager.addToQueue(task);
                        break;
                    }
                }
            }

            if (state != 0) return null;

            int mode = this.mode;
            // Mode 2 returns this only on the main thread and mode 4 always does, and the caller
            // then chains it. Other modes, or the IMMEDIATE flag, send it straight to the
            // dispatcher instead.
            boolean s = mode == 2 ? Looper.myLooper() == Looper.getMainLooper() : mode == 4;
            if (s && !isImmediate()) {
                return this;
            }
            TaskDispatcher.DispatcherHolder.instance.enqueue(this);
        }

        return null;
    }

    public abstract void execute();

    public int[] collectIds() {
        if (callbacks.isEmpty()) return null;

        for (TaskCallback callback : callbacks) {
            Objects.requireNonNull(callback);
        }
        return null;
    }

    public boolean hasCallbacks() {
        return !callbacks.isEmpty();
    }

    public boolean isImmediate() {
        return (flags & IMMEDIATE) > 0;
    }

    public void setOwner(TaskOwner owner) {
        ownerRef = new WeakReference<>(owner);
    }

}
