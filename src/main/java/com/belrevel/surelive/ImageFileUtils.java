/*
 * Checks image files on disk and writes them: exists tests a path, and saveBitmap stores a Bitmap
 * as a JPEG at quality 90 after creating any missing parent directories.
 */
package com.belrevel.surelive;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image files on disk.
 */
public final class ImageFileUtils {

    private ImageFileUtils() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Writes bitmap to path as JPEG, recycling it afterwards when asked. */
    public static boolean saveBitmap(Bitmap bitmap, String path, boolean recycle) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            // The finally block recycles even when compress fails or the stream throws, so with
            // recycle true the caller must not draw the bitmap again; an IOException only becomes
            // a false result.
            if (recycle) {
                bitmap.recycle();
            }
        }
    }
}
