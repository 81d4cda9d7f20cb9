/*
 * Decodes images from files, streams and app resources into bitmaps with bounded memory, and saves
 * video thumbnails. Most paths first read only the image bounds, derive an inSampleSize through
 * SampleSizeUtils, then decode at RGB_565, which uses two bytes per pixel and has no alpha.
 * Out-of-memory errors are caught and become a null result, so callers must handle null.
 * decodeScaled picks a screen-based target from the aspect ratio and retries with coarser
 * sampling, while the dw/dh variants use the caller's target directly.
 */
package com.belrevel.surelive;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapDecoder {

    /**
     * When the stream supports marks it is first reset to its last mark, so a caller that marked
     * before reading the bounds decodes from that point. Otherwise, or if the reset fails,
     * decoding starts at the current position.
     */
    public static Bitmap decodeSafely(InputStream is) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        //rewind
        try {
            if (is.markSupported()) {
                is.reset();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }

    public static Bitmap decodeFile(String path) {
        return decodeScaled(path, true);
    }

    /**
     * Chooses one of three screen-based targets. Images at least five times wider than tall get
     * twice the screen width, images at least five times taller than wide get twice the screen
     * height, and all others get 1.414 times both sides. On a 1080x1920 screen, a 6000x1000 image
     * (ratio 6) targets 2160x1920, while a 3000x2000 image targets 1527x2714. When pow2 is set,
     * the sample size also goes through adjustSampleSize.
     */
    public static Bitmap decodeScaled(String path, boolean pow2) {
        //缩放目标大小
        int[][] ref = {{DensityUtils.getScreenWidth() *2, DensityUtils.getScreenHeight()},
                {DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()*2},
                {(int) (DensityUtils.getScreenWidth() * 1.414), (int) (DensityUtils.getScreenHeight() * 1.414)}};

        int[] size = getImageSize(path);
        //按原始图像的宽高比选用候选尺寸
        int[] ref2 = pickSize(size, ref, 5f);
        int targetWidth = ref2[0];
        int targetHeight = ref2[1];
        int sourceWidth = size[0];
        int sourceHeight = size[1];
        int sampleSize = SampleSizeUtils.computeSampleSize(sourceWidth, sourceHeight, targetWidth, targetHeight);
        if (pow2) {
            sampleSize = SampleSizeUtils.adjustSampleSize(sampleSize, sourceWidth, sourceHeight);
        }

        Bitmap bmp = decodeFileSampled(path, sampleSize);
        // Each null result is retried with sampleSize one larger, at most five times; a start of 2
        // tries 3 through 7 before giving up.
        for (int i = 5; bmp == null && i > 0; i--) {
            sampleSize++;
            bmp = decodeFileSampled(path, sampleSize);
        }

        return bmp;
    }

    public static int[] getResourceSize(Resources res, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, id, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    private static int[] pickSize(int[] size, int[][] ref, float v) {
        // A zero dimension makes its ratio 0, so such a size can only select ref[2].
        float h_v = (size[1] == 0 ? 0 : ((float) (size[0]) / (float) (size[1])));
        float v_h = (size[0] == 0 ? 0 : ((float) (size[1]) / (float) (size[0])));

        if (h_v >= v) {
            return ref[0];
        }

        if (v_h >= v) {
            return ref[1];
        }
        return ref[2];
    }

    /**
     * An out-of-memory error returns null at once; any other result passes through reuseOrDecode,
     * which decodes a second time if the first attempt returned null.
     */
    public static Bitmap decodeFileSampled(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = sampleSize;

        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }

        return reuseOrDecode(bmp, options, path);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static Bitmap reuseOrDecode(Bitmap bmp, BitmapFactory.Options options, String path) {
        boolean louVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
        // A reuse bitmap on the options that the decoder did not return is recycled and cleared
        // before any second decode.
        if (louVersion && bmp != options.inBitmap && options.inBitmap != null) {
            options.inBitmap.recycle();
            options.inBitmap = null;
        }

        if (bmp == null) {
            try {
                bmp = BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        return bmp;
    }

    /**
     * Returns {0, 0} when the file cannot be opened; the stream is closed in finally, even after
     * the early return from the try.
     */
    public static int[] getImageSizeFile(File mCurrentPhotoFile) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(mCurrentPhotoFile);
            return getStreamSize(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return new int[]{0, 0};
    }

    public static int[] getStreamSize(InputStream fis) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(fis, null, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public static Bitmap decodeStreamScaled(InputStream is, int dw, int dh) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        // The bounds pass consumes bytes, so a non-markable stream is wrapped in a
        // BufferedInputStream and marked with an unlimited read limit. The reset below rewinds it
        // for the real decode, and a failed reset is only logged.
        if (!is.markSupported()) {
            is = new BufferedInputStream(is);
        }
        is.mark(Integer.MAX_VALUE);
        int size = calculateStreamSampleSize(is, dw, dh);
        options.inSampleSize = size;
        try {
            is.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeStream(is, null, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return bmp;
    }

    /**
     * Unlike decodeScaled, the dw x dh target is used as given, with no power-of-two adjustment
     * and no retry beyond the one in reuseOrDecode.
     */
    public static Bitmap decodeFileScaled(String path, int dw, int dh) {
        int size = calculateFileSampleSize(path, dw, dh);

        Bitmap bmp = decodeFileSampled(path, size);

        return bmp;
    }

    public static int calculateStreamSampleSize(InputStream is, int dw, int dh) {
        int[] size = getStreamSize(is);

        int sampleSize = SampleSizeUtils.computeSampleSize(size[0], size[1], dw, dh);

        return sampleSize;
    }

    public static int calculateFileSampleSize(String path, int dw, int dh) {
        int[] size = getImageSize(path);
        int sampleSize = SampleSizeUtils.computeSampleSize(size[0], size[1], dw, dh);

        return sampleSize;
    }

    public static Bitmap decodeResourceScaled(Resources res, int id, int dw, int dh) {

        int sampleSize = calculateResourceSampleSize(res, id, dw, dh);

        Bitmap bitmap = decodeResourceSampled(res, id, sampleSize);

        return bitmap;
    }

    public static int calculateResourceSampleSize(Resources res, int id, int dw, int dh) {
        int[] size = getResourceSize(res, id);

        int sampleSize = SampleSizeUtils.computeSampleSize(size[0], size[1], dw, dh);

        return sampleSize;
    }

    public static Bitmap decodeResourceSampled(Resources res, int id, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = size;

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(res, id, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Does nothing when mVideoKey already exists. Returns true only when a new mini thumbnail was
     * extracted and handed to ImageFileUtils.saveBitmap, whose own result is not checked.
     */
    public static boolean saveVideoThumbnail(final String mDecodePath, final String mVideoKey) {
        if (!ImageFileUtils.exists(mVideoKey)) {
            Bitmap bmp = ThumbnailUtils.createVideoThumbnail(mDecodePath, MediaStore.Images.Thumbnails.MINI_KIND);
            if (bmp != null) {
                ImageFileUtils.saveBitmap(bmp, mVideoKey, true);
                return true;
            }
        }

        return false;
    }
}
