package sdk.tracking;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.util2.AppInfoCollector;
import app.util2.DeviceInfo;
import app.util2.NetworkTimeSync;
import common.Logger;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;

/**
 * The CyreLio SDK's core. It queues the SDK's tasks for the worker thread (QueueWorker) and turns
 * each track call into an event (TrackEventTask) that the session timer stores. The SDK's server
 * is not reachable here, so events stay in the SDK's local store (StorageHelper).
 */
public final class Analytics {

    public static volatile Analytics instance;

    /** The task queue QueueWorker takes from; set by CyreLioBase.initTaskQueue. */
    public LinkedBlockingQueue<Runnable> sharedStore;
    public QueueWorker queueWorker;
    public SessionTimer sessionTimer;

    /** Preset names start with '#'; others start with an English letter; 50 characters at most. */
    private static final Pattern EVENT_NAME = Pattern.compile("^#?[a-zA-Z][a-zA-Z\\d_]{0,49}$");

    public static Analytics getInstance() {
        Analytics result = instance;
        if (result == null) {
            synchronized (Analytics.class) {
                result = instance;
                if (result == null) {
                    result = new Analytics();
                    instance = result;
                }
            }
        }
        return result;
    }

    /** Queues a task for the worker thread; before the queue exists the task runs at once. */
    public void enqueue(Runnable task) {
        LinkedBlockingQueue<Runnable> queue = sharedStore;
        if (queue != null) {
            queue.offer(task);
        } else {
            task.run();
        }
    }

    /** Same as enqueue: every SDK task runs on the one worker, in order. */
    public void execute(Runnable task) {
        enqueue(task);
    }

    public void send(String eventName, String eventType, boolean skipValidation, JSONObject properties,
                     Function2<Object, Object, Object> callback) {
        enqueue(new TrackEventTask(this, eventName, System.currentTimeMillis(), eventType, skipValidation,
                properties, callback));
    }

    public void trackEvent(String eventName, JSONObject properties, Function2<Object, Object, Object> callback) {
        send(eventName, "track", false, properties, callback);
    }

    public void track(String eventName, JSONObject properties, Function2<Object, Object, Object> callback) {
        send(eventName, "track", false, properties, callback);
    }

    /** A user property event ("#user_set", "#user_set_once"). */
    public void setUser(String eventName, JSONObject properties) {
        send(eventName, "user", false, properties, null);
    }

    public void trackUser(String eventName, JSONObject properties) {
        setUser(eventName, properties);
    }

    public boolean isValidEvent(String eventName, JSONObject properties) {
        if (eventName == null || !EVENT_NAME.matcher(eventName).matches()) {
            Logger.error("CyreLio", "event name[" + eventName + "] is not valid.");
            return false;
        }
        return AppInfoCollector.isValid(properties);
    }

    /**
     * Moves the event time onto the server clock once it is known (NetworkTimeSync); the second
     * value tells whether that was done.
     */
    public Pair<Long, Boolean> calibrate(String eventName, long eventTime) {
        NetworkTimeSync sync = NetworkTimeSync.getInstance();
        long netTime = sync.latestNetTime;
        if (netTime == 0L) {
            return new Pair<>(eventTime, false);
        }
        long serverNow = netTime + (android.os.SystemClock.elapsedRealtime() - sync.gapTime);
        return new Pair<>(eventTime + (serverNow - System.currentTimeMillis()), true);
    }

    /** Adds what a track event carries besides the session info: the frame rate now. */
    public void fillTrackData(String eventName, JSONObject properties) {
        try {
            properties.put("#fps", DeviceInfo.fps);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public static final class RejectedHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
            Logger.error("CyreLio", "task rejected: " + task);
        }
    }
}
