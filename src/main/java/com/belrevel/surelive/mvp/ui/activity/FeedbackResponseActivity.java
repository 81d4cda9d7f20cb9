/*
 * Shows the official replies to a single feedback item, identified by the adviseId and status
 * extras that start() puts into the Intent. When status is 1 it first asks the presenter to mark
 * the item as read, then loads page 0 of the replies with 20 items. The onFeedbackResponseLoaded
 * callback fills the adapter and switches the empty state. No further pages are requested.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.FeedbackProto;
import com.belrevel.surelive.RoomContracts;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.presenter.FeedbackPresenter;
import com.belrevel.surelive.mvp.ui.adapter.FeedbackResponseAdapter;

public class FeedbackResponseActivity extends BaseActivity implements RoomContracts.RoomView {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.loading_frame_layout)
    LoadingFrameLayout loadingFrameLayout;

    private FeedbackResponseAdapter adapter;

    /**
     * These keys are shared by start() and readIntentExtras, so the two must use the same names.
     */
    private static final String KEY_ADVISE_ID = "adviseId";

    private static final String KEY_STATUS = "status";

    private String adviseId;

    private int status;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    protected FeedbackPresenter newPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_response;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extras are read here, before initData uses adviseId and status.
        readIntentExtras();
        tvTitle.setText("官方回复");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        recyclerView.setLayoutManager(new CustomManager(getActivityInstance()));
        adapter = new FeedbackResponseAdapter();
        recyclerView.setAdapter(adapter);
        loadingFrameLayout.setNoDataParams(R.drawable.default_notify, "暂无官方回复");
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // This is null when the extra is missing, and it is passed to the presenter without a
        // check.
        adviseId = intent.getStringExtra(KEY_ADVISE_ID);
        // Defaults to 0 when the extra is missing, which skips the mark-read call.
        status = intent.getIntExtra(KEY_STATUS, 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (status == 1) {
            ((FeedbackPresenter) presenter).markFeedbackRead(adviseId);
        }
        ((FeedbackPresenter) presenter).loadFeedbackDetail(adviseId, 0, 20);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Unlike the list screen, this hides the RecyclerView rather than a refresh layout. The early
     * returns skip the work when the loading frame is already in state 4 or 5.
     */
    public void updateEmptyState(boolean emptyData) {
        int loadingState = loadingFrameLayout.getCurrentState();
        if (emptyData) {
            if (loadingState == 4) {
                return;
            }
            recyclerView.setVisibility(View.GONE);
            loadingFrameLayout.setState(4);
        } else {
            if (loadingState == 5) {
                return;
            }
            recyclerView.setVisibility(View.VISIBLE);
            loadingFrameLayout.setState(5);
        }
    }

    /**
     * The adviseId and status given here are what initData sends to the presenter.
     */
    public static void start(Context context, String adviseId, int status) {
        Intent intent = new Intent(context, FeedbackResponseActivity.class);
        intent.putExtra(KEY_ADVISE_ID, adviseId);
        intent.putExtra(KEY_STATUS, status);
        context.startActivity(intent);
    }

    @Override
    public void onFeedbackListLoaded(int page, FeedbackProto.FeedbackListResponse response) {

    }

    @Override
    public void onFeedbackResponseLoaded(FeedbackProto.FeedbackResponse response) {
        // A null response returns without changing the loading frame or the adapter, so whatever
        // was shown before stays on screen.
        if (response == null) {
            return;
        }
        updateEmptyState(response.getListCount() == 0);
        // Replaces the data rather than appending, because only a single page is ever loaded.
        adapter.replaceData(response.getListList());
    }

    @Override
    public void onFeedbackCommitted() {

    }
}
