/*
 * Shows one kind of paged account history, chosen once from the "type" intent extra. initView
 * builds only the adapter for that kind and hooks its load-more callback. initData, pull-down
 * refresh and the month picker all go through loadRecords, which asks HistoryPresenter for the
 * first page of the current date range. The presenter answers through the matching on...Loaded
 * callback, and each load-more asks for the page after the id of the last row held. The shared
 * isFirstPage flag tells every callback whether to replace the rows or append to them.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.loadmore.SimpleLoadMoreView;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.RefreshListener;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.ConfigListProto;
import com.belrevel.surelive.InvitationProtocol;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.DatePickerDialog;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ProfileContracts;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.presenter.HistoryPresenter;
import com.belrevel.surelive.mvp.ui.adapter.ConvertRecordAdapter;
import com.belrevel.surelive.mvp.ui.adapter.GetCashAdapter;
import com.belrevel.surelive.mvp.ui.adapter.GiftHistoryAdapter;
import com.belrevel.surelive.mvp.ui.adapter.IncomeDetailAdapter;
import com.belrevel.surelive.mvp.ui.adapter.RechargeHistoryAdapter;
import com.belrevel.surelive.mvp.ui.adapter.RedPacketWithdrawAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * -提现
 * -礼物
 * -充值
 * -收益
 * -兑换
 */
public class HistoryActivity extends BaseActivity implements RefreshListener, ProfileContracts.ProfileView, GiftHistoryAdapter.OnHistoryActionListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.ll_select_data)
    LinearLayout llSelectData;
    @BindView(R.id.loading_layout)
    LoadingFrameLayout loadingFrameLayout;//状态控件帮助类
    @BindView(R.id.tv_total_all)
    TextView tvTotalAll;//合计合计

    /**
     * An intent without the extra gives 0. A number that matches no HistoryType leaves every
     * adapter null, and loadRecords then requests nothing.
     */
    private int currentType;//0：提现记录 1:礼物记录 2：充值记录 3：收益明细  4兑换记录  5红包提现记录

    /**
     * Pairs each history number with its screen title. cash and cash_red share one title, so only
     * the number tells them apart.
     */
    public enum HistoryType {
        cash(0, "提现记录"),
        gift(1, "礼物记录"),
        recharge(2, "充值记录"),
        income(3, "收益明细"),
        convert(4, "兑换记录"),
        cash_red(5, "提现记录");

        private int type;
        private String name;

        HistoryType(int i, String s) {
            type = i;
            name = s;
        }

        public int getType() {
            return type;
        }

        /**
         * Scans the values in declaration order and returns the title of the first match, or an
         * empty string when no value has that number.
         */
        public static String getNameByType(int type) {
            for (HistoryType historyType : HistoryType.values()) {
                if (historyType.getType() == type) {
                    return historyType.name;
                }
            }
            return "";
        }
    }

    /**
     * Only the adapter for currentType is ever created and the rest stay null, which is why
     * loadRecords checks each one before use.
     */
    private GetCashAdapter cashAdapter;
    private GiftHistoryAdapter giftAdapter;
    private RechargeHistoryAdapter rechargeAdapter;
    private IncomeDetailAdapter incomeAdapter;
    private ConvertRecordAdapter convertAdapter;
    private RedPacketWithdrawAdapter redPacketAdapter;//红包提现
    /**
     * The date bounds for every request, taken from MiscUtils for the chosen year and month. Page
     * requests, load-more requests and the total requests all reuse the same pair until the month
     * changes.
     */
    private String startDate;
    private String endDate;

    /**
     * Running sum of getGoldShell over all exchange rows shown so far. It is reset when a first
     * page arrives, so it covers only the current range.
     */
    private int totalGoldShell = 0; //总钻石数
    /**
     * True while the next response answers a fresh load. loadRecords sets it, and each load-more
     * listener clears it before asking for the next page. The callbacks read it to choose between
     * replacing and appending rows, and between showing the empty layout and ending load-more.
     */
    private boolean isFirstPage = true;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            currentType = getIntent().getIntExtra("type", 0);
        }
        tvTitle.setText(HistoryType.getNameByType(currentType));
        refreshLayout.setOnRefreshListener(this);
        // Paging at the bottom is done by each adapter's own load-more listener, so the refresh
        // layout handles only pull-down refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setNoMoreData(false);
        recyclerView.setLayoutManager(new CustomManager(this));

        //提现记录
        if (currentType == HistoryType.cash.getType()) {
            cashAdapter = new GetCashAdapter();
            recyclerView.setAdapter(cashAdapter);
            tvTotalAll.setVisibility(View.VISIBLE);
            loadingFrameLayout.setNoDataParams(R.drawable.default_pig, "暂无提现记录");
            cashAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    isFirstPage = false;
                    // The last row's id is the paging cursor: the presenter is asked for records
                    // after it within the same dates. For example, with rows a, b and c loaded,
                    // the next request passes c's id.
                    String afterId = cashAdapter.getData().get(cashAdapter.getData().size() - 1).getId();
                    ((HistoryPresenter) presenter).loadCashRecords(startDate, endDate, afterId);
                }
            }, recyclerView);
        } else if (currentType == HistoryType.gift.getType()) {//礼物记录
            refreshLayout.setEnableLoadMore(false);
            giftAdapter = new GiftHistoryAdapter(this);
            recyclerView.setAdapter(giftAdapter);
            tvTotalAll.setVisibility(View.GONE);
            // Taps on a gift row reach onUserClick through this listener.
            giftAdapter.setListener(this);
            giftAdapter.setLoadMoreView(new SimpleLoadMoreView());
            loadingFrameLayout.setNoDataParams(R.drawable.default_gift, "暂时还未收到礼物，快去直播散发你的魅力吧");
            giftAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    isFirstPage = false;
                    String afterId = giftAdapter.getData().get(giftAdapter.getData().size() - 1).getId();
                    ((HistoryPresenter) presenter).loadGiftRecords(startDate, endDate, afterId);
                }
            }, recyclerView);
        } else if (currentType == HistoryType.recharge.getType()) {
            rechargeAdapter = new RechargeHistoryAdapter();
            recyclerView.setAdapter(rechargeAdapter);
            loadingFrameLayout.setNoDataParams(R.drawable.default_pig, "暂无充值记录，试试充值给心爱的主播送礼吧");
            rechargeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    isFirstPage = false;
                    String afterId = rechargeAdapter.getData().get(rechargeAdapter.getData().size() - 1).getId();
                    ((HistoryPresenter) presenter).loadRechargeRecords(startDate, endDate, afterId);
                }
            }, recyclerView);
        } else if (currentType == HistoryType.income.getType()) {
            incomeAdapter = new IncomeDetailAdapter();
            recyclerView.setAdapter(incomeAdapter);
            loadingFrameLayout.setNoDataParams(R.drawable.default_pig, "暂无收益明细");
            incomeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    isFirstPage = false;
                    String afterId = incomeAdapter.getData().get(incomeAdapter.getData().size() - 1).getId();
                    ((HistoryPresenter) presenter).loadIncomeRecords(startDate, endDate, afterId);
                }
            }, recyclerView);
        } else if (currentType == HistoryType.convert.getType()) {
            tvTotalAll.setVisibility(View.VISIBLE);
            convertAdapter = new ConvertRecordAdapter();
            recyclerView.setAdapter(convertAdapter);
            loadingFrameLayout.setNoDataParams(R.drawable.default_pig, "暂无兑换记录");
            convertAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    isFirstPage = false;
                    // Rows are cast to ExchangeRecord here to read the id of the last one.
                    String afterId = ((AnchorProto2.ExchangeRecord) convertAdapter.getData().get(convertAdapter.getData().size() - 1)).getId();
                    ((HistoryPresenter) presenter).loadConvertRecords(startDate, endDate, afterId);
                }
            }, recyclerView);
        } else if (currentType == HistoryType.cash_red.getType()) {
            // 红包提现记录
            tvTotalAll.setVisibility(View.VISIBLE);
            redPacketAdapter = new RedPacketWithdrawAdapter();
            recyclerView.setAdapter(redPacketAdapter);
            loadingFrameLayout.setNoDataParams(R.drawable.default_pig, "暂无提现记录");
            redPacketAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    isFirstPage = false;
                    // getItem at the last index reads the same last row that the other branches
                    // reach through getData.
                    String afterId = redPacketAdapter.getItem(redPacketAdapter.getData().size() - 1).getId();
                    ((HistoryPresenter) presenter).loadRedPacketRecords(startDate, endDate, afterId);
                }
            }, recyclerView);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Calendar.MONTH is zero-based, so 1 is added. For example, March gives 2 + 1 = 3. The
        // range passed to MiscUtils is derived from this year and month, while the label shows
        // the current month.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        tvSelectDate.setText(format.format(new Date(System.currentTimeMillis())));
        startDate = MiscUtils.getPreviousMonthStart(year, month);
        endDate = MiscUtils.getPreviousMonthEnd(year, month);
        // This first load runs with isFirstPage true, so its result replaces rather than appends.
        loadRecords();
    }

    protected HistoryPresenter newPresenter() {
        return new HistoryPresenter(this);
    }

    @Override
    public void onCashRecordsLoaded(AnchorProto.CashRecordsResponse listBeans) {
        refreshLayout.finishRefresh();
        // Both the refresh spinner and the load-more footer are stopped before the data is
        // checked, so they end whether the page is empty or not.
        cashAdapter.loadMoreComplete();
        if (listBeans == null || listBeans.getListList() == null || listBeans.getListList().size() == 0) {
            if (isFirstPage) {
                //显示空布局
                loadingFrameLayout.setState(4);
            } else {//加载更多时
                // An empty page during load-more ends paging for this range. Only loadRecords
                // turns load-more back on.
                cashAdapter.loadMoreEnd(true);
            }
            return;
        }
        if (isFirstPage) {
            recyclerView.setVisibility(View.VISIBLE);
            loadingFrameLayout.setState(5);
            // Rows from an earlier range or refresh are dropped before the new first page is
            // added. Later pages skip this step and are appended.
            cashAdapter.getData().clear();
        }
        List<AnchorProto2.CashRecord> data = listBeans.getListList();
        cashAdapter.addData(data);
    }

    @Override
    public void onCashTotalLoaded(ApiResponses.CashTotalResponse cashTotalResponse) {
        if (cashTotalResponse == null) {
            return;
        }
        // The response value is divided by 100 to show it in yuan.
        float totalCash = cashTotalResponse.getData() / 100;
        tvTotalAll.setText("合计:" + "¥" + totalCash + "元");
    }

    @Override
    public void onLoadFailed() {
        // On failure the refresh indicator is stopped; a first load shows the list that was there
        // before, and a load-more puts the footer back to its default state, so the next scroll
        // asks again.
        refreshLayout.finishRefresh();
        if (isFirstPage) {
            recyclerView.setVisibility(View.VISIBLE);
            loadingFrameLayout.setState(5);
        } else if (recyclerView.getAdapter() instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) recyclerView.getAdapter()).loadMoreComplete();
        }
    }

    @Override
    public void onGiftRecordsLoaded(GiftProto.GiftRecordsResponse giftList, List<GiftListEntity> allGifts, UserProto.AnchorInfoEntity userMap) {
        refreshLayout.finishRefresh();
        giftAdapter.loadMoreComplete();
        if (giftList == null || giftList.getListList() == null || giftList.getListList().size() == 0) {
            if (isFirstPage) {
                //显示空布局
                loadingFrameLayout.setState(4);
            } else {//加载更多时
                giftAdapter.loadMoreEnd();
            }
            return;
        }
        // Two clears are made, one through clearData and one on the getData list, followed by a
        // full redraw before new rows go in.
        if (isFirstPage) {
            loadingFrameLayout.setState(5);
            recyclerView.setVisibility(View.VISIBLE);
            giftAdapter.clearData();
            giftAdapter.getData().clear();
            giftAdapter.notifyDataSetChanged();
        }
        // The user info and the full gift list are handed to the adapter before the record rows
        // are added.
        giftAdapter.addUsers(userMap);
        giftAdapter.addGifts(allGifts);
        giftAdapter.addData(giftList.getListList());
    }

    @Override
    public void onRechargeRecordsLoaded(ConfigListProto.RechargeRecordsResponse list) {
        refreshLayout.finishRefresh();
        rechargeAdapter.loadMoreComplete();
        if (list == null || list.getListList() == null || list.getListList().size() == 0) {
            if (isFirstPage) {
                //显示空布局
                loadingFrameLayout.setState(4);
                // Unlike the other kinds, an empty first recharge page also hides the list itself.
                recyclerView.setVisibility(View.GONE);
            } else {//加载更多时
                rechargeAdapter.loadMoreEnd(true);
            }
            return;
        }
        List<ConfigListProto.RechargeRecord> rechargeRecords = list.getListList();
        if (isFirstPage) {
            recyclerView.setVisibility(View.VISIBLE);
            loadingFrameLayout.setState(5);
            rechargeAdapter.getData().clear();
        }
        rechargeAdapter.addData(rechargeRecords);
    }

    //按年月选择器
    private void showDatePicker() {
        // The year-and-month picker covers the hundred years up to the current one and opens on
        // today. For a current year Y the range is Y-100 to Y.
        DatePickerDialog picker = new DatePickerDialog(this, DatePickerDialog.Mode.YEAR_MONTH);
        picker.setLineSpaceMultiplier(4.0f);
        Calendar calendar = Calendar.getInstance();
        int minYear = calendar.get(Calendar.YEAR) - 100;
        int maxYear = calendar.get(Calendar.YEAR);
        picker.setYearRange(minYear, maxYear);
        picker.setSelectedDate(new Date());
        picker.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(Date date) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                // Calendar months are zero-based, so 1 is added here as in initData.
                int month = calendar.get(Calendar.MONTH) + 1;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                String formatDate = format.format(date);
                tvSelectDate.setText(formatDate);
                // The new range is built the same way as in initData. The frame is then set to
                // state 1 and the list hidden until the response arrives.
                startDate = MiscUtils.getPreviousMonthStart(year, month);
                endDate = MiscUtils.getPreviousMonthEnd(year, month);
                loadingFrameLayout.setState(1);
                recyclerView.setVisibility(View.GONE);
                // loadRecords sets isFirstPage again, so the rows of the new month replace the old
                // ones.
                loadRecords();
            }
        });
        picker.show();
    }

    @OnClick({R.id.iv_back, R.id.ll_select_data})
    public void onViewClicked(View view) {
        // The back button closes the screen, and the date row opens the month picker.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_select_data://日期选择
                showDatePicker();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Pull-down refresh reloads the first page of the range already chosen, keeping startDate
        // and endDate.
        loadRecords();
    }

    @Override
    public void onUserClick(String id) {
        // Reached from gift rows through the listener set in initView, with the id of the tapped
        // user.
        UserInfoActivity.start(getActivityInstance(), id, 6);
    }

    // 获取数据
    private void loadRecords() {
        // Re-enabling load-more on every adapter that exists undoes any loadMoreEnd from an
        // earlier range, so the new range can page again.
        isFirstPage = true;
        if (cashAdapter != null) {
            cashAdapter.setEnableLoadMore(true);
        }
        if (giftAdapter != null) {
            giftAdapter.setEnableLoadMore(true);
        }
        if (rechargeAdapter != null) {
            rechargeAdapter.setEnableLoadMore(true);
        }
        if (incomeAdapter != null) {
            incomeAdapter.setEnableLoadMore(true);
        }
        if (redPacketAdapter != null) {
            redPacketAdapter.setEnableLoadMore(true);
        }
        // In the branches below, an empty after-id asks for the first page. The cash and
        // red-packet kinds also request their totals for the same dates.
        if (convertAdapter != null) {
            convertAdapter.setEnableLoadMore(true);
        }

        //提现记录
        if (currentType == HistoryType.cash.getType()) {
            ((HistoryPresenter) presenter).loadCashRecords(startDate, endDate, "");
            ((HistoryPresenter) presenter).loadCashTotal(startDate, endDate);
        } else if (currentType == HistoryType.gift.getType()) {//礼物记录
            ((HistoryPresenter) presenter).loadGiftRecords(startDate, endDate, "");
        } else if (currentType == HistoryType.recharge.getType()) {//充值记录
            ((HistoryPresenter) presenter).loadRechargeRecords(startDate, endDate, "");
        } else if (currentType == HistoryType.income.getType()) {// 收益明细
            ((HistoryPresenter) presenter).loadIncomeRecords(startDate, endDate, "");
        } else if (currentType == HistoryType.convert.getType()) {//兑换记录
            ((HistoryPresenter) presenter).loadConvertRecords(startDate, endDate, "");
        } else if (currentType == HistoryType.cash_red.getType()) {//红包提现
            ((HistoryPresenter) presenter).loadRedPacketRecords(startDate, endDate, "");
            ((HistoryPresenter) presenter).loadRedPacketTotal(startDate, endDate);
        }
    }

    @Override
    public void onIncomeRecordsLoaded(AnchorProto.IncomeRecordsResponse list) {
        refreshLayout.finishRefresh();
        incomeAdapter.loadMoreComplete();
        // Same handling as the other kinds: an empty first page switches to the empty layout, and
        // an empty later page ends paging.
        if (list == null || list.getListList() == null || list.getListList().size() == 0) {
            if (isFirstPage) {
                //显示空布局
                loadingFrameLayout.setState(4);
            } else {//加载更多时
                incomeAdapter.loadMoreEnd(true);
            }
            return;
        }
        List<AnchorProto2.IncomeRecord> incomeRecords = list.getListList();
        if (isFirstPage) {
            recyclerView.setVisibility(View.VISIBLE);
            loadingFrameLayout.setState(5);
            // Only a first page clears old income rows, so load-more pages are appended after
            // them.
            incomeAdapter.getData().clear();
        }
        incomeAdapter.addData(incomeRecords);
    }

    @Override
    public void onConvertRecordsLoaded(AnchorProto.ConvertRecordsResponse list) {
        refreshLayout.finishRefresh();
        convertAdapter.loadMoreComplete();
        if (list == null || list.getListList() == null || list.getListList().size() == 0) {
            // On an empty first exchange page the total drops to 0. On an empty later page the sum
            // so far is shown again unchanged.
            if (isFirstPage) totalGoldShell = 0;
            tvTotalAll.setText(String.valueOf("合计：" + totalGoldShell + "钻石"));
            if (isFirstPage) {
                //显示空布局
                loadingFrameLayout.setState(4);
            } else {//加载更多时
                convertAdapter.loadMoreEnd(true);
            }
            return;
        }
        List<AnchorProto2.ExchangeRecord> convertRecords = list.getListList();
        if (isFirstPage) {
            recyclerView.setVisibility(View.VISIBLE);
            loadingFrameLayout.setState(5);
            convertAdapter.getData().clear();
        }
        convertAdapter.addData(convertRecords);
        int size = convertRecords.size();
        // The sum adds up every page in turn. For example, a first page with 10 and 20 gives 30, a
        // later page with 5 gives 35, and a refresh starts again from 0.
        if (isFirstPage) totalGoldShell = 0;
        for (int i = 0; i < size; i++) {
            int goldShell = convertRecords.get(i).getGoldShell();
            totalGoldShell += goldShell;
        }
        tvTotalAll.setText(String.valueOf("合计：" + totalGoldShell + "钻石"));
    }

    @Override
    public void onIncomeTotalLoaded(long totalIncome) {
        // Casting to float before dividing keeps the fraction. For example, 12345 becomes 123.45
        // and the label reads ¥123.45元.
        float totalCash = (float) totalIncome / 100;
        tvTotalAll.setText("合计:" + "¥" + totalCash + "元");
    }

    @Override
    public void onRedPacketRecordsLoaded(InvitationProtocol.RedPacketRecordsResponse redPacketRecords) {

        refreshLayout.finishRefresh();
        redPacketAdapter.loadMoreComplete();
        // A null response, a null list or an empty list are all treated alike as an empty page.
        if (redPacketRecords == null || redPacketRecords.getListList() == null || redPacketRecords.getListList().size() == 0) {
            if (isFirstPage) {
                //显示空布局
                loadingFrameLayout.setState(4);
            } else {//加载更多时
                redPacketAdapter.loadMoreEnd(true);
            }
            return;
        }
        List<InvitationProtocol.WithdrawRecord> recordsList = redPacketRecords.getListList();
        if (isFirstPage) {
            recyclerView.setVisibility(View.VISIBLE);
            loadingFrameLayout.setState(5);
            // Old red-packet rows are cleared only on a first page, and later pages append.
            redPacketAdapter.getData().clear();
        }
        redPacketAdapter.addData(recordsList);

    }

    @Override
    public void onAvatarShow(String userId, ImageView ivAvatar, TextView levelView) {
    }
}
