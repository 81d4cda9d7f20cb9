package com.belrevel.surelive;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.belrevel.common.base.BaseApplication;
import com.belrevel.common.http.HttpDnsManager;
import com.belrevel.surelive.app.NetWorkChangReceiver;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The Application: loads the environment settings and starts the services every screen relies
 * on. The network part (server settings and the long link) is started by AppBootstrap.
 */
public class App extends BaseApplication {

    public static boolean needRefresh;
    public static boolean needRefreshMoments;
    public static boolean userInfoChanged;
    public static boolean publish;

    private static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        EnvironmentConfig.initConfig(true);
        // This runs in Application.onCreate, before any activity exists, so the tracker sees the
        // first screen.
        ActivityLifecycleTracker.register(this);
        HttpDnsManager.init(this);
        ChannelManager.loadChannel(this);
        // The IM SDK is initialised once per process with the app id from RuntimeConfig.
        TIMManager.getInstance().init(this, new TIMSdkConfig(RuntimeConfig.imAppId));
        PushMessageDispatcher.register();
        // The receiver instance is not kept anywhere, so it stays registered for the life of the
        // process.
        registerReceiver(new NetWorkChangReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The WeChat API, registered with the app id on first use. */
    public static IWXAPI getWxApi() {
        // Creation is not synchronized, so two threads calling this at once could each create and
        // register an API.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getAppContext(), ThirdPartyConfig.WX_APP_ID, true);
            wxApi.registerApp(ThirdPartyConfig.WX_APP_ID);
        }
        return wxApi;
    }
}
