/*
 * Draws a page indicator: a background image with a MagicIndicator line on top that follows a
 * bound ViewPager. The navigator takes its count from lineCount, so setScrollLineCount must be
 * called whenever the page count changes if the slots are to match the pages.
 */
package com.belrevel.surelive.app.view.chatgift;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.belrevel.surelive.MagicIndicatorHelper;
import com.belrevel.surelive.NavigatorAdapter;
import com.belrevel.surelive.PagerIndicator;
import com.belrevel.surelive.PagerTitleView;
import com.belrevel.surelive.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 *
 * 滚动指示器
 *
 */

public class ScrollIndicator extends FrameLayout {

    private MagicIndicator magicIndicator;
    /**
     * Number of slots the navigator lays out; it stays 4 until setScrollLineCount is called.
     */
    private int lineCount = 4;

    /**
     * The only constructor that calls initView; the other two delegate here, so setup runs once
     * per instance.
     */
    public ScrollIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ScrollIndicator(Context context) {
        this(context, null);
    }

    public ScrollIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        ImageView bg = new ImageView(context);
        // -1 for both sizes is MATCH_PARENT, so the background fills the frame behind the
        // indicator.
        bg.setLayoutParams(new LayoutParams(-1, -1));
        bg.setBackgroundResource(R.drawable.bg_chat_gift_indicator);
        this.addView(bg);

        magicIndicator = new MagicIndicator(context);
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new NavigatorAdapter() {

            @Override
            public int getCount() {
                // Read each time the navigator rebuilds, which setScrollLineCount triggers.
                return lineCount;
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Titles are empty, so only the moving line is visible.
                simplePagerTitleView.setText("");
                return simplePagerTitleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color_6A89B7));
                // The line is 3dp tall and 10dp wide, converted through AutoSizeUtils; the 50dp
                // radius exceeds both sizes.
                indicator.setLineHeight(AutoSizeUtils.dp2px(context,3));
                indicator.setLineWidth(AutoSizeUtils.dp2px(context, 10));
                indicator.setMode(0);
                indicator.setRoundRadius(AutoSizeUtils.dp2px(context,50));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Added after the background image, so it draws on top.
        this.addView(magicIndicator);
    }

    public void bindViewPager(ViewPager viewPager) {
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
    }

    public void setScrollLineCount(int count) {
        this.lineCount = count;
        // Rebuilds the slots with the new count; without this the navigator keeps the old count.
        magicIndicator.getNavigator().notifyDataSetChanged();
    }

}
