package com.belrevel.surelive.app.chat.model;

import android.content.Context;

import com.tencent.imsdk.TIMConversationType;

/**
 * An entry of the conversation list: who (identify), of which type, and its last message.
 */
public abstract class Conversation {
    protected String identify;
    protected TIMConversationType type;
    protected String name;

    public String getIdentify() {
        return identify;
    }

    public TIMConversationType getType() {
        return type;
    }

    public abstract String getName();

    public abstract int getAvatar();

    public abstract void getMessage();

    public abstract String getLastMessageSummary();

    public abstract String getLastMessageSender();

    public abstract boolean isNeedNickName();

    public abstract long getUnreadNum();

    public abstract void readAllMessage();

    public abstract void navToDetail(Context context);

    /**
     * In milliseconds.
     */
    public abstract long getLastMessageTime();

    /** The same chat: same peer (identify) and type, whatever its last message. */
    @Override
    public boolean equals(Object o) {
        // This also returns false for null. Two Conversation subclasses are equal if they share
        // identify and type.
        if (!(o instanceof Conversation)) {
            return false;
        }
        Conversation other = (Conversation) o;
        return java.util.Objects.equals(identify, other.identify) && type == other.type;
    }

    @Override
    public int hashCode() {
        // The hash uses the same two fields as equals. Keep them in step so hashed collections
        // still find a chat after its last message changes.
        return java.util.Objects.hash(identify, type);
    }
}
