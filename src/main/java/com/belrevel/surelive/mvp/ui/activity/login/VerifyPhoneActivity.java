/*
 * Deprecated phone-verification screen. A watcher on the phone input turns the get-code button on
 * or off. The get-code button asks LoginPresenter to start a countdown, and next opens
 * CertificationActivity. The presenter drives the button through updateGetCodeButton and reports a
 * login through onLoginResult, which opens MainActivity with the new-user flag. Back closes the
 * screen.
 */
package com.belrevel.surelive.mvp.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.rastermill.WebpSequenceDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AccountContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.widget.ClearEditText;
import com.belrevel.surelive.mvp.presenter.LoginPresenter;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.CertificationActivity;

import java.util.List;

@Deprecated
public class VerifyPhoneActivity extends BaseActivity implements AccountContract.AccountView {
    @BindView(R.id.tv_title)
    TextView      tvTitle;
    @BindView(R.id.tv_tips)
    TextView      tvTips;
    @BindView(R.id.et_input_phone)
    ClearEditText etInputPhone;
    @BindView(R.id.btn_get_code)
    Button        btnGetCode;
    @BindView(R.id.et_invitation_code)
    ClearEditText etInvitationCode;
    @BindView(R.id.btn_next)
    Button        btnNext;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.txt_real_name);
        // phoneWatcher is a field initializer, so it already exists when initView runs and can be
        // attached here.
        etInputPhone.addTextChangedListener(phoneWatcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_phone;
    }

    protected LoginPresenter buildPresenter() {
        return new LoginPresenter(this);
    }

    public void onReset() {

    }

    // =============================== 点击事件 ================================

    @OnClick({R.id.iv_back, R.id.btn_get_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_get_code:
                ((LoginPresenter) presenter).startCountdown();
                break;

            case R.id.btn_next:
                // Moves to CertificationActivity without reading the phone or invitation-code
                // inputs, and keeps this screen on the stack.
                Intent intent = new Intent(this, CertificationActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 输入手机号监听
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher sets clickable while updateGetCodeButton sets enabled. These are
            // separate flags, and a tap reaches onViewClicked only when the button is both
            // clickable and enabled.
            if (StringUtils.isValidPhone(s.toString())) {
                btnGetCode.setClickable(true);
                // Color alone signals the state to the user; the two color resources mark valid
                // and invalid input.
                btnGetCode.setTextColor(getResources().getColor(R.color.color_FE849D));
            } else {
                btnGetCode.setClickable(false);
                btnGetCode.setTextColor(getResources().getColor(R.color.color_A0A3A4));
            }
        }
    };

    //  =========================== 动画 ========================

    @Override
    public void onWebpLoaded(List<WebpSequenceDrawable> drawables) {

    }

    //  =========================== 登陆结果 ========================

    @Override
    public BasePresenter createPresenter() {
        // onViewClicked casts presenter to LoginPresenter, so this must keep returning that type.
        return buildPresenter();
    }

    @Override
    public void onUserInfoResult(JsonResultModel<UserProto.ApiResult> result) {

    }

    @Override
    public void onLoginResult(boolean isNewUser) {
        // Shows progress and starts MainActivity with isNewUser, but does not finish this activity
        // here.
        showProgress();
        MainActivity.start(this, isNewUser, true);
    }

    public void onFailure(boolean isNewUser, String errMsg) {

    }

    public void onAction() {

    }

    @Override
    public void showLoading() {
        // Both loading callbacks map directly onto the base activity's progress display.
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void updateGetCodeButton(boolean enabled, String text) {
        // One call sets both the enabled state and the label, so the presenter controls the
        // button's whole visible state.
        btnGetCode.setEnabled(enabled);
        btnGetCode.setText(text);
    }
}
