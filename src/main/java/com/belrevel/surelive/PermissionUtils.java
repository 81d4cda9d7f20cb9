/*
 * Checks runtime permission state through ContextCompat. isAllDenied returns true only when no
 * permission in the array is denied, and also for an empty array. It stops at the first denied
 * permission and returns false.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * @Description: 权限
 */
public class PermissionUtils {
    public static boolean isAllDenied(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (isDenied(context, permission)) {
                return false;
            }
        }

        return true;
    }

    public static boolean isDenied(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
