/*
 * Decodes sampled resources, reads an image file's MIME type from its header, and saves a video
 * frame as a PNG in the external DCIM/Camera folder. computeSampleSize picks a power-of-two
 * inSampleSize from bounds read with inJustDecodeBounds. saveVideoFrame hands its extracted frame
 * to saveBitmap, which returns the written path or null.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;

public class BitmapHelper {

    public static Bitmap decodeSampledResource(Resources res , int resId , int reqWidth,int reqHeight){
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // Calculate inSampleSize
        options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // Turns off density scaling, so the decoded size follows only inSampleSize and not the
        // resource's density bucket.
        options.inScaled = false ;

        Bitmap handleBitmap = BitmapFactory.decodeResource(res, resId, options);

        if(handleBitmap!=null){
            return handleBitmap ;
        }else{
            return null ;
        }
    }

    /**
     * Only the header is read; the result is null when the type is unknown or the file cannot be
     * decoded.
     */
    public static String getImageMimeType(String path){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path,options);
        return  options.outMimeType ;
    }

    public static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int halfWidth = options.outWidth;
        int halfHeight = options.outHeight;
        int inSampleSize = 1 ;

        if (halfHeight > reqHeight || halfWidth > reqWidth) {


            // Example: for 4000x3000 with 1000x750 requested, the halves are 2000x1500. The loop
            // doubles 1 to 2 (1500 ≥ 750, 2000 ≥ 1000) and then to 4 (750 ≥ 750, 1000 ≥ 1000), and
            // stops because 375 < 750. The result 4 decodes at 1000x750. An image already within
            // the request keeps 1.
            halfHeight /= 2;
            halfWidth /= 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * 保存视频帧截图
     *
     * @param context
     * @param videoUrl
     * @param isLocal  是否为本地文件
     * @return
     */
    public static String saveVideoFrame(Context context, String videoUrl, boolean isLocal) {

        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //获得第一帧图片
            if (isLocal) {
                retriever.setDataSource(context, Uri.fromFile(new File(videoUrl)));
            } else {
                retriever.setDataSource(videoUrl, new HashMap());
            }
            // getFrameAtTime without a time lets the retriever choose the frame. Any failure
            // leaves bitmap null, and the retriever is released in finally on both paths.
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String path = android.os.Environment.getExternalStorageDirectory().getPath();
        // The file name is the current time in milliseconds, so two calls in the same millisecond
        // target one file, which saveBitmap replaces.
        String ImagePath = path + "/DCIM/Camera/" + new Date().getTime() + ".png";
        return saveBitmap(ImagePath, bitmap);
    }

    /**
     * 保存bit到目录
     *
     * @param fullPath
     * @param bitmap
     * @return
     */
    private static String saveBitmap(String fullPath, Bitmap bitmap) {
        if (TextUtils.isEmpty(fullPath)) {
            return null;
        }
        File file = new File(fullPath);
        // An existing file is deleted first. PNG is lossless, so the quality value 100 has no
        // effect. A null bitmap makes compress throw inside the try, and the method returns null.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return fullPath;
    }
}
