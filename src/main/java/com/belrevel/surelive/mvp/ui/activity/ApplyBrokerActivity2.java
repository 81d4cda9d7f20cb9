/*
 * Screen for applying as a matchmaker. It shows three things: whether a phone is bound, the
 * identity verification state, and the hours earned so far, plus an apply button that the
 * presenter switches on or off. initData sets the phone row from AppPrefs, then asks
 * ApplyBrokerPresenter for broker status, config and time limit. The answers come back through the
 * MatchmakerView callbacks: showCount, showMatchmakerConfig, showSaveResult and showEnabled.
 * onResume calls initData again, so returning from BindPhoneActivity or CertificationActivity
 * refreshes every row without any result handling.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.MatchmakerContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.staticentity.MatchmakerConfig;
import com.belrevel.surelive.mvp.presenter.ApplyBrokerPresenter;
import com.belrevel.surelive.mvp.ui.activity.liveroom.CertificationActivity;

public class ApplyBrokerActivity2 extends BaseActivity implements MatchmakerContract.MatchmakerView {

    @BindView(R.id.tv_title)
    TextView tvTitle;              //"标题"
    @BindView(R.id.tv_phone_status)
    TextView tvPhoneStatus;
    @BindView(R.id.tv_identity_status)
    TextView tvIdentityStatus;
    @BindView(R.id.tv_tags)
    TextView tvTags;
    @BindView(R.id.cl_tags)
    ConstraintLayout clTags;
    @BindView(R.id.tv_tags1)
    TextView tvTags1;
    @BindView(R.id.tv_tags4)
    TextView tvTags4;
    @BindView(R.id.tv_tags7)
    TextView tvTags7;
    @BindView(R.id.tv_tags8)
    TextView tvTags8;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.tv_apply)
    TextView tvApply;              //"申请"

    /**
     * Delegates to the overridable newPresenter. The object stored as presenter is cast to
     * ApplyBrokerPresenter in every call below, so an override must keep returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_broker2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("申请红娘/月老");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // A null or empty stored phone makes the row a clickable link to BindPhoneActivity.
        // Otherwise the row is greyed and made unclickable, so onBindPhone cannot fire once a
        // phone exists.
        if(TextUtils.isEmpty(AppPrefs.getPhone())){

            tvPhoneStatus.setTextColor(getResources().getColor(R.color.color_7f40f0));

            tvPhoneStatus.setBackgroundResource(R.drawable.shape_main_btn2);

            tvPhoneStatus.setText("前往");

            tvPhoneStatus.setClickable(true);

        }else{
            tvPhoneStatus.setTextColor(getResources().getColor(R.color.color_999999));

            tvPhoneStatus.setBackgroundResource(R.drawable.shape_bg_999999_r11);

            tvPhoneStatus.setText("已认证");

            tvPhoneStatus.setClickable(false);

        }

        ((ApplyBrokerPresenter) presenter).loadBrokerStatus();

        ((ApplyBrokerPresenter) presenter).loadMatchmakerConfig(2);

        ((ApplyBrokerPresenter) presenter).loadTimeLimit();


    }

    protected ApplyBrokerPresenter newPresenter() {
        return new ApplyBrokerPresenter(this);
    }

    @OnClick(value = {R.id.iv_back})
    protected void onBakc() {
        finish();
    }

    //绑定手机号
    @OnClick(value = {R.id.tv_phone_status})
    protected void onBindPhone() {
        startActivityWithoutExtras(BindPhoneActivity.class);
    }

    //认证
    @OnClick(value = {R.id.tv_identity_status})
    protected void onIdentity() {
        // The outcome is not read from a result here; the onResume refresh picks it up when this
        // screen returns.
        startActivity(new Intent(getActivityInstance(),CertificationActivity.class).putExtra("state",1));
    }

    //申请
    @OnClick(value = {R.id.tv_apply})
    protected void onApply(){
        ((ApplyBrokerPresenter) presenter).applyForBroker();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData ignores its Bundle, so passing null only triggers a full reload of the phone
        // row and all three presenter requests.
        initData(null);
    }

    @Override
    public void showMatchmakerInfo(AnchorProto2.BrokerApplyInfo applyInfo) {

    }

    @Override
    public void showCount(int count) {

        // count is the verification state: 0 shows the under-review text, 1 the link text and 2
        // the verified text. Any other value leaves the old text in place but still falls into the
        // grey branch below.
        switch (count){
            case 0:
                tvIdentityStatus.setText("审核中");
                break;
            case 1:
                tvIdentityStatus.setText("前往");
                break;
            case 2:
                tvIdentityStatus.setText("已认证");
                break;
        }

        // Only state 1 is clickable. For example, count 0 shows the review text greyed, so
        // onIdentity cannot reopen certification while a review is pending.
        if(count == 1){
            tvIdentityStatus.setTextColor(getResources().getColor(R.color.color_7f40f0));
            tvIdentityStatus.setBackgroundResource(R.drawable.shape_main_btn2);
            tvIdentityStatus.setClickable(true);
        }else{
            tvIdentityStatus.setTextColor(getResources().getColor(R.color.color_999999));
            tvIdentityStatus.setBackgroundResource(R.drawable.shape_bg_999999_r11);
            tvIdentityStatus.setClickable(false);
        }

    }

    @Override
    public void showMatchmakerConfig(MatchmakerConfig matchmakerConfig) {

        // Two rules combine here: tvalue decides which screen type 1 redirects to and whether type
        // 2 shows the tag block. Types other than 1 and 2 change nothing.
        if (matchmakerConfig.getTvalue().equals("1")){

            if (matchmakerConfig.getType() == 1){

                // finish follows the start so that back from the status screen does not return
                // here.
                startActivityWithoutExtras(BrokerStatusActivity.class);
                finish();
            }else if(matchmakerConfig.getType() == 2){
                tvTags.setVisibility(View.VISIBLE);
                clTags.setVisibility(View.VISIBLE);
                // param is inserted as the hour count; a param of 10 yields the requirement
                // sentence ending in 10 hours.
                tvTags1.setText(new StringBuilder("以下条件任意组合，累计满足"+matchmakerConfig.getParam()+"小时即可"));

            }
        }else {

            if (matchmakerConfig.getType() == 1){
                startActivityWithoutExtras(BrokerCenterActivity.class);
                finish();
            }else if(matchmakerConfig.getType() == 2){
                tvTags.setVisibility(View.GONE);
                clTags.setVisibility(View.GONE);
                tvTags1.setText(new StringBuilder("以下条件任意组合，累计满足"+matchmakerConfig.getParam()+"小时即可"));
            }
        }


    }

    /**
     * The live and chat times are each prefixed with the earned label, while totalHour is shown
     * unchanged.
     */
    @Override
    public void showSaveResult(String liveTime, String chatTime, String totalHour) {

        tvTags4.setText(new StringBuilder("已获得"+liveTime));

        tvTags7.setText(new StringBuilder("已获得"+chatTime));

        tvTotalTime.setText(totalHour);
    }

    @Override
    public void showEnabled(boolean enabled) {

        // A disabled button is only dimmed to 0.3 alpha and made unclickable, which keeps the
        // debounced listener from calling onApply. tvTags8 is shown only in that disabled case.
        tvApply.setAlpha(enabled?1f:0.3f);

        tvApply.setClickable(enabled);

        tvTags8.setVisibility(enabled?View.GONE:View.VISIBLE);

    }
}
