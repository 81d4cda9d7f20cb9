/*
 * Wraps one private SharedPreferences file in a lazily created singleton built on the application
 * context. Writes use apply, so get calls see them at once while the disk write happens in the
 * background.
 */
package com.belrevel.common.http.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrevel.common.base.BaseApplication;

/**
 * Small settings store; DownHelper also keeps each unfinished download's position here, keyed by
 * its URL.
 */
public class SPDownloadUtil {

    private static final String SP_NAME = "download_sp";
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile SPDownloadUtil instance;

    private final SharedPreferences sp;

    private SPDownloadUtil(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPDownloadUtil getInstance() {
        if (instance == null) {
            synchronized (SPDownloadUtil.class) {
                if (instance == null) {
                    // This relies on BaseApplication.onCreate having run first; before that,
                    // getAppContext returns null.
                    instance = new SPDownloadUtil(BaseApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    public void save(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void save(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of another type.
     */
    public boolean get(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public long get(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    /**
     * Removing a missing key does nothing.
     */
    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
