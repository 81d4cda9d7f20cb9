/*
 * Anchor income center that shows earnings, withdrawal and exchange entry points, and routes to
 * real-name certification and guild screens. initData asks the presenter for public config
 * (withdrawal limits) and anchor data, and the results come back through the
 * ConfigContract.ConfigView callbacks. Those callbacks fill shared fields (balance, cash limits,
 * cashState, bizNo) that later callbacks read, so a callback that runs before the data arrives
 * sees the defaults. Exchange and withdrawal both require a bound phone from AppPrefs. showInfo
 * takes a certification URL, extracts biz_no from its biz_content parameter and hands it to
 * AlipayHelper.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.AlipayHelper;
import com.belrevel.surelive.AnchorInstructionDialog;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ConfigContract;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.ListUtils;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.MessageDialog;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.entity.staticentity.CharmLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.presenter.AnchorCenterPresenter;
import com.belrevel.surelive.mvp.ui.activity.guild.ExamineActivity;
import com.belrevel.surelive.mvp.ui.activity.guild.GuildInfoActivity;
import com.belrevel.surelive.mvp.ui.activity.guild.SearchGuildActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.CertificationActivity;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class AnchorCenterActivity extends BaseActivity implements ConfigContract.ConfigView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_all_income)
    LinearLayout llAllIncome;
    @BindView(R.id.tv_today_water)
    TextView tvTodayWater;
    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;
    @BindView(R.id.tv_all_income)
    TextView tvAllIncome;
    @BindView(R.id.ll_anchor_data)
    LinearLayout llAnchorData;
    @BindView(R.id.ll_can_cash)
    LinearLayout llCanCash;
    @BindView(R.id.tv_can_cash)
    TextView tvCanCash;
    @BindView(R.id.ll_buttons)
    LinearLayout llButtons;

    @BindView(R.id.tv_week_income)
    TextView tvWeekIncome;

    /**
     * Balance after dividing the raw value by 100, for example 12345 becomes 123.45. It is 0 until
     * showPublicConfig runs and is compared against minCashValue before a withdrawal.
     */
    private float balance;
    /**
     * The withdrawal limits keep these defaults unless showPublicConfigs finds config ids 11 and
     * 12.
     */
    private int minCashValue = 100;
    private int maxCashValue = 10000;
    /**
     * Set by showBannerAt to 2, 0 or 1 and sent as the "state" extra to CertificationActivity. It
     * is 0 before showBannerAt runs, and showResult uses whatever value it last had.
     */
    private int cashState;

    /**
     * Holds the biz_no read in showInfo, and keeps its value across calls.
     */
    private String bizNo = "";


    private AlipayHelper alipayHelper;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(getString(R.string.anchor_center));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 获取提现数据
        ((AnchorCenterPresenter)presenter).loadPublicConfig();
        // 获取主播数据
        ((AnchorCenterPresenter) presenter).loadAnchorData();
    }

    /**
     * 初始化presenter
     */
    protected AnchorCenterPresenter newPresenter() {
        return  new AnchorCenterPresenter(this);
    }


    /**
     * A single handler for all nine click ids, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_exchange, R.id.tv_withdraw, R.id.ll_current, R.id.ll_exchange, R.id.ll_withdraw, R.id.ll_realName, R.id.iv_instructions, R.id.ll_signGuild})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_instructions://说明
                showInstructions();
                break;
            case R.id.tv_exchange:
                // An empty phone number from AppPrefs stops the exchange and shows a bind prompt,
                // using a different message from the withdrawal check.
                if (StringUtils.isEmpty(AppPrefs.getPhone())) {
                    showBindPhoneTip(R.string.txt_bind_phone_tip);
                    return;
                }
                ConvertWalletActivity.start(getActivityInstance(), 0);
                break;
            case R.id.tv_withdraw:
                //提现
            // 提现,先校验绑定手机号
            if(StringUtils.isEmpty(AppPrefs.getPhone())){
                showBindPhoneTip(R.string.txt_bind_phone_cash_tips);
                return;
            }
            ((AnchorCenterPresenter)presenter).loadMasterIncome();
                break;
            case R.id.ll_current:
                startActivity(new Intent(this, FlowRecordActivity.class));
                break;
            case R.id.ll_exchange:
                Intent intent  = new Intent(this,HistoryActivity.class);
                // HistoryActivity chooses between the exchange and withdrawal history using the
                // "type" extra.
                intent.putExtra("type",HistoryActivity.HistoryType.convert.getType());
                startActivity(intent);
                break;
            case R.id.ll_withdraw:
                Intent intent2  = new Intent(this,HistoryActivity.class);
                intent2.putExtra("type",HistoryActivity.HistoryType.cash.getType());
                startActivity(intent2);
                break;
            case R.id.ll_realName://实名认证
                ((AnchorCenterPresenter)presenter).loadIncomeInfo(0);
                break;
            case R.id.ll_signGuild://签约公会
                ((AnchorCenterPresenter)presenter).applyAnchorContract();
                break;
        }
    }

    @Override
    public void showPublicConfigs(List<PublicConfig> configs) {
        if (null == configs) {
            return;
        }
        for (int i = 0; i < configs.size(); i++) {
            PublicConfig config = configs.get(i);
            if (config.getId() == 11) {
                minCashValue = Integer.valueOf( config.getValue());
            }

            if (config.getId() == 12) {
                maxCashValue = Integer.valueOf( config.getValue());
            }
        }
    }

    @Override
    public void showPublicConfig(AnchorProto2.AnchorData data) {
        if(data==null){
            return;
        }
        // The "##0.00" pattern always gives two decimals and at least one integer digit, so a raw
        // 12345 shows as "123.45" and a raw 5 as "0.05".
        DecimalFormat df=new DecimalFormat("##0.00");
        tvTodayWater.setText(df.format(data.getDayLiveRecv()/100f));
        tvTodayIncome.setText(df.format(data.getDayLiveEarn()/100f));
        tvAllIncome.setText(df.format(data.getTotalLiveEarn()/100f));
        // The same balance fills the tvCanCash label and the field that captureScreen checks.
        balance =data.getBalance()/100f;


        tvWeekIncome.setText(df.format(data.getWeekLiveEarn()/100f));
        tvCanCash.setText(df.format(data.getBalance()/100f));
    }

    @Override
    public void showUserInfo(UserProto.AnchorInfoEntity data) {

    }

    @Override
    public void captureScreen(AuthStatusEntities.AuthStatusEntity pictrue) { // 公用的提现
        if(pictrue!=null&&pictrue.getStatus()==2){
            // Withdrawal goes ahead only when MiscUtils.getServerWeekday returns "一", which
            // matches the toast saying withdrawals are Monday only.
            if (!MiscUtils.getServerWeekday().equals("一")) {
                ToastUtil.showToastAsync("周一才能提现哦");
                return;
            }
            // The float balance is compared against the int minimum. With a minimum of 100, a
            // balance of 99.5 is refused and 100.0 passes.
            if (balance<minCashValue) {
                ToastUtil.showToastAsync("最低提现金额不低于" + minCashValue);
                return;
            }
            // CashActivity receives the balance as a float extra and the maximum as an int extra.
            startActivity(new Intent(this, CashActivity.class)
                    .putExtra("can_cash_money",balance)
                    .putExtra("max_cash_value",maxCashValue));
        }else {
            new CommonDialog.Builder(getActivityInstance())
                    .setMessage(R.string.txt_certification_tip)
                    .setNegativeButton("我知道了",null)
                    .setPositiveButton("去认证", new CommonDialog.PositiveListener() {
                        @Override
                        public void onClick(View view) {
                            AnchorCenterActivity.this.startActivity(new Intent(getActivityInstance(),CertificationActivity.class).putExtra("state",0));
                        }
                    })
                    .show();
        }
    }

    @Override
    public void showBannerAt(AuthStatusEntities.AuthStatusEntity status, int code) {
        if (status!=null&&status.getStatus()==2) {
            cashState=2;
            if (code==0) {//实名认证
                startActivity(new Intent(getActivityInstance(), CertificationActivity.class)
                        .putExtra("state",cashState));
            }
        } else if (status!=null&&status.getStatus()==0) {
            cashState =0;
            showAuditDialog();
        }else {
            cashState=1;
            startActivity(new Intent(getActivityInstance(), CertificationActivity.class)
                    .putExtra("state",cashState));
        }
    }

    private AnchorInstructionDialog instructionsDialog;
    //说明
    private void showInstructions() {
        // The dialog is created on first use and reused after that.
        if(null==instructionsDialog){
            instructionsDialog  = new AnchorInstructionDialog(this);
        }
        instructionsDialog.show();
    }


    private void showBindPhoneTip(int stringId) {
        new CommonDialog.Builder(getActivityInstance())
                .setMessage(stringId)
                .setNegativeButton("我知道了", null)
                .setPositiveButton("去绑定", new CommonDialog.PositiveListener() {
                    @Override
                    public void onClick(View view) {
                        BindPhoneActivity.findActivity(getActivityInstance());
                    }
                })
                .show();
    }

    private MessageDialog auditDialog;
    private void showAuditDialog() {
        // Created once, then reused. playEnterAnimation runs after show on every display.
        if (auditDialog==null) {
            auditDialog=new MessageDialog(this,
                    "审核中，请耐心等待~\n审核人员会在提交后的3个工作日内审核，并在小秘书通知审核结果。",
                    null);
        }
        auditDialog.show();
        auditDialog.playEnterAnimation();
    }

    @Override
    public void showResult(Boolean result) {
        // When result is true, certification opens with cashState from the last showBannerAt call,
        // or 0 if that has not run yet.
        if (result){
            startActivity(new Intent(getActivityInstance(), CertificationActivity.class)
                    .putExtra("state",cashState));
        }else {
            ToastUtil.showToastAsync("暂时不需要实名认证");
        }
    }



    @Override
    public void showCharmLvAt(AnchorProto2.AnchorApplyResult status, int code) {
        Logger.e("工会状态" + code);
        // The intent starts with no target class. Each branch sets the class, except the two that
        // return early.
        Intent intent = new Intent();
        // A non-empty familyId goes straight to GuildInfoActivity, whatever the code. Otherwise
        // the code decides the screen: 70, 61 and 59 go to search, and 64, 62, 81, 58 and 66 go to
        // guild info.
        if (status!=null&&StringUtils.isNotEmpty(status.getFamilyId())) {
            startActivity(new Intent(getActivityInstance(), GuildInfoActivity.class));
            return;
        }else if (code==70||code==61||code==59) {
            intent.setClass(getActivityInstance(), SearchGuildActivity.class);
        }else if (code==64||code==62||code==81) {
            intent.setClass(getActivityInstance(), GuildInfoActivity.class);
        }else if(code == 57 || code ==60) {//公会正在审核
            intent.setClass(getActivityInstance(), ExamineActivity.class);
            intent.putExtra("state",code);
        }else if (code == 58) {
            intent.setClass(getActivityInstance(), GuildInfoActivity.class);
        } else if (code==66) {
            intent.setClass(getActivityInstance(), GuildInfoActivity.class);
        } else if(code==76){
            ((AnchorCenterPresenter)presenter).loadIncomeInfo(1);
            return;
        } else {
            // Any code not listed above falls back to the guild search screen.
            intent.setClass(getActivityInstance(), SearchGuildActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void showCharmLvs(List<CharmLv> charmLvs) {

    }

    @Override
    public void showInfo(ApiResponses.AuthUrlResponse response) {
        // Only the first entry of datasList is used, and it is parsed as a URL. A missing response
        // or an empty list shows the same failure toast as every other failed step below.
        if (response!=null&&!ListUtils.isEmpty(response.getDatasList())) {//创建成功
            String result = response.getDatasList().get(0);
            Uri uri = MiscUtils.parseUri(StringUtils.nullToEmpty(result));
            // An opaque URI is rejected first because Android's Uri.getQueryParameter throws on
            // opaque URIs.
            if(uri==null||uri.isOpaque()){
                ToastUtil.showToastById(R.string.txt_certification_failed);
                return;
            }
            String bizContext = uri.getQueryParameter("biz_content");
            if (TextUtils.isEmpty(bizContext)) {
                ToastUtil.showToastById(R.string.txt_certification_failed);
                return;
            }
            // biz_content is parsed as a JSON object of string values. A null or empty result
            // fails here.
            Map<String,Object> map = GsonUtils.fromJson(bizContext, new TypeToken<Map<String, String>>() {}.getType());
            if (map==null||map.isEmpty()) {
                ToastUtil.showToastById(R.string.txt_certification_failed);
                return;
            }
            // bizNo is overwritten only when the map has a non-null biz_no, so otherwise the value
            // from an earlier call is kept and checked.
            if (map.containsKey("biz_no")&&map.get("biz_no")!=null) bizNo = String.valueOf(map.get("biz_no"));
            if (TextUtils.isEmpty(bizNo)) {
                ToastUtil.showToastById(R.string.txt_certification_failed);
                return;
            }
            // The AlipayHelper instance is fetched on first use and kept in the field for later
            // certifications.
            if (alipayHelper==null) alipayHelper = AlipayHelper.getInstance();
            alipayHelper.startCertify(this, bizNo, "YOUR_ALIPAY_PARTNER_ID", null);
        } else {
            ToastUtil.showToastById(R.string.txt_certification_failed);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_center;
    }

}
