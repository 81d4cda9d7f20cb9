/*
 * Static byte and bitmap helpers: read a stream fully into memory, decode bytes into a Bitmap,
 * rescale a bitmap to exact dimensions, encode it as PNG, and write bytes to a path. The methods
 * keep no shared state and can be chained in any order, for example read, decode, scale, encode,
 * save.
 */
package com.belrevel.surelive;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * bitmap工具类
 */

public class BitmapUtils {


    /**
     * Reads in 1 KB chunks until read returns -1, then closes the caller's input stream as well.
     * Reading and closing errors propagate to the caller.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws Exception {
        final int bufLen = 1024;
        byte[] buf = new byte[bufLen];
        int readLen;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        while ((readLen = inputStream.read(buf)) != -1) {
            outputStream.write(buf, 0, readLen);
        }
        byte[] data =  outputStream.toByteArray();
        outputStream.close();
        inputStream.close();
        return data;
    }

    /**
     * Returns null for null data, or when BitmapFactory cannot decode the bytes. A null opts falls
     * back to the default decode.
     */
    public static Bitmap decodeBitmap(byte[] data, BitmapFactory.Options opts){
        Bitmap bitmap = null;
        if(data != null){
            if (opts != null) {
                bitmap= BitmapFactory.decodeByteArray(data, 0,data.length, opts);
            }else {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }

        }
        return bitmap;
    }

    /**
     * 缩放图片的尺寸
     *
     * @param bm
     *            原始bitmap对象
     * @param newWidth
     *            目标宽度
     * @param newHeight
     *            目标高度
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float widthSale = ((float) newWidth) / width;
        // Each axis gets its own factor, so the aspect ratio is not kept. For example, 200x100
        // scaled to 100x100 gives factors 0.5 and 1.0.
        float heightSale = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(widthSale, heightSale);
        // A new filtered bitmap is returned, and the bm argument is left as it was.
        bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return bm;
    }


    public static byte[] bitmapToPngBytes(Bitmap bitmap){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return  stream.toByteArray();
    }

    /**
     * Errors are printed and swallowed. The File object is built before the stream opens, so it is
     * returned even when the write failed, and the caller must check the file itself.
     */
    public static File saveBytesToFile(byte[] bytes, String toPath) {
        File file = null;
        BufferedOutputStream out = null;
        try {
            file = new File(toPath);
            FileOutputStream outputStream = new FileOutputStream(file);
            out = new BufferedOutputStream(outputStream);
            out.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
