/*
 * Builds a bottom-anchored menu entirely in code. The constructor stacks three parts in a vertical
 * root: a title row that stays hidden until setTitle gets text, an items container that setItems
 * refills, and a cancel row that only dismisses. The enum and list overloads of setItems map
 * actions to their texts and reuse the String version. As a result, the index reported to the
 * listener is the action's position in the given array or list.
 */
package com.belrevel.surelive;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.surelive.mvp.model.enums.RoomActionEnum;

import java.util.List;

/** A bottom menu: an optional title, one row per item and a cancel row. Tapping a row closes it and reports the index. */
public class ListDialog extends Dialog {
    /**
     * Refilled by each setItems call; its rows sit between the title and the cancel row.
     */
    private final LinearLayout itemsLayout;
    private final TextView titleView;
    /**
     * May stay null; the rows then only dismiss the dialog.
     */
    private BottomMenuListener listener;

    public interface BottomMenuListener {
        void onItemClick(View view, int position);
    }

    public ListDialog(Context context) {
        super(context, R.style.myDialogTheme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        titleView = row(context, Color.GRAY);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemsLayout);
        TextView cancel = row(context, Color.DKGRAY);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The gap lets the grey root background show as a band above the cancel row.
        lp.topMargin = dp(6);
        root.addView(cancel, lp);
        setContentView(root);
        // The window may be null; when present it is anchored to the bottom, stretched to full
        // width and sized to its content in height.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Converts dp to pixels for the current display, truncating the result; e.g. 14 dp at density
     * 2.0 gives 28 px.
     */
    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getContext().getResources().getDisplayMetrics());
    }

    private TextView row(Context context, int color) {
        TextView t = new TextView(context);
        t.setTextSize(16);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        t.setBackgroundColor(Color.WHITE);
        t.setPadding(0, dp(14), 0, dp(14));
        return t;
    }

    /**
     * Overrides Dialog.setTitle so the text fills this dialog's own title row, not the window
     * title; null or empty text hides the row again.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setItems(String[] items) {
        // Clears earlier rows so that repeated calls replace the menu rather than append to it.
        itemsLayout.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView item = row(getContext(), Color.BLACK);
            item.setText(items[i]);
            item.setOnClickListener(v -> {
                // dismiss is called before the listener, so the listener runs after the close has
                // been requested.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(v, index);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 1-pixel top margin (raw pixels, not dp) between rows lets the root background show
            // as a thin divider; the first row gets none.
            lp.topMargin = i == 0 ? 0 : 1;
            itemsLayout.addView(item, lp);
        }
    }

    public void setItems(RoomActionEnum[] actions) {
        String[] texts = new String[actions.length];
        for (int i = 0; i < actions.length; i++) {
            texts[i] = actions[i].getText();
        }
        setItems(texts);
    }

    public void setItems(List<RoomActionEnum> actions) {
        // Copying to an array keeps the list's order, so each row index equals the list index.
        setItems(actions.toArray(new RoomActionEnum[0]));
    }

    public void setListener(BottomMenuListener listener) {
        this.listener = listener;
    }
}
