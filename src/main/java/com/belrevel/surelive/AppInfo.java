package com.belrevel.surelive;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.belrevel.common.base.BaseApplication;

import java.util.UUID;

/**
 * This app's name and package, and the device id sent with requests.
 */
public final class AppInfo {

    private static final String DEVICE_ID_KEY = "app_device_id";

    private AppInfo() {
    }

    public static String getAppName() {
        Context context = BaseApplication.getAppContext();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getPackageName() {
        return BaseApplication.getAppContext().getPackageName();
    }

    /** ANDROID_ID, or a random id kept in the preferences when the system gives none. */
    public static String getDeviceId() {
        // ANDROID_ID can be null or empty; only then is the id kept in the preferences used.
        String id = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = AppPrefs.getString(DEVICE_ID_KEY);
        if (TextUtils.isEmpty(id)) {
            // A UUID without its dashes is 32 hex characters. It is saved so later calls return
            // the same id.
            id = UUID.randomUUID().toString().replace("-", "");
            AppPrefs.saveString(DEVICE_ID_KEY, id);
        }
        return id;
    }
}
