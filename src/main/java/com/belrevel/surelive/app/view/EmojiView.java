/*
 * Builds a paged emoji picker from the EMOJIS array. initView inflates a layout holding a
 * ViewPager and a row of dot indicators, then getRecreation works out the page count at 27 entries
 * per page, adds one dot per page and installs a fresh pager adapter. Each page is a 7-column
 * GridView fed by EmojiAdapter with the whole list and that page's starting offset. When a page is
 * selected, its dot becomes opaque and the others fade. A tapped emoji goes to the listener given
 * to setEmoticonSelectedListener, if one is set. The adapter and the page listener share
 * pageCount.
 */
package com.belrevel.surelive.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.EmojiAdapter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.app.chat.emoji.IEmoticonSelectedListener;

import java.util.Arrays;

public class EmojiView extends LinearLayout implements View.OnClickListener {
    public static final int EMOJIS_PER_PAGE = 27;

    private Context context;
    private ViewPager viewPager;
    private LinearLayout dotsContainer;

    private EmojiPagerAdapter adapter = new EmojiPagerAdapter();
    private int pageCount;

    /**
     * Page offsets index into this array in order, so inserting or reordering entries changes
     * which page and cell each one lands on, and its length sets the page count.
     */
    public static String[] EMOJIS = {"\ud83d\ude25", "\ud83d\ude0f", "\ud83d\ude14", "\ud83d\ude01", "\ud83d\ude09",
            "\ud83d\ude31", "\ud83d\ude16", "\ud83d\ude1a", "\ud83d\ude1d", "\ud83d\ude0c", "\ud83d\ude28",
            "\ud83d\ude37", "\ud83d\ude33", "\ud83d\ude12", "\ud83d\ude30", "\ud83d\ude32", "\ud83d\ude2d",
            "\ud83d\ude1c", "\ud83d\ude18", "\ud83d\ude21", "\ud83d\udcaa", "\ud83d\udc4a", "\ud83d\udc4d", "\u261d",
            "\ud83d\udc4f", "\u270c", "\ud83d\udc4e", "\ud83d\ude4f", "\ud83d\udc4c", "\ud83d\udc48", "\ud83d\udc49",
            "\ud83d\udc46", "\ud83d\udc47", "\ud83d\udc40", "\ud83d\udc43", "\ud83d\udc44", "\ud83d\udc42",
            "\ud83c\udf5a", "\ud83c\udf5d", "\ud83c\udf5c", "\ud83c\udf59", "\ud83c\udf67", "\ud83c\udf63",
            "\ud83c\udf82", "\ud83c\udf5e", "\ud83c\udf54", "\ud83c\udf73", "\ud83c\udf5f", "\ud83c\udf7a",
            "\ud83c\udf7b", "\ud83c\udf78", "\u2615", "\ud83c\udf4e", "\ud83c\udf4a", "\ud83c\udf53", "\ud83c\udf49",
            "\ud83d\udc8a", "\ud83d\udeac", "\ud83c\udf84", "\ud83c\udf39", "\ud83c\udf89", "\ud83c\udf34",
            "\ud83d\udc9d", "\ud83c\udf80", "\ud83c\udf88", "\ud83d\udc1a", "\ud83d\udc8d", "\ud83d\udca3",
            "\ud83d\udc51", "\ud83d\udd14", "\u2b50", "\u2728", "\ud83d\udca8", "\ud83d\udca6", "\ud83d\udd25",
            "\ud83c\udfc6", "\ud83d\udcb0", "\ud83d\udca4", "\u26a1", "\ud83d\udc63", "\ud83d\udca9", "\ud83d\udc89",
            "\u2668", "\ud83d\udceb", "\ud83d\udd11", "\ud83d\udd12", "\u2708", "\ud83d\ude84", "\ud83d\ude97",
            "\ud83d\udea4", "\ud83d\udeb2", "\ud83d\udc0e", "\ud83d\ude80", "\ud83d\ude8c", "\u26f5", "\ud83d\udc69",
            "\ud83d\udc68", "\ud83d\udc67", "\ud83d\udc66", "\ud83d\udc35", "\ud83d\udc19", "\ud83d\udc37",
            "\ud83d\udc80", "\ud83d\udc24", "\ud83d\udc28", "\ud83d\udc2e", "\ud83d\udc14", "\ud83d\udc38",
            "\ud83d\udc7b", "\ud83d\udc1b", "\ud83d\udc20", "\ud83d\udc36", "\ud83d\udc2f", "\ud83d\udc7c",
            "\ud83d\udc27", "\ud83d\udc33", "\ud83d\udc2d", "\ud83d\udc52", "\ud83d\udc57", "\ud83d\udc84",
            "\ud83d\udc60", "\ud83d\udc62", "\ud83c\udf02", "\ud83d\udc5c", "\ud83d\udc59", "\ud83d\udc55",
            "\ud83d\udc5f", "\u2601", "\u2600", "\u2614", "\ud83c\udf19", "\u26c4", "\u2b55", "\u274c", "\u2754",
            "\u2755", "\u260e", "\ud83d\udcf7", "\ud83d\udcf1", "\ud83d\udce0", "\ud83d\udcbb", "\ud83c\udfa5",
            "\ud83c\udfa4", "\ud83d\udd2b", "\ud83d\udcbf", "\ud83d\udc93", "\u2663", "\ud83c\udc04", "\u303d",
            "\ud83c\udfb0", "\ud83d\udea5", "\ud83d\udea7", "\ud83c\udfb8", "\ud83d\udc88", "\ud83d\udec0",
            "\ud83d\udebd", "\ud83c\udfe0", "\u26ea", "\ud83c\udfe6", "\ud83c\udfe5", "\ud83c\udfe8", "\ud83c\udfe7",
            "\ud83c\udfea", "\ud83d\udeb9", "\ud83d\udeba"};
    /**
     * Stays null until setEmoticonSelectedListener is called; emoji taps made before then are
     * dropped by the null check in the click callback.
     */
    private IEmoticonSelectedListener emoticonListener;

    public EmojiView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public EmojiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating into this view must come first, because the lookups below and getRecreation
        // all need viewPager and dotsContainer to exist.
        LayoutInflater.from(context).inflate(R.layout.layout_chat_emoji, this);
        viewPager = (ViewPager) findViewById(R.id.scrPlugin);
        dotsContainer = (LinearLayout) findViewById(R.id.layout_scr_bottom);
        getRecreation();
        setBackgroundColor(Color.TRANSPARENT);
        // The listener is added after getRecreation has built the dots, so each index it touches
        // already has a child.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Loops over pageCount rather than the container's child count, so it relies on
                // getRecreation having added exactly pageCount dots; fewer children would make
                // getChildAt return null.
                for (int j = 0; j < pageCount; j++) {
                    if (i == j) {
                        dotsContainer.getChildAt(j).setAlpha(1);
                    } else {
                        dotsContainer.getChildAt(j).setAlpha(0.2f);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void getRecreation() {
        // Clearing first keeps a second call from appending another set of dots after the old
        // ones, which would break the index match with pages.
        if (dotsContainer.getChildCount() > 0) {
            dotsContainer.removeAllViews();
        }
        int c = EMOJIS.length;
        int i = 27;
        // Float division lets ceil count a partial last page; for example, 60 entries give 60 /
        // 27f = 2.22, which rounds up to 3 pages, where integer division would give 2 and drop the
        // last 6.
        pageCount = (int) Math.ceil(c / (float) i);

        for (int p = 0; p < pageCount; p++) {
            ImageView imageView = new ImageView(context);
            // Each indicator is a 10 dp by 3 dp bar, converted to pixels with DensityUtils.
            LinearLayout.LayoutParams layoutParams = new LayoutParams(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(3.0F));
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(R.drawable.bg_white_r50_normal_shape);
            dotsContainer.addView(imageView);
            // Only the first dot starts opaque, which matches page 0, the page the pager shows
            // first.
            if (p == 0) {
                imageView.setAlpha(1);
            } else {
                imageView.setAlpha(0.2f);
            }
        }

        // Installing a new adapter makes the pager rebuild its pages from the current pageCount.
        adapter = new EmojiPagerAdapter();
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive, so neighbouring grids are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(1);
    }

    public void setEmoticonSelectedListener(IEmoticonSelectedListener emoticonListener) {
        this.emoticonListener = emoticonListener;
    }

    class EmojiPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reports one page when pageCount is 0, so an empty EMOJIS array still yields a single
            // page with offset 0 instead of an empty pager.
            return pageCount == 0 ? 1 : pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GridView gridView = new GridView(context);
            // The adapter gets the full list plus this page's first index; for example, page 2
            // starts at 2 * 27 = 54.
            EmojiAdapter emojiAdapter = new EmojiAdapter(context, Arrays.asList(EMOJIS), position * 27);
            gridView.setAdapter(emojiAdapter);
            // Seven columns with 15 dp between rows; horizontal spacing is 5 raw pixels, not dp.
            gridView.setNumColumns(7);
            gridView.setHorizontalSpacing(5);
            gridView.setVerticalSpacing(DensityUtils.dp2px(15.0F));

            //居中对齐

            gridView.setGravity(Gravity.CENTER);

            gridView.setSelector(R.drawable.nim_emoji_item_selector);

            // The grid is added here and returned below as the page key; isViewFromObject and
            // destroyItem both depend on the returned object being this same view.
            container.addView(gridView);



            emojiAdapter.setOnEmojiClickListener(new EmojiAdapter.OnEmojiClickListener() {
                @Override
                public void onEmojiClick(String emoji, int pos) {
                    if (emoticonListener != null) {
                        emoticonListener.onEmojiSelected(emoji);
                    }
                }
            });

            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the grid that instantiateItem added and returned, so only pages the pager
            // still holds stay in the container.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity match works because instantiateItem returns the page view itself as its
            // key.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager to drop and recreate every page on a data change
            // instead of reusing them.
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
