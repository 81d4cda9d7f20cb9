/*
 * Binder interface glue. Stub is the local binder side, registered under a descriptor string.
 * asInterface turns an IBinder into a ParcelableFuture: it returns the same-process object when
 * one is attached, and otherwise wraps the binder in a Proxy.
 */
package com.belrevel.surelive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder handle of a request sent through RemoteNetwork.
 */
public interface ParcelableFuture extends IInterface {

    abstract class Stub extends Binder implements ParcelableFuture {
        private static final String DESCRIPTOR = "anetwork.channel.aidl.ParcelableFuture";

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it returns this
            // object within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The local object for a binder of this process, otherwise a proxy for the remote one. */
        public static ParcelableFuture asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ParcelableFuture) {
                return (ParcelableFuture) local;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements ParcelableFuture {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
