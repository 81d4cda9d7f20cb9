/*
 * Callbacks for a connection that opened, failed to open, or closed.
 */
package com.belrevel.surelive;

public interface ConnectionListener {
    void onConnected();

    void onConnectFailed();

    void onDisconnected();
}
