/*
 * Adapts a Tencent IM message callback so subclasses override onMessage, which receives each
 * successful message. Errors are ignored by default.
 */
package com.belrevel.surelive;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

public abstract class TimMessageCallback implements TIMValueCallBack<TIMMessage> {

    @Override
    public void onSuccess(TIMMessage message) {
        onMessage(message);
    }

    public void onMessage(TIMMessage message){

    }

    @Override
    public void onError(int code, String desc) {
    }
}
