/*
 * Phone-number screen for SMS-code login. The mode passed in its intent can also set it up for
 * binding, checking or changing a phone number. initView reads that mode, sets the title and
 * button text, and attaches three listeners. Each listener recomputes whether the next button is
 * enabled from the phone text, the code text and the agreement box. Clicks go through
 * onViewClicked to LoginPresenter, which reports back through updateGetCodeButton and
 * onLoginResult; a successful login opens MainActivity and closes this screen. While the screen
 * lives, a local broadcast carrying a WeChat auth code is passed to the presenter, and a
 * login_finish event also closes the screen.
 */
package com.belrevel.surelive.mvp.ui.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.rastermill.WebpSequenceDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AccountContract;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.ContentControlCache;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.LoginStatusEvent;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.widget.ClearEditText;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.presenter.LoginPresenter;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机号登录界面
 */
public class LoginByPhoneActivity extends BaseActivity implements AccountContract.AccountView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_input_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_invitation_code)
    ClearEditText etInvitationCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Created in registerWxCodeReceiver and unregistered in onDestroy, so it only receives while
     * the activity is alive.
     */
    private BroadcastReceiver wxCodeReceiver;

    /**
     * Chosen in initView from the intent extra; only MODE_LOGIN makes the next button send a login
     * request.
     */
    private int loginMode = 0; // 0 - 登录模式(手机号和邀请码)
    /**
     * 登录模式
     */
    public static final int MODE_LOGIN = 0;
    /**
     * 绑定手机模式
     */
    public static final int MODE_BIND_PHONE = 1;

    public static final int MODE_CHECK_PHONE = 2;

    public static final int MODE_CHANGE_PHONE = 3;
    // 是否首次登录
    private boolean isFirstLogin;

    /**
     * Static, so it is shared by all instances: true from initView until onDestroy, and any
     * instance's onDestroy clears it.
     */
    public static boolean isVisible = false;

    /**
     * Reached through createPresenter; every presenter call below casts the base presenter back to
     * LoginPresenter.
     */
    protected LoginPresenter newPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_phone;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Stores type under the same key initView reads, e.g. launch(ctx, MODE_CHANGE_PHONE) opens the
     * screen with the bind-new-phone title.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, LoginByPhoneActivity.class);
        intent.putExtra("intent_is_bind_phone", type);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        ((LoginPresenter) presenter).setLoginType(2);

        isVisible = true;

        bindPhoneWatcher();

        bindInvitationWatcher();

        setupAgreement();

        // Starts disabled; only the two text watchers and the checkbox listener turn it on, and
        // only when phone, code and agreement are all valid.
        btnNext.setEnabled(false);

        Intent intent = getIntent();

        // With no intent the mode stays MODE_LOGIN; an extra outside 0 to 3 matches no branch
        // below and leaves the layout's own title and button text.
        if (intent != null) {
            // 绑定手机
            loginMode = intent.getIntExtra("intent_is_bind_phone", MODE_LOGIN);
        }

        // Registered in every mode, not only in login mode.
        registerWxCodeReceiver();

        //登陆模式
        if (loginMode == MODE_LOGIN) {
            tvTitle.setText(R.string.txt_register_login);
            btnNext.setText(R.string.txt_login);
            // Prefills the last stored phone; an absent or empty value leaves the field blank.
            String phone = AppPrefs.getString("user_logon_phone");
            etPhone.setText(TextUtils.isEmpty(phone) ? "" : phone);
        } else if (loginMode == MODE_BIND_PHONE) {
            tvTitle.setText(R.string.txt_bind_phone);
            btnNext.setText(R.string.txt_bind_phone);
        } else if (loginMode == MODE_CHECK_PHONE) {
            tvTitle.setText(R.string.txt_check_phone);
            btnNext.setText(R.string.txt_change_phone);
        } else if (loginMode == MODE_CHANGE_PHONE) {
            tvTitle.setText(R.string.txt_bind_new_phone);
            btnNext.setText(R.string.txt_bind_phone);
        }
    }

    private void registerWxCodeReceiver() {
        wxCodeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The code may be null if the broadcast lacks the extra; it is passed to the
                // presenter as it is.
                String code = intent.getStringExtra("wx_auth_code");
                ((LoginPresenter) presenter).loginWithWeChatCode(code);
            }
        };

        // Only broadcasts sent through LocalBroadcastManager with this exact action reach the
        // receiver.
        IntentFilter filter = new IntentFilter("get_wx_code_handler");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxCodeReceiver, filter);
    }


    private void bindPhoneWatcher() {
        etPhone.setClearTextWatcher(new ClearEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both fields are read directly rather than s, so the answer is the same whichever
                // field changed; a null Editable counts as empty text.
                String phone = etPhone.getText() == null ? "" : etPhone.getText().toString();
                String invitationCode = etInvitationCode.getText() == null ? "" : etInvitationCode.getText().toString();

                // All three must hold, e.g. a valid phone and code with the agreement box
                // unchecked keeps the button disabled.
                if (StringUtils.isValidPhone(phone)
                        && StringUtils.isValidCode(invitationCode)
                        && cbAgreement.isChecked()) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void bindInvitationWatcher() {
        etInvitationCode.setClearTextWatcher(new ClearEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String phone = etPhone.getText() == null ? "" : etPhone.getText().toString();
                String invitationCode = etInvitationCode.getText() == null ? "" : etInvitationCode.getText().toString();

                // Sends an analytics event on every text change that leaves the code exactly six
                // characters long, whether or not the code is valid.
                if (invitationCode.length() == 6) {
                    Map<String, String> args = new HashMap<>();
                    args.put("key1", "1");
                    AnalyticsReporter.sendAnalyticsLog("0002", "0002-0003", args);
                }
                if (StringUtils.isValidPhone(phone)
                        && StringUtils.isValidCode(invitationCode)
                        && cbAgreement.isChecked()) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setupAgreement() {
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.txt_agreement));
        int length = spannableString.length();
        // Colors the text from index 7 to the end; the agreement string must have at least 7
        // characters or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_41ABF5)), 7, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                String phone = etPhone.getText() == null ? "" : etPhone.getText().toString();
                String invitationCode = etInvitationCode.getText() == null ? "" : etInvitationCode.getText().toString();

                // Uses the new isChecked value instead of reading the checkbox, applying the same
                // rule as the text watchers.
                if (StringUtils.isValidPhone(phone)
                        && StringUtils.isValidCode(invitationCode)
                        && isChecked) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
        });
    }

    /***
     * 登录状态事件，收到登录结束时关闭界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginStatusEvent event) {
        // Any other status is ignored.
        if ("login_finish".equals(event.getStatus())) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back logs two analytics events and opens LoginActivity without finishing this screen,
        // the same steps as the back icon in onViewClicked.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Map<String, String> args = new HashMap<>();
            args.put("key1", "4");
            AnalyticsReporter.sendAnalyticsLog("0002", "0002-0002", args);
            Map<String, String> args1 = new HashMap<>();
            args1.put("key2", "2");
            AnalyticsReporter.sendAnalyticsLog("0002", "0002-0003", args1);
            Intent intent = new Intent(getActivityInstance(), LoginActivity.class);
            startActivity(intent);
        }
        // Returns true for every key, so the default key handling, including finishing on back,
        // never runs for this activity.
        return true;
    }

    @OnClick({R.id.btn_get_code, R.id.btn_next, R.id.iv_back, R.id.tv_password_login,
            R.id.tv_wechat_login, R.id.tv_qq_login, R.id.tv_agreement})
    public void onViewClicked(View view) {
        // One handler serves all seven bound views, told apart by id.
        switch (view.getId()) {
            case R.id.iv_back:
                Map<String, String> args = new HashMap<>();
                args.put("key1", "4");
                AnalyticsReporter.sendAnalyticsLog("0002", "0002-0002", args);
                Map<String, String> args1 = new HashMap<>();
                args1.put("key2", "2");
                AnalyticsReporter.sendAnalyticsLog("0002", "0002-0003", args1);
                Intent intent = new Intent(getActivityInstance(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_get_code:
                // 获取验证码
                String phone = etPhone.getText().toString();
                // An invalid phone shows a toast and returns before any request is sent.
                if (!StringUtils.isValidPhone(phone)) {
                    ToastUtil.showToastAsync("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7!");
                    return;
                }
                ((LoginPresenter) presenter).sendSmsCode(phone);
                break;
            case R.id.btn_next:
                // 登录
                if (loginMode == MODE_LOGIN) {
                    // Phone and code are checked again when the button is tapped; the first check
                    // that fails shows its toast and stops.
                    phone = etPhone.getText().toString();
                    if (!StringUtils.isValidPhone(phone)) {
                        ToastUtil.showToastAsync("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7!");
                        return;
                    }
                    String code = etInvitationCode.getText().toString();
                    if (!StringUtils.isValidCode(code)) {
                        ToastUtil.showToastAsync("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9a8c\u8bc1\u7801\uff01");
                        return;
                    }
                    // This analytics event is sent before the login request.
                    Map<String, String> args2 = new HashMap<>();
                    args2.put("key1", "1");
                    args2.put("key2", "1");
                    AnalyticsReporter.sendAnalyticsLog("0002", "0002-0003", args2);
                    FileLogger.error("---------------------------------------------------dianjidianji");
                    ((LoginPresenter) presenter).loginBySmsCode(phone, code);
                } else {
                    if (loginMode == MODE_BIND_PHONE) {
                        return;
                    }
                    if (loginMode == MODE_CHECK_PHONE) {
                        return;
                    }
                }
                break;
            case R.id.tv_agreement:
                // 用户服务协议
                WebViewActivity.start(LoginByPhoneActivity.this, new H5Entity(ServerUrls.getAgreementUrl("user_service.html")));
                break;
            case R.id.tv_password_login:
                startActivity(new Intent(getActivityInstance(), LoginByPasswordActivity.class));
                break;
            case R.id.tv_wechat_login:
                ((LoginPresenter) presenter).loginWithWeChat();
                break;
            case R.id.tv_qq_login:
                ((LoginPresenter) presenter).loginByQQ(this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result is passed to the presenter together with this activity, whatever its
        // request code.
        super.onActivityResult(requestCode, resultCode, data);
        ((LoginPresenter) presenter).onActivityResult(requestCode, resultCode, data, getActivityInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static flag and stops WeChat code delivery, so later broadcasts no longer
        // reach the presenter.
        isVisible = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxCodeReceiver);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void updateGetCodeButton(boolean b, String text) {
        // b true makes the button usable and shows text as HTML in the active color; otherwise
        // text is inserted into the txt_re_get_code format string and shown in gray.
        btnGetCode.setEnabled(b);
        if (b) {
            btnGetCode.setText(Html.fromHtml(text));
            btnGetCode.setTextColor(getResources().getColor(R.color.color_FE849D));
        } else {
            btnGetCode.setText(getString(R.string.txt_re_get_code, text));
            btnGetCode.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    @Override
    public void onLoginResult(boolean isFirstLogin) {
        // Stored so that jumpToMain can override it.
        this.isFirstLogin = isFirstLogin;
        showProgress();
        jumpToMain();
    }

    private void jumpToMain() {
        // When the content-control cache matches "7", MainActivity is started as a non-first login
        // whatever the server reported.
        if (ContentControlCache.getInstance().isMatched("7")) {
            isFirstLogin = false;
        }
        // Starts the main screen, applies the zoom transition, then finishes this screen so back
        // does not return to it.
        MainActivity.start(LoginByPhoneActivity.this, isFirstLogin, true);
        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        LoginByPhoneActivity.this.finish();
    }

    @Override
    public void onUserInfoResult(JsonResultModel<UserProto.ApiResult> result) {
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onWebpLoaded(List<WebpSequenceDrawable> drawables) {

    }

}
