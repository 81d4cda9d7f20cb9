/*
 * Tells the user which permissions failed and offers the settings screen. The message names a
 * label for each phone-state, recording or storage entry in the list. It is rebuilt on every
 * start, so a list set through setPermissions appears on the next show.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belrevel.common_base.R;

import java.util.List;

class RemindSettingDialog extends AppDialog {

    private final Context context;
    private TextView contentView;
    private TextView sureView;
    private PermissionWarnDialog warnDialog;

    private List<String> permissions;

    RemindSettingDialog(Context context, List<String> permissions) {
        super(context);
        this.context = context;
        this.permissions = permissions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remind_to_setting);
        // Unlike the other permission dialogs, a touch outside closes it.
        setCanceledOnTouchOutside(true);

        // Views must be bound before updateContent writes to contentView.
        this.bindViews();

        updateContent();

        bindClick();
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateContent();
    }

    private void bindViews() {
        this.contentView = (TextView) findViewById(R.id.tv_content);
        this.sureView = (TextView) findViewById(R.id.tv_sure);
    }

    private void updateContent() {
        String title = "";
        String content = "";
        // permissions must not be null. Example: a list with READ_PHONE_STATE and RECORD_AUDIO
        // yields the phone label, the separator and the recording label, with the final separator
        // trimmed.
        int length = permissions.size();

        for (int i = 0; i < length; i++) {
            if (permissions.get(i).equals(PermissionGroups.PHONE_STATE_CHECK[0])) {
                title += "手机权限、";
            } else if (permissions.get(i).equals(PermissionGroups.RECORD_AUDIO[0])) {
                title += "录音权限、";
            } else if (permissions.get(i).equals(PermissionGroups.STORAGE[0]) || permissions.get(i).equals(PermissionGroups.STORAGE[1]) ) {
                title += "存储权限、";
            }
            if (i == length - 1 && !title.isEmpty()) {
                // This cuts the last character once, at the final index. If the last entry matches
                // no label, it removes the trailing "、" or a character of an earlier label. An
                // empty title is left as it is. An empty list skips the loop and leaves the
                // title blank.
                title = title.substring(0, title.length() - 1);
            }
        }
        content = "获取" + title + "失败，请手动开启";
        contentView.setText(content);
    }

    private void bindClick() {
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens settings without dismissing this dialog.
                context.startActivity(PermissionSettings.getSettingsIntent());
            }
        });
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }
}
