/*
 * Repeats onTick at an interval by posting itself to a handler, and each run wraps tick in a
 * one-shot Task enqueued on the shared dispatcher, so ticks execute through the task queue. start2
 * must come first: it fetches the handler and fires the first run. After that, count, maxCount and
 * running decide whether each tick posts the next one.
 */
package app.task;

import android.os.Handler;
import android.os.SystemClock;

public abstract class PeriodicTask implements Runnable {

    public long nextTime;

    /** interval(ms) */
    public int interval;

    public String name;

    /**
     * Ticks fired so far. onTick sees the zero-based value, and a maxCount of 0 means no limit.
     */
    public int count;
    public int maxCount;

    public int initialDelay;
    public Handler handler;
    /**
     * When this is true the next run is posted before onTick; when it is false the next run is
     * posted after onTick.
     */
    public boolean running;

    public PeriodicTask(String name) {
        this.name = name;
    }

    public abstract void onTick(int count);

    public int computeDelay(int count, final int interval) {
        return interval;
    }

    public final void start2() {
        handler = TaskUtils.dispatcher.scheduler.getHandler();
        // A zero interval is rejected with IllegalStateException. With no initialDelay the first
        // tick is queued at once.
        if (interval != 0) {

            int delay = computeDelay(0, interval);

            if (initialDelay == 0) {
                nextTime = SystemClock.uptimeMillis() + delay;
                run();
            } else {
                nextTime = SystemClock.uptimeMillis() + initialDelay + delay;
                handler.postDelayed(this, initialDelay);
            }
        } else {
            throw new IllegalStateException("interval mast be given");
        }
    }

    public final void tick() {
        // Drops any run still queued on the handler so that this tick does not leave a second one
        // pending.
        if (handler != null) handler.removeCallbacks(this);

        count++;

        scheduleNext(true);
        onTick(count - 1);
        scheduleNext(false);
    }

    public final void scheduleNext(boolean running) {
        if (this.running != running) {
            return;
        }

        if (maxCount != 0 && count >= maxCount) {
            return;
        }

        int delay = computeDelay(count, interval);

        // A delay of 0 or less from computeDelay ends the repetition.
        if (handler != null && delay > 0) {
            handler.postDelayed(this, delay);
        }
    }

    @Override
    public void run() {
        Task forwarder = new Task(name) {
            @Override
            public void execute() {
                tick();
            }
        };
        if (forwarder.state == 0) {
            TaskDispatcher.DispatcherHolder.instance.enqueue(forwarder);
        }
    }

}
