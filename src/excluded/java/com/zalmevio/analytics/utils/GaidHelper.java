/*
 * Support types for fetching the advertising ID: an Executor abstraction with a main-thread
 * implementation, a holder for the callback and executor, a result holder, a ServiceConnection
 * that passes the binder between threads, and a hand-written Binder proxy. GaidFetchTask builds
 * the connection and proxy, and posts its result tasks through the executor. GaidSuccessTask later
 * casts callback to AnalyticsManager.GaidListener.
 */
package com.zalmevio.analytics.utils;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class GaidHelper {
    public interface Executor {
        void execute(Runnable command);
    }

    /**
     * Posting to the main looper makes the success and error tasks run on the main thread, even
     * though the fetch ran elsewhere.
     */
    public static class MainThreadExecutor implements GaidHelper.Executor {
        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            this.mainHandler.post(command);
        }
    }

    /**
     * This interface is empty. GaidSuccessTask casts the callback to
     * AnalyticsManager.GaidListener, so a callback of any other type fails with ClassCastException
     * when a success is delivered.
     */
    public interface GaidCallback {
    }

    public final Executor executor;

    public final GaidCallback callback;

    public GaidHelper(GaidCallback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public static class AdIdInfo {
        public AdIdInfo(String adId, boolean limitAdTrackingEnabled, GaidSuccessTask unused) {
            this.adId = adId;
        }

        public final String adId;
    }

    public static class GmsServiceConnection
            implements ServiceConnection {
        /**
         * The one-slot queue hands the binder from the main-thread callback to the waiting fetch
         * thread. take blocks until put supplies a binder, with no timeout.
         */
        private final BlockingQueue<IBinder> binderQueue = new ArrayBlockingQueue<>(1);

        private GmsServiceConnection() {
        }

        public GmsServiceConnection(GaidSuccessTask unused) {
            this();
        }

        /**
         * An interrupt while waiting is turned into an IllegalStateException, which GaidFetchTask
         * catches and reports as an error.
         */
        public IBinder waitForBinder() {
            try {
                return this.binderQueue.take();
            } catch (InterruptedException ex) {
                throw new IllegalStateException("Exception trying to retrieve GMS connection");
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.binderQueue.put(service);
            } catch (InterruptedException ex) {
                throw new IllegalStateException("Exception trying to parse GMS connection");
            }
        }

        /**
         * Disconnection is ignored, so a binder already taken stays in use by the proxy.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {/* ignored */}
    }

    /**
     * Speaks the IAdvertisingIdService Binder protocol directly. Transaction 1 returns the ID and
     * transaction 2 returns the limit-tracking flag; each call writes the interface token first.
     */
    public static class AdvertisingIdProxy
            implements IInterface {
        private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
        private static final int TRANSACTION_getId = 1;
        private static final int TRANSACTION_isLimitAdTrackingEnabled = 2;
        private final IBinder remote;

        private AdvertisingIdProxy(IBinder remote) {
            this.remote = remote;
        }

        public AdvertisingIdProxy(IBinder remote, GaidSuccessTask unused) {
            this(remote);
        }

        @Override
        public IBinder asBinder() {
            return this.remote;
        }

        /**
         * Sends transaction 1, and readException rethrows any exception reported by the remote
         * side before the string is read. Both parcels are recycled in every path.
         */
        private String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                data.recycle();
                reply.recycle();
            }
        }

        /**
         * The instance methods are private, so GaidFetchTask reaches them through these static
         * accessors.
         */
        public static String getIdOf(AdvertisingIdProxy proxy) throws RemoteException {
            return proxy.getId();
        }

        /**
         * Writes an extra int 1 after the token before sending transaction 2. Any non-zero int in
         * the reply means tracking is limited.
         */
        private boolean isLimitAdTrackingEnabled() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                data.writeInt(1);
                this.remote.transact(2, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                data.recycle();
                reply.recycle();
            }
        }

        public static boolean isLimitAdTrackingEnabledOf(AdvertisingIdProxy proxy) throws RemoteException {
            return proxy.isLimitAdTrackingEnabled();
        }
    }
}
