/*
 * Takes the Vivo registration id, stores it with UmengPushHelper and reports it under the brand's
 * channel id; notification clicks are received but ignored.
 */
package com.belrevel.surelive.mvp.ui.push.umeng;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.UmengPushHelper;

public class Vivo extends OpenClientPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        // The id is stored and reported as given, with no emptiness check before either call.
        UmengPushHelper.getInstance().setVivoToken(s);
        Logger.info("设置VIVO唯一设备凭证：" + s);

        long channel = UmengPushHelper.getInstance().getChannelIdForBrand();
        UmengPushHelper.getInstance().reportOfflinePushToken(channel,s);
    }
}
