/*
 * Shows a message with a sure button and an optional cancel button. Button texts, callbacks and
 * cancel visibility can be set before or after the views exist. Each setter stores the value and
 * also writes it to the view if initViews has already found it, and initViews reapplies the stored
 * values. The message itself is only stored and is written in initData.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MessageDialog extends BaseDialog {

    private CancelCallback cancelCallback;
    private SureCallback sureCallback;
    private TextView messageView;
    private TextView cancelView;
    private TextView sureView;
    private String message;
    private String sureText;
    private String cancelText;
    /**
     * Defaults to false, so an outside tap does not dismiss unless setCancelableOnTouchOutside is
     * called before initViews passes this value to the base class.
     */
    private boolean cancelable;
    /**
     * Remembered so cancel-button visibility still holds when the views are created after the
     * setter is called.
     */
    private boolean hideCancel = false;

    public MessageDialog(Context context, String message, SureCallback sureCallback) {
        super(context);
        this.message = message;
        this.sureCallback = sureCallback;
    }

    public MessageDialog(Context context) {
        super(context);
    }

    /**
     * Only stores the text; it reaches the view in initData, so calling this afterwards does not
     * change what is shown.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_message;
    }

    @Override
    protected void initViews() {
        messageView = (TextView) findViewById(R.id.tv_message);
        View rootView = findViewById(R.id.root_view);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cancelView.setVisibility(View.VISIBLE);
        sureView = (TextView) findViewById(R.id.tv_sure);
        // super is called explicitly because this class's own override only records the flag.
        super.setCancelableOnTouchOutside(cancelable);
        setAnimatedView(rootView);
        // Empty or missing texts leave the layout's default labels in place.
        if (StringUtils.isNotEmpty(sureText)) {
            sureView.setText(sureText);
        }
        if (StringUtils.isNotEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (hideCancel) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    void setCancelableOnTouchOutside(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    protected void initData() {
        messageView.setText(message);
    }

    @Override
    protected void bindListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Callback first, then dismiss; a null callback still closes the dialog.
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                }
                dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sureCallback != null) {
                    sureCallback.onSure();
                }
                dismiss();
            }
        });
    }

    public void setCancelButton(String text, CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
        this.cancelText = text;
        if (cancelView != null) {
            cancelView.setText(cancelText);
        }
    }

    public void setSureButton(String text, SureCallback sureCallback) {
        this.sureCallback = sureCallback;
        this.sureText = text;
        if (sureView != null) {
            sureView.setText(sureText);
        }
    }

    public void setSureText(String text) {
        this.sureText = text;
        if (sureView != null) {
            sureView.setText(sureText);
        }
    }

    /**
     * Hides the cancel button now if it exists and, through hideCancel, again whenever initViews
     * runs later.
     */
    public void playEnterAnimation() {
        this.hideCancel = true;

        if (cancelView != null)
            cancelView.setVisibility(View.GONE);
    }

    public void showCancelButton() {
        this.hideCancel = false;

        if (cancelView != null)
            cancelView.setVisibility(View.VISIBLE);
    }

    public interface CancelCallback {
        void onCancel();
    }

    public interface SureCallback {
        void onSure();
    }
}
