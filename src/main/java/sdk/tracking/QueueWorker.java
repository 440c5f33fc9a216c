/*
 * Drains the Analytics task queue on its own thread and hands each task to a single-thread
 * executor. Tasks therefore run one at a time in the order they were queued.
 */
package sdk.tracking;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import common.Logger;

/**
 * 数据发送流程的工作线程：从任务队列中取出任务，交给单线程执行器运行。
 */
public class QueueWorker implements Runnable {
    public LinkedBlockingQueue<Runnable> store;
    public ExecutorService executor;

    public QueueWorker() {
        try {
            store = Analytics.getInstance().sharedStore;
            // One core thread and one maximum thread make the executor run tasks one at a time.
            // Rejected tasks go to Analytics.RejectedHandler.
            executor = new ThreadPoolExecutor(1, 1,
                    0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new Analytics.RejectedHandler());
        } catch (Exception e) {
            // If setup fails, store or executor stays null.
            Logger.error(e);
        }
    }

    @Override
    public void run() {
        try {
            // take blocks until a task is queued, so the loop waits instead of spinning.
            while (true) {
                LinkedBlockingQueue<Runnable> store = this.store;
                Runnable runnable;
                try {
                    runnable = store.take();
                } catch (Exception e) {
                    Logger.error(e);
                    runnable = null;
                }
                // An exception that reaches the outer catch is logged and ends the loop, so no
                // more tasks are taken.
                executor.execute(runnable);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
