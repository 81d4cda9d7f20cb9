/*
 * Writes a file, or the contents of a directory, into a zip archive and reports the outcome
 * through the ZipCallback given at construction. zipFiles opens the archive and hands each
 * top-level item to addToZip, which recurses into directories and copies files in 4096-byte
 * chunks. It then calls onSuccess after finishing, or onFailure on an IOException.
 */
package com.belrevel.surelive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipHelper {

    private final ZipCallback callback;

    public ZipHelper(ZipCallback callback) {
        this.callback = callback;
    }

    /**
     * 压缩文件
     *
     * @param srcFilePath 压缩源文件路径
     * @param destFile    目标文件路径
     */
    public void zipFiles(String srcFilePath, String destFile) {
        ZipOutputStream zos = null;
        try {
            File destFileZip = new File(destFile);
            File srcFi = new File(srcFilePath);
            zos = new ZipOutputStream(new FileOutputStream(destFileZip));

            if (srcFi.isFile()) {
                // A single file is zipped at the archive root.
                addToZip(zos, srcFi, "");
                zos.finish();
                callback.onSuccess();
            } else {
                // 被压缩路径下所有文件或文件夹
                File[] arr_srcFile = srcFi.listFiles();
                if (arr_srcFile == null) {
                    throw new IOException("Cannot list " + srcFi.getPath());
                }
                // The source directory's own name is not part of the entry paths: for logs/a.txt
                // and logs/sub/b.txt the entries are "a.txt" and "sub/b.txt".
                for (int i = 0; i < arr_srcFile.length; i++) {
                    addToZip(zos, arr_srcFile[i], "");
                }
                // finish writes the archive's closing directory before onSuccess runs; the stream
                // itself is closed afterwards in finally.
                zos.finish();
                callback.onSuccess();
            }
        } catch (IOException e) {
            // An exception from opening the destination, listing a directory or reading a file
            // inside addToZip reaches here: an archive that lacks a file is a failure.
            callback.onFailure();
            e.printStackTrace();
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 向压缩文件中添加文件
     *
     * @param zos     ZipOutputStream
     * @param srcFile 源文件
     * @param dir     压缩文件目录
     * @throws IOException
     */
    private void addToZip(ZipOutputStream zos, File srcFile, String dir) throws IOException {

        // Only files produce entries, so an empty subdirectory leaves nothing in the archive.
        if (srcFile.isDirectory()) {
            // 目录，递归调用
            File[] fileArr = srcFile.listFiles();
            if (fileArr == null) {
                throw new IOException("Cannot list " + srcFile.getPath());
            }
            for (int i = 0; i < fileArr.length; i++) {
                addToZip(zos, fileArr[i], dir + srcFile.getName() + "/");
            }
        } else {
            // 文件，压缩
            byte[] buffer = new byte[4096];
            int read = 0;
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(srcFile);
                // The entry name joins the accumulated directory prefix with the file name, and
                // each directory level adds "name/".
                ZipEntry zipEntry = new ZipEntry(dir + srcFile.getName());
                zos.putNextEntry(zipEntry);
                while ((read = fis.read(buffer)) != -1) {
                    zos.write(buffer, 0, read);
                }
                zos.closeEntry();
            } catch (IOException e) {
                // Rethrown so that zipFiles reports the whole archive as failed; the input stream
                // is still closed in finally.
                throw e;
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * zipFiles calls these synchronously on the caller's thread.
     */
    public interface ZipCallback {
        void onSuccess();

        void onFailure();

    }
}
