/*
 * Dialog that shows the anchor notice layout with a single confirm button. It fills in the base
 * dialog's hooks: find the confirm view, make a tap on it dismiss the dialog, and load no data.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 主播须知弹窗
 */
public class AnchorInstructionDialog extends BaseDialog {

    private TextView tvSure;

    public AnchorInstructionDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        tvSure = findViewById(R.id.tv_sure);
    }

    @Override
    protected void bindListeners() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_anchor_instructments;
    }

    @Override
    protected void initData() {

    }
}
