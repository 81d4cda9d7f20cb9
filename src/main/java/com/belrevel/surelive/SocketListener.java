/*
 * Joins message, reconnect and connection callbacks into one socket listener.
 */
package com.belrevel.surelive;

public interface SocketListener extends MessageListener,ReconnectListener,ConnectionListener{
}
