/*
 * Builds a new horizontal row of text items on each show call, sets it as the content and places
 * it so its bottom centre sits on the given window point. The listener's onItemLongClick acts as a
 * gate before any view is built. A click closes the bubble and passes the item's index to
 * onItemClick.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A dark bubble of actions (copy, delete, ...) over a long-pressed list item, placed at the given
 * window point. The listener first decides whether to show it, then gets the chosen action.
 */
public class ActionPopupWindow extends PopupWindow {
    private final Context context;

    public interface PopupMenuListener {
        /** Whether the menu should show for this item. */
        boolean onItemLongClick(View anchor, View itemView, int anchorPosition);

        void onItemClick(View itemView, int anchorPosition, int menuPosition);
    }

    public ActionPopupWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with a background set, so a touch outside the bubble
        // closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E6222222")));
    }

    public void show(final View anchor, final int anchorPosition, float x, float y, List<String> items,
                     final PopupMenuListener listener) {
        // A null listener always shows the menu. The anchor is passed as both the anchor and
        // itemView.
        if (listener != null && !listener.onItemLongClick(anchor, anchor, anchorPosition)) {
            return;
        }
        LinearLayout root = new LinearLayout(context);
        int pad = DensityUtils.dp2px(10);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(14);
            // Horizontal padding is 1.5 times the vertical padding in integer maths. If pad is 30
            // px, the sides get 45 px.
            item.setPadding(pad * 3 / 2, pad, pad * 3 / 2, pad);
            item.setOnClickListener(v -> {
                // Dismissing before the callback means the bubble is already gone when the
                // listener acts.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(anchor, anchorPosition, index);
                }
            });
            root.addView(item);
        }
        setContentView(root);
        // The bubble is measured before it shows, so its size is known for the offsets below.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // For a point of 500,800 and a 200x80 bubble, the top-left corner lands at 400,720.
        showAtLocation(anchor, Gravity.NO_GRAVITY, (int) x - root.getMeasuredWidth() / 2,
                (int) y - root.getMeasuredHeight());
    }
}
