/*
 * Compares a list of names, ignoring case, against both Build.MANUFACTURER and Build.BRAND; a
 * match of any name on either field counts.
 */
package com.belrevel.surelive;

import android.os.Build;

/**
 * Phone maker checks (for the vendor push channels).
 */
public final class DeviceBrandUtils {

    private DeviceBrandUtils() {
    }

    private static boolean is(String... names) {
        for (String name : names) {
            // The literal name is the receiver, so a null Build field just fails to match.
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXiaomi() {
        return is("Xiaomi", "Redmi");
    }

    public static boolean isHuawei() {
        return is("HUAWEI", "HONOR");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isOppo() {
        return is("OPPO");
    }
}
