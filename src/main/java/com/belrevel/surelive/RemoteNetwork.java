/*
 * Defines a Binder IPC interface for network requests, together with its stub and proxy. A caller
 * holding an IBinder calls asInterface, which returns the in-process object when one is attached
 * and otherwise a RemoteNetworkProxy. Each proxy method writes the interface token and an optional
 * ParcelableRequest into a Parcel, then transacts a fixed code. On the receiving side, onTransact
 * checks the token, rebuilds the request, runs the matching abstract method and writes the result
 * back. Both sides must therefore agree on codes and on field order.
 */
package com.belrevel.surelive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableRequest;

public interface RemoteNetwork extends IInterface {
    NetworkResponse sendRequest(ParcelableRequest request) throws RemoteException;

    RemoteConnection sendRequestForStream(ParcelableRequest request) throws RemoteException;

    ParcelableFuture sendRequestWithCallback(ParcelableRequest request, ParcelableNetworkListener listener) throws RemoteException;

    public static abstract class RemoteNetworkStub extends Binder implements RemoteNetwork {
        /**
         * Interface token that every proxy call writes and that enforceInterface checks in
         * onTransact. The same string is also passed to attachInterface, so all three uses must
         * stay identical or calls are rejected.
         */
        private static final String DESCRIPTOR = "anetwork.channel.aidl.RemoteNetwork";
        /**
         * onTransact and the proxy methods use the literals 1, 2 and 3, which equal these
         * constants. Any change to a code has to be made in all of those places.
         */
        static final int TRANSACTION_sendRequest = 1;
        static final int TRANSACTION_sendRequestForStream = 3;
        static final int TRANSACTION_sendRequestWithCallback = 2;

        /**
         * Attaching itself under DESCRIPTOR lets queryLocalInterface in asInterface find this
         * object when the binder is used within the same process.
         */
        public RemoteNetworkStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the attached object for a local binder. Otherwise it
         * returns a new proxy that parcels every call, and a fresh proxy is created on each call.
         */
        public static RemoteNetwork asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && localInterface instanceof RemoteNetwork) {
                return (RemoteNetwork) localInterface;
            }

            return new RemoteNetworkProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the interface descriptor query
            if (code != 1598968902) {
                switch (code) {
                    case 1: {
                        // Throws if the caller's token differs from DESCRIPTOR, before any payload
                        // is read.
                        data.enforceInterface(DESCRIPTOR);
                        ParcelableRequest request = null;
                        // A leading int marks whether a request follows. A value of 0 means the
                        // proxy sent null, and the method then runs with a null request.
                        if (data.readInt() != 0) {
                            request = ParcelableRequest.CREATOR.createFromParcel(data);
                        }

                        NetworkResponse response = this.sendRequest(request);
                        // Written before the result so that the proxy's readException finds no
                        // exception and goes on to read the payload. If sendRequest throws, this
                        // line is never reached.
                        reply.writeNoException();
                        if (response != null) {
                            // Presence flag that the proxy mirrors: 1 followed by the parcelled
                            // response, or 0 alone, which the proxy turns back into null.
                            reply.writeInt(1);
                            response.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }

                        return true;
                    }
                    case 2: {
                        data.enforceInterface(DESCRIPTOR);
                        ParcelableRequest request = null;
                        if (data.readInt() != 0) {
                            request = ParcelableRequest.CREATOR.createFromParcel(data);
                        }

                        // Reads the listener binder that the proxy wrote right after the request.
                        // The request must be read first because Parcel values come back in write
                        // order.
                        ParcelableFuture future = this.sendRequestWithCallback(request, ParcelableNetworkListener.a.a(data.readStrongBinder()));
                        reply.writeNoException();
                        // The future goes back as a binder, so the caller holds a live handle to
                        // an object that stays in this process. A null future travels as a null
                        // binder.
                        reply.writeStrongBinder(future != null ? future.asBinder() : null);
                        return true;
                    }
                    case 3: {
                        data.enforceInterface(DESCRIPTOR);
                        ParcelableRequest request = null;
                        if (data.readInt() != 0) {
                            request = ParcelableRequest.CREATOR.createFromParcel(data);
                        }

                        RemoteConnection connection = this.sendRequestForStream(request);
                        reply.writeNoException();
                        reply.writeStrongBinder(connection != null ? connection.asBinder() : null);
                        return true;
                    }
                    default: {
                        return super.onTransact(code, data, reply, flags);
                    }
                }
            }

            reply.writeString(DESCRIPTOR);
            return true;
        }

        static class RemoteNetworkProxy implements RemoteNetwork {
            private IBinder remote;

            RemoteNetworkProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public NetworkResponse sendRequest(ParcelableRequest request) throws RemoteException {
                // Both parcels come from Parcel.obtain and are recycled in the finally block, even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // A flags value of 0 makes this a blocking two-way call, so reply is filled
                    // when transact returns.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    // A nonzero flag means a NetworkResponse follows; 0 yields null, matching what
                    // the stub writes.
                    return reply.readInt() != 0 ? NetworkResponse.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public RemoteConnection sendRequestForStream(ParcelableRequest request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // The reply carries a binder rather than a parcelled object, and
                    // RemoteConnection's own stub turns it into the returned interface.
                    return RemoteConnection.ConnectionStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ParcelableFuture sendRequestWithCallback(ParcelableRequest request, ParcelableNetworkListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // A null listener is sent as a null binder in the slot the stub reads right
                    // after the request.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    return ParcelableFuture.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
