/*
 * Builds an intent for the system's app details settings screen, pointed at this app's package
 * (read from the application context) through a package: URI.
 */
package com.belrevel.surelive;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.belrevel.common.base.BaseApplication;

/**
 * The system screen where the user grants this app's permissions.
 */
public final class PermissionSettings {

    private PermissionSettings() {
    }

    public static Intent getSettingsIntent() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", BaseApplication.getAppContext().getPackageName(), null));
    }
}
