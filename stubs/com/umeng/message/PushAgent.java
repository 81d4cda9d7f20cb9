// Stand-in for the Umeng SDK (no Umeng service is reachable here): the push agent; settings are kept and the calls that need the push service report failure.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.tag.TagManager;

public class PushAgent {
    static final String NO_SERVICE = "push service not available";
    private static PushAgent instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TagManager tagManager = new TagManager();
    private boolean notificationOnForeground = true;
    private String resourcePackageName;
    private int displayNotificationNumber;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null)
            instance = new PushAgent();
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        main.post(() -> callback.onFailure("-1", NO_SERVICE));
    }

    public void setNotificaitonOnForeground(boolean show) {
        notificationOnForeground = show;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /**
     * The alias and type are discarded and the callback hears false, where the real agent binds
     * the alias on the Umeng server.
     */
    public void setAlias(String alias, String type, final UTrack.ICallBack callBack) {
        main.post(() -> callBack.onMessage(false, NO_SERVICE));
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
