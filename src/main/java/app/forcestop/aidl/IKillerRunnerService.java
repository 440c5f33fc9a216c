package app.forcestop.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder contract. Client and service must agree on the descriptor and on each transaction code.
 */
public interface IKillerRunnerService extends IInterface {

    void cancelOngoing() throws RemoteException;

    void killApps(List<String> list);

    void scheduleDelayed(List<String> list);

    abstract class Stub extends Binder implements IKillerRunnerService {
        private static final String DESCRIPTOR = "app.forcestop.aidl.IKillerRunnerService";

        /**
         * These codes are the wire format; renumbering breaks peers built against the old numbers.
         */
        public static final int TRANSACTION_cancelOngoing = 3;
        public static final int TRANSACTION_killApps = 1;
        public static final int TRANSACTION_scheduleDelayed = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Same-process callers get the local Stub directly, with no parceling. Other binders are
         * wrapped in a Proxy, and a null binder gives null.
         */
        public static IKillerRunnerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof IKillerRunnerService)) {
                return new Proxy(obj);
            }
            return (IKillerRunnerService) iInterface;
        }

        public static IKillerRunnerService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Once set, the default impl can never be replaced: any later call throws, even with null.
         * Passing null first returns false and leaves it unset.
         */
        public static boolean setDefaultImpl(IKillerRunnerService killerRunnerService) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (killerRunnerService == null) {
                return false;
            }
            Proxy.sDefaultImpl = killerRunnerService;
            return true;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        // 1598968902 is IBinder.INTERFACE_TRANSACTION. It answers descriptor
                        // queries without checking a token.
                        if (code != 1598968902) {
                            return super.onTransact(code, data, reply, flags);
                        }
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    // enforceInterface rejects parcels whose token is not this descriptor.
                    // writeNoException pairs with readException on the proxy side.
                    data.enforceInterface(DESCRIPTOR);
                    cancelOngoing();
                    reply.writeNoException();
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                scheduleDelayed(data.createStringArrayList());
                reply.writeNoException();
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            killApps(data.createStringArrayList());
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IKillerRunnerService {
            public static IKillerRunnerService sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void cancelOngoing() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The default impl is used only when transact returns false, meaning the
                    // remote did not handle the code; readException is then skipped. Flag 0 makes
                    // the call synchronous. The finally block recycles both parcels on every path.
                    if (!mRemote.transact(Stub.TRANSACTION_cancelOngoing, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancelOngoing();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public void killApps(List<String> packageNames) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        data.writeStringList(packageNames);
                        if (!mRemote.transact(Stub.TRANSACTION_killApps, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().killApps(packageNames);
                        } else {
                            reply.readException();
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable throwable) {
                    // Rethrows RemoteException or any other throwable unchanged, although this
                    // method declares no checked exceptions.
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public void scheduleDelayed(List<String> packageNames) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        data.writeStringList(packageNames);
                        if (!mRemote.transact(Stub.TRANSACTION_scheduleDelayed, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().scheduleDelayed(packageNames);
                        } else {
                            reply.readException();
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
                throw (T) throwable;
            }
        }
    }

    /**
     * No-op implementation; asBinder returns null.
     */
    class Default implements IKillerRunnerService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void cancelOngoing() {
        }

        @Override
        public void killApps(List<String> list) {
        }

        @Override
        public void scheduleDelayed(List<String> list) {
        }
    }
}
