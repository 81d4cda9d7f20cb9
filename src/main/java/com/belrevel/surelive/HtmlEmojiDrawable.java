package com.belrevel.surelive;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class HtmlEmojiDrawable extends BitmapDrawable {

    // Drawn at the top-left corner instead of the drawable's own bitmap
    public Bitmap bitmap;

    /**
     * With no bitmap set, nothing is drawn at all.
     */
    @Override
    public void draw(Canvas canvas) {
        if (null != bitmap) {
            canvas.drawBitmap(bitmap, 0, 0, getPaint());
        }
    }
}
