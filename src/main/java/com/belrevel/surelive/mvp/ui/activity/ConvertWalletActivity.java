/*
 * Lets the user convert either earnings (type 0) or red-envelope balance (any other type) into one
 * of a list of options. The type comes from the launch intent. It selects the label, which amount
 * the presenter loads in initEvents and again in every onResume, and which shortage toast appears.
 * The presenter reports the amount in hundredths through showBalance or showCount, and both store
 * it in balance. Tapping an option compares balance with the option's price, then either shows a
 * toast or hands off to BindPhoneActivity. A returning result code of 10002 shows a success
 * dialog.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.RechargeContract;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.presenter.ConvertWalletPresenter;
import com.belrevel.surelive.mvp.ui.adapter.ConvertWalletAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class ConvertWalletActivity extends BaseActivity implements RechargeContract.RechargeView {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_convert)
    TextView tvConvert;

    private ConvertWalletAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Amount after division by 100, written by showBalance or showCount and read by the item click
     * check. It stays 0 until the presenter's first answer, so every positive price counts as
     * unaffordable before then.
     */
    private float balance;
    /**
     * Only 0 means earnings; every other value takes the red-envelope branches.
     */
    private int type; // 0：收益 1：红包余额

    @Override
    public int getLayoutId() {
        return R.layout.activity_convert_wallet;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.txt_convert_wallet);
        // Defaults to 0, the earnings mode, when the intent has no type extra.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            tvType.setText("当前可兑换收益（元）：");
        } else {
            tvType.setText("当前可兑换红包余额（元）：");
        }
        adapter = new ConvertWalletAdapter(this);
        recyclerView.setLayoutManager(new CustomManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Recharge item = (Recharge) adapter.getItem(position);
                if (item != null) {
                    // Stays 0 whenever the price cannot be parsed.
                    long price = 0;

                    try {
                        // Long.valueOf accepts only whole numbers. A price such as "9.9", or a
                        // null price, throws, the exception is discarded, and price remains 0, so
                        // that option passes the balance check.
                        price = Long.valueOf(item.getPrice());
                    } catch (Exception ex) {

                    }

                    // The float balance is compared directly with the parsed price. For example,
                    // 1250 reported becomes 12.5: a price of "10" passes and opens the conversion,
                    // while "20" shows the shortage toast for the current type.
                    if (balance < price) {
                        if (type == 0) {
                            ToastUtil.showToastAsync("收益不足");
                        } else {
                            ToastUtil.showToastAsync("红包余额不足");
                        }
                    } else {
                        String itemId = item.getId();
                        // The conversion continues in BindPhoneActivity with the option id and the
                        // same type.
                        BindPhoneActivity.startConvert(getActivityInstance(), itemId, type);
                    }
                }
            }
        });
    }

    @Override
    public void initEvents(Bundle savedInstanceState) {
        // Loads the amount that matches the type, then the option list. Only the amount load
        // depends on the type.
        if (type == 0) {
            ((ConvertWalletPresenter) presenter).loadBalance();
        } else {
            ((ConvertWalletPresenter) presenter).loadRedEnvelopeConfig();
        }
        ((ConvertWalletPresenter) presenter).loadRechargeOptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the amount each time the screen comes back to the front, so a conversion made on
        // another screen shows up here. The option list is not reloaded.
        if (type == 0) {
            ((ConvertWalletPresenter) presenter).loadBalance();
        } else {
            ((ConvertWalletPresenter) presenter).loadRedEnvelopeConfig();
        }
    }

    private void showSuccessDialog(){
        new CommonDialog.Builder(getActivityInstance())
                .setMessage(R.string.txt_convert_wallet_success_tip)
                .setPositiveButton("我知道了",null)
                .show();
    }

    @Override
    public void showBalance(Long balance) {
        // Divides by 100 into a float. For example, 1234 becomes 12.34 and shows "12.34", and 5
        // shows "0.05", because the "0.00" pattern always prints two decimals and a leading zero.
        this.balance = balance * 1.0f / 100;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String balanceString = decimalFormat.format(this.balance);


        tvConvert.setText(balanceString);
    }

    @Override
    public void showCount(int balance) {
        // Same conversion as showBalance, but from an int. Both write the same field, so whichever
        // answer arrives last decides the click check.
        this.balance = balance * 1.0f / 100;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String countString = decimalFormat.format(this.balance);


        tvConvert.setText(countString);
    }

    @Override
    public void showRechargeList(List<Recharge> rechargeList) {
        // Swaps out all options at once.
        adapter.replaceData(rechargeList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the result code is examined. The request code and data are ignored, so any screen
        // that returns 10002 brings up the dialog.
        if (resultCode == 10002) {
            showSuccessDialog();
        }
    }

    /**
     * Factory behind createPresenter. The ConvertWalletPresenter casts in this class depend on it
     * returning that type.
     */
    protected ConvertWalletPresenter newPresenter() {
        return new ConvertWalletPresenter(this);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Anything other than 0 in type opens the red-envelope mode.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, ConvertWalletActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }
}
