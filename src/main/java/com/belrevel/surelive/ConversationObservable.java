package com.belrevel.surelive;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.List;
import java.util.Observable;

/**
 * Tells its observers (the conversation list, the open chat) that the conversations changed: on
 * every new message, and when asked to refresh.
 */
public class ConversationObservable extends Observable implements TIMMessageListener {

    private static volatile ConversationObservable instance;
    private boolean listening;

    public static ConversationObservable getInstance() {
        if (instance == null) {
            synchronized (ConversationObservable.class) {
                if (instance == null) {
                    instance = new ConversationObservable();
                }
            }
        }
        return instance;
    }

    /**
     * Hooks into the IM session configured by this user config; returns the config for chaining.
     */
    public synchronized TIMUserConfig applyConfig(TIMUserConfig config) {
        if (!listening) {
            TIMManager.getInstance().addMessageListener(this);
            listening = true;
        }
        return config;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        refresh();
        return false;
    }

    public void refresh() {
        setChanged();
        notifyObservers();
    }
}
