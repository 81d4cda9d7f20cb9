/*
 * Adapts one SDK conversation for the conversation list, combining a last Message that callers
 * supply through setLastMessage with the conversation's draft. Summary and time both compare the
 * draft timestamp with the last message timestamp, in seconds, and let the draft win only when it
 * is strictly newer. Unread count and read marking go straight to the SDK, while getMessage
 * fetches recent messages only to log them.
 */
package com.belrevel.surelive.app.chat.model;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.belrevel.surelive.App;
import com.belrevel.surelive.R;
import com.belrevel.surelive.FileLogger;

import java.util.List;

public class NomalConversation extends Conversation {
    private TIMConversation conversation;
    private Message lastMessage;
    /** The list row that shows this conversation, for refreshes that arrive later. */
    private Object tagObject;

    /**
     * The conversation must not be null; its type and peer id are copied into the inherited type
     * and identify fields.
     */
    public NomalConversation(TIMConversation conversation) {
        this.conversation = conversation;
        this.type = conversation.getType();
        this.identify = conversation.getPeer();
    }

    public void setLastMessage(Message msg) {
        lastMessage = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getTagObject() {
        return tagObject;
    }

    public void setTagObject(Object tagObject) {
        this.tagObject = tagObject;
    }

    @Override
    public void getMessage() {
        // Requests up to 20 messages with no starting message and only writes each one with its
        // sender to the file log; errors are ignored and nothing is kept.
        conversation.getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                FileLogger.error("NomalConversation", "------------------------->" + conversation.getPeer());
                for (int i = 0; i < timMessages.size(); i++) {
                    FileLogger.error("NomalConversation", "getMessage---------------------------->"
                            + timMessages.get(i).toString() + "----->" + timMessages.get(i).getSender());
                }

            }
        });
    }

    @Override
    public String getLastMessageSummary() {
        try {
            if (conversation.hasDraft()) {
                TextMessage draft = new TextMessage(conversation.getDraft());
                // The draft shows when there is no last message or the draft is strictly newer;
                // e.g. a last message at 100 s and a draft at 150 s give the draft label plus the
                // draft text, while equal times keep the last message's summary.
                if (lastMessage == null || lastMessage.getMessage().timestamp() < conversation.getDraft().getTimestamp()) {
                    return App.getInstance().getString(R.string.conversation_draft) + draft.getSummary();
                }

                return lastMessage.getSummary();
            }
            // Without a draft, a missing last message gives an empty summary; any exception also
            // ends in an empty string.
            return lastMessage == null ? "" : lastMessage.getSummary();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getLastMessageSender() {
        return lastMessage == null ? "" : lastMessage.getSender();
    }

    @Override
    public boolean isNeedNickName() {
        if (lastMessage == null) {
            return false;
        }
        // Text, voice and image last messages need a sender nickname; among custom messages only
        // SAY_HELLO does.
        if ((lastMessage instanceof TextMessage) || lastMessage instanceof VoiceMessage || lastMessage instanceof ImageMessage) {
            return true;
        }
        if ((lastMessage instanceof CustomMessage)) {
            return ((CustomMessage) lastMessage).getType() == CustomMessage.Type.SAY_HELLO;
        }
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getUnreadNum() {
        if (conversation == null) {
            return 0;
        }
        return conversation.getUnreadMessageNum();
    }

    @Override
    public void readAllMessage() {
        if (conversation == null) {
            return;
        }
        try {
            // Passes a null message with empty callbacks, so success or failure never reaches the
            // caller; synchronous exceptions are printed and swallowed.
            conversation.setReadMessage(null, new TIMCallBack() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(int i, String s) {
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navToDetail(Context context) {

    }

    @Override
    public long getLastMessageTime() {
        try {
            if (conversation.hasDraft()) {
                // Same draft-versus-last-message rule as getLastMessageSummary, converted to
                // milliseconds; e.g. a draft at 150 s beside a last message at 100 s returns
                // 150000, and 0 means neither exists.
                if (lastMessage == null || lastMessage.getMessage().timestamp() < conversation.getDraft().getTimestamp()) {
                    return conversation.getDraft().getTimestamp() * 1000;
                }
                return lastMessage.getMessage().timestamp() * 1000;
            }
            if (lastMessage == null) {
                return 0;
            }
            return lastMessage.getMessage().timestamp() * 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getAvatar() {
        return R.mipmap.default_head_icon;
    }

    /**
     * True only when the cached last message is a CustomMessage of type OPEN_ROOM_INVITE.
     */
    public boolean isOpenRoomMessage() {
        if (lastMessage == null) {
            return false;
        }
        if (!(lastMessage instanceof CustomMessage)) {
            return false;
        }
        return ((CustomMessage) lastMessage).getType() == CustomMessage.Type.OPEN_ROOM_INVITE;
    }

    @Override
    public TIMConversationType getType() {
        return conversation.getType();
    }
}
