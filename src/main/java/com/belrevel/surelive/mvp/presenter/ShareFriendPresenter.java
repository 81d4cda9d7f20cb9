/*
 * Reads the messaging SDK's conversation list from TIMManager and passes the last message of each
 * non-System conversation to the MessageReadView with the flag false. The list size is logged
 * first. Any exception in the lookup or the loop is caught and printed, so the view may receive
 * only part of the list.
 */
package com.belrevel.surelive.mvp.presenter;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.MessageReadContract;
import com.belrevel.surelive.mvp.model.ShareFriendModel;

import java.util.List;

/**
 * Description：分享好友表述器
 */

public class ShareFriendPresenter extends BasePresenter<MessageReadContract.MessageReadModel, MessageReadContract.MessageReadView> {

    /**
     * 构造函数
     *  @param view
     */
    public ShareFriendPresenter(MessageReadContract.MessageReadView view) {
        super(new ShareFriendModel(), view);
    }

    /**
     * 加载会话列表
     */
    public void shareToConversations() {
        try {
            // 获取会话列表
            List<TIMConversation> conversationList = TIMManager.getInstance().getConversationList();
            FileLogger.error("消息list-->"+conversationList.size());
            for (int i = 0; i < conversationList.size(); i++) {
                TIMConversation conversation = conversationList.get(i);
                // System conversations are skipped, and the view is checked for each item, so a
                // detached view receives nothing.
                if (conversation.getType() != TIMConversationType.System) {
                    if (view != null) {
                        view.showMessageRead(conversation.getLastMsg(), false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
