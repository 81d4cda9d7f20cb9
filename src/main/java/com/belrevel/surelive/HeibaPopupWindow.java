/*
 * A transparent, non-focusable popup holding two image buttons. Each click calls the matching
 * listener method when a listener is set, then dismisses the popup. The content size is measured
 * once at construction. showAbove uses it to centre the popup over an anchor, with the popup's
 * bottom edge at the anchor's top.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

public class HeibaPopupWindow extends PopupWindow {

    private Context context;
    /**
     * Natural content size in pixels, measured in initView and read by showAbove.
     */
    private int width, height;
    private HeibaPopupWindow.HeibaPopupListener listener;
    public HeibaPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_popupwindow_heiba, null, false);

        ImageView giveImageView = contentView.findViewById(R.id.iv_give);
        ImageView showImageView = contentView.findViewById(R.id.iv_show);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With neither focus nor outside touch, tapping elsewhere does not dismiss; the popup
        // closes on a button click or an external dismiss call.
        setFocusable(false);
        setOutsideTouchable(false);

        // The popup's WRAP_CONTENT size is unknown until shown, so the view is measured without
        // constraints here to get the size needed for positioning.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        height = contentView.getMeasuredHeight();
        width = contentView.getMeasuredWidth();

        giveImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGiveClick();
                }
                dismiss();
            }
        });

        showImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShowClick();
                }
                dismiss();
            }
        });
        setContentView(contentView);
    }

    public void showAbove(View anchor){
        int[] location = new int[2];
        anchor.getLocationInWindow(location); //获取锚点View的位置
        // Window coordinates: with the anchor at x 300, anchor width 100 and popup width 200, x is
        // 300 - 100 + 50 = 250, so the popup's centre 350 lines up with the anchor's centre.
        showAtLocation(anchor, Gravity.START | Gravity.TOP,
                location[0] - width / 2 + anchor.getWidth() / 2, location[1] - height);
    }

    public void setListener(HeibaPopupListener listener) {
        this.listener = listener;
    }

    public interface HeibaPopupListener {
        void onGiveClick();

        void onShowClick();
    }
}
