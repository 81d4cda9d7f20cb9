/*
 * Tells the user that a permission group is blocked and offers to open the settings screen. The
 * message is picked by comparing the permissions array with PermissionGroups constants by
 * identity, so setPermissions must be called before the dialog is first shown.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belrevel.common.pictureselector.permissions.RxPermissions;
import com.belrevel.common_base.R;

import java.util.List;

class PermissionSettingDialog extends AppDialog {

    private String[] permissions;
    private List<String> deniedList;

    private final Context context;
    private TextView messageView;
    private TextView cancelView;
    private TextView openView;
    private RxPermissions rxPermissions;

    PermissionSettingDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    void setDeniedList(List<String> deniedList) {
        this.deniedList = deniedList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal_permission);
        // Only the two buttons close it; touching outside does not.
        setCanceledOnTouchOutside(false);

        // onCreate runs once per dialog instance, so the message reflects the permissions set
        // before the first show, and later setPermissions calls leave it unchanged.
        this.initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initViews() {
        this.messageView = findViewById(R.id.tv_message);
        this.cancelView = findViewById(R.id.tv_cancel);
        this.openView = findViewById(R.id.tv_open);

        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the settings intent and then dismisses, while cancel only dismisses.
                context.startActivity(PermissionSettings.getSettingsIntent());
                dismiss();
            }
        });

        // Arrays with no branch here, such as STORAGE, keep the message from the layout.
        if (permissions == PermissionGroups.RECORD_AUDIO) {
            this.messageView.setText("录音权限已被禁止，需手动开启");

        } else if (permissions == PermissionGroups.LOCATION) {
            this.messageView.setText("定位权限已被禁止，需手动开启");
        } else if (permissions == PermissionGroups.AUDIO_CAMERA_STORAGE) {
            this.messageView.setText("相机权限已被禁止，需手动开启");
        } else if (permissions == PermissionGroups.CAMERA_AUDIO) {
            this.messageView.setText("需手动开启相机、录音权限");
        }
    }
}
