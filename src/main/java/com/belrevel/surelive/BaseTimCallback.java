/*
 * No-op base for Tencent IM value callbacks, so subclasses override only the outcome they need.
 */
package com.belrevel.surelive;

import com.tencent.imsdk.TIMValueCallBack;

public abstract class BaseTimCallback<T> implements TIMValueCallBack<T> {

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess(T data) {
    }
}
