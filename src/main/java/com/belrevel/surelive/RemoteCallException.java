package com.belrevel.surelive;

import android.os.RemoteException;

/**
 * Unchecked wrapper for a RemoteException from a map object call.
 */
public class RemoteCallException extends RuntimeException {

    /**
     * Lets map calls throw without declaring RemoteException; getCause() returns the original
     * exception.
     */
    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
