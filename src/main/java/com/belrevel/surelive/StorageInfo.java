/*
 * Resolves every root through the application context. Each root getter returns a path string, and
 * its matching free-space getter measures that same path, reporting 0 when the path is null.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.os.Environment;

import com.belrevel.common.base.BaseApplication;

import java.io.File;

/**
 * Candidate storage roots, best first, each with its free space: shared external storage, the
 * app's external files and cache, then its internal files and cache. Roots end with a separator,
 * except the fallback.
 */
public final class StorageInfo {

    private StorageInfo() {
    }

    private static Context context() {
        return BaseApplication.getAppContext();
    }

    private static boolean mounted() {
        // External roots are returned only while external storage is mounted; otherwise they are
        // null.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static String root(File dir) {
        // Appends the separator, so a directory at /a/b becomes "/a/b/"; a null directory, which
        // getExternalFilesDir and getExternalCacheDir can return, stays null.
        return dir == null ? null : dir.getAbsolutePath() + File.separator;
    }

    private static long freeSpace(String path) {
        // A null root counts as no free space instead of failing.
        return path == null ? 0 : new File(path).getUsableSpace();
    }

    public static String getPrimaryDir() {
        return mounted() ? root(Environment.getExternalStorageDirectory()) : null;
    }

    public static long getPrimaryFreeSpace() {
        return freeSpace(getPrimaryDir());
    }

    public static String getSecondaryDir() {
        return mounted() ? root(context().getExternalFilesDir(null)) : null;
    }

    public static long getSecondaryFreeSpace() {
        return freeSpace(getSecondaryDir());
    }

    public static String getTertiaryDir() {
        return mounted() ? root(context().getExternalCacheDir()) : null;
    }

    public static long getTertiaryFreeSpace() {
        return freeSpace(getTertiaryDir());
    }

    public static String getQuaternaryDir() {
        // Internal files do not depend on the mount state.
        return root(context().getFilesDir());
    }

    public static long getQuaternaryFreeSpace() {
        return freeSpace(getQuaternaryDir());
    }

    public static String getFallbackDir() {
        return context().getCacheDir().getAbsolutePath();
    }

    public static long getFallbackFreeSpace() {
        return freeSpace(getFallbackDir());
    }
}
