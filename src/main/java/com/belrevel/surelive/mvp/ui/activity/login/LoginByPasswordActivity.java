/*
 * Signs in with a phone number and password, and also offers WeChat and QQ login. ButterKnife's
 * @BindView fills the fields, and initView only sets the title. onViewClicked dispatches by view
 * id: back, the reset-password screen, the agreement page, a validated password login, or WeChat
 * and QQ login through LoginPresenter. Only the password login checks the agreement box here;
 * WeChat and QQ go straight to the presenter.
 */
package com.belrevel.surelive.mvp.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrevel.surelive.R;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.app.widget.ClearEditText;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.presenter.LoginPresenter;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

import butterknife.BindView;

/**
 * 密码登录界面: phone number and password; WeChat and QQ login are offered too.
 */
public class LoginByPasswordActivity extends BaseLoginActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.et_username)
    ClearEditText etUsername;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.txt_login);
    }

    /**
     * Chooses the action by the clicked view's id. An id not listed in the switch does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.tv_agreement:
                WebViewActivity.start(this, new H5Entity(ServerUrls.getAgreementUrl("user_service.html")));
                break;
            case R.id.btn_login:
                // The phone is trimmed and the password is not, so spaces around a password count
                // as part of it. A null Editable is read as an empty string.
                String phone = etUsername.getText() == null ? "" : etUsername.getText().toString().trim();
                String password = etPassword.getText() == null ? "" : etPassword.getText().toString();
                // The checks run in a fixed order: phone format by StringUtils.isValidPhone, then
                // a non-empty password, then the ticked agreement box. The first failure shows one
                // toast and returns without calling the presenter.
                if (!StringUtils.isValidPhone(phone)) {
                    ToastUtil.showToastAsync("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7!");
                    return;
                }
                if (password.isEmpty()) {
                    ToastUtil.showToastAsync("\u8bf7\u8f93\u5165\u5bc6\u7801");
                    return;
                }
                if (!cbAgreement.isChecked()) {
                    // This is the same toast string as the agreement check in LoginActivity.
                    ToastUtil.showToastAsync("\u8bf7\u5148\u540c\u610f\u7528\u6237\u670d\u52a1\u534f\u8bae");
                    return;
                }
                ((LoginPresenter) presenter).loginByPassword(phone, password);
                break;
            case R.id.tv_wechat_login:
                ((LoginPresenter) presenter).loginWithWeChat();
                break;
            case R.id.tv_qq_login:
                ((LoginPresenter) presenter).loginByQQ(this);
                break;
        }
    }
}
