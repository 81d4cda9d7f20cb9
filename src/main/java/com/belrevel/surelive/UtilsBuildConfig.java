/*
 * Release-build constants for this module: debugging off, no flavor, and the application id and
 * version it reports.
 */
package com.belrevel.surelive;

public final class UtilsBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.belrevel.surelive.utils";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 10;
    public static final String VERSION_NAME = "2.0.0";
}
