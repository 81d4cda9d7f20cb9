/*
 * A marquee-like text strip built in code: a HorizontalScrollView holds a RelativeLayout, which
 * holds a horizontal LinearLayout with two TextViews. A Handler loop moves it 5 px at a time. In
 * Left mode the second copy is visible and the view jumps back to the start at the end; in
 * Left_Right mode the copy is hidden and the scroll reverses at each end. The loop is reposted on
 * attach, size change and text update, and removed on detach. Touches on the scroll view are
 * swallowed, so only the loop moves it.
 */
package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevel.surelive.ScrollTextHelper;

public class AutoHorizontalScrollTextView extends RelativeLayout{

    public AutoHorizontalScrollTextView(Context context) {
        super(context);
        initContext(context);
    }

    Context context;
    HorizontalScrollView scrollView;
    RelativeLayout contentLayout;
    RelativeLayout.LayoutParams firstLayoutParams;
    RelativeLayout.LayoutParams secondLayoutParams;
    TextView textView;
    // 两个textView 用于循环，用left和right做边界
    ScrollDirection scrollDirection;
    /**
     * Starts as a placeholder dash string and is replaced by updateText.
     */
    CharSequence text;
    //当前滚动方向
    boolean scrollingForward;
    /**
     * Delay between 5 px steps; both values are read on every tick, so changes apply at once.
     */
    public int scrollInterval;// scroll time in milliseconds
    public int pauseDuration; //  pause duration in milliseconds
    //文字复制用的，解决循环卡顿问题
    TextView textViewTwo;
    ScrollTextHelper scrollHelper;

    /**
     * With this constructor or the others, the layout is built and scrolling starts
     * right away.
     */
    public AutoHorizontalScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    public AutoHorizontalScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);

    }

    private void initContext(Context context) {
        this.context = context;
        this.text = "——";
        this.scrollInterval = 100;
        this.pauseDuration = 500;
        scrollHelper = new ScrollTextHelper(context);
        buildLayout();
    }

    private void buildLayout() {
        // Clears children so that rebuilding never stacks a second scroll view.
        if (this.getChildCount() > 0) {
            this.removeAllViews();
        }

        // scrollview初始化
        scrollView = new HorizontalScrollView(context);
        scrollView.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setHorizontalFadingEdgeEnabled(false);
        scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch stops the user from dragging or flinging the strip.
                return true;
            }
        });
        this.addView(scrollView);
        // scrollview样式
        RelativeLayout.LayoutParams scrollViewLP = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        scrollViewLP.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        scrollViewLP.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        scrollView.setHorizontalScrollBarEnabled(false);

        // content 容纳
        contentLayout = new RelativeLayout(context);
        scrollView.addView(contentLayout);
        // content 样式
        FrameLayout.LayoutParams contentLP = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        contentLP.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        contentLP.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        disableFocus(contentLayout);



        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.addView(linearLayout);

        RelativeLayout.LayoutParams linearLP = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        linearLP.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        linearLP.height = RelativeLayout.LayoutParams.WRAP_CONTENT;


        // textView 初始化
        textView = new TextView(context);
        textView.setText(this.text);
        linearLayout.addView(textView);
        // textView 样式
        LinearLayout.LayoutParams textViewLP = (LinearLayout.LayoutParams) textView.getLayoutParams();
        textViewLP.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        textViewLP.height = RelativeLayout.LayoutParams.WRAP_CONTENT;


        // textView 初始化
        textViewTwo = new TextView(context);
        textViewTwo.setText(this.text);
        textViewTwo.setMaxLines(1);
        linearLayout.addView(textViewTwo);


        ScrollTextHelper.measureView(scrollView, new ScrollTextHelper.ScrollWidthCallback() {
            @Override
            public void onMeasured(View parent, int w, int h) {
                // The second copy is given the width w reported for the scroll view.
                LinearLayout.LayoutParams textViewLP = (LinearLayout.LayoutParams) textViewTwo.getLayoutParams();
                textViewLP.width = w;
                textViewLP.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
        });


        // Zero padding; the second copy never gets a left padding (see setTextPadding).
        int padding = scrollHelper.dp2px(0);
        this.setTextPadding(padding, 0, padding, 0);
        disableFocus(this, scrollView, contentLayout, linearLayout, textView, textViewTwo);

        // The first run may see zero widths before layout. Then maxScroll is not positive and the
        // loop stops until updateText or a size change posts it again.
        handler.post(scrollRunnable);
    }

    // 清除视图的焦点
    private void disableFocus(View... views) {
        for (View v : views) {
            v.setFocusable(false);
            v.setFocusableInTouchMode(false);
        }
    }

    private final Handler handler = new Handler();
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            int interval = scrollInterval;
            // The scroll range is the content width minus the visible width. For example, with 300
            // px of content in a 200 px view it is 100, which is 20 steps of 5 px at 100 ms each,
            // plus a 500 ms pause at each end.
            int maxScroll = contentLayout.getMeasuredWidth() - scrollView.getWidth();

            if (maxScroll > 0) {
                if (scrollView.getScrollX() == maxScroll) {
                    scrollingForward = false;
                    interval = pauseDuration;
                    // In Left mode the view jumps back to 0, so the check below immediately sets
                    // it scrolling forward again after a pause.
                    if (scrollDirection == ScrollDirection.Left) {
                        //一开始就复位到起点
                        scrollView.scrollTo(0, 0);
                    }
                }

                if (scrollView.getScrollX() == 0) {
                    scrollingForward = true;
                    interval = pauseDuration;
                }


                if (scrollingForward) {
                    scrollView.scrollBy(5, 0);
                } else if (scrollDirection == (ScrollDirection.Left_Right)) {
                    scrollView.scrollBy(-5, 0);
                }

                handler.postDelayed(this, interval);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps two loops from running at double speed.
        handler.removeCallbacks(scrollRunnable);
        handler.post(scrollRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        handler.removeCallbacks(scrollRunnable);
        handler.post(scrollRunnable);
    }

    public RelativeLayout getContentRelativeLayout() {
        return contentLayout;
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getTextViewTwo() {
        return textViewTwo;
    }

    public void setTextSize(float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        // The second copy follows size and color changes only in Left mode, where it is visible.
        if (scrollDirection == ScrollDirection.Left) {
            textViewTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }

    }

    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
        if (scrollDirection == ScrollDirection.Left) {
            textViewTwo.setTextColor(textColor);
        }

    }

    public void setTextPadding(int left, int top, int right, int bottom) {
        textView.setPadding(left, top, right, bottom);
        // The second copy keeps no left padding, so it sits flush after the first text.
        textViewTwo.setPadding(0, top, right, bottom);
    }

    /**
     * Must be called after construction to pick a mode; until then scrollDirection is null, and at
     * the end the loop neither jumps back nor reverses.
     */
    public void setScrollDirectionLeftText(CharSequence text) {

        scrollDirection = ScrollDirection.Left;
        textViewTwo.setVisibility(VISIBLE);

        this.updateText(text);
    }

    public void setScrollDirectionRight_LeftText(CharSequence text) {

        scrollDirection = ScrollDirection.Left_Right;
        textViewTwo.setVisibility(GONE);

        this.updateText(text);
    }

    private void updateText(CharSequence text) {
        this.text = text;

        textView.setText(text);
        textViewTwo.setText(text);

        // Returns to the start and restarts the loop, so new text always begins from the left.
        scrollView.scrollTo(0,0);
        handler.removeCallbacks(scrollRunnable);
        handler.post(scrollRunnable);
    }

    public enum ScrollDirection {
        Left(0), Left_Right(1);

        private int value;

        ScrollDirection(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
