/*
 * Runs HTTP work on one lazily created, shared pool of two threads with an unbounded queue. At
 * most two requests run at once, and the rest wait in submission order.
 */
package http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpTaskManager {


    /**
     * volatile lets the double-checked creation below publish a fully built executor to other
     * threads.
     */
    public volatile static ExecutorService executor;

    public static void execute(Runnable task) {
        if (null == executor) {
            synchronized (HttpTaskManager.class) {
                if (null == executor) {
                    // 创建一个自定义的线程池
                    executor = new ThreadPoolExecutor(2, 2, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new HttpThreadFactory( "HttpTaskManager"));
                }
            }
        }
        executor.execute(task);
    }

    public static class HttpThreadFactory implements ThreadFactory {
        public HttpThreadFactory(String name) {
        }

        @Override
        public Thread newThread(Runnable r) {
            // Every pool thread gets the same name, HttpTaskManager.
            return new Thread(r, "HttpTaskManager");
        }
    }
}
