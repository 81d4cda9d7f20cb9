/*
 * Shows an anchor's income figures and gates the withdraw and exchange flows. On every onResume it
 * asks the AnchorIncomePresenter to load the public config and the anchor data. The presenter
 * answers through showPublicConfigs, which overwrites two cash limits from config ids 11 and 12.
 * It also answers through showAnchorData, which fills the text views and stores the withdrawable
 * balance in canCashMoney. showAuthStatus then reads that shared state to decide whether
 * CashActivity may open. The phone check in onViewClicked runs before any of this; without a
 * stored phone the flows stop at a bind-phone dialog.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.ConfigListContract;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.presenter.AnchorIncomePresenter;
import com.belrevel.surelive.mvp.ui.activity.liveroom.CertificationActivity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 主播收益Activity
 */
public class AnchorIncomeActivity extends BaseActivity implements ConfigListContract.ConfigListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_today_water)
    TextView tvTodayWater;
    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;
    @BindView(R.id.tv_all_income)
    TextView tvAllIncome;
    @BindView(R.id.tv_can_cash)
    TextView tvCanCash;
    @BindView(R.id.ll_can_cash)
    LinearLayout llCanCash;
    @BindView(R.id.btn_get_cash)
    Button btnGetCash;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.ll_all_income)
    LinearLayout llAllIncome;
    //最低提现
    private int maxCashValue = 100;
    //最大提现
    private int minCashValue = 10000;
    /**
     * Balance in whole currency units, e.g. a raw balance of 12345 becomes 123.45; it stays 0
     * until showAnchorData runs, so a withdraw attempt before data arrives fails the threshold
     * check (0 < 100 by default).
     */
    private float canCashMoney;
    @BindView(R.id.tv_week_income)
    TextView tvWeekIncome;

    /**
     * Built lazily on the first tap of iv_right and reused afterwards, so its items and listener
     * are set only once.
     */
    private ListDialog optionsPopup;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to the overridable newPresenter; the presenter is later cast to
        // AnchorIncomePresenter, so an override returning another type makes those casts throw
        // ClassCastException.
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(getString(R.string.anchor_income));
        ivRight.setImageResource(R.mipmap.icon_chat_more);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The rules text is static HTML: Html.fromHtml renders the font color spans and br breaks,
        // and the amounts in it do not follow the config limits loaded later.
        StringBuilder sb = new StringBuilder();
        sb.append("1.每<font color=\"#FF5B84\">周一</font>进行提现，周二审核，周三系统将会统一打款到您的账户；<br/>")
                .append("2.主播收益在100元以上才可以提现，每次最多提现<font color=\"#FF5B84\">50000</font>元；<br/>")
                .append("3.提现时需扣除个人所得税<font color=\"#FF5B84\">6</font>%；<br/>")
                .append("4.由于自己填错个人信息而导致提现金额不能到账的情况，责任由主播个人承担，平台概不负责；<br/>")
                .append("5.鱼聊平台只支持提现到账到支付宝；<br/>");
        tvDes.setText(Html.fromHtml(sb.toString()));
    }

    @Override
    public void onResume() {
        // Everything after super runs each time the screen returns to the front, so figures and
        // limits are refreshed after coming back from any screen this activity opened.
        super.onResume();
        //加载配置
        ((AnchorIncomePresenter) presenter).loadPublicConfig();
        ((AnchorIncomePresenter) presenter).loadAnchorData();
    }

    protected AnchorIncomePresenter newPresenter() {
        return new AnchorIncomePresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.ll_can_cash, R.id.btn_get_cash, R.id.btn_convert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //兑换
            case R.id.btn_convert:
                //跳转兑换界面
                if (StringUtils.isEmpty(AppPrefs.getPhone())) {
                    // An empty stored phone blocks both exchange and withdraw, each with its own
                    // message; only a non-empty phone lets the flow continue.
                    showBindPhoneDialog(R.string.txt_bind_phone_tip);
                } else {
                    ConvertWalletActivity.start(getActivityInstance(), 0);
                }
                break;
            //提现
            case R.id.btn_get_cash:
                //检查是否绑定了手机号
                if (StringUtils.isEmpty(AppPrefs.getPhone())) {
                    showBindPhoneDialog(R.string.txt_bind_phone_cash_tips);
                } else {
                    ((AnchorIncomePresenter) presenter).loadIncomeInfo();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                //显示更多
                if (optionsPopup == null) {
                    // The dialog is created only when optionsPopup is null, so later taps just
                    // call show on the same instance.
                    optionsPopup = new ListDialog(this);
                    optionsPopup.setItems(new String[]{"流水记录", "提现记录", "兑换记录"});
                    optionsPopup.setListener(new ListDialog.BottomMenuListener() {
                        // One Intent field is reused by all three items; each click replaces it
                        // before starting the activity.
                        private Intent intent;

                        @Override
                        public void onItemClick(View v, int position) {
                            // Positions follow the setItems order: 0 opens flow records, 1 cash
                            // history, 2 exchange history; any other position does nothing.
                            switch (position) {
                                case 0:
                                    //流水记录
                                    intent = new Intent(AnchorIncomeActivity.this, FlowRecordActivity.class);
                                    startActivity(intent);
                                    break;
                                case 1:
                                    //提现记录
                                    intent = new Intent(AnchorIncomeActivity.this, HistoryActivity.class);
                                    // The type extra tells HistoryActivity which history list to
                                    // show, here the cash one.
                                    intent.putExtra("type", HistoryActivity.HistoryType.cash.getType());
                                    startActivity(intent);
                                    break;
                                case 2:
                                    //兑换记录
                                    intent = new Intent(AnchorIncomeActivity.this, HistoryActivity.class);
                                    intent.putExtra("type", HistoryActivity.HistoryType.convert.getType());
                                    startActivity(intent);
                                    break;
                            }
                        }
                    });
                }
                optionsPopup.show();
                break;
        }
    }

    private void showBindPhoneDialog(int msg) {
        // The negative button has a null listener and only closes the dialog; the positive one
        // opens the phone binding screen.
        new CommonDialog.Builder(getActivityInstance())
                .setMessage(msg)
                .setNegativeButton("我知道了", null)
                .setPositiveButton("去绑定", new CommonDialog.PositiveListener() {
                    @Override
                    public void onClick(View v) {
                        BindPhoneActivity.findActivity(getActivityInstance());
                    }
                }).show();
    }


    @Override
    public void showPublicConfigs(List<PublicConfig> configList) {
        // A null list leaves both limits at their current values, which are the field defaults
        // until a config arrives.
        if (configList == null) {
            return;
        }


        // Every entry is checked, so a later entry with the same id overwrites an earlier one; a
        // non-numeric value makes Integer.valueOf throw NumberFormatException, which is not caught
        // here.
        for (int i = 0; i < configList.size(); i++) {
            PublicConfig publicConfig = configList.get(i);
            // Id 11 sets maxCashValue, which showAuthStatus uses as the lowest allowed withdraw
            // amount; id 12 sets minCashValue, which is passed to CashActivity as max_cash_value.
            if (publicConfig.getId() == 11) {
                maxCashValue = Integer.valueOf(publicConfig.getValue());
            }

            if (publicConfig.getId() == 12) {
                minCashValue = Integer.valueOf(publicConfig.getValue());
            }
        }
    }

    @Override
    public void showAnchorData(AnchorProto2.AnchorData anchorData) {

        if (anchorData == null)
            return;
        // The pattern always prints two decimals and at least one integer digit, e.g. 0.05 prints
        // as "0.05" and 1234.5 as "1234.50".
        DecimalFormat df = new DecimalFormat("##0.00");
        // Amounts arrive in hundredths and are divided by 100.0f, e.g. 12345 is shown as 123.45.
        tvTodayWater.setText(df.format(anchorData.getDayLiveRecv() / 100.0f));
        tvTodayIncome.setText(df.format(anchorData.getDayLiveEarn() / 100.0f));
        tvAllIncome.setText(df.format((anchorData.getTotalLiveEarn()) / 100.0f));
        // The same scaled balance is both kept for the withdraw checks and shown at the end of
        // this method.
        canCashMoney = anchorData.getBalance() / 100.0f;
        //处理本周总收益
        tvWeekIncome.setText(df.format(anchorData.getWeekLiveEarn() / 100.0f));

        tvCanCash.setText(df.format((anchorData.getBalance() / 100.0f)));
    }

    @Override
    public void showAuthStatus(AuthStatusEntities.AuthStatusEntity authStatusEntity) {
        // Only status 2 counts as certified; a null entity or any other status shows the
        // certification dialog instead.
        if (authStatusEntity != null && authStatusEntity.getStatus() == 2) {
            //已认证

            //判断当前的时间是否在周一
            if (!MiscUtils.getServerWeekday().equals("一")) {
                // The weekday comes from the server rather than the device clock; on any day other
                // than the expected one the toast is shown and the flow stops.
                ToastUtil.showToastAsync("周一才能提现哦");
                return;
            }

            // Strict less-than, so with the default limit of 100 a balance of 99.99 is refused
            // while exactly 100 passes.
            if (canCashMoney < maxCashValue) {
                ToastUtil.showToastAsync("最低提现金额不低于" + maxCashValue);
                return;
            }
            // CashActivity receives the float balance and minCashValue under the key
            // max_cash_value.
            Intent intent = new Intent(this, CashActivity.class);
            intent.putExtra("can_cash_money", canCashMoney);
            intent.putExtra("max_cash_value", minCashValue);
            startActivity(intent);
        } else {
            //未认证

            new CommonDialog.Builder(getActivityInstance())
                    .setMessage(R.string.txt_certification_tip)
                    .setNegativeButton("我知道了", null)
                    .setPositiveButton("去认证", new CommonDialog.PositiveListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivityInstance(), CertificationActivity.class);
                            // The state extra is passed as 0 when opening certification from this
                            // prompt.
                            intent.putExtra("state", 0);
                            startActivity(intent);

                        }
                    }).show();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_income;
    }
}
