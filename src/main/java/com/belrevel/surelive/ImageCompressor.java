/*
 * Copies a picture into pictureDir under a timestamped name, then decodes the copy and writes it
 * back over itself as JPEG at quality 100, returning the copy's path. GIF paths and copies that
 * fail return the source path unchanged. The file size is logged before and after the re-encode.
 */
package com.belrevel.surelive;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片压缩工具类
 */
public class ImageCompressor {

    /**
     * Evaluated when the class loads, so the App instance and its external cache directory must
     * already be available then.
     */
    public static final String cacheDir = App.getInstance().getExternalCacheDir().getPath();

    public static final String pictureDir = cacheDir + "/picture/";

    public ImageCompressor() {
    }

    public static String compressImage(String sourcePath) {
        // The check is case sensitive; e.g. "a.GIF" is copied and re-encoded.
        if (sourcePath.endsWith(".gif")) {
            return sourcePath;
        }
        // E.g. at millis 123456 the copy becomes pictureDir + "123456.JPEG".
        String targetPath = pictureDir + System.currentTimeMillis() + ".JPEG";
        try {
            //创建文件对象
            File sourceFile = new File(sourcePath);
            //判断文件夹是否存在没有就创建一个文件夹
            if (!sourceFile.exists()) {
                sourceFile.mkdirs();
            }
            File targetFile = FileHelper.getFile(targetPath);
            targetFile.createNewFile();
            int bytesum = 0; //已读取的总字节数
            int byteread = 0; //读取的字节数
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            //如果文件存在
            if (sourceFile.exists()) {
                inputStream = new FileInputStream(sourceFile);
                outputStream = new FileOutputStream(targetFile);//输出流 写到那个文件
                byte[] buffer = new byte[1444];//缓存
                while ((byteread = inputStream.read(buffer)) != -1) { //如果字节不等于-1 就读取数据
                    bytesum += byteread;
                    System.out.println(bytesum);
                    outputStream.write(buffer, 0, byteread);//从第几个位置开始写 从零开始
                }
                inputStream.close();
            }

        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
            // Any exception during the copy falls back to the original path, so the caller always
            // receives a path.
            return sourcePath;
        }
        return compressBitmap(targetPath);
    }
    
    private static String compressBitmap(String filePath) {
        logFileSize(filePath);
        BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
        // A sample size of 1 decodes the image at full resolution.
        factoryOptions.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, factoryOptions);
        FileOutputStream fLogOut = null;
        try {
            fLogOut = new FileOutputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // decodeFile returns null for data it cannot decode, in which case nothing is compressed
        // and the path is still returned.
        if (bitmap != null) {
            // Quality 100 keeps the highest JPEG quality; the output goes back to the same path
            // that was just decoded.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fLogOut);
        }
        logFileSize(filePath);
        return filePath;
    }

    @SuppressWarnings("all")
    private static void logFileSize(String filePath) {
        try {
            File file = new File(filePath);
            long fileSize = 0;
            if (file.exists()) {
                FileInputStream fis = null;
                fis = new FileInputStream(file);
                fileSize = fis.available();
            }

            // Logged under the tag "file_size"; any failure here is ignored.
            Logger.debug("file_size", "fileSize:" + fileSize);
        } catch (Exception e) {

        }
    }

}
