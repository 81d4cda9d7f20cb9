/*
 * Overrides setImageDrawable so an animated drawable plays while shown, and the drawable it
 * replaces is stopped first.
 */
package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** Shows a car (mount) image; an animated drawable starts playing as soon as it is set. */
public class CarImageView extends AppCompatImageView {
    public CarImageView(Context context) {
        this(context, null);
    }

    public CarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable old = getDrawable();
        // Stopped before the swap so the outgoing animation does not keep running once it leaves
        // the view.
        if (old instanceof Animatable) {
            ((Animatable) old).stop();
        }
        super.setImageDrawable(drawable);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
