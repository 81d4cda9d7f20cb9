/*
 * File helpers that turn a file into an upload body and extract a zip archive. Both catch and
 * print every exception instead of throwing. Callers learn of a failure only through an empty body
 * or missing files.
 */
package com.belrevel.surelive;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FileUtils {

    /**
     * 从文件路径读取文件内容并转换为 RequestBody
     * 
     * @param filePath 文件路径
     * @return RequestBody，如果读取失败返回空的 RequestBody
     */
    public static RequestBody readFileAsRequestBody(String filePath) {
        // Sizes the buffer from available() and fills it with a single read call; a failure while
        // opening the file leaves result null.
        byte[] result = null;
        InputStream is = null;
        try {
            File file = new File(filePath);
            is = new FileInputStream(file);
            result = new byte[is.available()];
            is.read(result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        // A failed read yields an empty body instead of null, so the request can still be built;
        // the media type is JSON whatever the file holds.
        if (result == null) {
            result = new byte[0];
        }
        return RequestBody.create(MediaType.parse("application/json"), result);
    }

    /**
     * 解压 zip 文件
     * 
     * @param zipPath zip文件的全路径
     * @param descDir 解压后的文件的放置的目录
     */
    private static void unzip(String zipPath, String descDir) {
        // Each entry is written to descDir + entry name by plain string concatenation, so descDir
        // needs a trailing separator; missing parent directories are created first.
        try {
            FileInputStream inputStream = new FileInputStream(zipPath);
            ZipInputStream zipInputStream = new ZipInputStream(
                    new BufferedInputStream(inputStream));
            ZipEntry zipEntry;
            String szName;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                // A failure on one entry is printed, and the loop moves on to the next entry.
                try {
                    Log.i("Unzip: ", "=" + zipEntry);
                    byte data[] = new byte[4096];
                    szName = zipEntry.getName();
                    File file = new File(descDir + szName);
                    File parent = new File(file.getParent());
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }

                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 4096);
                    int size;
                    // read returns -1 at the end of the current entry rather than the whole
                    // archive, so each entry is copied in 4096-byte chunks up to its own end.
                    while ((size = zipInputStream.read(data, 0, 4096)) != -1) {
                        bufferedOutputStream.write(data, 0, size);
                    }
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            zipInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
