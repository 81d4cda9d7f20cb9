/*
 * Adapts an Encoder to the BodyHandler stub so each body chunk goes to the wrapped encoder and its
 * readiness is reported back; with no encoder, handleBody returns 0 and isAvailable returns true.
 */
package com.belrevel.surelive;

import android.os.RemoteException;

public class ParcelableBodyHandlerWrapper extends BodyHandler.BodyHandlerStub {
    private static final String TAG = "anet.ParcelableBodyHandlerWrapper";
    private Encoder handler;

    public ParcelableBodyHandlerWrapper(Encoder handler) {
        this.handler = handler;
    }

    @Override
    public int handleBody(byte[] data) throws RemoteException {
        if (handler != null) {
            return handler.encode(data);
        }
        return 0;
    }

    @Override
    public boolean isAvailable() throws RemoteException {
        if (handler != null) {
            return handler.isReady();
        }
        return true;
    }

    @Override
    public String toString() {
        return super.toString() + " handle:" + handler;
    }
}
