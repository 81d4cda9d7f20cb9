/*
 * Movement method for a TextView that highlights a ClickableSpan while it is pressed and fires
 * that span on release. On ACTION_DOWN it finds the spans at the touched character, selects the
 * first one's range and covers it with a BackgroundColorSpan. ACTION_UP clicks that span and
 * removes the highlight, and any other non-move action only removes it. Every event is then passed
 * to Touch.onTouchEvent so the text still scrolls.
 */
package com.belrevel.surelive;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.belrevel.common.base.BaseApplication;

/**
 * 自定义链接点击事件，点击时高亮ClickableSpan
 */
public class LinkTouchMovementMethod extends BaseMovementMethod {

    private static final int TRANSPARENT_COLOR = R.color.transparent;
    private static final int CLICKABLE_COLOR = R.color.default_clickable_color;

    /**
     * These hold color values, not resource ids; only the constructors without these arguments
     * resolve resources.
     */
    private int highlightColor;
    private int backgroundColor;
    /**
     * Spans found at the last ACTION_DOWN; ACTION_UP reads these, so a press and its release act
     * on the same spans.
     */
    private ClickableSpan[] clickableSpans;
    /**
     * False while the current press is on a clickable span and true otherwise; callers read it
     * through isTouchable.
     */
    private boolean touchable = true;

    public final String className = LinkTouchMovementMethod.class.getSimpleName();

    public LinkTouchMovementMethod() {
        this.backgroundColor = BaseApplication.getAppContext().getResources().getColor(TRANSPARENT_COLOR);
        this.highlightColor = BaseApplication.getAppContext().getResources().getColor(CLICKABLE_COLOR);
    }

    public LinkTouchMovementMethod(int highlightColor) {
        this.highlightColor = highlightColor;
        this.backgroundColor = BaseApplication.getAppContext().getResources().getColor(TRANSPARENT_COLOR);
    }

    public LinkTouchMovementMethod(int highlightColor, int backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    private BackgroundColorSpan backgroundColorSpan;

    public boolean isTouchable() {
        return touchable;
    }

    private void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Subtracting padding and adding scroll turns view coordinates into layout
            // coordinates: a touch at x=50 with 10 px of left padding and scrollX 0 gives x=40.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // These are the spans whose range covers that character offset; only the first is
            // used.
            clickableSpans = spannable.getSpans(off, off, ClickableSpan.class);
            if (clickableSpans.length > 0) {
                setTouchable(false);
                // 点击的地方有ClickableSpan，设置选区
                Selection.setSelection(spannable,
                        spannable.getSpanStart(clickableSpans[0]),
                        spannable.getSpanEnd(clickableSpans[0]));
                // Kept in a field so that ACTION_UP or a cancel can remove exactly this span.
                backgroundColorSpan = new BackgroundColorSpan(highlightColor);

                // 设置高亮效果
                spannable.setSpan(backgroundColorSpan,
                        spannable.getSpanStart(clickableSpans[0]),
                        spannable.getSpanEnd(clickableSpans[0]),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // 没有点中ClickableSpan
                setTouchable(true);
                textView.setBackgroundColor(backgroundColor);
            }

        } else if (action == MotionEvent.ACTION_UP) {
            // 按下时点中了ClickableSpan，则触发点击
            if (clickableSpans.length > 0) {
                // Fires only if the press landed on a span; a release elsewhere just clears the
                // selection.
                clickableSpans[0].onClick(textView);
                if (backgroundColorSpan != null) {
                    spannable.removeSpan(backgroundColorSpan);
                }
            }
            // 清除选区
            Selection.removeSelection(spannable);
            textView.setBackgroundResource(R.color.transparent);
        } else if (action != MotionEvent.ACTION_MOVE) {
            // 取消等其他事件时去掉高亮
            if (backgroundColorSpan != null) {
                spannable.removeSpan(backgroundColorSpan);
            }
            textView.setBackgroundResource(R.color.transparent);
        }

        // Delegated for every action so dragging still scrolls the text.
        return Touch.onTouchEvent(textView, spannable, event);
    }
}
