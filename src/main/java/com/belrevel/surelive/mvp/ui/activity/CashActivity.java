/*
 * Collects a withdrawal request and hands it to CashPresenter. The limits arrive as intent extras.
 * submit checks the fields in a fixed order and stops at the first failure with a toast; only a
 * request that passes every check reaches presenter.withdraw. The presenter answers through the
 * ReportView callbacks: showResult sets the get-code button, showSmsSent focuses the code field,
 * and showDetail closes the screen.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ReportContract;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.presenter.CashPresenter;

import java.text.DecimalFormat;

/**
 * 提现: the payee's real name and account, an amount in yuan (at most "can_cash_money",
 * at most "max_cash_value" per withdrawal) and the SMS code sent to the bound phone.
 */
public class CashActivity extends BaseActivity<CashPresenter> implements ReportContract.ReportView, View.OnClickListener {
    private EditText etRealName;
    private EditText etAccount;
    private EditText etAmount;
    private EditText etCode;
    private Button btnGetCode;
    /**
     * Balance from the "can_cash_money" extra. It is 0 when absent, which makes every amount fail
     * the range check.
     */
    private float canCashMoney;
    /**
     * Per-withdrawal cap in the same unit as the typed amount. It is 0 when absent, which turns
     * the cap off.
     */
    private long maxCashValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    protected CashPresenter createPresenter() {
        return new CashPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("\u63d0\u73b0");
        etRealName = findViewById(R.id.et_real_name);
        etAccount = findViewById(R.id.et_account);
        etAmount = findViewById(R.id.et_amount);
        etCode = findViewById(R.id.et_code);
        btnGetCode = findViewById(R.id.btn_get_code);
        btnGetCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
        btnGetCode.setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        Object money = extras == null ? null : extras.get("can_cash_money");
        Object max = extras == null ? null : extras.get("max_cash_value");
        // Any Number type is accepted, so an int, long or double extra all work; a String or a
        // missing extra gives 0.
        canCashMoney = money instanceof Number ? ((Number) money).floatValue() : 0f;
        maxCashValue = max instanceof Number ? ((Number) max).longValue() : 0L;
        ((TextView) findViewById(R.id.tv_can_cash)).setText("\u00a5" + new DecimalFormat("0.00").format(canCashMoney));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_get_code) {
            // The code goes to the phone AppPrefs stored at login, not to any number typed on this
            // screen.
            presenter.sendSmsCode(AppPrefs.getPhone());
        } else if (id == R.id.btn_sure) {
            submit();
        }
    }

    private void submit() {
        String realName = etRealName.getText().toString().trim();
        String account = etAccount.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        float amount;
        try {
            // Text that is empty or not a number becomes 0, which the amount check then rejects.
            amount = Float.parseFloat(etAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0f;
        }
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(account)) {
            ToastUtil.showToastAsync("\u8bf7\u586b\u5199\u6536\u6b3e\u4eba\u59d3\u540d\u548c\u8d26\u53f7");
        } else if (amount <= 0 || amount > canCashMoney) {
            ToastUtil.showToastAsync("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u63d0\u73b0\u91d1\u989d");
        } else if (maxCashValue > 0 && amount > maxCashValue) {
            ToastUtil.showToastAsync("\u5355\u6b21\u63d0\u73b0\u4e0d\u8d85\u8fc7" + maxCashValue);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToastAsync("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
        } else {
            // Amounts travel in cents, as the balances do.
            presenter.withdraw(realName, account, code, Math.round(amount * 100));
        }
    }

    @Override
    public void showResult(boolean flag, String message) {
        // The presenter sets both the enabled state and the label of the get-code button.
        btnGetCode.setEnabled(flag);
        btnGetCode.setText(message);
    }

    @Override
    public void showSmsSent() {
        etCode.requestFocus();
    }

    @Override
    public void showDetail(AnchorProto2.CashResult data) {
        // Shown for any result delivered here; the data itself is never read.
        ToastUtil.showToastAsync("\u63d0\u73b0\u7533\u8bf7\u5df2\u63d0\u4ea4");
        finish();
    }
}
