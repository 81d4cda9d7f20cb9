/*
 * Lets code that holds only this interface drive a host activity: show or hide progress, start
 * activities with or without a Bundle, and show toasts.
 */
package com.belrevel.surelive;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

public interface ActivityNavigator {
    void showProgress();

    void hideProgress();

    void startActivityWithoutExtras(Class<?> cls);

    void startActivityWithExtras(Class<?> cls, Bundle bundle);

    void showToast(@NonNull String message);

    FragmentActivity getHostActivity();
}
