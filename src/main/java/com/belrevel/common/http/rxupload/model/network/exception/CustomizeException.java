/*
 * Unchecked exception carrying only a caller-supplied message and no cause.
 */
package com.belrevel.common.http.rxupload.model.network.exception;

public class CustomizeException extends RuntimeException {

    public CustomizeException(String message) {
        super(message);
    }
}
