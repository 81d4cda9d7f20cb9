/*
 * A modal dialog with two choices that neither the back key nor an outside touch can close. One
 * view dismisses it and runs the callback, and the other finishes the hosting activity.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.belrevel.common_base.R;

public class PermissionConfirmDialog extends AppDialog {
    private View cancelView;
    private View sureView;
    private PermissionRequester requester;

    private final Context context;
    private final ConfirmCallback callback;
    /**
     * Returning true for KEYCODE_BACK consumes every back key event, so the dialog stays open;
     * other keys pass on.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * context must be an Activity for the finish click to work, and callback must be non-null
     * before the cancel view is clicked.
     */
    public PermissionConfirmDialog(Context context, ConfirmCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warn_open);
        setCanceledOnTouchOutside(false);

        // Views are looked up before listeners are attached, because bindClicks calls methods on
        // them.
        this.bindViews();
        this.bindClicks();
    }

    private void bindViews() {
        this.cancelView = findViewById(R.id.tv_cancel);
        this.sureView = findViewById(R.id.tv_sure);
    }

    private void bindClicks() {
        this.setOnKeyListener(keyListener);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back; the callback in PermissionDeniedDialog uses this
                // to show that dialog again.
                dismiss();
                callback.onConfirm();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
