/*
 * Keeps one server-time reading in latestNetTime and pairs it with the elapsedRealtime value taken
 * when that reading was set, in gapTime. Both fields are shared through a lazily created single
 * instance. syncTime runs at most once at a time, guarded by the syncing flag, and does nothing
 * once latestNetTime is non-zero. In the main process it requests the time and persists both
 * values under the keys "latest_net_time" and "latest_gap_time". Other processes copy the
 * persisted values instead. After a main-process sync it calls onTimeSynced and may reset the
 * session timer.
 */
package app.util2;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import sdkconfig.SdkContext;
import cyrelio.CyreLioBase;
import cyrelio.CyreLioImpl;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;
import net.ApiClient;
import net.ApiResponse;
import sdk.tracking.SessionTimer;
import storage2.StorageHelper;
import app.analytics.EventStore;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 从服务端同步网络时间，主进程负责获取并保存，其他进程读取已保存的值
 */
public final class NetworkTimeSync {

    /**
     * Nothing here assigns this field, so it stays null.
     */
    public static final NetworkTimeSync Companion = null;

    /**
     * Zero means not yet synced. Once it is non-zero, syncTime returns at once.
     */
    public volatile long latestNetTime;
    public volatile long gapTime;//latestNetTime 对应的 elapsedRealtime
    /**
     * Writes to the time pair happen under this write lock so the two values change together.
     */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * compareAndSet lets only one caller into a sync at a time. The exit paths below clear the
     * flag so a later call can retry.
     */
    public AtomicBoolean syncing = new AtomicBoolean(false);

    /**
     * Each main-process construction resets both persisted values to "0", so earlier stored times
     * are discarded. Construction throws if StorageHelper.instance is not yet set.
     */
    public NetworkTimeSync() {
        if (ProcessNameUtils.isMainProcess(SdkContext.getInstance().context)) {
            StorageHelper storage = StorageHelper.instance;
            if (storage == null) {
                throw new IllegalStateException("Call ZalmeVioSDK.init first");
            }
            EventStore store = storage.store;
            if (store != null) {
                store.insertConfig("latest_net_time", String.valueOf(0L));
            }
            storage = StorageHelper.instance;
            if (storage == null) {
                throw new IllegalStateException("Call ZalmeVioSDK.init first");
            }
            store = storage.store;
            if (store != null) {
                store.insertConfig("latest_gap_time", String.valueOf(0L));
            }
        }
    }

    public static NetworkTimeSync getInstance() {
        return instance.getValue();
    }

    /**
     * The first getInstance call builds the instance through the initializer. SYNCHRONIZED mode
     * makes concurrent first calls share that one instance.
     */
    public static final Lazy<NetworkTimeSync> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, NetworkTimeSyncInitializer.INSTANCE);

    public void syncTime() {
        if (this.latestNetTime != 0L) {
            return;
        }
        if (!this.syncing.compareAndSet(false, true)) {
            return;
        }
        boolean mainProcess = ProcessNameUtils.isMainProcess(SdkContext.getInstance().context);
        StorageHelper storage;
        // A non-main process only copies the persisted pair. If the main process has not stored a
        // gap yet, that value reads 0.
        if (!mainProcess) {
            this.lock.writeLock().lock();
            try {
                storage = StorageHelper.instance;
                if (storage == null) {
                    throw new IllegalStateException("Call ZalmeVioSDK.init first");
                }
                this.latestNetTime = storage.getLatestNetTime();
                storage = StorageHelper.instance;
                if (storage == null) {
                    throw new IllegalStateException("Call ZalmeVioSDK.init first");
                }
                this.gapTime = storage.getLong("latest_gap_time", 0L);
            } finally {
                this.lock.writeLock().unlock();
                // Running in finally, this releases the lock and clears the flag even when storage
                // access throws.
                this.syncing.set(false);
            }
            return;
        }
        String appToken = SdkContext.getInstance().appId;
        ApiClient client = new ApiClient(null);
        ApiResponse resp = client.request(appToken, null, "[]", null, 3);
        // A null response or a zero serverTime ends this attempt with the flag cleared and nothing
        // stored.
        if (resp == null) {
            this.syncing.set(false);
            return;
        }
        long netTime = resp.serverTime;
        if (netTime == 0L) {
            this.syncing.set(false);
            return;
        }
        this.lock.writeLock().lock();
        // The value is checked again under the lock in case it was set during the request.
        if (this.latestNetTime == 0L) {
            storage = StorageHelper.instance;
            if (storage == null) {
                throw new IllegalStateException("Call ZalmeVioSDK.init first");
            }
            // The fetched time is stored only if it is more than 5000 ahead of the stored one. For
            // example, after the constructor reset the stored value is 0, so any netTime above
            // 5000 is stored along with the current elapsedRealtime.
            if (netTime - storage.getLatestNetTime() > 5000L) {

                this.latestNetTime = netTime;
                this.gapTime = SystemClock.elapsedRealtime();
                storage = StorageHelper.instance;
                if (storage == null) {
                    throw new IllegalStateException("Call ZalmeVioSDK.init first");
                }
                EventStore store = storage.store;
                if (store != null) {
                    store.insertConfig("latest_net_time", String.valueOf(this.latestNetTime));
                }
                storage = StorageHelper.instance;
                if (storage == null) {
                    throw new IllegalStateException("Call ZalmeVioSDK.init first");
                }
                store = storage.store;
                if (store != null) {
                    store.insertConfig("latest_gap_time", String.valueOf(this.gapTime));
                }

            } else {
                storage = StorageHelper.instance;
                if (storage == null) {
                    throw new IllegalStateException("Call ZalmeVioSDK.init first");
                }
                this.latestNetTime = storage.getLatestNetTime();
                storage = StorageHelper.instance;
                if (storage == null) {
                    throw new IllegalStateException("Call ZalmeVioSDK.init first");
                }
                this.gapTime = storage.getLong("latest_gap_time", 0L);
            }
        }

        // The lock is released before the notifications below, so those callbacks run without
        // holding it.
        this.lock.writeLock().unlock();
        CyreLioImpl.get().onTimeSynced();
        // The session timer is reset only when the base has been initialized.
        if (CyreLioBase.initialized.get()) {
            SessionTimer sessionTimer = SessionTimer.get();
            if (sessionTimer != null) {
                sessionTimer.reset(0L);
            }
        }
        this.syncing.set(false);
    }

    /**
     * The lazy initializer calls this constructor. The marker argument is ignored.
     */
    public NetworkTimeSync(DefaultConstructorMarker marker) {
        this();
    }
}
