/*
 * Defines a Binder interface for reading a byte stream, with an abstract Stub for the serving side
 * and a Proxy for the calling side. A caller gets an instance from Stub.asInterface: in the same
 * process that is the Stub subclass itself, otherwise a Proxy. The Proxy packs each call into a
 * Parcel, sends it with transact under a numeric code, and unpacks the reply. Stub.onTransact
 * reverses this: it checks the interface token, calls the matching abstract method, and writes a
 * no-exception header followed by the result. Both sides have to agree on each code and on the
 * exact order of values in both Parcels.
 */
package com.belrevel.surelive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IParcelableInputStream extends IInterface {
    int available() throws RemoteException;

    void close() throws RemoteException;

    int length() throws RemoteException;

    int position() throws RemoteException;

    int read(byte[] bytes) throws RemoteException;

    int readRange(byte[] bytes, int off, int len) throws RemoteException;

    /**
     * Takes an int but returns a long; the reply carries the result with writeLong and readLong.
     */
    long skip(int wanted) throws RemoteException;

    public static abstract class Stub extends Binder implements IParcelableInputStream {
        /**
         * Interface token that every Proxy call writes and that enforceInterface checks in
         * onTransact. Both ends need the same string, and attachInterface registers this object
         * under it.
         */
        private static final String DESCRIPTOR = "anetwork.channel.aidl.ParcelableInputStream";
        /**
         * Transaction codes. readRange is 4 and read is 5 even though they are declared in another
         * order. The switch uses literals for five codes and the Proxy uses literals for all
         * seven, so changing a code means changing it in all three places.
         */
        static final int TRANSACTION_available = 1;
        static final int TRANSACTION_close = 2;
        static final int TRANSACTION_length = 3;
        static final int TRANSACTION_position = 7;
        static final int TRANSACTION_read = 5;
        static final int TRANSACTION_readRange = 4;
        static final int TRANSACTION_skip = 6;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // returns it directly to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IParcelableInputStream asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Looks for the local Stub in this process. A null result, or one that is not an
            // IParcelableInputStream, leads to a new Proxy wrapping the binder.
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (iIn == null || !(iIn instanceof IParcelableInputStream)) {
                return new Proxy(obj);
            }
            return (IParcelableInputStream) iIn;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            byte[] _readBuffer;
            byte[] _rangeBuffer;
            // 1598968902 is IBinder.INTERFACE_TRANSACTION
            if (code != 1598968902) {
                // Each case first checks the interface token, then reads arguments in the order
                // the Proxy wrote them, then calls the implementation. It writes writeNoException
                // before any result, so the Proxy's readException finds the header first.
                switch (code) {
                    case 1:
                        data.enforceInterface(DESCRIPTOR);
                        int _available = available();
                        reply.writeNoException();
                        reply.writeInt(_available);
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        close();
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        int _length = length();
                        reply.writeNoException();
                        reply.writeInt(_length);
                        return true;
                    case TRANSACTION_readRange /* 4 */:
                        data.enforceInterface(DESCRIPTOR);
                        // A length of -1 marks a null array from the caller. Otherwise a fresh
                        // zeroed array of that size is made here, because only the length was
                        // sent, not the caller's array.
                        int _rangeLength = data.readInt();
                        if (_rangeLength >= 0) {
                            _rangeBuffer = new byte[_rangeLength];
                        } else {
                            _rangeBuffer = null;
                        }
                        // Java evaluates arguments left to right, so off is read before len,
                        // matching the Proxy's write order; swapping them would swap the two
                        // values.
                        int _rangeCount = readRange(_rangeBuffer, data.readInt(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(_rangeCount);
                        // Sends back the whole array after the count, not only the filled part;
                        // the Proxy reads them in that same order.
                        reply.writeByteArray(_rangeBuffer);
                        return true;
                    case TRANSACTION_read /* 5 */:
                        data.enforceInterface(DESCRIPTOR);
                        int _readLength = data.readInt();
                        if (_readLength >= 0) {
                            _readBuffer = new byte[_readLength];
                        } else {
                            _readBuffer = null;
                        }
                        // Example: a 4096-byte caller buffer arrives as length 4096. If read fills
                        // 100 bytes, the reply is 100 followed by all 4096 bytes, which the Proxy
                        // copies back into the caller's array.
                        int _readCount = read(_readBuffer);
                        reply.writeNoException();
                        reply.writeInt(_readCount);
                        reply.writeByteArray(_readBuffer);
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        long _skipped = skip(data.readInt());
                        reply.writeNoException();
                        reply.writeLong(_skipped);
                        return true;
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        int _position = position();
                        reply.writeNoException();
                        reply.writeInt(_position);
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Replies with only the descriptor string, with no exception header, for the
                // interface query.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Client side used when asInterface finds no local Stub; it holds the remote binder and
         * turns each method into one transact call that waits for the reply.
         */
        static class Proxy implements IParcelableInputStream {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // com.belrevel.surelive.IParcelableInputStream
            public int available() throws RemoteException {
                // Parcels come from the pool through obtain and go back through recycle in
                // finally, so they are returned even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flag 0 makes this a two-way call that blocks until the Stub replies.
                    this.remote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the Stub side reported before the result is read. The
                    // reply is read in the order it was written: header first, then value.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.belrevel.surelive.IParcelableInputStream
            public void close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.belrevel.surelive.IParcelableInputStream
            public int length() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.belrevel.surelive.IParcelableInputStream
            public int readRange(byte[] bytes, int off, int len) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Sends only the array's length, or -1 for null, never its contents; the Stub
                    // builds its own array of that size.
                    if (bytes == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bytes.length);
                    }
                    // off, then len: the order in which onTransact reads them.
                    _data.writeInt(off);
                    _data.writeInt(len);
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    // Copies the returned bytes into the caller's own array, so the caller gets
                    // the data in its buffer as well as the count.
                    _reply.readByteArray(bytes);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.belrevel.surelive.IParcelableInputStream
            public int read(byte[] bytes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bytes == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bytes.length);
                    }
                    this.remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    _reply.readByteArray(bytes);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.belrevel.surelive.IParcelableInputStream
            public long skip(int wanted) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(wanted);
                    this.remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.belrevel.surelive.IParcelableInputStream
            public int position() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
