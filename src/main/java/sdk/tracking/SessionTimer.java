package sdk.tracking;

import android.util.Log;

import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import common.Logger;
import storage2.StorageHelper;

/**
 * Keeps the session's events: each submitted event is written to the SDK's local store, where it
 * waits for an upload. The SDK's server is not reachable here, so flush only counts what would be
 * sent and nothing leaves the store.
 */
public final class SessionTimer {

    public static SessionTimer instance;
    /** When the next flush is due (elapsed realtime), moved on by reset. */
    public long nextFlushAt;

    public static synchronized SessionTimer get() {
        if (instance == null) {
            instance = new SessionTimer();
        }
        return instance;
    }

    public void reset(long delayMillis) {
        nextFlushAt = android.os.SystemClock.elapsedRealtime() + delayMillis;
    }

    /** Stores the event; the callback gets 0 when it was stored, else the store's error code. */
    public void submitEvent(String eventName, JSONObject event, String eventSyn, Function2<Object, Object, Object> callback) {
        StorageHelper storage = StorageHelper.instance;
        int status = storage == null ? -4 : storage.getInt(event, eventSyn);
        if (callback != null) {
            callback.invoke(status, status == 0 ? "" : "insert event failed: " + eventName);
        }
    }

    public void flush() {
        StorageHelper storage = StorageHelper.instance;
        if (storage != null && storage.store != null) {
            Logger.log(Log.DEBUG, "CyreLio", "events waiting for upload: " + storage.store.countEvents());
        }
    }
}
