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
        // The resets come before anything else, so App's start-up below sees a clean process.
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
            // The config is written under external storage at EnvironmentConfig.LAUNCH_CONFIG_FILE
            // as UTF-8 JSON text, with its parent folders created first.
            File file = new File(Environment.getExternalStorageDirectory(), EnvironmentConfig.LAUNCH_CONFIG_FILE);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(conf.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // Any failure to build or write the config fails app creation, rather than letting the
            // app start without the file.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /**
     * The test is over, and with it its app's process: the long link and the stand-in close, the
     * app's pending RxJava work is dropped, and the threads still running the app's code finish,
     * while the preferences and other statics still belong to this app. What they post to the main
     * looper Robolectric drops with the looper. Otherwise an answer of this test's server that a
     * thread was still delivering lands in the next test's app, after that app took over the
     * statics (an IM sig written into its preferences sends its splash the wrong way).
     */
    static void endProcess() {
        com.belrevel.common.http.mars.net.MarsServiceProxy.disconnect();
        if (server != null) {
            server.shutdown();
        }
        // Shutting the schedulers stops their thread pools from taking queued work. They are
        // started again at the end, so the next test's app gets working schedulers.
        io.reactivex.schedulers.Schedulers.shutdown();
        long end = System.currentTimeMillis() + 10000;
        // Waits in 20 ms steps, for at most 10 seconds, for other threads to leave app code. An
        // interrupt ends the wait early.
        while (runningAppCode() != null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        // A thread still busy after the wait is only printed with its stack; the test does not
        // fail because of it.
        Thread busy = runningAppCode();
        if (busy != null) {
            System.out.println("the app's thread " + busy.getName() + " still runs after its test: "
                    + java.util.Arrays.toString(busy.getStackTrace()));
        }
        io.reactivex.schedulers.Schedulers.start();
    }

    /** A thread other than this one that is running the app's code, or null. */
    private static Thread runningAppCode() {
        // getAllStackTraces gives a snapshot of every live thread. Any frame in a com.belrevel.
        // class marks a thread, even if that code is deep in its stack. Only the calling thread is
        // skipped.
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : t.getValue()) {
                if (frame.getClassName().startsWith("com.belrevel.")) {
                    return t.getKey();
                }
            }
        }
        return null;
    }

    /** Each test is a new app process: forget the previous one's bootstrap and long link. */
    private static void resetProcessState(App app) {
        try {
            // First, so that what is re-created after the resets below (preferences, databases)
            // opens this app's files; the previous app's threads ended with its test (endProcess).
            java.lang.reflect.Field instance = com.belrevel.common.base.BaseApplication.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Closes any long link still open from the previous app before this app's start-up runs.
        com.belrevel.common.http.mars.net.MarsServiceProxy.disconnect();
        // Robolectric closed the previous test's databases; a new process opens its own.
        StaticDataDbManager.release();
        UserDynamicDbManager.release();
        UserFriendDbManager.release();
        // The room flags (a previous room's stay timer that ran out, its saved progress) start clear.
        FlagState.resetFlags();
        FlagState.setGiftTipDue(false);
        FlagState.setGiftTipTimerExpired(false);
        FlagState.setSavedTimer(0, 0);
        // The network receiver has seen no broadcast yet in a new process.
        com.belrevel.surelive.app.NetWorkChangReceiver.sBoolean = false;
        try {
            // Each reset below looks its field up by name. If a field is renamed or removed,
            // getDeclaredField throws and app creation fails with IllegalStateException.
            for (String name : new String[]{"initialized", "requesting"}) {
                java.lang.reflect.Field f = AppBootstrap.class.getDeclaredField(name);
                f.setAccessible(true);
                f.setBoolean(null, false);
            }
            // the static-table loader keeps the previous stand-in's address and its pending loads
            java.lang.reflect.Field url = StaticDataLoader.class.getDeclaredField("urlFormat");
            url.setAccessible(true);
            url.set(null, null);
            // Only the map's contents are cleared. The map object itself stays, so any code still
            // holding it sees it empty.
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
            // Every static, non-final boolean or long field of AccountUtils goes back to false or
            // 0. Static fields of any other type keep the previous app's values.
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
            // The download store holds the previous app's preferences (settings, download positions).
            java.lang.reflect.Field downloads = com.belrevel.common.http.download.SPDownloadUtil.class.getDeclaredField("instance");
            downloads.setAccessible(true);
            downloads.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
