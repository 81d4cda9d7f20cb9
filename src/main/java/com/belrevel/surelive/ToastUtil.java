package com.belrevel.surelive;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belrevel.common.base.BaseApplication;

/**
 * Toasts from any thread; the toast itself is always shown on the main thread.
 */
public final class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void showToastAsync(final String text) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToastById(int resId) {
        showToastAsync(BaseApplication.getAppContext().getString(resId));
    }
}
