// Stand-in for the Tencent IM SDK 4.x message extensions (com.tencent.imsdk.ext.message): part of the in-process replacement.
package com.tencent.imsdk.ext.message;

public interface TIMMessageRevokedListener {
    void onMessageRevoked(TIMMessageLocator locator);
}
