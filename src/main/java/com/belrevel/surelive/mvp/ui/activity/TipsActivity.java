/*
 * Shows the string extra "message" in a CommonDialog with a title and one confirm button. The
 * activity finishes when the button is pressed or the dialog is dismissed any other way, so it
 * lasts only as long as the dialog.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.R;

public class TipsActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);

        // A missing extra gives null, which is passed straight to setMessage.
        String message = getIntent().getStringExtra("message");
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage(message).setTitle("提示").setPositiveButton("确定", new CommonDialog.PositiveListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        CommonDialog dialog = builder.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }
}
