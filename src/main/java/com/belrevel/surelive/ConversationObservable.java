package com.belrevel.surelive;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.List;
import java.util.Observable;

/**
 * Tells its observers (the conversation list, the open chat) that the conversations changed: when
 * the IM session refreshes them, and when asked to refresh.
 */
public class ConversationObservable extends Observable implements TIMRefreshListener {

    private static volatile ConversationObservable instance;

    public static ConversationObservable getInstance() {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock.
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
    public TIMUserConfig applyConfig(TIMUserConfig config) {
        return config.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> conversations) {
        // The changed conversations are not passed on; observers reload everything.
        refresh();
    }

    public void refresh() {
        // Observable notifies only after setChanged; without it notifyObservers does nothing.
        setChanged();
        notifyObservers();
    }
}
