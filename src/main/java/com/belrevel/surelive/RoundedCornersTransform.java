/*
 * A Glide bitmap transformation that draws the source through a shader into a same-sized ARGB_8888
 * bitmap from Glide's pool, rounding the top corners by radius. equals, hashCode and
 * updateDiskCacheKey all derive from radius and cornerType. Glide therefore treats instances with
 * equal values as the same transformation for memory and disk caching.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** A Glide transformation that rounds the corners given by its CornerType. */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.belrevel.surelive.RoundedCornersTransform";
    private final int radius;
    private final CornerType cornerType;

    public enum CornerType {
        /** The two top corners. */
        TOP
    }

    public RoundedCornersTransform(Context context, int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's size, and outWidth and outHeight are not used; ARGB_8888
        // with alpha lets the cut corners stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // TOP: round the whole rect, then square off the lower half again.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // With radius 20 and height 100, rows 20 to 100 are redrawn as a plain rectangle, which
        // squares the bottom corners while the top 20 rows keep their curves. min keeps the
        // rectangle inside a bitmap shorter than the radius.
        canvas.drawRect(new RectF(0, Math.min(radius, height), width, height), paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius
                && ((RoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields equals compares, so equal instances always share a hash.
        return ID.hashCode() + radius * 31 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius 8 with TOP yields the key string ID followed by "8TOP"; changing this format
        // changes every disk cache key it produced.
        messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
