package com.belrevel.surelive.app.chat.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import com.belrevel.surelive.DensityUtil;
import com.belrevel.surelive.app.view.EmojiView;

/**
 * The built-in emoji set (EmojiView.EMOJIS) drawn as images, so every device shows the same
 * icons.
 */
public final class EmojiManager {

    /**
     * This LruCache counts entries, so it keeps at most 64 emoji bitmaps. An evicted emoji is
     * redrawn the next time it is used.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(64);

    private EmojiManager() {
    }

    public static int getDisplayCount() {
        return EmojiView.EMOJIS.length;
    }

    public static Drawable getDisplayDrawable(Context context, int index) {
        // index must be within 0 to getDisplayCount() - 1.
        return getDrawable(context, EmojiView.EMOJIS[index]);
    }

    /** The emoji as a drawable with its bitmap's size as bounds, or null for an empty text. */
    public static Drawable getDrawable(Context context, String emoji) {
        if (emoji == null || emoji.isEmpty()) {
            return null;
        }
        Bitmap bitmap = CACHE.get(emoji);
        if (bitmap == null) {
            int size = DensityUtil.dip2px(context, 32);
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(size * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // This baseline centres the glyph vertically. Ascent is negative, so on a 96px canvas
            // with ascent -60 and descent 16 the baseline is 48 + 22 = 70.
            new Canvas(bitmap).drawText(emoji, size / 2f, size / 2f - (fm.ascent + fm.descent) / 2, paint);
            CACHE.put(emoji, bitmap);
        }
        // Each call wraps the shared cached bitmap in a new drawable, so one caller can change
        // bounds without affecting others.
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return drawable;
    }
}
