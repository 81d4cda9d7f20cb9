/*
 * Receives a decoded protobuf message together with its numeric command id.
 */
package com.belrevel.surelive;

public interface MessageListener {
    void onMessage(int action, com.google.protobuf.Message message);
}
