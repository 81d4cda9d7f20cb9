/*
 * Draws a small pill-shaped label: a rounded rectangle, filled and stroked with a horizontal
 * two-colour linear gradient, with bold text centred on top. initPaints builds both paints at
 * construction from the default colours and text. onMeasure recomputes the inset rectangle from
 * the measured size, and onDraw paints the rectangle and then the text. setGiftLabel swaps in the
 * text and colours from a GiftLabel, re-measures the text, rebuilds the shader and asks for a
 * redraw.
 */
package com.belrevel.surelive.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.belrevel.surelive.mvp.model.entity.staticentity.GiftLabel;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 礼物描边控件
 */
public class GiftLabelView extends View {

    /**
     * Default gradient colours, used until setGiftLabel replaces them with parsed values.
     */
    private int gradientBegin = Color.parseColor("#88aa77");
    private int gradientEnd = Color.parseColor("#669966");

    private String labelName = "周星";
    private int textColor = Color.parseColor("#333333");

    private Paint gradientPaint;
    private Paint textPaint;
    private Context context;
    private int[] gradientColors;
    private int cornerRadius;
    private RectF bounds;
    private int textSize;
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Pixel bounds of labelName at textPaint's size. They are used both to centre the text and as
     * the gradient's span, so they are refreshed whenever labelName changes.
     */
    private Rect textBounds;
    private int strokeWidth;

    public GiftLabelView(Context context) {
        super(context);
        initPaints(context);
    }

    public GiftLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public GiftLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        this.context = context;
        gradientColors = new int[]{gradientBegin, gradientEnd};
        cornerRadius = AutoSizeUtils.dp2px(this.context, 22);
        strokeWidth = AutoSizeUtils.dp2px(this.context, 1);
        textSize = AutoSizeUtils.sp2px(this.context, 8);
        bounds = new RectF();
        textBounds = new Rect();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // The text is measured before the shader is built, because the shader's end x is the text
        // width.
        textPaint.getTextBounds(labelName, 0, labelName.length(), textBounds);

        // The gradient runs from x=0 to the text width, and CLAMP repeats the end colour past
        // that. For example, with 40px text in a 100px-wide view, 0-40px blends and 40-100px is
        // plain gradientEnd.
        Shader gradient = new LinearGradient(0, 0, textBounds.width(), 0, gradientColors, new float[]{0, 1}, Shader.TileMode.CLAMP);
        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStrokeWidth(strokeWidth);
        // FILL_AND_STROKE grows the shape by half the stroke width on every side, which is why
        // onMeasure insets the bounds.
        gradientPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        gradientPaint.setShader(gradient);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // Half the stroke, rounded up: a 3px stroke gives a 2px inset, so the outer half of the
        // stroke stays inside the view.
        int off = (int) Math.ceil(strokeWidth / 2.0);
        bounds.set(off, off, measuredWidth - off, measuredHeight - off);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, gradientPaint);
        // x centres the text width. y is the middle plus a third of the text height, used as the
        // baseline; for example, height 40 and text height 12 give a baseline at 24.
        canvas.drawText(labelName,
                measuredWidth / 2f - textBounds.width() / 2f,
                measuredHeight / 2f + textBounds.height() / 3f,
                textPaint);
    }

    public void setGiftLabel(GiftLabel giftLabel) {
        // A null name fails at length() below, and Color.parseColor throws
        // IllegalArgumentException on a colour string it cannot parse.
        labelName = giftLabel.getGiftlabelname();
        gradientBegin = Color.parseColor(giftLabel.getGradientbegin());
        gradientEnd = Color.parseColor(giftLabel.getGradientend());

        gradientColors = new int[]{gradientBegin, gradientEnd};
        cornerRadius = AutoSizeUtils.dp2px(context, 10.5f);
        textSize = AutoSizeUtils.sp2px(context, 8);

        // Re-measured with the existing textPaint so that both the centring and the gradient span
        // follow the new text.
        textPaint.getTextBounds(labelName, 0, labelName.length(), textBounds);
        Shader gradient = new LinearGradient(0, 0, textBounds.width(), 0, gradientColors, new float[]{0, 1}, Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);

        // Only requests a redraw; the measured size and the bounds stay as they were.
        invalidate();

    }


}
