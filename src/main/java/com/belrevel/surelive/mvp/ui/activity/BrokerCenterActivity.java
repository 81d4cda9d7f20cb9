/*
 * Runs the broker center: it shows earnings and the withdrawable balance, lists tasks, and leads
 * to withdrawal, wallet conversion and record screens. BrokerCenterPresenter does the loading and
 * answers through the TaskContract callbacks, which write into the views and into balance,
 * minCashValue and maxCashValue. initData attaches the task click handler and loads broker info
 * once, while onResume reloads stats, limits and tasks on each return to the screen. Withdrawal is
 * checked in steps: onWithdraw needs a stored phone before asking the presenter for status.
 * showCount then branches on a status code and, in its last branch, on weekday and balance.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.MessageDialog;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.TaskContract;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.model.entity.staticentity.Task;
import com.belrevel.surelive.mvp.presenter.BrokerCenterPresenter;
import com.belrevel.surelive.mvp.ui.activity.liveroom.CertificationActivity;
import com.belrevel.surelive.mvp.ui.adapter.TaskAdapter;

import java.text.DecimalFormat;
import java.util.List;

//经纪人中心的中心
public class BrokerCenterActivity extends BaseActivity implements TaskContract.TaskView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_month_flow)//本月收益
    TextView tvMonthFlow;
    @BindView(R.id.tv_month_salary)//本月基础工资
    TextView tvMontySalary;
    @BindView(R.id.tv_today_gift_money)//今日流水
    TextView tvTodayGiftMoney;
    @BindView(R.id.tv_today_salary_money)
    TextView tvTodaySalaryMoney;
    @BindView(R.id.tv_rule)//提现说明
    TextView tvRule;
    @BindView(R.id.tv_can_withdraw)//可提现
    TextView tvCanWithdraw;
    @BindView(R.id.recycler_view_task)//任务列表
    RecyclerView recyclerView;
    private ListDialog listDialog;
    private TaskAdapter taskAdapter;
    /**
     * Formats amounts with at least one integer digit and exactly two decimals, so 5.5 becomes
     * 5.50 and 0.3 becomes 0.30.
     */
    private final DecimalFormat moneyFormat = new DecimalFormat("##0.00");
    /**
     * Withdrawable amount already divided by 100, cached by showInfo and read by showCount.
     */
    private float balance;
    private MessageDialog loadingDialog;
    //最小提现金额
    private long minCashValue = 100L;
    //最大提现金额
    private long maxCashValue = 10000L;

    @Override
    public int getLayoutId() {
        return R.layout.activity_broker_center;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("红娘中心");
        ivRight.setImageResource(R.mipmap.icon_chat_more);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new TaskAdapter();
        recyclerView.setAdapter(taskAdapter);

        // Built as HTML so the key figures can be colored; Html.fromHtml turns the br tags into
        // line breaks.
        StringBuilder ruleBuilder = new StringBuilder();
        ruleBuilder.append("1.每<font color=\"#7F40F0\">周一</font>进行提现，周二审核，周三系统将会统一打款到您的账户；<br/>");
        ruleBuilder.append("2.主播收益在<font color=\"#7F40F0\">100</font>元以上才可以提现，每次最多提现<font color=\"#7F40F0\">50000</font>元；<br/>");
        ruleBuilder.append("3.提现时需扣除个人所得税<font color=\"#7F40F0\">6</font>%；<br/>");
        ruleBuilder.append("4.由于自己填错个人信息而导致提现金额不能到账的情况，责任由主播个人承担，平台概不负责；<br/>");
        tvRule.setText(Html.fromHtml(ruleBuilder.toString()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on a row's get button submit a request for that task; the position
                // goes along so the result can update that row.
                if (view.getId() == R.id.tv_get) {
                    Task task = taskAdapter.getItem(position);
                    ((BrokerCenterPresenter) presenter).submitRequest(task.getTaskId(), position);
                }
            }
        });
        ((BrokerCenterPresenter) presenter).loadBrokerInfo();
    }

    @Override
    public void onResume() {
        // Stats, limits and tasks reload on each resume, so the screen is current after returning
        // from the screens it opens.
        super.onResume();

        ((BrokerCenterPresenter) presenter).loadBrokerStats();
        ((BrokerCenterPresenter) presenter).loadLimits();
        ((BrokerCenterPresenter) presenter).loadTasks();
    }

    protected BrokerCenterPresenter newPresenter() {
        return new BrokerCenterPresenter(this);
    }

    @OnClick(R.id.iv_back)
    protected void onBack() {
        finish();
    }

    @OnClick(R.id.iv_right)
    protected void onRight() {
        // The menu dialog is built on the first tap and reused afterwards.
        if (listDialog == null) {
            listDialog = new ListDialog(this);
            listDialog.setItems(new String[]{"流水记录", "提现记录", "兑换记录"});
            listDialog.setListener(new ListDialog.BottomMenuListener() {
                private Intent intent;

                @Override
                public void onItemClick(View view, int position) {
                    // Positions follow the item array: 0 opens the flow record, 1 the history
                    // screen with the cash type, 2 the history screen with the convert type.
                    switch (position) {
                        case 0:
                            intent = new Intent(BrokerCenterActivity.this, FlowRecordActivity.class);
                            startActivity(intent);
                            break;
                        case 1:
                            intent = new Intent(BrokerCenterActivity.this, HistoryActivity.class);
                            intent.putExtra("type", HistoryActivity.HistoryType.cash.getType());
                            startActivity(intent);
                            break;
                        case 2:
                            intent = new Intent(BrokerCenterActivity.this, HistoryActivity.class);
                            intent.putExtra("type", HistoryActivity.HistoryType.convert.getType());
                            startActivity(intent);
                            break;
                    }
                }
            });
        }
        listDialog.show();
    }

    @Override
    public void showInfo(AnchorProto2.AnchorData data) {
        // Amounts arrive as whole numbers and are divided by 100 for display, so 12345 shows as
        // 123.45.
        tvTodayGiftMoney.setText(moneyFormat.format(data.getDayLiveEarn() / 100f));
        tvTodaySalaryMoney.setText(moneyFormat.format(data.getDayBaseSalary() / 100f));
        tvMontySalary.setText("¥" + (moneyFormat.format(data.getMonthBaseSalary() / 100f)));
        // The float balance is kept for the minimum check in showCount.
        balance = data.getBalance() / 100f;
        tvCanWithdraw.setText("¥" + moneyFormat.format((data.getBalance() / 100f)));
        tvMonthFlow.setText(moneyFormat.format(data.getMonthLiveRecv() / 100f));
    }

    @Override
    public void showCount(int status) {
        // Status 0 shows the audit-pending dialog, 1 asks the user to get certified, and any other
        // value proceeds to the withdrawal checks.
        if (status == 0) {
            showAuditDialog();
        } else if (status == 1) {
            //未认证
            new CommonDialog.Builder(getActivityInstance())
                    .setMessage(R.string.txt_certification_tip)
                    .setNegativeButton("我知道了", (CommonDialog.NegativeListener) null)
                    .setPositiveButton("去认证", new CommonDialog.PositiveListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getActivityInstance(), CertificationActivity.class).putExtra("state", 0));
                        }
                    })
                    .show();
        } else {
            //判断是否是周一
            if (!MiscUtils.getServerWeekday().equals("一")) {
                // Withdrawal goes ahead only when the server reports Monday, matching the first
                // line of the rules text.
                ToastUtil.showToastAsync("周一才能提现哦");
                return;
            }
            //超过最小提现金额
            if (balance < minCashValue) {
                // The comparison uses the divided balance, so with the default minimum of 100 a
                // raw balance of 9999 (99.99) is refused and 10000 passes.
                ToastUtil.showToastAsync("最低提现金额不低于" + minCashValue);
                return;
            }
            // Hands the cached balance and the current maximum to CashActivity as extras.
            startActivity(new Intent(this, CashActivity.class)
                    .putExtra("can_cash_money", balance)
                    .putExtra("max_cash_value", maxCashValue));
        }
    }

    @Override
    public void showTotal(long totalProfit) {
        // Stores the argument as the minimum withdrawal amount, which showCount compares directly
        // with the balance divided by 100.
        this.minCashValue = totalProfit;
    }

    @Override
    public void removeTask(long pauseThreshold) {
        // Stores the argument as the maximum withdrawal amount later passed to CashActivity.
        this.maxCashValue = pauseThreshold;
    }

    @Override
    public void showTasks(List<Task> taskList) {
        taskAdapter.setNewData(taskList);
    }

    @Override
    public void showUpdateResult(String errMsg, int position) {
        // Sets the task's reach number to -1 and redraws only that row.
        Task task = taskAdapter.getItem(position);
        task.setReachNum(-1);
        taskAdapter.notifyItemChanged(position);
    }

    @Override
    public void showHeader(AnchorProto2.BrokerApplyInfo data) {
        // Uncertified brokers keep the title set in initView. Certified ones get one of two
        // titles, chosen by whether certificationSex is 1.
        if (data.getIsCertification()) {
            tvTitle.setText(data.getCertificationSex() == 1 ? "月老中心" : "红娘中心");
        }
    }

    @OnClick(R.id.tv_can_withdraw)
    protected void onWithdraw() {
        //判断是否已绑定手机
        if (StringUtils.isEmpty(AppPrefs.getPhone())) {
            // Both withdrawal and conversion need a stored phone number; without one, a dialog
            // offers to open the bind-phone screen instead.
            showBindPhoneTip(R.string.txt_bind_phone_cash_tips);
            return;
        }
        //请求服务端接口
        ((BrokerCenterPresenter) presenter).loadBrokerStatus();
    }

    @OnClick(R.id.tv_wallet)
    protected void onConvert() {
        //判断是否已绑定手机
        if (StringUtils.isEmpty(AppPrefs.getPhone())) {
            showBindPhoneTip(R.string.txt_bind_phone_tip);
            return;
        }
        ConvertWalletActivity.start(getActivityInstance(), 0);
    }

    /**
     * Shared by the withdraw and wallet taps, which differ only in the message resource.
     */
    private void showBindPhoneTip(int txtBindPhoneTip) {
        new CommonDialog.Builder(getActivityInstance())
                .setMessage(txtBindPhoneTip)
                .setNegativeButton("我知道了", (CommonDialog.NegativeListener) null)
                .setPositiveButton("去绑定", new CommonDialog.PositiveListener() {
                    @Override
                    public void onClick(View view) {
                        BindPhoneActivity.findActivity(getActivityInstance());
                    }
                })
                .show();
    }

    private void showAuditDialog() {
        // Created once and reused on later status-0 responses; the enter animation is replayed on
        // each show.
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this, "实名认证审核中，请耐心等待~\n审核人员会在提交后的3个工作日内审核，并在小秘书通知审核结果。", null);
        }
        loadingDialog.show();
        loadingDialog.playEnterAnimation();
    }
}
