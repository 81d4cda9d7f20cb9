/*
 * Two static flags make the set-up run once and let only one AppInit fetch run at a time. init
 * registers the singleton on EventBus and starts the fetch. The response's hosts are written to
 * AppPrefs, skipping empty ones, and its long-link host and port are kept in static fields that
 * connect and every reconnect read. A failed fetch still connects to the last host learned in this
 * process, if there is one.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.text.TextUtils;

import com.belrevel.common.base.BaseApplication;
import com.belrevel.common.http.mars.MarsConnectInfo;
import com.belrevel.common.http.mars.net.MarsServiceProxy;
import com.belrevel.surelive.mvp.model.entity.AppInitEntity;
import com.belrevel.surelive.mvp.ui.activity.LoaderActivity;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * Network start-up: reads the server settings from /Api/AppInit.do at the configured API host,
 * stores the hosts that ServerUrls reads and connects the long link. Reconnects on a network
 * change ("SERVER_CHANGE") or when the link asks for it.
 */
public final class AppBootstrap {

    private static final AppBootstrap INSTANCE = new AppBootstrap();

    /**
     * Set by the first init and never cleared, so every later init takes the splash branch.
     */
    private static boolean initialized;
    /**
     * True while a fetch runs; onError and onComplete clear it, and only then can another fetch
     * start.
     */
    private static boolean requesting;
    private static String longLinkHost;
    private static int longLinkPort;

    private AppBootstrap() {
    }

    /**
     * Starts the network part once. A later call from a splash started while the app runs (a
     * tapped push) tells it that the long link is up, as the link's connect event tells a cold
     * start's splash; other later calls do nothing.
     */
    public static synchronized void init() {
        if (initialized) {
            Activity top = ActivityLifecycleTracker.getInstance().getTopActivity();
            // Only a splash that is still registered on EventBus, with the link already up, gets
            // the status, and it is delivered by a direct call rather than a post.
            if (top instanceof LoaderActivity && EventBus.getDefault().isRegistered(top) && MarsServiceProxy.isConnected()) {
                ((LoaderActivity) top).onComingEvent(new BusEvent("MARS_CONNECT_STATUS", new MarsConnectInfo(0, 4)));
            }
            return;
        }
        initialized = true;
        if (!EventBus.getDefault().isRegistered(INSTANCE)) {
            // Registration is what lets onEventMessage receive the SERVER_CHANGE message.
            EventBus.getDefault().register(INSTANCE);
        }
        startNetworkLogic();
        // Runs right after the fetch is started, without waiting for its result.
        StaticDataRepository.preloadTables();
    }

    /** Fetches the server settings and connects the long link to the host and port they name. */
    public static synchronized void startNetworkLogic() {
        if (requesting) {
            return;
        }
        requesting = true;
        // No observeOn is applied, so onNext and onError run on an io thread.
        RetrofitFactory.createService(ApkService.class)
                .fetchAppInit(BaseApplication.getAppContext().getPackageName(), ChannelManager.getChannel())
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<AppInitEntity>() {
                    @Override
                    public void onNext(AppInitEntity entity) {
                        applyServerConfig(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        FileLogger.error("app init failed: " + e);
                        requesting = false;
                        // Reuses the host from an earlier successful fetch; before any such fetch
                        // there is nothing to connect to.
                        if (longLinkHost != null) {
                            connect();
                        }
                    }

                    @Override
                    public void onComplete() {
                        requesting = false;
                    }
                });
    }

    private static void applyServerConfig(AppInitEntity entity) {
        if (!entity.isSuccess()) {
            FileLogger.error("app init state " + entity.getState());
            // A failed state keeps the hosts already known and still tries the earlier long-link
            // host.
            connect();
            return;
        }
        saveHost(AppConstants2.apiHostKey, entity.getApiServer());
        saveHost(AppConstants2.cdnHostKey, entity.getCdnServer());
        saveHost(AppConstants2.mediaHostKey, entity.getResServer());
        saveHost(AppConstants2.shortLinkKey, entity.getCenterServer());
        saveHost(AppConstants2.secondaryHostKey, entity.getLogoServer());
        saveHost(AppConstants2.tertiaryHostKey, entity.getH5Server());
        // The release the server offers: the update check (MainActivity, UpdateActivity) reads these.
        saveHost(AppConstants2.channelVersionKey, entity.getVersion());
        saveHost(AppConstants2.KEY_VERSION, entity.getVersion());
        saveHost(AppConstants2.KEY_DOWNLOAD_URL, entity.getDownloadUrl());
        // Read back after saving, so image URLs use the new media host, or the stored one when the
        // response left it empty.
        ImageUrls.setBaseUrl(ServerUrls.getMediaHost());
        longLinkHost = entity.getLogicHost();
        longLinkPort = entity.getLogicPort();
        connect();
    }

    private static void saveHost(String key, String host) {
        // Empty values leave the stored setting as it was.
        if (!TextUtils.isEmpty(host)) {
            AppPrefs.saveString(key, host);
        }
    }

    private static void connect() {
        if (TextUtils.isEmpty(longLinkHost)) {
            return;
        }
        // Each connect creates a fresh listener; a reconnect drops the link and connects again to
        // whatever host and port are current at that moment.
        MarsServiceProxy.connect(longLinkHost, longLinkPort, new ReconnectListener() {
            @Override
            public void onReconnectNeeded() {
                MarsServiceProxy.disconnect();
                connect();
            }
        });
    }

    @Subscribe
    public void onEventMessage(EventMessage event) {
        if ("SERVER_CHANGE".equals(event.getAction())) {
            MarsServiceProxy.disconnect();
            // While a fetch is running this call returns at once, and the running fetch's result
            // decides the next connect.
            startNetworkLogic();
        }
    }
}
