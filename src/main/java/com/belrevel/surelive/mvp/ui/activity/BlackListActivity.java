/*
 * Shows the user's blacklist as a pageable list with pull-to-refresh, and opens a user's profile
 * when a row is tapped. Loading goes through BlackListPresenter, which answers through showList.
 * onResume and onRefresh request the first page with an empty cursor, and onLoadMore passes the
 * last shown user's id as the cursor. showList's init flag says whether the data replaces the list
 * or is appended. The presenter comes from newPresenter via createPresenter and is read from the
 * inherited presenter field, which each load call casts back to BlackListPresenter.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ListContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RefreshLoadMoreListener;
import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.presenter.BlackListPresenter;
import com.belrevel.surelive.mvp.ui.adapter.BlackListAdapter;

import java.util.List;

public class BlackListActivity extends BaseActivity implements RefreshLoadMoreListener, ListContract.ListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_frame_layout)
    LoadingFrameLayout loadingFrameLayout;

    private BlackListAdapter blackListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(getString(R.string.txt_black_list));
        // The empty-state text says there are no blacklisted users yet.
        loadingFrameLayout.setNoDataParams(R.drawable.default_notify, "暂无黑名单用户");
        recyclerView.setLayoutManager(new CustomManager(this));
        blackListAdapter = new BlackListAdapter(this);
        recyclerView.setAdapter(blackListAdapter);
        // Registers this activity as both the refresh and the load-more listener.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        blackListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data, so the tapped row maps directly to
                // its user, whose id is passed to UserInfoActivity.
                UserProto.UserInfo2 userInfo = blackListAdapter.getData().get(position);
                UserInfoActivity.start(getActivityInstance(), userInfo.getUserId(), 2);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        ((BlackListPresenter) presenter).loadBlackList(true, "");
    }

    /**
     * Overridable factory used by createPresenter.
     */
    protected BlackListPresenter newPresenter() {
        return new BlackListPresenter(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showList(boolean init, List<UserProto.UserInfo2> data) {
        // Refresh results replace the list. With rows, the recycler is shown and the loading
        // layout gets state 5; with none, the recycler is hidden and the layout gets state 4.
        if (init) {
            refreshLayout.finishRefresh();
            if (data.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                loadingFrameLayout.setState(5);
                blackListAdapter.replaceData(data);
            } else {
                recyclerView.setVisibility(View.GONE);
                loadingFrameLayout.setState(4);
            }
        } else {
            // Load-more results are appended. An empty page sets the no-more-data flag on the
            // refresh layout, while a non-empty page clears it again.
            refreshLayout.finishLoadMore();
            if (data.size() > 0) {
                refreshLayout.setNoMoreData(false);
                blackListAdapter.addUsers(data);
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // Guard for a call before initView has created the adapter.
        if (blackListAdapter == null) return;
        List<UserProto.UserInfo2> list = blackListAdapter.getData();
        // With no rows there is no last user id to page from, so no request is made.
        if (list == null || list.size() == 0) {
            blackListAdapter.loadMoreComplete();
            return;
        }
        // Paging is keyed by the last user's id: with users A, B and C shown, the next request
        // carries C's id.
        UserProto.UserInfo2 lastInfo = list.get(list.size() - 1);
        ((BlackListPresenter) presenter).loadBlackList(false, lastInfo.getUserId());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        ((BlackListPresenter) presenter).loadBlackList(true, "");
    }

    public static void findActivity(Context context) {
        context.startActivity(new Intent(context, BlackListActivity.class));
    }
}
