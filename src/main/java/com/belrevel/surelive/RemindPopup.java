/*
 * Builds a vertical drop-down under an anchor: one row per given user, showing their nickname plus
 * a fixed suffix, then a last row that is always added. Rows come from row(), which dismisses the
 * popup before running the row's own action. The actions look up the listener at tap time, so a
 * listener set after show still hears taps, and none is called while it is null. The window itself
 * is set up once in the constructor.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/** The "now live" reminders: followed users whose room is open, and a row to see them all. */
public class RemindPopup extends PopupWindow {
    private final Context context;
    private OnRemindClickListener listener;

    public interface OnRemindClickListener {
        void onLiveShowRoomClick(String liveShowRoomId);

        void onEarningRoomClick(String earningRoomId);

        void onShowAllClick();
    }

    public RemindPopup(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnRemindClickListener(OnRemindClickListener listener) {
        this.listener = listener;
    }

    public void show(List<UserProto.UserInfo3> items, View anchor) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A null list still yields the popup, holding only the last row.
        if (items != null) {
            for (final UserProto.UserInfo3 info : items) {
                root.addView(row(info.getNickName() + " \u6b63\u5728\u76f4\u64ad", v -> {
                    if (listener != null) {
                        listener.onLiveShowRoomClick(info.getRoomId());
                    }
                }));
            }
        }
        root.addView(row("\u67e5\u770b\u5168\u90e8", v -> {
            if (listener != null) {
                listener.onShowAllClick();
            }
        }));
        setContentView(root);
        showAsDropDown(anchor);
    }

    /**
     * Wraps click so that every row closes the popup first.
     */
    private TextView row(String text, final View.OnClickListener click) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextColor(Color.DKGRAY);
        // 10 dp in pixels; rows get twice that at the sides.
        int pad = DensityUtils.dp2px(10);
        t.setPadding(pad * 2, pad, pad * 2, pad);
        t.setOnClickListener(v -> {
            dismiss();
            click.onClick(v);
        });
        return t;
    }
}
