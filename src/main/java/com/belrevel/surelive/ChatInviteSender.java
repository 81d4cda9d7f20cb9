/*
 * Sends two kinds of custom instant messages through the Tencent IM SDK: a group-join invitation
 * to one user, and a live-room share to a user or group. Each path first asks
 * ChatModel.fetchGroupInfo whether the sender may message the target. It then attaches
 * offline-push settings and sends through sendStrangerMsg, whose integer code selects share or
 * invite feedback. Instance counters of successful invites and of limit errors, plus the isTip
 * field from the latest invite call, feed tipShow, so one instance keeps tallying across calls.
 */
package com.belrevel.surelive;

import android.net.Uri;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMValueCallBack;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.app.chat.model.CustomMessage;
import com.belrevel.surelive.mvp.model.ChatModel;
import com.belrevel.surelive.mvp.model.entity.EntryGroupEntity;
import com.belrevel.surelive.mvp.model.entity.ShareLiveEntity;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * @Desc 发送群聊邀请和直播间分享消息
 */
public class ChatInviteSender {
    /**
     * Counts invitations the IM SDK confirmed as sent; it is incremented only in sendStrangerMsg
     * for code 2 and is not reset anywhere in this class.
     */
    private int mInviteNumber = 0;
    /**
     * Counts invite checks rejected with error 101; tipShow gives this precedence over
     * mInviteNumber.
     */
    private int mSum = 0;
    private boolean isTip = false;

    public void sendInviteGroup(String id, EntryGroupEntity entryBean, boolean isTip) {
        this.isTip = isTip;

        // The invitation always goes to a one-to-one conversation with id, which is also the id
        // checked below.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, id);

        CustomMessage message = new CustomMessage(CustomMessage.getInviteEntryGroupMsg(entryBean));

        new ChatModel().fetchGroupInfo(id, AppConfig.TYPE_C2C).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver() {
            @Override
            public void onResult(Object result) {
                // Casts the untyped result and hands it to the typed overload below.
                onResult((JsonResultModel<UserProto.StrangerCheckData>) result);
            }

            public void onResult(JsonResultModel<UserProto.StrangerCheckData> model) {
                // Blocked only when strangerCount is not -1 and canSendMsg is false; a
                // strangerCount of -1 always proceeds, whatever canSendMsg says.
                if (model.getData().getStrangerCount() != -1 && !model.getData().getCanSendMsg()) {
                    ToastUtil.showToastById(R.string.txt_send_msg_failed);
                } else {
                    // The say-hello flag for id is saved before the send, so it stays saved even
                    // if the send later fails.
                    AppPrefs.saveSayHello(id, true);
                    TIMMessage timMessage = message.getMessage();
                    setOfflinePush(AppPrefs.getUid(), SelfPrefs.getNickName(), "邀请入群", timMessage);
                    sendStrangerMsg(2, conversation, timMessage);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // 101: 非好友打招呼次数已达上限
                if (code == 101) {
                    mSum++;
                    // This isTip is the method parameter captured by the callback, not the field,
                    // though both hold the same value at call time.
                    if (isTip) {
                        tipShow();
                    }
                }

            }
        });
    }

    public void shareLiveRoom(TIMConversationType timConversationType, String id, int rid, String rTitle, String rCover, String rLid, String rLCover) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(timConversationType, id);
        CustomMessage message = new CustomMessage(CustomMessage.getShareLiveRoomMsg(new ShareLiveEntity(rid, rTitle, rCover, rLid, rLCover)));
        // C2C conversations are checked as TYPE_C2C; any other conversation type is checked as
        // TYPE_GROUP.
        new ChatModel().fetchGroupInfo(id, timConversationType.value() == TIMConversationType.C2C.value() ? AppConfig.TYPE_C2C : AppConfig.TYPE_GROUP).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver() {
            @Override
            public void onResult(Object result) {
                this.onResult((JsonResultModel<UserProto.StrangerCheckData>) result);
            }

            public void onResult(JsonResultModel<UserProto.StrangerCheckData> model) {
                if (model.getData().getStrangerCount() != -1 && !model.getData().getCanSendMsg()) {
                    ToastUtil.showToastById(R.string.txt_send_msg_failed);
                } else {
                    AppPrefs.saveSayHello(id, true);
                    TIMMessage timMessage = message.getMessage();
                    setOfflinePush(AppPrefs.getUid(), SelfPrefs.getNickName(), "【直播间分享】", timMessage);
                    sendStrangerMsg(1, conversation, timMessage);
                }

            }
        });
    }


    private void setOfflinePush(String id, String name, String descr, TIMMessage timMessage) {
        try {
            TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
            settings.setEnabled(true);
            settings.setDescr(descr);
            JSONObject ext = new JSONObject();
            ext.put("userId", id);
            ext.put("userName", name);
            ext.put("content", descr);
            // The ext payload is the JSON text as UTF-8 bytes, for example userId, userName and
            // content "邀请入群" for an invite.
            settings.setExt(ext.toString().getBytes(StandardCharsets.UTF_8));
            TIMMessageOfflinePushSettings.AndroidSettings androidSettings = new TIMMessageOfflinePushSettings.AndroidSettings();
            androidSettings.setTitle(name);
            androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Custom);
            androidSettings.setSound(Uri.parse("android.resource://" + App.getInstance().getPackageName() + "/2131689472"));
            settings.setAndroidSettings(androidSettings);
            timMessage.setOfflinePushSettings(settings);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sendStrangerMsg(final int code, TIMConversation conversation, TIMMessage timMessage) {
        conversation.sendMessage(timMessage, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                this.onSuccess((TIMMessage) result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Send failures give feedback only for shares (code 1); invite failures are silent
                // and leave both counters unchanged.
                if (code == 1) {
                    ToastUtil.showToastAsync("分享失败");
                }

            }

            public void onSuccess(TIMMessage sentMessage) {
                if (code == 1) {
                    ToastUtil.showToastAsync("分享成功");
                } else if (code == 2) {
                    mInviteNumber++;
                    if (isTip) {
                        tipShow();
                    }
                }

            }
        });
    }

    /**
     * With mSum above zero the limit message wins even after successful invites: mSum 1 and
     * mInviteNumber 2 still shows the limit toast. With both at zero nothing is shown.
     */
    private void tipShow() {
        if (this.mSum > 0) {
            Logger.e("非好友打招呼次数已达3条上限");
            ToastUtil.showToastAsync("非好友打招呼次数已达3条上限，发送群聊邀请失败");
        } else if (this.mInviteNumber > 0) {
            ToastUtil.showToastAsync("已向非好友发送群聊邀请");
        }

    }
}
