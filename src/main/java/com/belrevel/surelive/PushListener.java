/*
 * Callback for push messages, given the command id and the decoded protobuf message.
 */
package com.belrevel.surelive;

/**
 * 推送监听器
 */
public interface PushListener {

    void onPushReceived(int cmd, com.google.protobuf.Message message);
}
