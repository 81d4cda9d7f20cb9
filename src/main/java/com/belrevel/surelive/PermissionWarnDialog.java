/*
 * A modal dialog on the same layout as PermissionConfirmDialog that neither the back key nor an
 * outside touch can close. One view reruns PermissionRequester.checkPermissions, which may show
 * another permission dialog, and the other finishes the hosting activity.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.belrevel.common_base.R;

public class PermissionWarnDialog extends AppDialog {
    private View cancelView;
    private View sureView;
    private PermissionRequester requester;

    private final Context context;
    /**
     * Returns true for the back key, consuming it so the dialog stays open.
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

    public PermissionWarnDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warn_open);
        setCanceledOnTouchOutside(false);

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
                if (requester == null) {
                    // Created on the first click and reused, so its own dialogs are reused too;
                    // context must be an Activity.
                    requester = new PermissionRequester((Activity) context);
                }
                requester.checkPermissions();
                // Dismisses only after the check has picked and shown its next dialog.
                dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }


}
