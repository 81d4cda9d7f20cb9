/*
 * Receives Huawei push events. A non-empty token is stored with UmengPushHelper and reported under
 * the brand's channel id. When a notification is opened or its button is clicked, that
 * notification is cancelled and its payload is parsed, storing a user id to jump to chat when the
 * message type is "0".
 */
package com.belrevel.surelive.mvp.ui.push.umeng;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.support.api.push.PushReceiver;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.MessageNotifier;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UmengPushHelper;

/**
 * 华为推送
 */
public class Hw extends PushReceiver{

    @Override
    public void onToken(Context context, String s, Bundle bundle) {
        if(StringUtils.isNotEmpty(s)) {
            UmengPushHelper.getInstance().setHuaweiToken(s);
            Logger.info("设置华为唯一设备凭证：" + s);
            long channel = UmengPushHelper.getInstance().getChannelIdForBrand();
            UmengPushHelper.getInstance().reportOfflinePushToken(channel,s);

        }
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // A missing "pushNotifyId" yields 0, so nothing is cancelled in that case.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                MessageNotifier.getInstance().cancelNotification(notifyId);
            }
            handleClickMessage(extras);
        }
    }

    /**
     * 处理点击事件
     */
    private void handleClickMessage(Bundle extras){
        try {
            String pushMsg = extras.getString("pushMsg");
            if (StringUtils.isNotEmpty(pushMsg)) {
                JsonElement parse = new JsonParser().parse(pushMsg);
                // Expects a JSON array whose first object's "ext" field is itself a JSON string,
                // which is parsed a second time; any shape mismatch throws and is caught by the
                // outer handler.
                JsonArray jsonArray = parse.getAsJsonArray();
                JsonElement extParse = jsonArray.get(0).getAsJsonObject().get("ext");
                String extParseAsString = extParse.getAsString();

                JsonObject extJson = new JsonParser().parse(extParseAsString).getAsJsonObject();

                // Defaults to "0", so a missing or non-string msgType still takes the bind path.
                String msgType = "0";

                try {
                    msgType = extJson.get("msgType").getAsString();
                }catch (Exception e){}

                switch (msgType){
                    case "0": //用户绑定
                        bindUserAlias(extJson);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定信息
     */
    private void bindUserAlias(JsonObject extJson) throws Exception{
        // Throws if "userId" is absent; this propagates to handleClickMessage's catch, and
        // setJumpToChatUserId is then not called.
        String userId = extJson.get("userId").getAsString();
        SelfPrefs.setJumpToChatUserId(userId);
    }
}
