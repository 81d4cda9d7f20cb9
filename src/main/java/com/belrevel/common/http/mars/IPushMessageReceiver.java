package com.belrevel.common.http.mars;

import com.google.protobuf.Message;

/**
 * 接收推送信息
 */

public interface IPushMessageReceiver {

    /**
     * 解析Push信息
     * @param cmdId 产品协议id
     * @param protoMessage 协议实例
     */
    int onPushData(int cmdId, Message protoMessage);
}
