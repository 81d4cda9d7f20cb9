/*
 * Shows a change-password screen with a title, two password inputs and back and confirm buttons.
 * Back closes the screen. The title is the only view changed at start.
 */
package com.belrevel.surelive.mvp.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ResetPasswordContract;
import com.belrevel.surelive.app.widget.ClearEditText;
import com.belrevel.surelive.mvp.presenter.VerifyPhonePresenter;

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordContract.ResetPasswordView {
    @BindView(R.id.tv_title)
    TextView      tvTitle;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.et_confirm_password)
    ClearEditText etConfirmPassword;


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets the title from resources; both password fields keep their layout defaults.
        tvTitle.setText(R.string.txt_change_password);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    protected VerifyPhonePresenter buildPresenter() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // The two ids come from the click bindings in ResetPasswordActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_confirm:
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns buildPresenter's value, which is null here, so the base class is given no
        // presenter.
        return buildPresenter();
    }

}
