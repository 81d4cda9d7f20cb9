/*
 * Returns the absolute path of a save folder inside the app's internal files directory, creating
 * the folder on first use.
 */
package com.belrevel.surelive;

import android.content.Context;

import java.io.File;

/**
 * Where saved data files go.
 */
public final class StorageDirs {

    private StorageDirs() {
    }

    public static String getSaveDir(Context context) {
        File dir = new File(context.getFilesDir(), "save");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
