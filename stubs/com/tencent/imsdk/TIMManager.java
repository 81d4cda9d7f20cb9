// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): a small working in-process replacement (messages kept in memory).
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private static final AtomicLong SEQ = new AtomicLong();
    private static Handler main;

    /** Conversations of each login user, by type and peer. */
    private final Map<String, Map<String, TIMConversation>> stores = new HashMap<>();
    private final Set<String> joinedGroups = new HashSet<>();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String loginUser = "";
    private TIMUserConfig userConfig = new TIMUserConfig();
    private TIMOfflinePushToken pushToken;
    private TIMOfflinePushSettings pushSettings;
    private TIMSdkConfig sdkConfig;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Callbacks come on the main thread, after the call returns. */
    static synchronized void post(Runnable r) {
        if (main == null)
            main = new Handler(Looper.getMainLooper());
        main.post(r);
    }

    static long nextSeq() {
        return SEQ.incrementAndGet();
    }

    static void copy(final String from, final String to, final TIMCallBack cb) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
        } catch (final Exception e) {
            post(() -> cb.onError(6004, String.valueOf(e.getMessage())));
            return;
        }
        post(cb::onSuccess);
    }

    /** Nothing to start in process; the config is kept. */
    public boolean init(Context context, TIMSdkConfig config) {
        sdkConfig = config;
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    /**
     * Any non-empty identifier and userSig are accepted, with no signature check; the real SDK
     * verifies the userSig with its server and reports an error when it is not valid.
     */
    public void login(final String identifier, String userSig, final TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(() -> cb.onError(6017, "invalid identifier or userSig"));
            return;
        }
        synchronized (this) {
            if (!identifier.equals(loginUser))
                joinedGroups.clear();
            loginUser = identifier;
        }
        final TIMConnListener connListener = userConfig.connListener;
        final TIMRefreshListener refreshListener = userConfig.refreshListener;
        post(() -> {
            if (connListener != null)
                connListener.onConnected();
            cb.onSuccess();
            // The session's conversations are loaded once it is signed in.
            if (refreshListener != null)
                refreshListener.onRefresh();
        });
    }

    public void logout(TIMCallBack cb) {
        synchronized (this) {
            loginUser = "";
            joinedGroups.clear();
        }
        post(cb::onSuccess);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    /** Hands new messages to the listeners, in the order they were added, until one returns true. */
    void deliver(final List<TIMMessage> msgs) {
        post(() -> {
            for (TIMMessageListener l : listeners) {
                if (l.onNewMessages(msgs))
                    break;
            }
        });
    }

    synchronized boolean isJoined(String groupId) {
        return joinedGroups.contains(groupId);
    }

    synchronized boolean join(String groupId) {
        if (loginUser.isEmpty())
            return false;
        joinedGroups.add(groupId);
        return true;
    }

    synchronized boolean quit(String groupId) {
        return joinedGroups.remove(groupId);
    }

    private Map<String, TIMConversation> store() {
        Map<String, TIMConversation> store = stores.get(loginUser);
        if (store == null)
            stores.put(loginUser, store = new LinkedHashMap<>());
        return store;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + ":" + peer;
        TIMConversation conversation = store().get(key);
        if (conversation == null)
            store().put(key, conversation = new TIMConversation(type, peer));
        return conversation;
    }

    /** The conversations that hold messages or a draft. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : store().values()) {
            if (c.getLastMsg() != null || c.hasDraft())
                list.add(c);
        }
        return list;
    }

    public synchronized boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        TIMConversation conversation = store().remove(type + ":" + peer);
        if (conversation == null)
            return false;
        conversation.messages.clear();
        return true;
    }

    /**
     * The token is only stored and success is posted; the real SDK uploads it to its server so
     * that offline pushes can reach this device.
     */
    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack cb) {
        pushToken = token;
        post(cb::onSuccess);
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        pushSettings = settings;
    }
}
