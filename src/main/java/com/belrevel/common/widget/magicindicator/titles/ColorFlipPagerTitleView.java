package com.belrevel.common.widget.magicindicator.titles;

import android.content.Context;

import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A title that flips to the selected colour (and text size, when set) once the pager is more than
 * halfway onto its page.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    private static final float CHANGE_PERCENT = 0.5f;
    private float mNormalTextSize;
    private float mSelectedTextSize;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Selection does nothing here. Colour and size follow only enter and leave.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // At exactly 0.5 the leaving title flips to normal and the entering one to selected, so
        // only one shows selected.
        show(leavePercent < CHANGE_PERCENT);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        show(enterPercent >= CHANGE_PERCENT);
    }

    private void show(boolean selected) {
        setTextColor(selected ? mSelectedColor : mNormalColor);
        float size = selected ? mSelectedTextSize : mNormalTextSize;
        // 0 means no size was set, so the text keeps its size.
        if (size > 0) {
            // This overload takes scaled pixels (sp).
            setTextSize(size);
        }
    }

    public void setNormalTextSize(float normalTextSize) {
        mNormalTextSize = normalTextSize;
    }

    public void setSelectedTextSize(float selectedTextSize) {
        mSelectedTextSize = selectedTextSize;
    }
}
