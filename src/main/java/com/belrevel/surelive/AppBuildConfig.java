/*
 * Holds fixed build constants: a release build with DEBUG false, an empty flavor, and version code
 * 10 shown as version name 2.0.0.
 */
package com.belrevel.surelive;

public final class AppBuildConfig {
    public static final String APPLICATION_ID = "com.belrevel.surelive.libagora";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 10;
    public static final String VERSION_NAME = "2.0.0";
}
