/*
 * Passes a byte array to a handler that may live in another process, and asks whether that handler
 * is available. Callers get a handler through asInterface, which returns the local object when the
 * binder is in the same process and otherwise wraps the binder in a proxy. The proxy writes the
 * interface token and arguments into a Parcel and calls transact. The stub's onTransact checks the
 * token, calls the real method, and writes the reply in the order the proxy reads it: exception
 * status, then the result, then, for handleBody, the byte array again.
 */
package com.belrevel.surelive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BodyHandler extends IInterface {

    int handleBody(byte[] params) throws RemoteException;

    boolean isAvailable() throws RemoteException;

    abstract class BodyHandlerStub extends Binder implements BodyHandler {

        /**
         * Both sides must use this same string: enforceInterface in onTransact rejects any
         * transaction whose token is different.
         */
        private static final String DESCRIPTOR = "anetwork.channel.aidl.ParcelableBodyHandler";

        /**
         * The proxy and the stub must use the same code for each call, or onTransact passes the
         * call on to the default Binder handling.
         */
        static final int TRANSACTION_HANDLE = 1;
        static final int TRANSACTION_CHECK = 2;

        public BodyHandlerStub() {
            // Registers this object under the descriptor, so queryLocalInterface in asInterface
            // can return it directly within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static BodyHandler asInterface(IBinder bd) {
            if (bd == null) {
                return null;
            } else {
                IInterface in = bd.queryLocalInterface(DESCRIPTOR);
                // The local lookup succeeds only in the stub's own process; callers in other
                // processes get a proxy instead.
                return (in != null && in instanceof BodyHandler) ? (BodyHandler) in : new BodyHandlerProxy(bd);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            byte[] _arg0;
            switch(code) {
                // Descriptor queries are answered without a token check, because the caller is
                // asking which interface this is.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_HANDLE:
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray returns null when the sender wrote a null array, so
                    // handleBody must accept null.
                    _arg0 = data.createByteArray();
                    int _result = this.handleBody(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // The array goes back after the call, so changes the handler makes to it reach
                    // the caller, and the proxy reads it after the int.
                    reply.writeByteArray(_arg0);
                    return true;

                case TRANSACTION_CHECK:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result1 = this.isAvailable();
                    reply.writeNoException();
                    reply.writeInt(_result1?1:0);
                    return true;
            }
            // Codes not listed above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static class BodyHandlerProxy implements BodyHandler {

            private IBinder remote;

            BodyHandlerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int handleBody(byte[] bytes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(bytes);
                    this.remote.transact(TRANSACTION_HANDLE, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    // The returned bytes are copied into the caller's own array in place, so the
                    // caller sees the handler's changes without a new array.
                    _reply.readByteArray(bytes);
                } finally {
                    // Both parcels come from a shared pool and go back in finally, even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean isAvailable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_CHECK, _data, _reply, 0);
                    _reply.readException();
                    // The boolean arrives as an int, and any nonzero value counts as true; the
                    // stub writes 1 or 0.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
