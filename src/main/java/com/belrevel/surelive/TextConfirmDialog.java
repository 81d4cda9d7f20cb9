/*
 * Shows a message with cancel and confirm buttons. Cancel always dismisses; confirm calls the
 * listener and then dismisses, but only when a listener was given. The click handlers are attached
 * in initData, which relies on the views found in initViews.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Simple confirm dialog with a message and cancel/sure buttons.
 */
public class TextConfirmDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Passed in the constructor and copied to the message view in initData.
     */
    private final String message;
    private final OnConfirmListener listener;
    private TextView messageView;
    private TextView cancelView;
    private TextView sureView;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public TextConfirmDialog(Context context, String message, OnConfirmListener listener) {
        super(context);
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_txt;
    }

    @Override
    protected void initViews() {
        messageView = (TextView) findViewById(R.id.tv_message);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        sureView = (TextView) findViewById(R.id.tv_sure);
    }

    @Override
    protected void initData() {
        messageView.setText(message);
        // The dialog itself handles both buttons, and onClick tells them apart by view id.
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // With a null listener the confirm button does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onConfirm();
                    dismiss();
                }
                break;
        }
    }
}
