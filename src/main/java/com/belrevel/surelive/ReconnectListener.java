/*
 * Single callback by which a connection asks its owner to reconnect.
 */
package com.belrevel.surelive;

public interface ReconnectListener {
    void onReconnectNeeded();
}
