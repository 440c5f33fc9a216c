/*
 * Runnable whose run does nothing; TaskDispatcher's constructor takes one.
 */
package app.task;

public class TaskRunnable2 implements Runnable {

    @Override
    public void run() {
    }
}
