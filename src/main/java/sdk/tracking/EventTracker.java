/*
 * Keeps the SDK-wide event state in one lazily built singleton: common event properties, session
 * properties, user properties and callbacks waiting for the hashed device id. Init tasks fill
 * eventInfo and produce the id through hashId. hashId stores the id through persistId, which runs
 * its write on the Analytics task queue, and flushCallbacks then hands the id to each waiting
 * callback once. Callers read copies of eventInfo and sessionInfo through the getters, while
 * session and network code write to sessionInfo directly.
 */
package sdk.tracking;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import callbacks.EventCallback;
import reporting.ErrorReporter;
import kotlin.jvm.functions.Function0;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import sdkconfig.SdkContext;
import storage2.StorageHelper;
import app.util2.Sha1Digest;

/**
 * 保存公共事件属性与会话属性。
 */
public final class EventTracker {

    public static final EventTracker companion = null;

    /**
     * SYNCHRONIZED mode makes concurrent first calls to getInstance share one instance.
     */
    public static final Lazy<EventTracker> lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, EventTrackerFactory.INSTANCE);

    /**
     * May be null. Code that reads or writes stored ids skips that step when it is.
     */
    public StorageHelper config;
    public boolean gaidLimited;
    public long sessionStartTime;
    public boolean resumedFromBackground;
    /**
     * Common properties such as #app_id, #pkg, #gaid and #dt_id, added by InitTask and persistId.
     */
    public Map<String, Object> eventInfo = new LinkedHashMap();
    /**
     * Per-session properties such as #session_id, #is_foreground and #network_type.
     */
    public Map<String, Object> sessionInfo = new LinkedHashMap();

    /**
     * Copied into the #user_set_once properties sent by InstallReferrerTracker.collect.
     */
    public Map<String, Object> userInfo = new LinkedHashMap();

    /**
     * Callbacks waiting for the device id; each one is called once by flushCallbacks.
     */
    public final ConcurrentLinkedQueue<EventCallback> pendingCallbacks = new ConcurrentLinkedQueue<>();

    public static final EventTracker getInstance() {
        return lazyInstance.getValue();
    }

    public static final class EventTrackerFactory extends Lambda implements Function0 {
        public static final EventTrackerFactory INSTANCE = new EventTrackerFactory();

        @Override
        public Object invoke() {
            return new EventTracker(null);
        }

        public EventTrackerFactory() {
            super(0);
        }
    }

    public EventTracker() {
    }

    public EventTracker(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * An empty id returns "" and stores nothing. Otherwise the id is joined with the app id, SHA-1
     * hashed, queued for storage through persistId and returned.
     */
    public final String hashId(String id) {
        try {
            if (id.length() == 0) {
                return "";
            }
            // For example, id "abc" with appId "42" hashes the string "abc+42".
            String key = id + "+" + SdkContext.getConfig().appId;
            String output = Sha1Digest.lazyInstance.getValue().sha1(key);
            persistId(output);
            return output;
        } catch (Exception e) {
            // Any failure, including a null id, is reported and gives "" rather than throwing.
            ErrorReporter.getInstance().report(1004, e.getMessage(), "throw exception when sdk init ", 0);
            return "";
        }
    }

    /**
     * Calls each waiting callback with the given id in queue order and skips null entries.
     */
    public final void flushCallbacks(String id) {
        Iterator iterator = this.pendingCallbacks.iterator();

        while (iterator.hasNext()) {
            EventCallback callback = (EventCallback) iterator.next();
            if (callback == null) {
                continue;
            }
            callback.onResult(id);
        }

        // Clearing after the loop means a later flush does not call the same callbacks again.
        this.pendingCallbacks.clear();
    }

    public final Map<String, Object> getSessionInfo() {
        // Returns a copy, so changes by the caller do not reach the shared map.
        return new LinkedHashMap<>(this.sessionInfo);
    }

    public final Map<String, Object> getEventInfo() {
        return new LinkedHashMap<>(this.eventInfo);
    }

    public final void persistId(String id) {
        if (id.length() == 0) {
            return;
        }
        // Runs on the Analytics task queue, so the write happens after tasks queued earlier.
        Analytics.getInstance().enqueue(() -> {
            StorageHelper dtConfig = config;
            // "dt_id" is stored only when config exists and nothing is stored under it yet.
            // "#dt_id" is set in eventInfo in every case.
            if (dtConfig != null && dtConfig.getDtId().length() == 0 && dtConfig.store != null) {
                dtConfig.store.insertConfig("dt_id", id);
            }
            eventInfo.put("#dt_id", id);
        });
    }
}
