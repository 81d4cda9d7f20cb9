/*
 * Picks a writable storage root, builds app folders under it, and saves bytes and bitmaps to
 * files. getStorageRoot tries five StorageInfo locations in a fixed order and takes the first with
 * more than 100 MiB free, creating the folder when needed. getAppPath and the music-path methods
 * append fixed folder names to that root and create them. A separate cache location is the
 * external cache directory when external storage is mounted, else the internal files directory,
 * and temp files and cache paths resolve against it. The byte and bitmap writers catch file errors
 * and log or print them instead of throwing.
 */
package com.belrevel.surelive;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.belrevel.common.base.BaseApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    private static final String TAG = "FileUtil";
    /**
     * 100 * 1024 * 1024 is 104,857,600 bytes; the int product fits before it widens to long, and a
     * location needs strictly more than this to be chosen.
     */
    private static final long MIN_FREE_SPACE = 100 * 1024 * 1024;

    /**
     * Appended straight after the root with no separator, so the root string has to end with one;
     * the fallback branch of getStorageRoot adds File.separator itself.
     */
    private static final String APP_DIR_NAME = "acmeApp";

    /**
     * Returns null when no location has enough free space; otherwise a root of "/x/" gives
     * "/x/acmeApp/".
     */
    public static String getAppPath() {
        String appPath = null;
        String userFileDir = getStorageRoot(MIN_FREE_SPACE);
        if (!TextUtils.isEmpty(userFileDir)) {
            appPath = userFileDir + APP_DIR_NAME + "/";
            ensureDirectory(appPath);
        }
        return appPath;
    }

    public static String getDownMusicPath() {
        String appPath = null;
        String userFileDir = getStorageRoot(MIN_FREE_SPACE);
        if (!TextUtils.isEmpty(userFileDir)) {
            appPath = userFileDir + APP_DIR_NAME + "/" + "downMusic/";
            ensureDirectory(appPath);
        }
        return appPath;
    }


    public static String getDownMusicCachePath() {
        String appPath = null;
        String userFileDir = getStorageRoot(MIN_FREE_SPACE);
        if (!TextUtils.isEmpty(userFileDir)) {
            // mkdirs also creates the downMusic folder when only the cache folder is requested
            // first.
            appPath = userFileDir + APP_DIR_NAME + "/" + "downMusic" + "/" + "cache/";
            ensureDirectory(appPath);
        }
        return appPath;
    }


    /**
     * The first match wins: with 50 MiB free on the primary location and 200 MiB on the secondary,
     * the secondary dir is returned. Null comes back when no location exceeds minFreeSpace.
     */
    private static String getStorageRoot(long minFreeSpace) {
        String path = null;
        if (StorageInfo.getPrimaryFreeSpace() > minFreeSpace) {
            path = StorageInfo.getPrimaryDir();
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            } else if (!dir.isDirectory()) {
                // A plain file at the path is deleted so that the directory can be created in its
                // place.
                dir.delete();
                dir.mkdirs();
            }
        } else if (StorageInfo.getSecondaryFreeSpace() > minFreeSpace) {
            path = StorageInfo.getSecondaryDir();
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            } else if (!dir.isDirectory()) {
                dir.delete();
                dir.mkdirs();
            }
        } else if (StorageInfo.getTertiaryFreeSpace() > minFreeSpace) {
            path = StorageInfo.getTertiaryDir();
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            } else if (!dir.isDirectory()) {
                dir.delete();
                dir.mkdirs();
            }
        } else if (StorageInfo.getQuaternaryFreeSpace() > minFreeSpace) {
            path = StorageInfo.getQuaternaryDir();
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            } else if (!dir.isDirectory()) {
                dir.delete();
                dir.mkdirs();
            }
        } else if (StorageInfo.getFallbackFreeSpace() > minFreeSpace) {
            // The fallback location is not created here; it only gets a trailing separator.
            path = StorageInfo.getFallbackDir() + File.separator;
        }
        return path;
    }


    /**
     * 保证文件夹存在
     */
    public static void ensureDirectory(String dir) {
        // The mkdirs result is ignored, so a failure to create is silent and callers still get the
        // path string.
        File dirfile = new File(dir);
        if (!dirfile.exists()) {
            dirfile.mkdirs();
        }
    }


    public static boolean hasExtension(String filename) {
        // True only when a dot exists and is not the last character: "a.txt" gives true, "a."
        // false, "readme" false, and ".hidden" true because position 0 counts.
        int dotPos = filename.lastIndexOf('.');
        if (0 <= dotPos && dotPos < filename.length() - 1) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean pathExists(String path) {
        // 检查文件是否存在
        boolean exists = false;
        try {
            // Any exception, including the one the File constructor throws for a null path, is
            // reported as false.
            exists = new File(path).exists();
        } catch (Exception e) {
            exists = false;
        }
        return exists ? true : false;
    }


    public static boolean fileExists(File file) {
        // 检查文件是否存在
        boolean exists = false;
        try {
            exists = file.exists();
        } catch (Exception e) {
            exists = false;
        }
        return exists ? true : false;
    }

    public static String getExtension(String fullPath) {
        String fileExt = "";
        if (fullPath != null && fullPath.length() > 0) {
            // 文件名中的名字和扩展名之间的分隔符 .
            int dotPos = fullPath.lastIndexOf('.');
            // Returns the text after the last dot, or "" when there is no dot or the dot ends the
            // string; "song.tmp.mp3" gives "mp3".
            if (0 <= dotPos && dotPos < fullPath.length() - 1) {
                fileExt = fullPath.substring(dotPos + 1);
            }
        }
        return fileExt;
    }


    /**
     * Gets the cache directory.
     *
     * @return The cache directory.
     */
    private static File getCacheDir() {
        // getExternalCacheDir can return null, a case getCacheFilePath handles.
        return isExternalStorageMounted()
                ? BaseApplication.getInstance().getExternalCacheDir()
                : BaseApplication.getInstance().getFilesDir();
    }

    /**
     * No instance is allowed.
     *
     */
    private FileUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * File type enumeration.
     *
     */
    public enum FileType {
        IMG,
        AUDIO,
        VIDEO,
        FILE
    }

    /**
     * Creates a temporary file in the cache directory.
     *
     * @param type The type.
     * @return The file, or null if it could not be created.
     */
    public static File createCacheTempFile(FileType type) {
        File tempFile = null;
        try {
            // The enum name is the prefix ("IMG", "AUDIO", "VIDEO", "FILE"), each at least the
            // three characters createTempFile requires; a null suffix makes Java use ".tmp".
            // deleteOnExit removes the file only when the VM exits normally.
            tempFile = File.createTempFile(type.toString(), null, getCacheDir());
            tempFile.deleteOnExit();
        } catch (IOException e) {

        }
        // After an IOException this is still null, so callers must check for null.
        return tempFile;
    }

    /**
     * Cache file path, which is app_external_cache_dir/fileName or
     * app_files_dir/fileName if the external storage is not mounted.
     *
     * @return The cache file path.
     */
    public static String getCacheFilePath(String fileName) {
        String path = null;
        File cacheFile = getCacheDir();
        // When no cache directory is available, the name resolves against getAppPath() instead.
        if (cacheFile != null) {
            path = new File(cacheFile, fileName).getAbsolutePath();
        } else {
            path = new File(getAppPath(), fileName).getAbsolutePath();
        }
        return path;
    }

    /**
     * Checks if the cache file exists.
     *
     * @return True if the cache file exists.
     */
    public static boolean cacheFileExists(String fileName) {
        // Resolves the path the same way getCacheFilePath does, so it checks the location a write
        // through that path would use.
        return new File(getCacheFilePath(fileName)).exists();
    }


    /**
     * 保存文件
     */
    public static void saveBytes(final byte[] result, final String level) {
        // level is used as the file name inside AppDirectory's cache directory; an existing file
        // is deleted and recreated so the new bytes replace its content.
        File saveFile = new File(AppDirectory.getCacheDir(BaseApplication.getInstance()), level);
        FileOutputStream outStream = null;
        BufferedOutputStream bos = null;
        try {
            if (saveFile.exists()) {
                saveFile.delete();
            }
            saveFile.createNewFile();
            outStream = new FileOutputStream(saveFile);
            bos = new BufferedOutputStream(outStream);
            bos.write(result);
            // Flushing pushes the buffered bytes to the file stream before the finally block
            // closes the streams.
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the bitmap as PNG into the given directory.
     *
     * @param bmp The bitmap.
     * @return The absolute path, or null if the file does not exist.
     */
    public static String saveBitmapToDir(Bitmap bmp, String dirPath, String filename) {
        File file = new File(dirPath, filename);
        try {
            // Writes only when createNewFile makes a new file; if a file of that name already
            // exists it stays unchanged and its path is still returned.
            if (file.createNewFile()) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so a quality argument of 0 does not lower image quality.
                bmp.compress(Bitmap.CompressFormat.PNG, 0, baos);
                byte[] bytes = baos.toByteArray();
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(bytes);
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            Log.e(TAG, String.format("create bitmap file error %s", e.toString()));
        }
        // Null comes back only when no file exists at the end, for example when the directory is
        // missing and createNewFile throws.
        if (!file.exists()) {
            return null;
        } else {
            return file.getAbsolutePath();
        }
    }

    /**
     * Discovers whether the external storage is mounted.
     *
     * @return True if the external storage is mounted.
     */
    public static boolean isExternalStorageMounted() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        } else {
            Log.e(TAG, "ExternalStorage not mounted");
            return false;
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, String file) {
        // A null bitmap or a path that cannot be opened gives false; otherwise the result is
        // whatever compress reports.
        if (bitmap == null)
            return false;

        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        int quality = 100;
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        try {
            // The finally block closes the stream after compress returns, whether it succeeded or
            // not.
            return bitmap.compress(format, quality, stream);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
