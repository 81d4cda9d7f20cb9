/*
 * Binder IPC contract for a network listener with five calls, in the standard Android
 * stub-and-proxy form. Class a is the receiving side: it registers descriptor f, and onTransact
 * unpacks each transaction code into a call on the local implementation and writes the reply. a_2
 * is the sending side: each method writes the interface token and arguments into a Parcel,
 * transacts with the matching code, then reads the remote exception status and any result. Both
 * sides must agree on the code for each method (1 progress event, 2 finish event, 3 status code
 * with header, 4 input stream, 5 byte result) and on argument order, where each optional
 * parcelable is preceded by an int 1 or 0 marking its presence.
 */
package com.belrevel.surelive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.ParcelableHeader;

public interface ParcelableNetworkListener extends IInterface {
    byte a() throws RemoteException;

    void a(DefaultFinishEvent defaultFinishEvent) throws RemoteException;

    boolean a(int i, ParcelableHeader parcelableHeader) throws RemoteException;

    void a(IParcelableInputStream inputStream) throws RemoteException;

    void a(DefaultProgressEvent defaultProgressEvent) throws RemoteException;

    /**
     * Subclasses supply the five interface methods; this class only adapts Binder transactions to
     * them.
     */
    public static abstract class a extends Binder implements ParcelableNetworkListener {
        /**
         * These values, 1 to 5, equal the transaction codes handled in onTransact.
         */
        static final int e = 5;
        static final int b = 2;
        static final int c = 3;
        static final int d = 4;
        static final int a_3 = 1;
        /**
         * Descriptor both sides write and check; it must match exactly, or enforceInterface
         * rejects the call.
         */
        private static final String f = "anetwork.channel.aidl.ParcelableNetworkListener";

        public a() {
            // Registers this object under f, so queryLocalInterface on it returns the object
            // itself to callers in the same process.
            attachInterface(this, f);
        }

        /**
         * Converts a received binder: null stays null, a same-process object implementing the
         * interface is returned directly so calls skip marshalling, and any remote binder is
         * wrapped in a new a_2 proxy.
         */
        public static ParcelableNetworkListener a(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(f);
            if (iin == null || !(iin instanceof ParcelableNetworkListener)) {
                return new a_2(obj);
            }
            return (ParcelableNetworkListener) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the token with enforceInterface, reads arguments in the order a_2
         * writes them, calls the local method, then writes a no-exception marker before any
         * result; unknown codes go to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            DefaultProgressEvent progressEvent;
            DefaultFinishEvent finishEvent;
            ParcelableHeader header;
            boolean resultFlag = false;
            switch (code) {
                case 1:
                    data.enforceInterface(f);
                    // A 0 flag means the sender passed null, so null is handed on rather than read
                    // from the parcel.
                    if (data.readInt() != 0) {
                        progressEvent = DefaultProgressEvent.CREATOR.createFromParcel(data);
                    } else {
                        progressEvent = null;
                    }
                    a(progressEvent);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(f);
                    if (data.readInt() != 0) {
                        finishEvent = DefaultFinishEvent.CREATOR.createFromParcel(data);
                    } else {
                        finishEvent = null;
                    }
                    a(finishEvent);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(f);
                    // The status code comes before the header flag, matching the write order in
                    // a_2.
                    int statusCode = data.readInt();
                    if (data.readInt() != 0) {
                        header = ParcelableHeader.CREATOR.createFromParcel(data);
                    } else {
                        header = null;
                    }
                    boolean result = a(statusCode, header);
                    reply.writeNoException();
                    if (result) {
                        resultFlag = true;
                    }
                    // Booleans travel as an int: 1 for true, 0 for false.
                    reply.writeInt(resultFlag ? 1 : 0);
                    return true;
                case 4:
                    data.enforceInterface(f);
                    // The strong binder is turned back into a stream interface before the call.
                    a(IParcelableInputStream.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface(f);
                    byte state = a();
                    reply.writeNoException();
                    // The byte follows the no-exception marker, so the proxy's readException runs
                    // first.
                    reply.writeByte(state);
                    return true;
                // interface descriptor query
                case 1598968902:
                    // Replies without enforceInterface, since the caller is asking which interface
                    // this binder serves.
                    reply.writeString(f);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Proxy over remote binder a; it holds no other state, so every call is a fresh round
         * trip.
         */
        static class a_2 implements ParcelableNetworkListener {
            private IBinder a;

            a_2(IBinder remote) {
                this.a = remote;
            }

            public IBinder asBinder() {
                return this.a;
            }

            public void a(DefaultProgressEvent event) throws RemoteException {
                // Parcels come from a pool and are recycled in finally, so they are returned even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(f);
                    if (event != null) {
                        data.writeInt(1);
                        event.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a blocking two-way call that waits for the reply.
                    this.a.transact(1, data, reply, 0);
                    // Rethrows any exception the receiving side recorded in the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void a(DefaultFinishEvent event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(f);
                    if (event != null) {
                        data.writeInt(1);
                        event.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.a.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean a(int statusCode, ParcelableHeader header) throws RemoteException {
                // Starts true, so any nonzero reply int means true and only 0 turns it false.
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(f);
                    data.writeInt(statusCode);
                    if (header != null) {
                        data.writeInt(1);
                        header.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.a.transact(3, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void a(IParcelableInputStream stream) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(f);
                    // A null stream is sent as a null binder.
                    data.writeStrongBinder(stream != null ? stream.asBinder() : null);
                    this.a.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public byte a() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(f);
                    this.a.transact(5, data, reply, 0);
                    reply.readException();
                    // Read after readException, mirroring the stub's write order.
                    return reply.readByte();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
