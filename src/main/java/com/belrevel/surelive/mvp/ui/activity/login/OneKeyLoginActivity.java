/*
 * One-tap login screen showing a bold title, a right-hand "other login" action and a phone field
 * whose text watcher does nothing. Clicks go through onViewClicked. Back finishes the screen, and
 * the right-hand action opens LoginByPhoneActivity in MODE_LOGIN. onLoginResult, part of
 * AccountContract.AccountView, starts MainActivity as a logged-in user. The other view callbacks
 * are empty.
 */
package com.belrevel.surelive.mvp.ui.activity.login;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.rastermill.WebpSequenceDrawable;
import android.text.Editable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AccountContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.widget.ClearEditText;
import com.belrevel.surelive.mvp.presenter.LoginPresenter;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;

import java.util.List;

/***
 * 一键登录界面
 */
public class OneKeyLoginActivity extends BaseActivity implements AccountContract.AccountView {
    @BindView(R.id.et_phone)
    ClearEditText etPhone;

    /**
     * One handler for the three bound ids, told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.btn_login})
    public void onViewClicked(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:

                break;
            case R.id.tv_right:
                // Leaves this screen open underneath, so back from the phone screen's own handling
                // can come back here.
                LoginByPhoneActivity.launch(OneKeyLoginActivity.this, LoginByPhoneActivity.MODE_LOGIN);
                break;
        }
    }
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    protected LoginPresenter newPresenter(){
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_onekey;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title is styled in code: bold, at 18 scaled pixels.
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setText(R.string.txt_register_login);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvRight.setText(R.string.txt_login_other);
        // Made visible here so tv_right can serve as the switch to phone login.
        tvRight.setVisibility(View.VISIBLE);
        etPhone.setClearTextWatcher(new ClearEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void updateGetCodeButton(boolean b, String s) {

    }

    @Override
    public void onLoginResult(boolean isFirstLogin) {
        // Unlike LoginByPhoneActivity, this starts MainActivity without finishing itself.
        showProgress();
        MainActivity.start(OneKeyLoginActivity.this, isFirstLogin, true);
    }

    @Override
    public void onUserInfoResult(JsonResultModel<UserProto.ApiResult> result) {

    }

    @Override
    public void onWebpLoaded(List<WebpSequenceDrawable> drawables) {

    }
}
