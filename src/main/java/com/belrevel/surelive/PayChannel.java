package com.belrevel.surelive;

import android.app.Activity;
import android.content.Intent;

import com.belrevel.surelive.mvp.presenter.common.PayPresenter;

/**
 * A payment channel: pays a created order with the channel's own data (an Alipay order string,
 * a WeChat PayOrder). The result is posted as a PayResultEvent.
 */
public interface PayChannel {
    /**
     * The type of payInfo depends on the channel: a String for Alipay, a PayOrder for WeChat.
     */
    void pay(Activity activity, PayPresenter presenter, Object payInfo);

    /**
     * Forwarded from the host activity for channels that report back through an activity result.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
