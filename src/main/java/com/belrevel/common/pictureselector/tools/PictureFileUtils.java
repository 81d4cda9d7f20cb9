package com.belrevel.common.pictureselector.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.belrevel.common.pictureselector.config.PictureMimeType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PictureFileUtils {

    /**
     * A new, timestamped file for a camera capture: IMG_*.jpg for images, VID_*.mp4 for video.
     *
     * @param outputCameraPath a directory to use instead of DCIM/Camera (empty: default)
     * @param format a file suffix to use instead of the default one (empty: default)
     */
    public static File createCameraFile(Context context, int type, String outputCameraPath, String format) {
        File folder;
        if (!TextUtils.isEmpty(outputCameraPath)) {
            folder = new File(outputCameraPath);
        } else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        } else {
            folder = context.getCacheDir();
        }
        if (!folder.exists()) {
            // mkdirs also creates missing parent directories.
            folder.mkdirs();
        }
        boolean video = type == PictureMimeType.TYPE_VIDEO;
        // Milliseconds in the name keep two captures in the same second apart, and Locale.US keeps
        // the digits ASCII.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
        // A custom format replaces the suffix whole, so it must include the dot, as the defaults
        // do.
        String suffix = !TextUtils.isEmpty(format) ? format : video ? ".mp4" : ".jpg";
        return new File(folder, (video ? "VID_" : "IMG_") + time + suffix);
    }
}
