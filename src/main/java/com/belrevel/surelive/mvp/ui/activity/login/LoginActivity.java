/*
 * Gives a signed-out user the ways to sign in. initView binds one click listener to six views and
 * registers a local receiver that passes a WeChat auth code to LoginPresenter. onClick routes each
 * view id either to another screen or to a presenter call. The agreement link and the one-key,
 * phone and password buttons work without the agreement box, but WeChat and QQ login need it
 * ticked. The receiver is registered in initView and unregistered in onDestroy.
 */
package com.belrevel.surelive.mvp.ui.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;

import com.belrevel.surelive.R;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.presenter.LoginPresenter;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

/**
 * Where a logged-out user lands: one-key login, phone (SMS) login, password login, WeChat or QQ.
 */
public class LoginActivity extends BaseLoginActivity implements View.OnClickListener {
    private CheckBox cbAgreement;
    private BroadcastReceiver wxCodeReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        cbAgreement = findViewById(R.id.cb_agreement);
        // Each id must exist in activity_login; otherwise findViewById returns null and the loop
        // throws on setOnClickListener.
        int[] ids = {R.id.btn_onekey_login, R.id.btn_phone_login, R.id.tv_password_login,
                R.id.tv_wechat_login, R.id.tv_qq_login, R.id.tv_agreement};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // On a broadcast with action get_wx_code_handler, the receiver passes that intent's
        // wx_auth_code extra, which may be null, to the presenter's WeChat-code login.
        wxCodeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ((LoginPresenter) presenter).loginWithWeChatCode(intent.getStringExtra("wx_auth_code"));
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(wxCodeReceiver, new IntentFilter("get_wx_code_handler"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The order of the branches matters. The four ids tested before the agreement check open
        // their screens whether or not the box is ticked, and every other id, WeChat and QQ
        // included, meets that check first.
        if (id == R.id.tv_agreement) {
            WebViewActivity.start(this, new H5Entity(ServerUrls.getAgreementUrl("user_service.html")));
        } else if (id == R.id.btn_onekey_login) {
            startActivity(new Intent(this, OneKeyLoginActivity.class));
        } else if (id == R.id.btn_phone_login) {
            LoginByPhoneActivity.launch(this, LoginByPhoneActivity.MODE_LOGIN);
        } else if (id == R.id.tv_password_login) {
            startActivity(new Intent(this, LoginByPasswordActivity.class));
        } else if (!cbAgreement.isChecked()) {
            ToastUtil.showToastAsync("\u8bf7\u5148\u540c\u610f\u7528\u6237\u670d\u52a1\u534f\u8bae");
        } else if (id == R.id.tv_wechat_login) {
            ((LoginPresenter) presenter).loginWithWeChat();
        } else if (id == R.id.tv_qq_login) {
            ((LoginPresenter) presenter).loginByQQ(this);
        }
    }

    /**
     * Back sends the whole task to the background instead of finishing this activity, so Back
     * never uncovers a screen under the login.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. Without it, the LocalBroadcastManager singleton
        // would keep holding the receiver and, through it, this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxCodeReceiver);
    }
}
