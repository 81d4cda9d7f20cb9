/*
 * Holds the client version number as the fixed constant 200.
 */
package com.belrevel.common.http.mars;

public class MarsServiceNative {
    public static final int CLIENT_VERSION = 200;
}
