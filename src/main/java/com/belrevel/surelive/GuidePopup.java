/*
 * Wraps one padded white TextView with fixed hint text in a content-sized PopupWindow. Tapping the
 * text dismisses the popup through its own listener, and the focus and outside-touch settings let
 * touches elsewhere or the back key close it too.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A one-time hint below the message page's "+" button; a tap anywhere closes it. */
public class GuidePopup extends PopupWindow {
    public GuidePopup(Context context) {
        super(context);
        TextView tip = new TextView(context);
        tip.setText("\u70b9\u51fb\u8fd9\u91cc\u53ef\u4ee5\u521b\u5efa\u7fa4\u804a\u54e6");
        tip.setTextColor(Color.WHITE);
        int pad = DensityUtils.dp2px(10);
        tip.setPadding(pad, pad, pad, pad);
        tip.setOnClickListener(v -> dismiss());
        setContentView(tip);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // The background drawable is set along with outside-touchable because a PopupWindow
        // without a background may ignore outside touches on older Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CC7E2AFF")));
    }
}
