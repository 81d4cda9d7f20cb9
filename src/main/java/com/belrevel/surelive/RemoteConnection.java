/*
 * Defines a connection contract that can be called across processes through Android Binder.
 * ConnectionStub is the receiving side: it checks the interface token, runs the matching method on
 * its subclass and writes the result into the reply parcel. Proxy is the calling side: it packs
 * each method into a transaction with the same code and reads the reply back in the same order.
 * asInterface chooses between the two, so callers use one interface whether the object is local or
 * remote. The descriptor and transaction codes must stay identical on both sides for calls to
 * reach the right method.
 */
package com.belrevel.surelive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface RemoteConnection extends IInterface {

    public static abstract class ConnectionStub extends Binder implements RemoteConnection {

        /**
         * Proxy writes this token first in every request and the stub checks it with
         * enforceInterface, so a request written for another interface is rejected.
         */
        private static final String DESCRIPTOR = "anetwork.channel.aidl.Connection";
        /**
         * The switch and Proxy use the literals 1 to 6 directly, and these constants only name the
         * same codes; changing a value here alone does not change dispatch.
         */
        static final int TRANSACTION_getCode = 2;
        static final int TRANSACTION_getHeaders = 4;
        static final int TRANSACTION_getMessage = 3;
        static final int TRANSACTION_getSession = 1;
        static final int TRANSACTION_getStatistics = 5;
        static final int TRANSACTION_disconnect = 6;

        /**
         * attachInterface registers this object under DESCRIPTOR so that queryLocalInterface can
         * find it within the same process.
         */
        public ConnectionStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteConnection asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the stub itself comes back and calls run directly without
            // parcels; otherwise a Proxy wraps the binder.
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof RemoteConnection)) {
                return (RemoteConnection) iInterface;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                case 1:
                    // Each case checks the token first, then calls the method, then writes
                    // no-exception before the result, which is the order Proxy reads them back in.
                    parcel.enforceInterface(DESCRIPTOR);
                    IParcelableInputStream session = getSession();
                    parcel2.writeNoException();
                    // A null session is sent as a null binder.
                    parcel2.writeStrongBinder(session != null ? session.asBinder() : null);
                    return true;

                case 2:
                    parcel.enforceInterface(DESCRIPTOR);
                    int code = getCode();
                    parcel2.writeNoException();
                    parcel2.writeInt(code);
                    return true;

                case 3:
                    parcel.enforceInterface(DESCRIPTOR);
                    String message = getMessage();
                    parcel2.writeNoException();
                    parcel2.writeString(message);
                    return true;

                case 4:
                    parcel.enforceInterface(DESCRIPTOR);
                    Map headers = getHeaders();
                    parcel2.writeNoException();
                    // writeMap sends the raw Map, and Proxy reads it back as a HashMap.
                    parcel2.writeMap(headers);
                    return true;

                case TRANSACTION_getStatistics:
                    parcel.enforceInterface(DESCRIPTOR);
                    ConnectionInfo statistics = getStatistics();
                    parcel2.writeNoException();
                    // An int flag comes before the object: 1 means a serialized ConnectionInfo
                    // follows and 0 means null; Proxy reads the flag to decide.
                    if (statistics != null) {
                        parcel2.writeInt(1);
                        parcel2.writeSerializable(statistics);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;

                case TRANSACTION_disconnect:
                    parcel.enforceInterface(DESCRIPTOR);
                    disconnect();
                    parcel2.writeNoException();
                    return true;

                // This is IBinder.INTERFACE_TRANSACTION: it answers with the descriptor without
                // enforcing a token, because the caller is asking which interface this binder
                // implements.
                case 1598968902:
                    parcel2.writeString(DESCRIPTOR);
                    return true;

                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        static class Proxy implements RemoteConnection {

            /**
             * Every transact call in this proxy goes through this binder.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public IParcelableInputStream getSession() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ConnectionStub.DESCRIPTOR);
                    // Flag 0 makes a blocking two-way call, so the reply parcel is filled before
                    // readException runs.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // readException rethrows any exception the stub wrote in place of
                    // writeNoException, before any value is read.
                    obtain2.readException();
                    return IParcelableInputStream.Stub.asInterface(obtain2.readStrongBinder());
                } finally {
                    // Both parcels go back to the pool in finally, even when transact or
                    // readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int getCode() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ConnectionStub.DESCRIPTOR);
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }


            @Override
            public String getMessage() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ConnectionStub.DESCRIPTOR);
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }


            @Override
            public Map getHeaders() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ConnectionStub.DESCRIPTOR);
                    this.remote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                    // Values are unpacked with this class's loader.
                    return obtain2.readHashMap(getClass().getClassLoader());
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }


            @Override
            public ConnectionInfo getStatistics() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    ConnectionInfo statistics;

                    obtain.writeInterfaceToken(ConnectionStub.DESCRIPTOR);
                    this.remote.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                    // Mirrors the stub's flag: 1 reads the serialized object and any other value
                    // gives null.
                    if (obtain2.readInt() == 1) {
                        statistics = (ConnectionInfo) obtain2.readSerializable();
                    } else {
                        statistics = null;
                    }
                    return statistics;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void disconnect() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ConnectionStub.DESCRIPTOR);
                    // No value comes back, but the call still waits for the reply so that remote
                    // exceptions surface through readException.
                    this.remote.transact(6, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * ConnectionStub subclasses implement these on the receiving side and Proxy implements them on
     * the calling side; each can throw RemoteException when the call crosses processes.
     */
    int getCode() throws RemoteException;

    Map getHeaders() throws RemoteException;

    String getMessage() throws RemoteException;

    IParcelableInputStream getSession() throws RemoteException;

    ConnectionInfo getStatistics() throws RemoteException;

    void disconnect() throws RemoteException;
}
