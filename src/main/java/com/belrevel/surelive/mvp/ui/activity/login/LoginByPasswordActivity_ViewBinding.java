/*
 * Binds the password-login screen's views into LoginByPasswordActivity fields and sends taps on
 * six views to its single onViewClicked handler. The two-argument constructor does all the work.
 * Each required view is looked up by id under the source view and cast to the field's type.
 * Clickable views also get a DebouncingOnClickListener. Back, WeChat and QQ have no activity field
 * and are kept here only so unbind can detach their listeners. unbind may run only once; it clears
 * the activity's fields and every listener it attached.
 */
package com.belrevel.surelive.mvp.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.widget.ClearEditText;

/***
 * 密码登录界面的控件绑定
 */
public class LoginByPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value means the bindings have already been released.
     */
    private LoginByPasswordActivity target;

    /**
     * Kept so unbind can remove the listener; the activity's own tvForgetPassword field is cleared
     * separately.
     */
    private View viewForgetPassword;
    private View viewAgreement;
    private View viewLogin;
    private View viewBack;
    private View viewWechatLogin;
    private View viewQqLogin;

    @UiThread
    public LoginByPasswordActivity_ViewBinding(LoginByPasswordActivity target) {
        // Binds against the window's decor view, so every id used below must be present in the
        // activity's content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginByPasswordActivity_ViewBinding(final LoginByPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the id is missing or the view
        // has a different type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
        target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        viewForgetPassword = view;
        // Every clickable view forwards to the same onViewClicked, which tells them apart by view
        // id; ButterKnife's debouncing listener ignores repeat clicks until the current one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", ClearEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        viewAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        // The back, WeChat and QQ views have no activity field; only their click listener is
        // bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat_login, "method 'onViewClicked'");
        viewWechatLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq_login, "method 'onViewClicked'");
        viewQqLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginByPasswordActivity target = this.target;
        // Guards against a second unbind; the local copy lets the activity's fields be cleared
        // after this.target is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvForgetPassword = null;
        target.etUsername = null;
        target.etPassword = null;
        target.tvAgreement = null;
        target.btnLogin = null;
        target.cbAgreement = null;

        // Removing the listeners drops the views' references to the activity held through the
        // anonymous listener classes.
        viewForgetPassword.setOnClickListener(null);
        viewForgetPassword = null;
        viewAgreement.setOnClickListener(null);
        viewAgreement = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewWechatLogin.setOnClickListener(null);
        viewWechatLogin = null;
        viewQqLogin.setOnClickListener(null);
        viewQqLogin = null;
    }
}
