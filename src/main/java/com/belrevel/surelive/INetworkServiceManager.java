/*
 * Binder contract with a single call, getService(index). Stub is the service side: it decodes
 * transaction 1 and calls the implementation. Proxy is the client side: it packs the index into a
 * Parcel and reads back a binder. asInterface chooses between them, and both sides must agree on
 * DESCRIPTOR, the transaction code and the order of reads and writes.
 */
package com.belrevel.surelive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface that hands out one of a network service's RemoteNetwork binders by index.
 */
public interface INetworkServiceManager extends IInterface {
    RemoteNetwork getService(int i) throws RemoteException;

    public static abstract class Stub extends Binder implements INetworkServiceManager {
        private static final String DESCRIPTOR = "com.belrevel.surelive.INetworkServiceManager";
        static final int TRANSACTION_getService = 1;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface find it
            // when the caller runs in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static INetworkServiceManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            // A same-process binder returns the Stub itself, so calls run directly without
            // parcelling. Any other binder is wrapped in a Proxy.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface instanceof INetworkServiceManager) {
                return (INetworkServiceManager) localInterface;
            }

            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the standard interface query with this interface's descriptor.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getService: {
                    // Checks the token that Proxy writes with writeInterfaceToken, and throws
                    // SecurityException for a parcel meant for another interface.
                    data.enforceInterface(DESCRIPTOR);
                    RemoteNetwork network = this.getService(data.readInt());
                    // The no-exception header must come before the binder because Proxy calls
                    // readException before readStrongBinder.
                    reply.writeNoException();
                    // A null network is sent as a null binder.
                    reply.writeStrongBinder(network != null ? network.asBinder() : null);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements INetworkServiceManager {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public RemoteNetwork getService(int i) throws RemoteException {
                // Both parcels come from Parcel's pool and are recycled in the finally block, even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    this.remote.transact(TRANSACTION_getService, data, reply, 0);
                    // Rethrows here any exception the service side wrote into the reply.
                    reply.readException();
                    return RemoteNetwork.RemoteNetworkStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
