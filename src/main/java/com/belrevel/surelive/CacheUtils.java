/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory as well. getTotalCacheSize adds the two byte totals from
 * getFolderSize and turns the sum into a readable string with formatFileSize. clearCache removes
 * both trees with deleteRecursively.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    //获取缓存大小
    //Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize =getFolderSize(context.getCacheDir());
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize+=getFolderSize(context.getExternalCacheDir());
        }
        return formatFileSize(cacheSize);
    }

    //清除缓存
    //Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
    public static void clearCache(Context context) {
        deleteRecursively(context.getCacheDir());
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes the children depth-first before the directory itself, because File.delete fails on a
     * non-empty directory. It stops at the first child that cannot be removed and returns false,
     * and a null argument also yields false.
     */
    private static boolean deleteRecursively(File f) {
        if(f != null && f.isDirectory()) {
            String[] children = f.list();

            for(String d : children) {
                boolean success = deleteRecursively(new File(f, d));
                if(!success) {
                    return false;
                }
            }
        }

        return f == null?false:f.delete();
    }

    /**
     * Recursively adds the lengths of all plain files. Any exception, including one from a null
     * file, is caught and printed, and the sum gathered so far is returned; a null file therefore
     * gives 0.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                // 如果下面还有文件
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 per unit and rounds to two decimals, since rounding mode 4 is HALF_UP.
     * Anything under 1024 bytes reads "0K". For example, 1536 bytes gives 1.5 KB and returns
     * "1.50K", and 5242880 bytes returns "5.00M".
     */
    public static String formatFileSize(double b) {
        double kiloByte = b / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, 4).toPlainString() + "K";
        } else {
            double gigaByte = megaByte / 1024;
            if (gigaByte < 1) {
                BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
                return result2.setScale(2, 4).toPlainString() + "M";
            } else {
                double teraBytes = gigaByte / 1024;
                if (teraBytes < 1) {
                    BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
                    return result3.setScale(2, 4).toPlainString() + "GB";
                } else {
                    // This branch builds the BigDecimal from the double directly rather than from
                    // its string form.
                    BigDecimal result4 = new BigDecimal(teraBytes);
                    return result4.setScale(2, 4).toPlainString() + "TB";
                }
            }
        }
    }
}
