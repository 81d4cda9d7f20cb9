/*
 * Parses a response frame that starts with a 4-byte header, holding a command id and a state, and
 * passes the rest to ProtobufController, which decodes it by command id.
 */
package com.belrevel.common.http.mars;

import com.google.protobuf.Message;

/**
 * 后端解析数据类
 */

public class CustomMessageData {
    public int cmdId;
    public int state;
    public Message messageLite;

    /**
     * 自定义解析数据
     */
    public CustomMessageData(byte[] buffer){
        parseFrom(buffer);
    }

    /**
     * 解析数据
     */
    public void parseFrom(byte[] buffer){
        if(buffer == null){
            return;
        }
        // Input shorter than the 4-byte header leaves every field at its default, with messageLite
        // null.
        if(buffer.length < 4){
            return;
        }

        int headIndex = 0;
        // Each field is a big-endian 16-bit value; bytes 0x01 0x02 give 258. Masking with 0xFF
        // stops negative bytes from being sign-extended.
        cmdId = ((buffer[headIndex++] & 0xFF) << 8) | (buffer[headIndex++] & 0xFF);
        state = ((buffer[headIndex++] & 0xFF) << 8) | (buffer[headIndex++] & 0xFF);
        messageLite = ProtobufController.decode(cmdId, buffer, headIndex);
    }
}
