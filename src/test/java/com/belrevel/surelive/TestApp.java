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
        resetProcessState();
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
    private static void resetProcessState() {
        com.belrevel.common.http.mars.net.MarsServiceProxy2.disconnect();
        try {
            for (String name : new String[]{"initialized", "requesting"}) {
                java.lang.reflect.Field f = AppBootstrap.class.getDeclaredField(name);
                f.setAccessible(true);
                f.setBoolean(null, false);
            }
            // the static-table loader and the host list keep the previous stand-in's address
            java.lang.reflect.Field url = StaticDataLoader.class.getDeclaredField("urlFormat");
            url.setAccessible(true);
            url.set(null, null);
            java.lang.reflect.Field pending = StaticDataLoader.class.getDeclaredField("pendingRequests");
            pending.setAccessible(true);
            ((java.util.Map<?, ?>) pending.get(null)).clear();
            java.lang.reflect.Field hosts = ServerUrls.class.getDeclaredField("hostList");
            hosts.setAccessible(true);
            hosts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
