/*
 * Defines the binder interface a client implements to receive force-stop events as Bundles and to
 * identify itself with a UUID string. It uses the same Stub and Proxy split as the delegate
 * interface. getUuid is a two-way call that returns a string in the reply. onForceStopAppEvent
 * sends an optional Bundle preceded by a presence flag. Unhandled transactions fall back to a
 * process-wide default implementation when one is set.
 */
package com.galvozo.forcestop.sdk.components.service.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IForceStopAppCallback extends IInterface {

  String getUuid();

  void onForceStopAppEvent(final Bundle event) throws RemoteException;

  abstract class Stub extends Binder implements IForceStopAppCallback {
    private static final String DESCRIPTOR = "com.galvozo.forcestop.sdk.components.service.aidl.IForceStopAppCallback";

    /**
     * These codes must match between the process that implements the callback and the one that
     * calls it.
     */
    public static final int TRANSACTION_getUuid = 1;
    public static final int TRANSACTION_onForceStopAppEvent = 2;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IForceStopAppCallback asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      } else {
        IInterface in = obj.queryLocalInterface(DESCRIPTOR);

        return in != null && in instanceof IForceStopAppCallback ? (IForceStopAppCallback) in : new Proxy(obj);
      }
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case TRANSACTION_getUuid:
          data.enforceInterface(DESCRIPTOR);

          // The UUID is computed before the header is written, so the reply holds the header first
          // and then the string, which is the order Proxy reads them.
          String uuid = getUuid();

          reply.writeNoException();
          reply.writeString(uuid);

          return true;
        case TRANSACTION_onForceStopAppEvent:
          data.enforceInterface(DESCRIPTOR);

          Bundle event = null;
          // An int flag marks whether a Bundle follows: 0 means null, and any other value means
          // one was written.
          if (data.readInt() != 0) {
            event = Bundle.CREATOR.createFromParcel(data);
          }

          onForceStopAppEvent(event);

          reply.writeNoException();

          return true;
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

    public static class Proxy implements IForceStopAppCallback {
      public static IForceStopAppCallback sDefaultImpl;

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

      /**
       * Each call is a blocking round trip to the callback's process. The value is not cached, so
       * repeated comparisons ask again every time.
       */
      @Override
      public String getUuid() {
        try {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();

          try {
            data.writeInterfaceToken(DESCRIPTOR);

            final boolean status = mRemote.transact(Stub.TRANSACTION_getUuid, data, reply, 0);
            // When the remote side did not handle the code, the default implementation's UUID is
            // returned instead of reading the reply.
            if (!status && getDefaultImpl() != null) {
              return getDefaultImpl().getUuid();
            }

            reply.readException();

            return reply.readString();
          } finally {
            reply.recycle();
            data.recycle();
          }
        } catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      }

      @Override
      public void onForceStopAppEvent(Bundle event) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          data.writeInterfaceToken(DESCRIPTOR);

          if (event != null) {
            // The flag 1 must precede the Bundle, because Stub reads the int before deciding
            // whether to unparcel.
            data.writeInt(1);
            event.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }

          final boolean status = mRemote.transact(Stub.TRANSACTION_onForceStopAppEvent, data, reply, 0);
          if (!status && getDefaultImpl() != null) {
            getDefaultImpl().onForceStopAppEvent(event);

            return;
          }

          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      // Rethrows any throwable, checked ones included, without declaring it.
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }

    public static IForceStopAppCallback getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }

    /**
     * The default may be set once. A second call throws, and null returns false without storing
     * anything.
     */
    public static boolean setDefaultImpl(IForceStopAppCallback impl) {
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
   * A no-op callback whose UUID is null and whose asBinder returns null.
   */
  class Default implements IForceStopAppCallback {
    @Override
    public String getUuid() {
      return null;
    }

    @Override
    public void onForceStopAppEvent(Bundle event) {
    }

    @Override
    public IBinder asBinder() {
      return null;
    }
  }
}
