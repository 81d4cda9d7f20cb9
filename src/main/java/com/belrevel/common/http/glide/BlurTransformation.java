/*
 * Blurs images for Glide. The source is copied into a pooled ARGB_8888 bitmap of the same size,
 * which RSBlur then blurs. equals, hashCode and the disk cache key all come from the fixed ID, so
 * Glide treats every instance as the same transformation.
 */
package com.belrevel.common.http.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that Gaussian-blurs the image (radius 25) with RenderScript.
 */
public class BlurTransformation extends BitmapTransformation {

    /**
     * This string is written into the disk cache key, so changing it makes Glide ignore blurred
     * images it has already cached.
     */
    private static final String ID = "com.belrevel.common.http.glide.BlurTransformation.1";
    private static final int RADIUS = 25;

    private final Context context;

    public BlurTransformation(Context context) {
        // Keeping the application context stops the transformation from holding on to an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the result keeps the source's own size.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        // The copy also converts any source config to ARGB_8888 before blurring.
        new Canvas(bitmap).drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return RSBlur.blur(context, bitmap, RADIUS);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // hashCode and equals must stay consistent with this key for Glide's memory and disk
        // caches to agree.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
