/*
 * Shows a monthly list of red packet records with a total for the month. The selected month, which
 * starts as the current one, is turned by MiscUtils into startTime and endTime, and loadRecords
 * asks RedPacketRecordPresenter for the month's total and its first page of records. The presenter
 * answers through showGroup and showGroupItems. Scrolling to the end requests the next page, keyed
 * by the id of the last shown record. Picking another month clears the list and starts again from
 * the first page, and loadFirstPage tells showGroupItems whether a reply may switch between the
 * empty image and the list.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.DatePickerDialog;
import com.belrevel.surelive.GroupListContract;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.InvitationProtocol;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StatusBarUtil;
import com.belrevel.surelive.mvp.presenter.RedPacketRecordPresenter;
import com.belrevel.surelive.mvp.ui.adapter.RedPacketRecordAdapter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RedPacketRecordActivity extends BaseActivity implements GroupListContract.GroupListView {

    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bg)
    LinearLayout llBackground;

    /**
     * Created in initView; initData, the picker callback and showGroupItems all dereference it, so
     * it must be set before any of them run.
     */
    private RedPacketRecordAdapter adapter = null;
    /**
     * True while the pending records request is a month's first page; set by loadRecords and
     * cleared by the load-more listener.
     */
    private boolean loadFirstPage;
    /**
     * Range of the month on screen, reused unchanged for every page request of that month until
     * another month is picked.
     */
    private String startTime, endTime;
    /**
     * Two fixed decimals with at least one integer digit, so 0.5 becomes "0.50" and 1234.5 becomes
     * "1234.50", with no grouping separator.
     */
    private final DecimalFormat amountFormat = new DecimalFormat("##0.00");

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected RedPacketRecordPresenter buildPresenter() {
        return new RedPacketRecordPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucent(this);
        GlideManager.loaderBackground(getActivityInstance(),llBackground,ImageUrls.getPublicPngUrl("bg_card12.png"));
        tvTitle.setText("红包明细");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        adapter = new RedPacketRecordAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the +1 hands MiscUtils a 1-based month, e.g. 3 for
        // March.
        int month = calendar.get(Calendar.MONTH) + 1;

        SimpleDateFormat yearDateFormat = new SimpleDateFormat("yyyy-MM");
        Date date = new Date(System.currentTimeMillis());
        // The label starts at the current month, the same year and month passed to MiscUtils
        // below.
        tvDate.setText(yearDateFormat.format(date));

        startTime = MiscUtils.getPreviousMonthStart(year, month);
        endTime = MiscUtils.getPreviousMonthEnd(year, month);
        // Later pages are requested only through this listener. It marks the reply as a later
        // page, so an empty result does not swap the list for the empty image.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadFirstPage = false;
                // The id of the last record already in the adapter is the cursor for the next
                // page, while the first page is requested with an empty string in its place.
                InvitationProtocol.RedPacketRecord bean =
                        adapter.getItem(adapter.getData().size() - 1);
                ((RedPacketRecordPresenter) presenter).loadRedPacketRecords(startTime, endTime, bean.getId());
            }
        }, recyclerView);
        loadRecords();
    }

    private void loadRecords() {
        // Set before the requests go out, so the reply to the first-page request is handled as a
        // fresh month.
        loadFirstPage = true;
        ((RedPacketRecordPresenter) presenter).loadRedPacketInfo(startTime, endTime);
        ((RedPacketRecordPresenter) presenter).loadRedPacketRecords(startTime, endTime, "");
    }

    @OnClick(R.id.iv_back)
    protected void onBack() {
        finish();
    }


    @OnClick(R.id.tv_date)
    protected void onDate() {
        showMonthPicker();
    }

    //显示月份选择器
    private void showMonthPicker() {
        DatePickerDialog  pickerDialog = new DatePickerDialog(this,DatePickerDialog.Mode.YEAR_MONTH);
        pickerDialog.setLineSpaceMultiplier(4);
        Calendar ca = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);
        // Offered years run from 100 years back up to the current year, so no future year can be
        // chosen.
        pickerDialog.setYearRange(mYear - 100, mYear);
        pickerDialog.setSelectedDate(new Date());
        pickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(Date date) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                SimpleDateFormat yearDateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                tvDate.setText(yearDateFormat.format(date));
                startTime = MiscUtils.getPreviousMonthStart(year, month);
                endTime = MiscUtils.getPreviousMonthEnd(year, month);
                // Old records are dropped before the new first page arrives, because
                // showGroupItems only appends. Load-more is switched back on because an earlier
                // empty page may have ended it.
                adapter.setNewData(null);
                adapter.setEnableLoadMore(true);
                loadRecords();
            }
        });
        pickerDialog.show();
    }

    @Override
    public void showGroup(ApiResponses.ApplyRecord record) {
        // The value is divided by 100 before formatting, e.g. 12345 shows as 123.45 and 5 as 0.05.
        tvTotal.setText("合计：" + amountFormat.format(record.getData()/100f) + "元");
    }

    @Override
    public void showGroupItems(List<InvitationProtocol.RedPacketRecord> list) {
        // The pending load-more state is closed first, so the adapter can take a new request or be
        // ended below.
        adapter.loadMoreComplete();
        if (list == null || list.size() == 0) {
            // Only a first page may show the empty image; an empty later page just means nothing
            // more is left.
            if (loadFirstPage){
                ivDefault.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            // Paging for this month stops here until the picker callback turns it back on for a
            // new month.
            adapter.loadMoreEnd(true);
            return;
        }
        if (loadFirstPage){
            ivDefault.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Records are appended, so each page extends the list in arrival order.
        adapter.addData(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate. It fills the @BindView fields and attaches the back
        // and date click handlers through RedPacketRecordActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redpacket_record;
    }

}
