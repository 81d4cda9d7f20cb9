// Stand-in for the Tencent IM SDK 4.x message extensions (com.tencent.imsdk.ext.message): part of the in-process replacement.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

public class TIMMessageExt {
    private final TIMMessage msg;

    public TIMMessageExt(TIMMessage msg) {
        this.msg = msg;
    }

    public boolean remove() {
        return msg.remove();
    }

    public int getCustomInt() {
        return msg.customInt;
    }

    public void setCustomInt(int value) {
        msg.customInt = value;
    }
}
