/*
 * Base for tasks with a deadline. They start with flag bit 1 set, priority -100 and no deadline.
 * On cancel, if the owning wrapper is still reachable, the call is on the main thread and the
 * deadline is still in the future, one task polled from the shared DuplexPool is added to that
 * wrapper's pending list.
 */
package app.task;

import android.os.Looper;

import java.lang.ref.WeakReference;

import pooling.DuplexPool;

public abstract class DelayedTask extends Task {
    /**
     * Long.MAX_VALUE keeps the deadline test in cancel passing until a real time in milliseconds
     * is assigned.
     */
    public long deadline = Long.MAX_VALUE;

    public DelayedTask() {
        this.flags |= 1;
        this.priority = -100;
    }

    @Override
    public void cancel() {
        super.cancel();
        WeakReference<TaskWrapper> owner = ownerRef;
        TaskWrapper jmTaskWrapper = owner != null ? owner.get() : null;
        if (jmTaskWrapper != null && Looper.myLooper() == Looper.getMainLooper()) {
            boolean isTimeOut = deadline > System.currentTimeMillis();
            TaskUtils.isEnabled();
            if (isTimeOut) {
                Task task = DuplexPool.getInstance().poll(false);
                if (task != null) {
                    // Locks the wrapper so this add does not interleave with other code that
                    // synchronizes on the same wrapper.
                    synchronized (jmTaskWrapper) {
                        jmTaskWrapper.pendingTasks.add(task);
                    }
                }
            }
        }
    }
}
