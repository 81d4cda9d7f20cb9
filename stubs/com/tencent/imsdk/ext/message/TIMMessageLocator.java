// Stand-in for the Tencent IM SDK 4.x message extensions (com.tencent.imsdk.ext.message): part of the in-process replacement.
package com.tencent.imsdk.ext.message;

/** Points at one message, by id. */
public class TIMMessageLocator {
    public final String msgId;

    TIMMessageLocator(String msgId) {
        this.msgId = msgId;
    }
}
