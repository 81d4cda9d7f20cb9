/*
 * Tells the user about going live and offers non-brokers an underlined link that opens
 * ApplyBrokerActivity; the sure button just closes. What is shown is read from SelfPrefs when
 * initViews runs, so later changes to those values are not reflected.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.belrevel.surelive.mvp.ui.activity.ApplyBrokerActivity;

public class ReadyBroadcastDialog extends BaseDialog {

    private TextView sureView;
    private TextView messageView;
    private TextView descriptionView;
    /**
     * Defaults to false; it must be set before initViews, which is where it is passed to the base
     * class.
     */
    private boolean cancelable;

    public ReadyBroadcastDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ready_broadcast_message;
    }

    @Override
    protected void initViews() {
        View rootView = findViewById(R.id.root_view);
        sureView = (TextView) findViewById(R.id.tv_sure);
        messageView = (TextView) findViewById(R.id.tv_message);
        descriptionView = (TextView) findViewById(R.id.tv_description);
        super.setCancelableOnTouchOutside(cancelable);
        setAnimatedView(rootView);
        // 已是经纪人时不显示申请入口，否则显示带下划线的申请入口
        if (SelfPrefs.isBroker()) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            messageView.getPaint().setAntiAlias(true);
        }

        // Checked after the broker branch so a status of 3 overrides it: the description is
        // replaced and the link is hidden, even for non-brokers.
        if (SelfPrefs.getBrokerStatus() == 3) {
            descriptionView.setText("您的红娘/月老资格被取消，请联系官方客服QQ：123456789");
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    void setCancelableOnTouchOutside(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindListeners() {
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the base class's context; the dialog closes once the activity has been
                // started.
                context.startActivity(new Intent(context, ApplyBrokerActivity.class));
                dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });
    }

}
