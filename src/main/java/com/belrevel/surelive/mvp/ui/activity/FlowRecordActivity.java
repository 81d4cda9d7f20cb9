/*
 * Shows a paged list of flow records for a date range picked with two date pickers, and both ends
 * of the range start as today. initView sets up the list and the load-more listener, then asks the
 * presenter for the gift list; initData fills in the dates and calls loadData. loadData clears the
 * list and asks for the first page, and each date pick does the same. The presenter replies
 * through showFlowRecords, which appends each page, and through showGiftList, which passes gift
 * entries to the adapter. Each later page is requested with the id of the last loaded record as
 * its cursor, so paging depends on the adapter's data order.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.DatePickerDialog;
import com.belrevel.surelive.GiftContracts;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.presenter.FlowRecordPresenter;
import com.belrevel.surelive.mvp.ui.adapter.FlowRecordAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FlowRecordActivity extends BaseActivity
        implements GiftContracts.GiftView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.start_time_layout)
    TextView tvStartTime;
    @BindView(R.id.end_time_layout)
    TextView tvEndTime;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.loading_layout)
    LoadingFrameLayout loadingFrameLayout;

    private FlowRecordAdapter adapter;

    /**
     * This one pattern both formats the dates for the text views and builds the strings sent to
     * the presenter, so the displayed dates and startDate/endDate always match, and showDatePicker
     * can parse them back.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * These are the range bounds as yyyy-MM-dd strings, and they stay null until initData runs.
     */
    private String startDate, endDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("流水记录");

        loadingFrameLayout.setNoDataParams(R.drawable.default_pig, "暂无流水记录");

        adapter = new FlowRecordAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        // The id of the last loaded record is the cursor for the next page; with 20 records
        // loaded, the item at index 19 supplies it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                AnchorProto2.GiftRecord item =
                        adapter.getItem(adapter.getData().size() - 1);
                ((FlowRecordPresenter) presenter).loadFlowRecords(startDate, endDate, item.getId());
            }
        }, recyclerView);

        ((FlowRecordPresenter) presenter).loadGiftList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Start and end are the same day, so the first query covers exactly one day.
        startDate = dateFormat.format(new Date());
        endDate = startDate;

        tvStartTime.setText(startDate);
        tvEndTime.setText(endDate);

        loadData();
    }

    @Override
    public BasePresenter createPresenter() {
        // This delegates to the protected buildPresenter hook; presenter is later cast to
        // FlowRecordPresenter, which that hook's return type guarantees.
        return buildPresenter();
    }

    protected FlowRecordPresenter buildPresenter() {
        return new FlowRecordPresenter(this);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.start_time_layout)
    void clickStartTime() {
        // Type 0 makes showDatePicker edit the start date, and 1 (below) the end date.
        showDatePicker(0);
    }

    @OnClick(R.id.end_time_layout)
    void clickEndTime() {
        showDatePicker(1);
    }

    @Override
    public void showFlowRecords(AnchorProto2.FlowRecordListResponse response) {
        // The load-more indicator is cleared first, so it stops whatever the response holds.
        adapter.loadMoreComplete();

        // A null response, a null list and an empty list are all treated the same way. They stop
        // further load-more requests for this range, and set state 4 only when nothing is loaded.
        if (response == null || response.getListList() == null ||
                response.getListList().size() == 0) {
            if (adapter.getData().isEmpty()) {
                loadingFrameLayout.setState(4);
            }
            adapter.loadMoreEnd(true);
        } else {
            // The list was hidden by loadData and is shown again once any record arrives.
            loadingFrameLayout.setState(5);
            recyclerView.setVisibility(View.VISIBLE);
            // Pages are appended, so records build up until loadData resets the list with
            // setNewData(null).
            adapter.addData(response.getListList());
        }
    }

    @Override
    public void showGiftList(List<GiftListEntity> entities) {
        adapter.setGiftList(entities);
    }

    private void showDatePicker(final int type) {
        DatePickerDialog dialog = new DatePickerDialog(this,
                DatePickerDialog.Mode.YEAR_MONTH_DAY);
        dialog.setLineSpaceMultiplier(4.0F);
        Calendar calendar = Calendar.getInstance();
        // The picker allows years from 100 years ago up to the current year.
        dialog.setYearRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));

        Date initDate;
        // The picker opens on the bound being edited; if parsing fails, for example when the
        // string is still null, it falls back to now.
        try {
            initDate = type == 0 ? dateFormat.parse(startDate) : dateFormat.parse(endDate);
        } catch (Exception e) {
            initDate = new Date();
        }

        dialog.setSelectedDate(initDate);

        dialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(Date date) {
                // Only the chosen bound changes, and the text view and the field get the same
                // formatted string.
                if (type == 0) {
                    tvStartTime.setText(dateFormat.format(date));
                    startDate = dateFormat.format(date);
                } else if (type == 1) {
                    tvEndTime.setText(dateFormat.format(date));
                    endDate = dateFormat.format(date);
                }

                // Any new bound restarts paging from the first page.
                loadData();
            }
        });

        dialog.show();
    }

    private void loadData() {
        // Clearing the list makes the isEmpty check in showFlowRecords judge the new range alone,
        // and the list stays hidden until a page arrives; the empty cursor passed below asks for
        // the first page.
        adapter.setNewData(null);

        recyclerView.setVisibility(View.GONE);

        ((FlowRecordPresenter) presenter).loadFlowRecords(startDate, endDate, "");
    }
}
