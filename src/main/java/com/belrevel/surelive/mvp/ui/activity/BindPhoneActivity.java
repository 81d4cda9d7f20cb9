/*
 * Handles phone entry and SMS code steps; the "type" extra and whether AppPrefs already holds a
 * phone decide which flow runs. Type 0 binds a first phone or verifies the current one before
 * changing it, type 1 binds the new phone, type 2 confirms a diamond exchange and type 3 verifies
 * or binds for the youth-mode flow. initView reads the extras and sets the texts, the phone
 * TextWatcher gates the buttons, and onViewClicked validates input and picks exactly one
 * BindPhonePresenter call. The presenter answers through the CommonActionView callbacks, each of
 * which ends by finishing this screen. A phone change takes two instances: dismissDialog restarts
 * this activity as type 1, carrying the first step's code.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.CommonActionContract;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.app.widget.ClearEditText;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.presenter.BindPhonePresenter;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

public class BindPhoneActivity extends BaseActivity implements CommonActionContract.CommonActionView {
    private boolean isSubmitting = false;
    /**
     * When true, the back arrow is hidden and the back key is swallowed, so the user cannot leave
     * until a callback finishes the screen.
     */
    private boolean phoneFocus;
    private int type ;
    private int convertType;
    private String id;
    private String phone;
    /**
     * The code from the verification step of a change, passed in by dismissDialog and sent with
     * the new phone in bindNewPhone.
     */
    private String msgCode;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_wechat_login)
    TextView tvWechatLogin;
    @BindView(R.id.tv_qq_login)
    TextView tvQqLogin;
    @BindView(R.id.tv_password_login)
    TextView tvPasswordLogin;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.et_input_phone)
    ClearEditText etInputPhone;
    @BindView(R.id.et_invitation_code)
    ClearEditText etInvitationCode;

    public static final int RESULT_BOUND = 10002;
    public static final int RESULT_CHANGED = 10003;
    /**
     * Used by startConvert; hideLoading answers it with RESULT_BOUND.
     */
    private static final int REQUEST_CODE_BIND = 10001;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvWechatLogin.setVisibility(View.GONE);
        tvQqLogin.setVisibility(View.GONE);
        tvPasswordLogin.setVisibility(View.GONE);
        // Next stays disabled until the watcher sees a valid phone. Type 2, and type 3 with a
        // stored phone, enable it directly below because their field may be filled before the
        // watcher is attached.
        btnNext.setEnabled(false);

        if (getIntent() != null) {
            type = getIntent().getIntExtra("type",0);
            if (type==0) {
                phoneFocus = getIntent().getBooleanExtra("phone_focus", false);
            }else if (1==type){//换绑新的手机号
                msgCode = getIntent().getStringExtra("msg_code");
            }else if (2==type){
                id = getIntent().getStringExtra("id");
                convertType = getIntent().getIntExtra("convert_type",0);
            }
        }
        if (phoneFocus) {
            ivBack.setVisibility(View.GONE);
        }

        // This snapshot of the stored phone, not the typed one, selects bind versus change here
        // and again when sending a code and submitting.
        phone = AppPrefs.getPhone();
        if (StringUtils.isEmpty(phone)) {
            tvTitle.setText("绑定手机号");
            btnNext.setText("绑定");
            etInputPhone.setHint("输入手机号");
            etInvitationCode.setHint("验证码");
        } else {
            tvTitle.setText("原手机号验证");
            btnNext.setText("更换手机号");
            etInputPhone.setHint("输入手机号");
            etInvitationCode.setHint("验证码");
        }

        // These type-specific texts run after the defaults above and override them.
        if (type==1){
            tvTitle.setText("绑定新手机号");
            etInputPhone.setHint("输入新手机号");
            btnNext.setText("确定");
        }else if (type==2){
            tvTitle.setText("兑换钻石");
            etInputPhone.setHint("输入手机号");
            // Runs before the watcher is added, so filling the field does not toggle the buttons;
            // that is why btnNext is enabled explicitly.
            etInputPhone.setText(AppPrefs.getPhone());
            btnNext.setText("兑换钻石");
            btnNext.setEnabled(true);
        }else if (type==3){
            if (StringUtils.isEmpty(phone)) {
                tvTitle.setText("绑定手机号");
                btnNext.setText("绑定");
                etInputPhone.setHint("输入手机号");
                etInvitationCode.setHint("验证码");
            } else {
                tvTitle.setText("手机号验证");
                etInputPhone.setHint("输入手机号");
                btnNext.setText("关闭");
                btnNext.setEnabled(true);
            }
        }


        etInputPhone.addTextChangedListener(phoneWatcher);
        SpannableString s = new SpannableString(getResources().getString(R.string.txt_agreement));
        int len = s.length();
        // Colors from character 7 to the end of the agreement string.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_41ABF5)), 7, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(s);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    protected BindPhonePresenter newPresenter() {
        return new BindPhonePresenter(this);
    }


    @OnClick({R.id.iv_back, R.id.btn_get_code, R.id.tv_agreement, R.id.btn_next, R.id.cb_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_get_code: {
                if (etInputPhone.getText() != null) {
                    String phone = etInputPhone.getText().toString();
                    if (!StringUtils.isValidPhone(phone)) {
                        ToastUtil.showToastAsync("请输入正确手机号!");
                        return;
                    }
                    // The SMS request kind is chosen by flow. Type 3 sends 12, a missing stored
                    // phone or type 1 sends 8, and everything else sends 2. For example, a user
                    // with a stored phone on type 0 sends 2.
                    if(type==3){
                        ((BindPhonePresenter) presenter).sendSmsCode(phone,12);
                    } else if (StringUtils.isEmpty(this.phone)||type==1){//绑定时的请求类型
                        ((BindPhonePresenter) presenter).sendSmsCode(phone,8);
                    }else{//换绑时的请求类型
                        ((BindPhonePresenter) presenter).sendSmsCode(phone,2);
                    }
                }
                break;
            }
            case R.id.btn_next:
                // Checks run in order (phone, code, then agreement checkbox), and the first
                // failure returns with a toast.
                if (StringUtils.isEmpty(etInputPhone.getText().toString())) {
                    ToastUtil.showToastAsync("手机号不能为空");
                    return;
                }
                String code = etInvitationCode.getText().toString();
                if (StringUtils.isEmpty(code)) {
                    ToastUtil.showToastAsync("验证码不能为空");
                    return;
                }
                if (cbAgreement.isChecked()) {
                    // Type 3 with a stored phone sends only the code. Types 1 and 2 go to their
                    // own requests, and type 0 (or 3 without a phone) verifies the existing phone
                    // or binds a new one depending on the stored snapshot.
                    if (type==3&&StringUtils.isNotEmpty(phone)){
                        ((BindPhonePresenter) presenter).requestVoiceCode(etInvitationCode.getText().toString().trim());
                    }else{
                        if (type==1){//换绑新的手机号
                            ((BindPhonePresenter) presenter).bindNewPhone(msgCode,etInputPhone.getText().toString().trim(),etInvitationCode.getText().toString().trim());
                        }else if (type==2){//钻石兑换
                            // convert_type 0 uses submitBind; any other value uses
                            // bindRedEnvelope, both with the id from startConvert and the
                            // untrimmed code.
                            if (convertType==0){
                                ((BindPhonePresenter) presenter).submitBind(id,code);
                            }else{
                                ((BindPhonePresenter) presenter).bindRedEnvelope(id,code);
                            }
                        }else {
                            if (StringUtils.isNotEmpty(phone)) {
                                ((BindPhonePresenter) presenter).verifyCode(etInputPhone.getText().toString().trim(),etInvitationCode.getText().toString().trim());
                            } else {
                                ((BindPhonePresenter) presenter).verifyMobileCode(etInputPhone.getText().toString().trim(),etInvitationCode.getText().toString().trim());
                            }
                        }
                    }
                } else {
                    ToastUtil.showToastById(R.string.tip_agree_protocol);
                }

                break;
            case R.id.tv_agreement:
                WebViewActivity.start(this, new H5Entity(ServerUrls.getAgreementUrl("user_service.html")));
                break;
        }
    }

    @Override
    public void showLoading() {
       // Turns youth mode off: shows the success toast, posts a dismiss_dialog event for
       // listeners, clears the young flag in AppPrefs and closes.
       ToastUtil.showToastAsync("青少年模式关闭成功");
        EventBus.getDefault().post(new EventMessage("dismiss_dialog"));
        AppPrefs.saveYoungOpen(false);
        finish();
    }

    @Override
    public void hideLoading() {

        // Hands RESULT_BOUND to a caller that started this screen for a result, such as
        // startConvert's caller with REQUEST_CODE_BIND.
        setResult(RESULT_BOUND);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when phoneFocus is set; all other keys follow the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && phoneFocus) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showStatus(boolean enabled, String time) {
        // When enabled, time is rendered as HTML text. While disabled, it fills the re-get-code
        // template with the countdown and uses the faded color.
        btnGetCode.setEnabled(enabled);
        if (enabled) {
            btnGetCode.setText(Html.fromHtml(time));
            btnGetCode.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            btnGetCode.setText(getString(R.string.txt_re_get_code, time));
            btnGetCode.setTextColor(getResources().getColor(R.color.color_80999999));
        }
    }

    @Override
    public void showResult(Object result) {
        ToastUtil.showToastAsync("换绑成功");
        finish();
    }

    @Override
    public void showResultMessage(Object result,String phone) {
        ToastUtil.showToastAsync("绑定成功");
        // Stores the newly bound phone before relaunching, so that a type 3 restart reads it in
        // initView and shows the verification state with the close button.
        AppPrefs.savePhone(phone);
        if (type==3){//手机号验证
            Intent intent=new Intent(getActivityInstance(),BindPhoneActivity.class);
            intent.putExtra("type",type);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void dismissDialog() {
        Intent intent=new Intent(this,BindPhoneActivity.class);
        // Forwarded as msg_code so the type 1 instance can prove the old phone was verified when
        // calling bindNewPhone.
        String code = etInvitationCode.getText().toString().trim();
        intent.putExtra("type",1).putExtra("msg_code",code);
        startActivity(intent);
        finish();
    }

    /**
     * 手机号输入监听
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
            // The code button uses setClickable, which leaves its enabled flag to showStatus's
            // countdown; Next follows the same phone check through setEnabled.
            if (StringUtils.isValidPhone(s.toString())) {
                btnGetCode.setClickable(true);
                btnGetCode.setTextColor(getResources().getColor(R.color.color_999999));
                btnNext.setEnabled(true);
            } else {
                btnGetCode.setClickable(false);
                btnGetCode.setTextColor(getResources().getColor(R.color.color_80999999));
                btnNext.setEnabled(false);
            }
        }
    };

    public static void findActivity(Context context) {
        // Opens the default type 0 flow without locking the back navigation.
        start(context, false);
    }

    public static void start(Context context, boolean phoneFocus) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("phone_focus", phoneFocus);
        context.startActivity(intent);
    }


    /**
     * 钻石兑换
     */
    public static void startConvert(Activity context,String id,int type) {
        // Always uses type 2 and forwards the caller's type as convert_type, which picks between
        // the two exchange requests. Started for a result so the caller can check RESULT_BOUND.
        Intent intent = new Intent(context,BindPhoneActivity.class);
        intent.putExtra("type",2);
        intent.putExtra("convert_type",type);
        intent.putExtra("id",id);
        context.startActivityForResult(intent,REQUEST_CODE_BIND);
    }

}
