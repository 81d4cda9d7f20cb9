/*
 * Connects the phone-login layout to LoginByPhoneActivity. The constructor fills its seven
 * @BindView fields by id and routes clicks on seven views to onViewClicked, the same ids listed in
 * that method's @OnClick. Every view with a listener is also kept privately here: back, WeChat, QQ
 * and password-login have no activity field, and unbind needs all of them to detach listeners. The
 * binding must exist before initView uses the fields, and unbind may run only once, clearing both
 * the activity's fields and every listener.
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
 * 手机号登录界面的控件绑定
 */
public class LoginByPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value makes any later unbind throw.
     */
    private LoginByPhoneActivity target;

    private View viewGetCode;
    private View viewNext;
    private View viewAgreement;
    private View viewBack;
    private View viewWechatLogin;
    private View viewQqLogin;
    private View viewPasswordLogin;

    @UiThread
    public LoginByPhoneActivity_ViewBinding(LoginByPhoneActivity target) {
        // Looks ids up under the window's decor view, so they must all belong to
        // activity_login_by_phone.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginByPhoneActivity_ViewBinding(final LoginByPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // btnGetCode is both a field and a click source, so the view is found once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two input fields have no click listener; their text watchers are attached later by
        // the activity's initView.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etPhone'", ClearEditText.class);
        target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        viewAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Back, WeChat, QQ and password-login exist here only as click sources, so the activity
        // keeps no reference to them.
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
        // Without this binding, the password-login branch in onViewClicked could never be reached.
        view = Utils.findRequiredView(source, R.id.tv_password_login, "method 'onViewClicked'");
        viewPasswordLogin = view;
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
        LoginByPhoneActivity target = this.target;
        // Reads the target into a local before clearing it, so a second call finds null and throws
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btnGetCode = null;
        target.etPhone = null;
        target.etInvitationCode = null;
        target.btnNext = null;
        target.cbAgreement = null;
        target.tvAgreement = null;

        // Each listener is detached before its view reference is dropped, so the views stop
        // pointing back at the activity.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewAgreement.setOnClickListener(null);
        viewAgreement = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewWechatLogin.setOnClickListener(null);
        viewWechatLogin = null;
        viewQqLogin.setOnClickListener(null);
        viewQqLogin = null;
        viewPasswordLogin.setOnClickListener(null);
        viewPasswordLogin = null;
    }
}
