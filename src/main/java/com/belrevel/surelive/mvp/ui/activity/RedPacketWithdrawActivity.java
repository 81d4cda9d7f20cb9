/*
 * Collects a real name, payment account, phone number and SMS code for withdrawing red packet
 * money, and forwards them to WithdrawPresenter. On start it asks the presenter for the withdraw
 * rate. The presenter reports back through showLimit, showCodeButton, openConvertWallet and
 * onWithdrawSuccess. A shared text watcher keeps the withdraw and convert buttons disabled until
 * the name, account and code all have text; the phone number is checked only when a code is
 * requested.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RedEnvelopeConfigContract;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.presenter.WithdrawPresenter;

import java.text.DecimalFormat;

public class RedPacketWithdrawActivity extends BaseActivity implements RedEnvelopeConfigContract.WithdrawView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_limit_money)
    TextView tvLimitMoney;
    @BindView(R.id.et_realName)
    EditText etRealName;
    @BindView(R.id.et_aliPay_account)
    EditText etAliPayAccount;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.btn_convert)
    Button btnConvert;

    /**
     * Two fixed decimals with at least one integer digit, e.g. 50 becomes "50.00".
     */
    private final DecimalFormat amountFormat = new DecimalFormat("##0.00");

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected WithdrawPresenter buildPresenter() {
        return new WithdrawPresenter(this);
    }


    /**
     * One watcher serves three fields. It rereads all three on every change instead of using the
     * changed text, so the buttons always reflect the whole form. The phone field is not watched,
     * so an empty phone does not disable the buttons.
     */
    private final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String realName = RedPacketWithdrawActivity.this.etRealName.getText().toString();
            String aliPay = RedPacketWithdrawActivity.this.etAliPayAccount.getText().toString();
            String code = RedPacketWithdrawActivity.this.etSmsCode.getText().toString();

            // Example: with name and account filled but the code empty, both buttons stay disabled
            // and the convert text turns grey.
            if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(aliPay) && !TextUtils.isEmpty(code)) {
                btnWithdraw.setEnabled(true);
                btnConvert.setEnabled(true);
                btnConvert.setTextColor(getResources().getColor(R.color.txt_common));

            } else {
                btnWithdraw.setEnabled(false);
                btnConvert.setEnabled(false);
                btnConvert.setTextColor(getResources().getColor(R.color.gray7));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("提现");
        // Until one of these fields changes, the buttons keep whatever enabled state the layout
        // gives them.
        etRealName.addTextChangedListener(inputWatcher);
        etAliPayAccount.addTextChangedListener(inputWatcher);
        etSmsCode.addTextChangedListener(inputWatcher);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((WithdrawPresenter) presenter).loadWithdrawRate();
    }

    @OnClick(R.id.iv_back)
    protected void onBack() {
        finish();
    }

    /**
     * With resend true the code button becomes clickable and shows text parsed as HTML. With
     * resend false it is disabled and shows text inserted into the txt_re_get_code string
     * resource.
     */
    @Override
    public void showCodeButton(boolean resend, String text) {
        tvGetCode.setEnabled(resend);
        if (resend) {
            tvGetCode.setText(Html.fromHtml(text));
            // The length test runs on the rendered text with HTML tags already stripped. It turns
            // pink only when the trimmed result is exactly 11 characters.
            if (tvGetCode.getText().toString().trim().length() == 11) {
                tvGetCode.setTextColor(getResources().getColor(R.color.color_pink));
            } else  {
                tvGetCode.setTextColor(getResources().getColor(R.color.color_999999));
            }
        }else {
            tvGetCode.setText(getString(R.string.txt_re_get_code,text));
            tvGetCode.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    @Override
    public void showLimit(Float amount) {
        tvLimitMoney.setText(amountFormat.format(amount)+"元");
    }

    @Override
    public void openConvertWallet() {
        ConvertWalletActivity.start(getActivityInstance(),1);
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_get_code)
    protected void getCode() {
        String phone = etPhone.getText().toString();
        // Only the phone number is validated in the activity; an invalid one shows a toast and
        // sends no request.
        if (!StringUtils.isValidPhone(phone)) {
            ToastUtil.showToastAsync("请输入正确手机号!");
            return;
        }
        ((WithdrawPresenter) presenter).sendCode(phone);
    }

    /**
     * 提现
     */
    @OnClick(R.id.btn_withdraw)
    protected void withdraw() {
        // Fields are sent as typed. The activity's only guard is the watcher's non-empty rule on
        // the button state.
        String realName = etRealName.getText().toString();
        String aliPay = etAliPayAccount.getText().toString();
        String code = etSmsCode.getText().toString();
        ((WithdrawPresenter) presenter).withdraw(realName,aliPay,code);
    }

    @OnClick(R.id.btn_convert)
    protected void convert() {
        // Uses the same three fields as withdraw but calls bindAccount instead.
        String realName = etRealName.getText().toString();
        String aliPay = etAliPayAccount.getText().toString();
        String code = etSmsCode.getText().toString();
        ((WithdrawPresenter) presenter).bindAccount(realName,aliPay,code);
    }

    @Override
    public void onWithdrawSuccess() {
        ToastUtil.showToastAsync("提现成功");
        // The screen closes once the presenter reports success.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redpacket_withdraw;
    }
}
