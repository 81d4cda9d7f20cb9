/*
 * Lets the user set a first password or change an existing one, chosen by the intent's "type"
 * extra. The confirm button enables only while both fields have text. On confirm, each field is
 * checked with MiscUtils.isValidPassword. Setting then requires the two to match and sends one
 * password to the presenter, while changing sends the current and new ones. The presenter answers
 * through showSettingState, which shows a toast, records a first-time set in AppPrefs and closes
 * the screen.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.app.widget.ClearEditText;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.SettingContract;
import com.belrevel.surelive.mvp.presenter.SetAndChangePwdPresenter;

public class SetAndChangePwdActivity extends BaseActivity
        implements SettingContract.SettingView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_password_1)
    ClearEditText etPassword1;
    @BindView(R.id.et_password_2)
    ClearEditText etPassword2;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * initView treats every value except 1 as setting, but onViewClicked treats every value except
     * 0 as changing. A type of 2 therefore shows the set-password title yet calls changePassword.
     */
    private int pageType;

    /**
     * One watcher serves both fields, so an edit in either re-checks both. Any non-empty text,
     * even a single space, counts as filled.
     */
    private TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!etPassword1.getText().toString().equals("") && !etPassword2.getText().toString().equals("")) {
                btnSure.setEnabled(true);
            } else {
                btnSure.setEnabled(false);
            }
        }
    };

    @Override
    public BasePresenter newPresenter() {
        return createPresenter();
    }

    protected SetAndChangePwdPresenter createPresenter() {
        return new SetAndChangePwdPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_and_change_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Without an intent, pageType keeps its default of 0, the set mode.
        if (getIntent() != null) {
            pageType = getIntent().getIntExtra("type", 0); //0-设置密码 1-改密码
        }

        // In change mode, field 1 holds the current password and field 2 the new one, and the
        // hints show this.
        if (pageType == 1) {
            tvTitle.setText(getString(R.string.txt_change_password));
            btnSure.setText(getString(R.string.sure_change));
            etPassword1.setHint(getString(R.string.current_password));
            etPassword2.setHint(getString(R.string.input_new_password));
        } else {
            tvTitle.setText(getString(R.string.set_password));
        }

        etPassword1.addTextChangedListener(passwordTextWatcher);
        etPassword2.addTextChangedListener(passwordTextWatcher);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showSettingState(boolean needPasswordFlag) {
        // True is treated as a completed change and false as a first-time set.
        if (needPasswordFlag) {
            ToastUtil.showToastById(R.string.tip_change_password_suc);
        } else {
            ToastUtil.showToastById(R.string.tip_set_password_suc);
            // Only a first-time set stores is_set_pwd. A change leaves the saved flag as it is.
            AppPrefs.saveBoolean("is_set_pwd", true);
        }
        finish();
    }

    @OnClick({R.id.iv_back, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                String pwd1 = etPassword1.getText().toString();
                String pwd2 = etPassword2.getText().toString();

                // Both fields are validated on their own before any comparison, so in change mode
                // the current password must also pass the format check.
                if (!MiscUtils.isValidPassword(pwd1)) {
                    ToastUtil.showToastAsync("请输入6-16位字母数字组合密码");
                    return;
                }

                if (!MiscUtils.isValidPassword(pwd2)) {
                    ToastUtil.showToastAsync("请输入6-16位字母数字组合密码");
                    return;
                }

                // Matching is required only when setting. When changing, pwd1 is the current
                // password and pwd2 the new one, so they are expected to differ.
                if (pageType == 0) {
                    if (!pwd1.equals(pwd2)) {
                        ToastUtil.showToastById(R.string.tip_input_not_confirm_password);
                        return;
                    }
                    ((SetAndChangePwdPresenter) presenter).setPassword(pwd1);
                } else {
                    ((SetAndChangePwdPresenter) presenter).changePassword(pwd1, pwd2);
                }
                break;
        }
    }
}
