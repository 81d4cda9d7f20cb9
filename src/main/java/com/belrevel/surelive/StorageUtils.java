/*
 * Static helpers for picking an app storage root, building fixed subdirectories under it, and
 * basic file work. getAvailableStorageDir tries the StorageInfo locations in a fixed order and
 * takes the first with more than 100 MB free. Each public directory getter appends its subpath
 * under the surelive folder, creates it and returns it, or returns null when no location
 * qualifies. The remaining methods recompress bitmaps to about 100 KB, check existence, look up
 * paths from URIs, and delete or copy trees.
 */
package com.belrevel.surelive;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class StorageUtils {
    private static final String APP_DIR_NAME = "surelive";
    /**
     * 1024 * 1024 * 100 = 104,857,600 bytes; a location needs strictly more free space than this
     * to be chosen.
     */
    private static final long MIN_FREE_SPACE = 1024l * 1024 * 100;

    public static String getSureliveDir() {
        String storageDir = getAvailableStorageDir(MIN_FREE_SPACE);
        if (TextUtils.isEmpty(storageDir)) {
            return null;
        }

        // Paths are joined by plain concatenation, so storageDir must end with a separator for
        // APP_DIR_NAME to become a subfolder. The fallback root gets one appended in
        // getAvailableStorageDir; the other roots are used as StorageInfo returns them.
        String sureDir = storageDir + APP_DIR_NAME + "/surelive/";
        ensureDir(sureDir);
        return sureDir;
    }

    public static String getTempFileDir() {
        String storageDir = getAvailableStorageDir(MIN_FREE_SPACE);
        if (TextUtils.isEmpty(storageDir)) {
            return null;
        }

        String tempfiles = storageDir + APP_DIR_NAME + "/tempFile/";
        ensureDir(tempfiles);
        return tempfiles;
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 from 100 until the output is at most 100 KB. The
     * size uses integer division, so up to 101 KB - 1 byte passes. If quality 0 is still too
     * large, the loop stops there and the quality 0 output is used.
     */
    public static Bitmap compressBitmap(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        //压缩到100kb
        // 循环判断如果压缩后图片是否大于100kb,每次质量降低10
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // For example, outputs of 150 KB at quality 100, 120 KB at 90 and 95 KB at 80 stop the
        // loop at quality 80.
        while (baos.toByteArray().length / 1024 > 100 && options > 0) {
            baos.reset();
            options-=10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // The chosen bytes are decoded back into a new bitmap; decodeStream returns null if they
        // cannot be decoded.
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bm = BitmapFactory.decodeStream(bais, null, null);
        return bm;
    }

    public static String getDataDir() {
        String storageDir = getAvailableStorageDir(MIN_FREE_SPACE);
        if (TextUtils.isEmpty(storageDir)) {
            return null;
        }
        String dataDir = storageDir + APP_DIR_NAME + "/e58299d460d942d4aab7287620179d84/";
        ensureDir(dataDir);
        return dataDir;
    }

    public static String getRootDir() {
        String storageDir = getAvailableStorageDir(MIN_FREE_SPACE);
        if (TextUtils.isEmpty(storageDir)) {
            return null;
        }
        // Unlike the other getters, no trailing separator is added, so callers must add one before
        // appending names.
        String rootDir = storageDir + APP_DIR_NAME;
        ensureDir(rootDir);
        return rootDir;
    }

    /**
     * Checks the primary, secondary, tertiary, quaternary and fallback locations in that order.
     * For the first four, the chosen root is created if missing, and a plain file at that path is
     * deleted and replaced by a directory. The fallback root is returned with a separator appended
     * and is not created here. Returns null when no location has more than minFreeSapce free.
     */
    private static String getAvailableStorageDir(long minFreeSapce) {
        String availableRoot = null;
        File target;

        if (StorageInfo.getPrimaryFreeSpace() > minFreeSapce) {
            availableRoot = StorageInfo.getPrimaryDir();
            target = new File(availableRoot);
            if (!target.exists()) {
                target.mkdirs();
            } else if (!target.isDirectory()) {
                target.delete();
                target.mkdirs();
            }
        } else if (StorageInfo.getSecondaryFreeSpace() > minFreeSapce) {
            availableRoot = StorageInfo.getSecondaryDir();
            target = new File(availableRoot);
            if (!target.exists()) {
                target.mkdirs();
            } else if (!target.isDirectory()) {
                target.delete();
                target.mkdirs();
            }
        } else if (StorageInfo.getTertiaryFreeSpace() > minFreeSapce) {
            availableRoot = StorageInfo.getTertiaryDir();
            target = new File(availableRoot);
            if (!target.exists()) {
                target.mkdirs();
            } else if (!target.isDirectory()) {
                target.delete();
                target.mkdirs();
            }

        } else if (StorageInfo.getQuaternaryFreeSpace() > minFreeSapce) {
            availableRoot = StorageInfo.getQuaternaryDir();
            target = new File(availableRoot);
            if (!target.exists()) {
                target.mkdirs();
            } else if (!target.isDirectory()) {
                target.delete();
                target.mkdirs();
            }
        } else if (StorageInfo.getFallbackFreeSpace() > minFreeSapce) {
            availableRoot = StorageInfo.getFallbackDir() + File.separator;
        }
        return availableRoot;
    }

    /**
     * Creates the directory only when the path is missing. An existing plain file at f is left in
     * place, and the result of mkdirs is ignored.
     */
    public static void ensureDir(String f) {
        File file = new File(f);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Any exception while building or checking the File, such as from a null path, yields false.
     */
    public static boolean pathExists(String path) {
        boolean exists = false;
        try {
            File file = new File(path);
            exists = file.exists();
        } catch (Exception ex) {
            exists = false;
        }
        if (exists) {
            return true;
        }
        return false;
    }

    public static boolean fileExists(File file) {
        boolean exists = false;
        try {
            exists = file.exists();
        } catch (Exception ex) {
            exists = false;
        }
        if (exists) {
            return true;
        }
        return false;
    }

    /**
     * Writes text to hello.txt at the external storage root when it is mounted, otherwise in the
     * download cache directory, replacing earlier contents. Bytes use the platform default
     * charset, and errors are printed and swallowed.
     */
    public static void writeTestFile(String text) {
        String path = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().toString() + File.separator + "hello.txt";
        } else {
            path = Environment.getDownloadCacheDirectory().toString() + File.separator + "hello.txt";
        }
        try {
            File f = new File(path);
            if (!f.exists()) {
                File parent = new File(f.getParent());
                parent.mkdirs();
                f.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(text.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * File and scheme-less URIs return their path. Content URIs read the MediaStore image DATA
     * column of the first row. Any other scheme, an empty cursor or a null column value gives
     * null.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (null == uri) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Removes files at every depth; directories are walked but not deleted themselves.
     */
    public static void deleteRecursively(File f) {
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            for (int n = 0; n < files.length; n++) {
                deleteRecursively(files[n]);
            }
        } else if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Returns -1 only when src does not exist, and 0 otherwise, even if a file copy fails, because
     * copyFile's result is ignored. dst must end with a separator since names are appended
     * directly: copying a/x.txt with dst "b/" writes b/x.txt, and nested folders recurse with "/"
     * added to both paths.
     */
    public static int copyDirectory(String src, String dst) {
        File file = new File(src);
        if (!file.exists()) {
            return -1;
        }
        File[] files = file.listFiles();
        File pFile = new File(dst);
        if (!pFile.exists()) {
            pFile.mkdirs();
        }
        for (File f : files) {
            if (f.isDirectory()) {
                copyDirectory(f.getPath() + "/", dst + f.getName() + "/");
            } else {
                copyFile(f.getPath(), dst + f.getName());
            }
        }
        return 0;
    }

    /**
     * Copies in 1 KB chunks and overwrites dst if it exists; any exception returns -1.
     */
    private static int copyFile(String src, String dst) {
        try {
            InputStream is = new FileInputStream(src);
            OutputStream os = new FileOutputStream(dst);
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) > 0) {
                os.write(buf, 0, len);
            }
            is.close();
            os.close();
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
