/*
 * Bottom sheet that asks whether to start broadcasting. It is full width, content height, slides
 * in with a bottom animation style and is cancelable. The open button notifies the optional
 * OpenRoomCallback and then closes; the cancel button only closes. Views are wired in the
 * constructor using the base class's contentView.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 开播弹窗
 */
public class OpenRoomDialog extends BaseCenterDialog {

    /**
     * Set with setCallback; if null, the open button just closes the dialog.
     */
    private OpenRoomCallback callback;

    public OpenRoomDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        TextView openText = contentView.findViewById(R.id.dialog_open_room_open_tv);
        TextView cancelText = contentView.findViewById(R.id.dialog_open_room_cancel_tv);
        openText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before cancel, while the dialog is still showing.
                if (callback != null) {
                    callback.onOpenRoom();
                }
                cancel();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected void setWindowParams(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Gravity BOTTOM with MATCH_PARENT width pins the sheet to the bottom edge of the screen.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected void setWindowAnimation(Window window) {
        window.setWindowAnimations(R.style.Dialog_Bottom_StyleAnim);
    }

    public void setCallback(OpenRoomCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.open_room_dialog;
    }

    public interface OpenRoomCallback {
        void onOpenRoom();
    }

}
