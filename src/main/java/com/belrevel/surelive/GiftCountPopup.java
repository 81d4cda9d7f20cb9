/*
 * Builds a fixed-width popup column with one tappable white text row per entry of COUNTS, in array
 * order. A tap dismisses the popup first, then passes that row's text to the listener if one is
 * set. The listener field is read at click time, so it can be set or replaced at any point before
 * the tap.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** The quantities a gift can be sent in, listed top (most) to bottom (one). */
public class GiftCountPopup extends PopupWindow {
    /**
     * The quantities stay strings, so the listener receives exactly the text shown on the row.
     */
    private static final String[] COUNTS = {"1314", "520", "188", "99", "66", "10", "1"};
    private OnCountSelectListener listener;

    public interface OnCountSelectListener {
        void onCountSelected(String num);
    }

    public GiftCountPopup(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = DensityUtils.dp2px(8);
        for (final String count : COUNTS) {
            TextView item = new TextView(context);
            item.setText(count);
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, pad, 0, pad);
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onCountSelected(count);
                }
            });
            root.addView(item);
        }
        setContentView(root);
        // The width is fixed at 95 dp, while the height wraps all seven rows.
        setWidth(DensityUtils.dp2px(95));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background drawable set, lets the back key
        // or a touch outside the popup close it without a selection.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CC1E1E2D")));
    }

    public void setOnCountSelectListener(OnCountSelectListener listener) {
        this.listener = listener;
    }
}
