/*
 * Binder IPC interface with one call, get(int), that returns a RemoteNetworkInfo binder for a
 * numeric type. The stub unpacks incoming transactions and dispatches them to its own get, while
 * the proxy marshals the same call into a Parcel for another process; asInterface picks one of the
 * two. Both sides must use the same descriptor token and transaction code for a call to be
 * accepted.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteNetworkGetter extends android.os.IInterface {
    abstract static class RemoteNetworkGetterStub extends Binder implements RemoteNetworkGetter {
        /**
         * Token the proxy writes first and the stub checks with enforceInterface; a mismatch makes
         * the stub reject the call.
         */
        private static final String DESCRIPTOR = "anetwork.channel.aidl.IRemoteNetworkGetter";

        public static final int TRANSACTION_GET = IBinder.FIRST_CALL_TRANSACTION;

        public RemoteNetworkGetterStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process returns the local object directly, with no marshalling; any
         * other binder is wrapped in a proxy. Null gives null.
         */
        public static RemoteNetworkGetter asInterface(IBinder bin) {
            if (bin == null) {
                return null;
            }
            IInterface iin = bin.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof RemoteNetworkGetter)) {
                return (RemoteNetworkGetter) iin;
            }
            return new RemoteNetworkGetterProxy(bin);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Reads the int argument, calls get, then writes the no-exception header followed
                // by the result's binder, or a null binder when get returned null.
                case TRANSACTION_GET: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    RemoteNetworkInfo _result = this.get(_arg0);
                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null ? _result.asBinder() : null));
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class RemoteNetworkGetterProxy implements RemoteNetworkGetter {
            private IBinder remote;

            public RemoteNetworkGetterProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public RemoteNetworkInfo get(int type) throws RemoteException {
                // Parcels come from the pool and are recycled in finally, even when transact or
                // readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                RemoteNetworkInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    remote.transact(RemoteNetworkGetterStub.TRANSACTION_GET, _data, _reply, 0);
                    // Rethrows any exception the remote side recorded, before the result binder is
                    // read.
                    _reply.readException();
                    _result = RemoteNetworkInfo.RemoteNetworkInfoStub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    RemoteNetworkInfo get(int type) throws RemoteException;
}
