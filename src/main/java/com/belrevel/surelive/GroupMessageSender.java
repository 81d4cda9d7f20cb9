package com.belrevel.surelive;

import com.belrevel.surelive.app.chat.model.CustomMessage;
import com.belrevel.surelive.app.chat.model.GroupMemberChangeMessage;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * Sends the custom notices of chat groups (member changes, leaving) and direct custom messages
 * through TIM, and keeps the conversation list current on group tips.
 */
public class GroupMessageSender {

    /**
     * The shared callback for fire-and-forget sends: a failure is logged with its code and
     * description, and a success is ignored.
     */
    private static final TIMValueCallBack<TIMMessage> LOG_ONLY = new TIMValueCallBack<TIMMessage>() {
        @Override
        public void onError(int code, String desc) {
            Logger.e("group message failed: " + code + " " + desc);
        }

        @Override
        public void onSuccess(TIMMessage message) {
        }
    };

    /**
     * Announces a member change in the group.
     */
    public static void send(String groupId, GroupMemberChangeMessage change) {
        // Sends with LOG_ONLY, so the caller never learns whether the send succeeded.
        send(groupId, change, LOG_ONLY);
    }

    public static void send(String groupId, GroupMemberChangeMessage change, TIMValueCallBack<TIMMessage> callback) {
        sendMessage(groupId, CustomMessage.getGroupMemberChange(change), callback);
    }

    public static void sendMessage(String groupId, TIMMessage message, TIMValueCallBack<TIMMessage> callback) {
        // The conversation is looked up by group id with type Group, so this path never sends a
        // direct message.
        sendToConversation(message, TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId), callback);
    }

    public static void sendToConversation(TIMMessage message, TIMConversation conversation) {
        sendToConversation(message, conversation, LOG_ONLY);
    }

    /**
     * Private, so callers reach the callback form only through sendMessage.
     */
    private static void sendToConversation(TIMMessage message, TIMConversation conversation, TIMValueCallBack<TIMMessage> callback) {
        conversation.sendMessage(message, callback);
    }

    /**
     * A group tip (join, quit, profile change) changes the conversation list.
     */
    public static void handleGroupTips(TIMMessage message) {
        // The tip's content is not read; any tip refreshes the whole conversation list.
        ConversationObservable.getInstance().refresh();
    }

    /**
     * A group conversation without any local message (tips are removed as they arrive, history
     * may be cleared) stays: the group is still the user's, and its row shows no last message.
     */
    public static void handleEmptyConversation(TIMConversation conversation) {
        // This only logs. The conversation is neither removed nor changed.
        Logger.info("group " + conversation.getPeer() + " has no local message");
    }
}
