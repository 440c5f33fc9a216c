/*
 * Creates threads named with a prefix chosen by the flag and a number from a shared atomic
 * counter, so names stay unique and follow creation order even under concurrent calls.
 */
package app.work;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskThreadFactory implements ThreadFactory {

    public final boolean useWmPrefix;

    public final AtomicInteger threadCounter;

    public TaskThreadFactory(androidx.work.Configuration configuration, boolean useWmPrefix) {
        this.useWmPrefix = useWmPrefix;
        threadCounter = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        String prefix = useWmPrefix ? "WM.task-" : "androidx.work-";
        // incrementAndGet starts at 1, so the first thread is named "WM.task-1" or
        // "androidx.work-1".
        return new Thread(runnable, prefix + threadCounter.incrementAndGet());
    }
}
