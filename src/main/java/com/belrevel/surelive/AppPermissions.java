/*
 * Builds permission name strings by prefixing the application ID from BuildConfig, so each name
 * follows the package the app is built with.
 */
package com.belrevel.surelive;

/**
 * App 使用的权限名称
 */

public final class AppPermissions {

    public static final class PushPermissions{

        final public static String PUSH_MESSAGE = BuildConfig.APPLICATION_ID + ".push.permission.MESSAGE";
        final public static String C2D_MESSAGE = BuildConfig.APPLICATION_ID + ".permission.C2D_MESSAGE";
        final public static String MIPUSH_RECEIVE = BuildConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";

    }

}
