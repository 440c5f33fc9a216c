package app.forcestop.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Callback contract the other side uses to report the start and stop of a killing run. It needs
 * the same descriptor and codes on both ends.
 */
public interface IKillerRunnerSlaveService extends IInterface {

    void onKillingProcedureBeforeStart(List<String> list);

    void onKillingProcedureStopped();

    abstract class Stub extends Binder implements IKillerRunnerSlaveService {
        private static final String DESCRIPTOR = "app.forcestop.aidl.IKillerRunnerSlaveService";

        /**
         * Wire codes. Changing them breaks peers built with the old values.
         */
        public static final int TRANSACTION_onKillingProcedureBeforeStart = 1;
        public static final int TRANSACTION_onKillingProcedureStopped = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * A local object is returned directly. A remote binder is wrapped in a Proxy, and null
         * stays null.
         */
        public static IKillerRunnerSlaveService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof IKillerRunnerSlaveService)) {
                return new Proxy(obj);
            }
            return (IKillerRunnerSlaveService) iInterface;
        }

        public static IKillerRunnerSlaveService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * A second call throws no matter the argument. A null first call returns false and sets
         * nothing.
         */
        public static boolean setDefaultImpl(IKillerRunnerSlaveService killerRunnerSlaveService) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (killerRunnerSlaveService == null) {
                return false;
            }
            Proxy.sDefaultImpl = killerRunnerSlaveService;
            return true;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    // IBinder.INTERFACE_TRANSACTION, answered with the descriptor.
                    if (code != 1598968902) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // The token must match the descriptor. writeNoException lets the caller's
                // readException succeed.
                data.enforceInterface(DESCRIPTOR);
                onKillingProcedureStopped();
                reply.writeNoException();
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            onKillingProcedureBeforeStart(data.createStringArrayList());
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IKillerRunnerSlaveService {
            public static IKillerRunnerSlaveService sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public void onKillingProcedureBeforeStart(List<String> packageNames) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        data.writeStringList(packageNames);
                        // Synchronous call. Only an unhandled code (transact false) routes to the
                        // default impl, which skips readException. Parcels are always recycled.
                        if (!this.mRemote.transact(Stub.TRANSACTION_onKillingProcedureBeforeStart, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().onKillingProcedureBeforeStart(packageNames);
                        } else {
                            reply.readException();
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable throwable) {
                    // Passes checked exceptions through undeclared.
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public void onKillingProcedureStopped() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        if (!this.mRemote.transact(Stub.TRANSACTION_onKillingProcedureStopped, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().onKillingProcedureStopped();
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
     * Empty callbacks with a null binder.
     */
    class Default implements IKillerRunnerSlaveService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onKillingProcedureBeforeStart(List<String> list) {
        }

        @Override
        public void onKillingProcedureStopped() {
        }
    }
}
