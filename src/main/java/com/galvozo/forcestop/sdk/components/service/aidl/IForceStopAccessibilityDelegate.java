/*
 * Defines the binder interface clients use to ask a remote delegate to force-stop a list of
 * packages, cancel a run in progress, and register or unregister progress callbacks. Stub runs on
 * the serving side: onTransact decodes each transaction code and calls the implementation. Proxy
 * runs on the client side: it writes the interface token and arguments into a Parcel, calls
 * transact, then rethrows any exception the server reported. asInterface picks the local object or
 * a new Proxy. A process-wide default implementation receives a call when transact returns false.
 */
package com.galvozo.forcestop.sdk.components.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IForceStopAccessibilityDelegate extends IInterface {

  void cancelOngoingForceStopProgress();

  void registerCallback(final IForceStopAppCallback callback);

  void unregisterCallback(final IForceStopAppCallback callback);

  void forceStopApps(final List<String> packageNames) throws RemoteException;

  abstract class Stub extends Binder implements IForceStopAccessibilityDelegate {
    /**
     * Both sides must use this exact token, because enforceInterface rejects a parcel whose token
     * differs.
     */
    private static final String DESCRIPTOR = "com.galvozo.forcestop.sdk.components.service.aidl.IForceStopAccessibilityDelegate";

    /**
     * Client and server must agree on these numbers, since renumbering sends callers compiled
     * against the old values to the wrong method.
     */
    public static final int TRANSACTION_forceStopApps = 1;
    public static final int TRANSACTION_cancelOngoingForceStopProgress = 2;
    public static final int TRANSACTION_registerCallback = 3;
    public static final int TRANSACTION_unregisterCallback = 4;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * If the binder lives in this process, the object itself is returned and no parceling happens.
     * A null binder gives null.
     */
    public static IForceStopAccessibilityDelegate asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      } else {
        IInterface in = obj.queryLocalInterface(DESCRIPTOR);

        return in != null && in instanceof IForceStopAccessibilityDelegate ? (IForceStopAccessibilityDelegate) in : new Proxy(obj);
      }
    }

    /**
     * Each case checks the token and reads arguments in the order Proxy wrote them. It then writes
     * the no-exception header that Proxy's readException consumes. Returning true marks the code
     * as handled.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case TRANSACTION_forceStopApps:
          data.enforceInterface(DESCRIPTOR);

          // This reads what writeStringList wrote, so a null list from the client arrives here as
          // null.
          this.forceStopApps(data.createStringArrayList());

          reply.writeNoException();

          return true;
        case TRANSACTION_cancelOngoingForceStopProgress:
          data.enforceInterface(DESCRIPTOR);

          this.cancelOngoingForceStopProgress();

          reply.writeNoException();

          return true;
        case TRANSACTION_registerCallback:
          data.enforceInterface(DESCRIPTOR);

          // Because asInterface creates a new Proxy for each remote binder, the same client
          // callback can arrive as different objects on register and unregister.
          // CallbackUuidPredicate compares them by UUID for this reason.
          this.registerCallback(IForceStopAppCallback.Stub.asInterface(data.readStrongBinder()));

          reply.writeNoException();

          return true;
        case TRANSACTION_unregisterCallback:
          data.enforceInterface(DESCRIPTOR);

          this.unregisterCallback(IForceStopAppCallback.Stub.asInterface(data.readStrongBinder()));

          reply.writeNoException();

          return true;
        // This answers the generic descriptor query the framework sends to any binder.
        case IBinder.INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);

          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    public IBinder asBinder() {
      return this;
    }

    public static class Proxy implements IForceStopAccessibilityDelegate {
      /**
       * This is shared by every Proxy in the process. Once set, it receives calls the remote side
       * did not handle.
       */
      public static IForceStopAccessibilityDelegate sDefaultImpl;

      private IBinder mRemote;

      public Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public void forceStopApps(final List<String> packageNames) throws RemoteException {
        // Both parcels come from a pool and are returned in the finally block on every path,
        // including the early return.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          data.writeInterfaceToken(DESCRIPTOR);

          data.writeStringList(packageNames);

          // Flags 0 makes this a synchronous call that waits for the reply parcel. A false result
          // falls back to the default implementation when one is set.
          final boolean status = mRemote.transact(Stub.TRANSACTION_forceStopApps, data, reply, 0);
          if (!status && getDefaultImpl() != null) {
            getDefaultImpl().forceStopApps(packageNames);

            return;
          }

          // Rethrows an exception the server wrote into the reply. Otherwise it consumes the empty
          // header.
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * This method does not declare RemoteException, so failures are passed through sneakyThrow
       * and reach the caller undeclared rather than wrapped.
       */
      @Override
      public void cancelOngoingForceStopProgress() {
        try {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();

          try {
            data.writeInterfaceToken(DESCRIPTOR);

            final boolean status = mRemote.transact(Stub.TRANSACTION_cancelOngoingForceStopProgress, data, reply, 0);
            if (!status && getDefaultImpl() != null) {
              getDefaultImpl().cancelOngoingForceStopProgress();

              return;
            }

            reply.readException();
          } finally {
            reply.recycle();
            data.recycle();
          }
        } catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      }

      @Override
      public void registerCallback(final IForceStopAppCallback callback) {
        try {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();

          try {
            data.writeInterfaceToken(DESCRIPTOR);

            // A null callback is sent as a null binder, which the server's asInterface turns back
            // into null.
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);

            final boolean status = mRemote.transact(Stub.TRANSACTION_registerCallback, data, reply, 0);
            if (!status && getDefaultImpl() != null) {
              getDefaultImpl().registerCallback(callback);

              return;
            }

            reply.readException();
          } finally {
            reply.recycle();
            data.recycle();
          }
        } catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      }

      @Override
      public void unregisterCallback(final IForceStopAppCallback callback) {
        try {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();

          try {
            data.writeInterfaceToken(DESCRIPTOR);

            data.writeStrongBinder(callback != null ? callback.asBinder() : null);

            final boolean status = mRemote.transact(Stub.TRANSACTION_unregisterCallback, data, reply, 0);
            if (!status && getDefaultImpl() != null) {
              getDefaultImpl().unregisterCallback(callback);

              return;
            }

            reply.readException();
          } finally {
            reply.recycle();
            data.recycle();
          }
        } catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      }

      // Rethrows any throwable, checked ones included, without declaring it.
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }

    public static IForceStopAccessibilityDelegate getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }

    /**
     * The default can be set only once per process. A null argument leaves it unset and returns
     * false.
     */
    public static boolean setDefaultImpl(IForceStopAccessibilityDelegate impl) {
      if (Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
  }

  /**
   * A no-op implementation whose asBinder returns null, so it cannot be sent across processes.
   */
  class Default implements IForceStopAccessibilityDelegate {
    @Override
    public void forceStopApps(final List<String> packageNames) {
    }

    @Override
    public void cancelOngoingForceStopProgress() {
    }

    @Override
    public void registerCallback(IForceStopAppCallback callback) {
    }

    @Override
    public void unregisterCallback(IForceStopAppCallback callback) {
    }

    @Override
    public IBinder asBinder() {
      return null;
    }
  }
}
