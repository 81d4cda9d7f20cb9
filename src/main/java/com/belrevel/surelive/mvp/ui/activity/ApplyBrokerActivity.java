/*
 * Gates the request to become a broker on previously loaded application info. initData asks
 * ApplyBrokerPresenter for that info, and the presenter delivers it through showMatchmakerInfo
 * into applyInfo. onApply reads that field: with no info it reloads and asks the user to retry.
 * With anchor status 0 it refuses with a toast; with any other status it opens
 * ApplyBrokerActivity2 and closes this screen. The other view callbacks have empty bodies.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.MatchmakerContract;
import com.belrevel.surelive.mvp.model.entity.staticentity.MatchmakerConfig;
import com.belrevel.surelive.mvp.presenter.ApplyBrokerPresenter;

/**
 * 申请红娘
 */
public class ApplyBrokerActivity extends BaseActivity implements MatchmakerContract.MatchmakerView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Null until the presenter delivers the info; onApply treats null as "not loaded yet".
     */
    private AnchorProto2.BrokerApplyInfo applyInfo = null;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("申请红娘/月老");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((ApplyBrokerPresenter) presenter).loadBrokerInfo();
    }

    protected ApplyBrokerPresenter newPresenter() {
        return new ApplyBrokerPresenter(this);
    }

    @Override
    public void showEnabled(boolean enabled) {
    }

    @OnClick(2131297733)
    protected void onApply() {
        // Without loaded info the tap only shows a toast and triggers another load; the user has
        // to tap again once the info has arrived.
        if (applyInfo == null) {
            ToastUtil.showToastAsync("请稍后重试");
            ((ApplyBrokerPresenter) presenter).loadBrokerInfo();
            return;
        }
        // Status 0 blocks the application; any other status proceeds, and finish removes this
        // screen so going back skips it.
        if (applyInfo.getAnchorStatus() == 0) {
            ToastUtil.showToastAsync("申请签约公会过程中不能同时申请成为红娘/月老哦~");
        } else {
            startActivityWithoutExtras(ApplyBrokerActivity2.class);
            finish();
        }
    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void showMatchmakerInfo(AnchorProto2.BrokerApplyInfo info) {
        // A null info from the presenter puts onApply back into its reload branch.
        applyInfo = info;
    }

    @Override
    public void showMatchmakerConfig(MatchmakerConfig config) {

    }

    @Override
    public void showSaveResult(String matchmaker, String qqWx, String phone) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_broker;
    }

    @OnClick(R.id.iv_back)
    protected void onBack() {
        finish();
    }
}
