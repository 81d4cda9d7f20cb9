/*
 * An ImageSpan whose drawable is fixed to the given width and height. It is drawn centred on the
 * middle of the text's ascent-to-descent range rather than sitting on the baseline.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.style.ImageSpan;

/** An image span of a fixed size, drawn centred on the text line. */
public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int resId, int width, int height) {
        super(sized(context, resId, width, height));
    }

    private static Drawable sized(Context context, int resId, int width, int height) {
        Drawable d = ContextCompat.getDrawable(context, resId);
        // These bounds also give the span its measured size, since ImageSpan sizes itself from the
        // drawable's bounds.
        d.setBounds(0, 0, width, height);
        return d;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline and ascent is negative, so (descent + ascent) / 2 is the text's middle
        // relative to the baseline. With ascent −40, descent 10 and a 20 px image, this gives y −
        // 15 − 10 = y − 25, so the image spans y − 25 to y − 5, centred at y − 15.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
