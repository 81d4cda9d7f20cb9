/*
 * Unchecked exception carrying an error code and an optional msg; neither constructor passes text
 * to the superclass, so getMessage stays null.
 */
package com.belrevel.common.http;

public class ServerException extends RuntimeException {

    public int errorCode;
    public  String msg;
    public ServerException(int errorCode) {
        this.errorCode = errorCode;
    }
    public ServerException(int errorCode,String msg) {
        this.errorCode = errorCode;
        this.msg=msg;
    }
}
