/*
 * Lazily created singleton that turns IM SDK message callbacks into Observable notifications.
 * Observers receive TIMMessage arguments for new or manually injected messages, and
 * TIMMessageLocator arguments for revocations, so they must check the type. Group tips messages go
 * to GroupMessageSender instead of observers.
 */
package com.belrevel.surelive;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;
import com.belrevel.surelive.app.chat.model.Message;

import java.util.List;
import java.util.Observable;

public class MessageManager extends Observable implements TIMMessageListener, TIMMessageRevokedListener {

    /*
     * 注册消息监听器
     */
    private MessageManager() {
        // Registration happens in the constructor, so the first getInstance call starts message
        // delivery.
        TIMManager.getInstance().addMessageListener(this);
    }

    public TIMUserConfig wrapConfig(TIMUserConfig config) {
        // Callers must use the returned extension config, because the revoke listener is set only
        // on it, with auto report turned off.
        TIMUserConfigMsgExt ext = new TIMUserConfigMsgExt(config);
        ext.enableAutoReport(false).setMessageRevokedListener(this);
        return ext;
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile MessageManager instance = null;

    /*
     * 获取实例
     */
    public static MessageManager getInstance() {
        if (null == instance) {
            synchronized (MessageManager.class) {
                if (null == instance) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    /*
     * 新到消息监听事件
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        Logger.e("---------------onNewMessages");
        for (final TIMMessage message : msgs) {
            // Group tips are handed off and skipped, so observers never see them.
            if (Message.isGroupTips(message)) {
                GroupMessageSender.handleGroupTips(message);
                continue;
            }
            setChanged();
            notifyObservers(message);
        }
        return false;
    }

    /*
     * 手动通知观察者一条消息
     */
    public void notifyNewMessage(TIMMessage msg) {
        setChanged();
        notifyObservers(msg);
    }

    /*
     * 清理资源
     */
    public void reset() {
        // Only clears the static reference; the next getInstance call builds a new manager, whose
        // constructor registers it again.
        instance = null;
    }

    @Override
    public void onMessageRevoked(TIMMessageLocator locator) {
        setChanged();
        notifyObservers(locator);
    }
}
