// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): a small working in-process replacement (messages kept in memory).
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    /** Stored messages, oldest first. */
    final List<TIMMessage> messages = Collections.synchronizedList(new ArrayList<TIMMessage>());
    private TIMMessageDraft draft;
    private long readSeq;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Sends the message: stored as sent by the login user and, in a joined group, handed to the message listeners. */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final TIMManager manager = TIMManager.getInstance();
        if (manager.getLoginUser().isEmpty()) {
            msg.status = TIMMessageStatus.SendFail;
            TIMManager.post(() -> cb.onError(6014, "not logged in"));
            return;
        }
        msg.setSender(manager.getLoginUser());
        msg.setTimestamp(System.currentTimeMillis() / 1000);
        msg.status = TIMMessageStatus.SendSucc;
        store(msg);
        TIMManager.post(() -> cb.onSuccess(msg));
    }

    void store(TIMMessage msg) {
        msg.conversation = this;
        msg.seq = TIMManager.nextSeq();
        messages.add(msg);
    }

    /** Stores a message made on this device under the given sender; returns its id. */
    public String saveMessage(TIMMessage msg, String sender, boolean isReaded) {
        msg.setSender(sender);
        msg.status = TIMMessageStatus.SendSucc;
        store(msg);
        if (isReaded)
            readSeq = msg.seq;
        return msg.getMsgId();
    }

    /** Messages older than lastMsg (all when null), newest first, at most count. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        long bound = lastMsg == null ? Long.MAX_VALUE : lastMsg.seq;
        final List<TIMMessage> out = new ArrayList<>();
        synchronized (messages) {
            for (int i = messages.size() - 1; i >= 0 && out.size() < count; i--) {
                if (messages.get(i).seq < bound)
                    out.add(messages.get(i));
            }
        }
        TIMManager.post(() -> cb.onSuccess(out));
    }

    /** The store is local, so this reads the same messages as getMessage. */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        getMessage(count, lastMsg, cb);
    }

    public TIMMessage getLastMsg() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** Marks the messages up to msg (all when null) as read. */
    public void setReadMessage(TIMMessage msg, TIMCallBack cb) {
        readSeq = msg == null ? TIMManager.nextSeq() : Math.max(readSeq, msg.seq);
        TIMManager.post(cb::onSuccess);
    }

    /** Messages from others that came after the read mark. */
    public long getUnreadMessageNum() {
        long n = 0;
        synchronized (messages) {
            for (TIMMessage m : messages) {
                if (m.seq > readSeq && !m.isSelf())
                    n++;
            }
        }
        return n;
    }

    public void deleteLocalMessage(TIMCallBack cb) {
        messages.clear();
        TIMManager.post(cb::onSuccess);
    }

    /** Stores messages made on this device (after convertToImportedMsg); returns 0. */
    public int importMsg(List<TIMMessage> msgs) {
        for (TIMMessage m : msgs)
            store(m);
        return 0;
    }

    public boolean hasDraft() {
        return draft != null;
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }
}
