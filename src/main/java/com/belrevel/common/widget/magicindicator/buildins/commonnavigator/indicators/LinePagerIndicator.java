/*
 * Draws one rounded rectangle whose horizontal span is recomputed on every pager scroll callback.
 * onPageScrolled takes the title rectangles passed in through onPositionDataProvide, finds the
 * line's ends under the current and the next title for the chosen mode, and moves between them by
 * the scroll offset, with separate interpolators for the two ends. The line is mLineHeight tall
 * and sits mYOffset above the bottom. When colours are set, the paint colour is blended by the
 * same offset.
 */
package com.belrevel.common.widget.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.belrevel.surelive.PagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * A (rounded) line under the current title that slides to the next title as the pager scrolls.
 */
public class LinePagerIndicator extends View implements PagerIndicator {

    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line is lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    /**
     * Any value other than MODE_EXACTLY behaves as MODE_MATCH_EDGE.
     */
    private int mMode = MODE_MATCH_EDGE;
    /**
     * Separate start and end interpolators let the two ends move at different rates, so the line
     * can stretch and then shrink while it slides.
     */
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private float mYOffset;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors;
    private List<Rect> mPositionDataList;

    /**
     * Protected so subclasses can change the paint or read the line's bounds before drawing.
     */
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mLineRect = new RectF();
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without title positions nothing is computed, and the line keeps its last bounds, which
        // start out empty.
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        if (mColors != null && !mColors.isEmpty()) {
            // Math.abs and the modulo wrap page numbers onto the colour list; with three colours,
            // page 4 takes the colour at index 1 and blends toward index 2.
            int currentColor = mColors.get(Math.abs(position) % mColors.size());
            int nextColor = mColors.get(Math.abs(position + 1) % mColors.size());
            // ArgbEvaluator blends each channel by the offset: 0 gives the current colour, 1 the
            // next.
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(positionOffset, currentColor, nextColor));
        }
        Rect current = positionData(position);
        Rect next = positionData(position + 1);
        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        if (mMode == MODE_EXACTLY) {
            // The line is mLineWidth wide and centred in the title; a title from 100 to 180 with
            // width 30 gives 125 to 155.
            leftX = current.left + (current.width() - mLineWidth) / 2;
            nextLeftX = next.left + (next.width() - mLineWidth) / 2;
            rightX = current.left + (current.width() + mLineWidth) / 2;
            nextRightX = next.left + (next.width() + mLineWidth) / 2;
        } else {
            leftX = current.left;
            nextLeftX = next.left;
            rightX = current.right;
            nextRightX = next.right;
        }
        // At offset 0 the line sits on the current title and at 1 on the next; halfway, with
        // linear interpolators, moving from 100-180 to 200-260 gives 150-220.
        mLineRect.left = leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset);
        // The vertical bounds depend on the view height, so they are refreshed on every scroll.
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        invalidate();
    }

    /**
     * Positions outside the titles are imitated one title width beyond the first or last one.
     */
    private Rect positionData(int index) {
        int size = mPositionDataList.size();
        if (index >= 0 && index < size) {
            return mPositionDataList.get(index);
        }
        Rect ref = index < 0 ? mPositionDataList.get(0) : mPositionDataList.get(size - 1);
        // With four titles 80 wide, index 4 copies the last title shifted 80 to the right and
        // index -1 copies the first shifted 80 to the left, so scrolling past either end still has
        // a target.
        int offset = (index < 0 ? index : index - size + 1) * ref.width();
        return new Rect(ref.left + offset, ref.top, ref.right + offset, ref.bottom);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> dataList) {
        // Stored as given and read on each scroll callback.
        mPositionDataList = dataList;
    }

    /**
     * This and the setters below only store the value; it shows after the next onPageScrolled
     * recomputes the line.
     */
    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // null restores linear interpolation, so onPageScrolled always has an interpolator to
        // call.
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    /**
     * One colour per page; the line blends between them while scrolling.
     */
    public void setColors(Integer... colors) {
        // Keeps the order given; passing no colours leaves an empty list, which onPageScrolled
        // skips, so the paint keeps its current colour.
        mColors = Arrays.asList(colors);
    }
}
