/*
 * Shows the state of the user's broker application. On start it asks BrokerStatusPresenter to load
 * the data, and the presenter answers through showHeaderResult with the application info and a
 * text. The status code picks one of three labels, and the text goes unchanged into the
 * description view.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.R;
import com.belrevel.surelive.SimpleContract;
import com.belrevel.surelive.mvp.presenter.BrokerStatusPresenter;

/**
 * The state of the user's broker (matchmaker) application, with the text of the type 1 matchmaker config.
 */
public class BrokerStatusActivity extends BaseActivity<BrokerStatusPresenter> implements SimpleContract.SimpleView {
    private TextView tvStatus;
    private TextView tvDes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broker_status;
    }

    @Override
    protected BrokerStatusPresenter createPresenter() {
        return new BrokerStatusPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("\u7ea2\u5a18\u7533\u8bf7");
        tvStatus = findViewById(R.id.tv_status);
        tvDes = findViewById(R.id.tv_des);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The answer arrives later through showHeaderResult.
        presenter.loadBrokerStatus();
    }

    @Override
    public void showHeaderResult(AnchorProto2.BrokerApplyInfo data, String code) {
        String status;
        // 0 and 1 each get their own label; every other value, negatives included, falls to the
        // default label.
        switch (data.getMatchmakerStatus()) {
            case 0:
                status = "\u5ba1\u6838\u4e2d";
                break;
            case 1:
                status = "\u5df2\u901a\u8fc7";
                break;
            default:
                status = "\u672a\u901a\u8fc7";
                break;
        }
        tvStatus.setText(status);
        // The code argument is shown as the description exactly as given.
        tvDes.setText(code);
    }
}
