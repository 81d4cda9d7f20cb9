// Stand-in for Lansosdk (com.lansosdk), whose native video encoder is not available: the file helper (output folder and deletion).
package com.lansosdk.videoeditor;

import java.io.File;

public class LanSongFileUtil {
    static String fileDir = "/sdcard/lansongBox/";

    public static void setFileDir(String dir) {
        fileDir = dir.endsWith("/") ? dir : dir + "/";
    }

    public static String getFileDir() {
        return fileDir;
    }

    public static void deleteFile(String path) {
        if (path != null)
            new File(path).delete();
    }
}
