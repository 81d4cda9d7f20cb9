/*
 * Extends MeizuPushReceiver and lets the superclass handle registration first. On a "200" status
 * with a non-empty push id, it stores that id with UmengPushHelper and reports it under the
 * brand's channel id.
 */
package com.belrevel.surelive.mvp.ui.push.umeng;

import android.content.Context;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UmengPushHelper;

import org.android.agoo.mezu.MeizuPushReceiver;

public class Mz  extends MeizuPushReceiver {

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        super.onRegisterStatus(context, registerStatus);
        // Any other status code skips both storing and reporting.
        if("200".equals(registerStatus.code)){
            String pushId = registerStatus.getPushId();
            if(StringUtils.isNotEmpty(pushId)) {
                UmengPushHelper.getInstance().setMeizuToken(pushId);
                Logger.info("设置魅族唯一设备凭证：" + pushId);

                long channel = UmengPushHelper.getInstance().getChannelIdForBrand();
                UmengPushHelper.getInstance().reportOfflinePushToken(channel,pushId);
            }
        }
    }
}
