// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): a small working in-process replacement (messages kept in memory).
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());

    private final String msgId = Long.toString(IDS.incrementAndGet());
    private final List<TIMElem> elems = new ArrayList<>();
    private String sender = "";
    private long timestamp = System.currentTimeMillis() / 1000;
    private String customStr = "";
    private TIMMessageOfflinePushSettings offlinePushSettings;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    TIMConversation conversation;
    /** Order of arrival in the store; 0 while the message is not stored. */
    long seq;
    public int customInt;

    /** Returns 0 when the element was added. */
    public int addElement(TIMElem elem) {
        if (elem == null)
            return 1;
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public long getElementCount() {
        return elems.size();
    }

    /** An unsent message belongs to no conversation yet. */
    public TIMConversation getConversation() {
        if (conversation == null)
            conversation = new TIMConversation(TIMConversationType.Invalid, "");
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public boolean isSelf() {
        return sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public TIMMessageStatus status() {
        return status;
    }

    public long timestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMsgId() {
        return msgId;
    }

    /** Deletes the message from its conversation's store. */
    public boolean remove() {
        if (conversation == null || !conversation.messages.remove(this))
            return false;
        status = TIMMessageStatus.HasDeleted;
        return true;
    }

    public void convertToImportedMsg() {
        status = TIMMessageStatus.SendSucc;
    }

    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String customStr) {
        this.customStr = customStr;
    }

    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return offlinePushSettings;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }

    public boolean checkEquals(TIMMessageLocator locator) {
        return locator != null && msgId.equals(locator.msgId);
    }
}
