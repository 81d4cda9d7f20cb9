/*
 * Builds a vertical list of tappable text rows from the given option strings and shows it as a
 * drop-down under an anchor view. The constructor sets the window up once (wrap-content size,
 * focusable, dismissed by outside touches, white background). Each showAt call rebuilds the rows,
 * so the option list is read again at that moment. A tap dismisses the popup before the listener,
 * if there is one, hears the row's index.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/** A small list of options shown below a view; a tap closes it and reports the option's index. */
public class OptionsPopup extends PopupWindow {
    private final Context context;
    private final List<String> options;

    public interface OnOptionClickListener {
        void onOptionClick(int position);
    }

    public OptionsPopup(Context context, List<String> options) {
        super(context);
        this.context = context;
        this.options = options;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void showAt(View anchor, final OnOptionClickListener listener) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 12 dp converted to pixels for this screen; rows get twice that on the left and right.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        for (int i = 0; i < options.size(); i++) {
            // Copied to a final local so that each click lambda keeps its own row index.
            final int index = i;
            TextView item = new TextView(context);
            item.setText(options.get(i));
            item.setTextSize(15);
            item.setTextColor(Color.DKGRAY);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onOptionClick(index);
                }
            });
            root.addView(item);
        }
        setContentView(root);
        showAsDropDown(anchor);
    }
}
