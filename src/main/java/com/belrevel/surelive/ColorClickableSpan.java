/*
 * A ClickableSpan that draws its text in one fixed color with no underline or shadow; subclasses
 * supply onClick, which also serves as the View.OnClickListener method.
 */
package com.belrevel.surelive;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belrevel.common.base.BaseApplication;

/**
 * 定义了颜色的clickspan
 */
public abstract class ColorClickableSpan extends ClickableSpan implements View.OnClickListener {

    private int defaultColor = R.color.color_8290AF;
    private int color;

    public ColorClickableSpan() {
        this.color = BaseApplication.getAppContext().getResources().getColor(defaultColor);
    }

    /**
     * Takes a color value, not a resource id; the no-argument constructor resolves color_8290AF
     * through the application context.
     */
    public ColorClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super sets the link color and underline first, so both are overridden after it.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
