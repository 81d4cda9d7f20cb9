package com.belrevel.common.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * Library-level Application: keeps the process-wide instance for code without a context.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is null until Application.onCreate runs. Content providers are created before that,
        // so they see null here.
        instance = this;
    }

    public static Application getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /** Starts the launcher activity in a new task and ends the current process. */
    public static void restartApp() {
        // A package with no launcher activity gives null. The process is then killed without a
        // restart.
        Intent intent = instance.getPackageManager().getLaunchIntentForPackage(instance.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            instance.startActivity(intent);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
