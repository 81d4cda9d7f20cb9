package com.belrevel.surelive;

import android.os.Environment;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;

/**
 * The application under Robolectric: starts the backend stand-in on this machine and writes the
 * launch config file EnvironmentConfig reads, so that every host the app uses is the stand-in.
 */
public class TestApp extends App {

    public static StandInServer server;

    @Override
    public void onCreate() {
        resetProcessState(this);
        if (server != null) {
            server.shutdown();
        }
        server = StandInServer.start();
        try {
            JSONObject conf = new JSONObject()
                    .put("NAME", "standin")
                    .put("API_SERVER", server.baseUrl())
                    .put("APP_KEY", StandInServer.APP_KEY)
                    .put("IM_APPID", "1400000000")
                    .put("AGORA_APPID", "standin")
                    .put("IS_LOG", false)
                    .put("IS_CONSOLE", false)
                    .put("LOG_FOLDER", new File(getFilesDir(), "log").getAbsolutePath())
                    .put("LOG_WEB_SOCKET", "");
            File file = new File(Environment.getExternalStorageDirectory(), EnvironmentConfig.LAUNCH_CONFIG_FILE);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(conf.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /** Each test is a new app process: forget the previous one's bootstrap and long link. */
    private static void resetProcessState(App app) {
        try {
            // First, so that what the previous test's threads still re-create after the resets
            // below (preferences, databases) opens this app's files, not the previous app's.
            java.lang.reflect.Field instance = com.belrevel.common.base.BaseApplication.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.belrevel.common.http.mars.net.MarsServiceProxy2.disconnect();
        // Robolectric closed the previous test's databases; a new process opens its own.
        StaticDataDbManager.release();
        UserDynamicDbManager.release();
        UserFriendDbManager.release();
        // The network receiver has seen no broadcast yet in a new process.
        com.belrevel.surelive.app.NetWorkChangReceiver.sBoolean = false;
        try {
            for (String name : new String[]{"initialized", "requesting"}) {
                java.lang.reflect.Field f = AppBootstrap.class.getDeclaredField(name);
                f.setAccessible(true);
                f.setBoolean(null, false);
            }
            // the static-table loader keeps the previous stand-in's address and its pending loads
            java.lang.reflect.Field url = StaticDataLoader.class.getDeclaredField("urlFormat");
            url.setAccessible(true);
            url.set(null, null);
            java.lang.reflect.Field pending = StaticDataLoader.class.getDeclaredField("pendingRequests");
            pending.setAccessible(true);
            ((java.util.Map<?, ?>) pending.get(null)).clear();
            // The HTTP host list of the previous process.
            java.lang.reflect.Field hosts = ServerUrls.class.getDeclaredField("hostList");
            hosts.setAccessible(true);
            hosts.set(null, null);
            // Pop-up timing kept in memory (invite cooldown, suggestion gaps) starts afresh.
            java.lang.reflect.Field dismissed = VoiceInviteDialog.class.getDeclaredField("lastDismissTime");
            dismissed.setAccessible(true);
            dismissed.setLong(null, 0L);
            for (java.lang.reflect.Field f : AccountUtils.class.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    if (f.getType() == boolean.class) f.setBoolean(null, false);
                    else if (f.getType() == long.class) f.setLong(null, 0L);
                }
            }
            // The preferences object of the previous test's app (its token, IM sig, server time).
            java.lang.reflect.Field prefs = AppPrefs.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            prefs.set(null, null);
            // A click's re-enable post that the previous test's looper never ran would keep every bound view dead.
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
