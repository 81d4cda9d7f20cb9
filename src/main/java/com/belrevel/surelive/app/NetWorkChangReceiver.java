/*
 * Listens for connectivity broadcasts and, while the app is in the foreground, posts a
 * SERVER_CHANGE event on the default EventBus when a Wi-Fi or mobile network becomes connected and
 * available. The static flag is shared by every instance of the receiver, and this class only ever
 * moves it from false to true.
 */
package com.belrevel.surelive.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belrevel.surelive.ActivityLifecycleTracker;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.FileLogger;

public class NetWorkChangReceiver extends BroadcastReceiver {

    // set after the first broadcast, so the sticky one at registration is ignored
    public static boolean sBoolean;

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // The flag is read here before it is set below, so the first broadcast after process start
        // never posts, even in the foreground.
        if (action != null && ActivityLifecycleTracker.getInstance().isForeground() && sBoolean) {
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION://网络状态发生变化
                    //判断网络是否可用
                    NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    // A null extra, or a network that is connecting, disconnected or unavailable,
                    // falls through without posting.
                    if (null != info &&
                            NetworkInfo.State.CONNECTED == info.getState() &&
                            info.isAvailable()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            FileLogger.error("---------------------network has change");
                            EventBus.getDefault().post(new EventMessage("SERVER_CHANGE"));
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        if (!sBoolean) {
            sBoolean = true;
        }
    }
}
