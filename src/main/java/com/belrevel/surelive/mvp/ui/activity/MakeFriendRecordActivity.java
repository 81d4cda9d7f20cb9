/*
 * Shows a refreshable, paged list of the records the presenter loads, with a top-right action that
 * can delete all of them. initView wires pull-to-refresh to loadRecords(true) and the adapter's
 * load-more callback to loadRecords(false). The presenter then reports back through
 * showLoadResult, which stops the matching spinner and sets the loading frame's state from the
 * returned size, or through clearContent after all records are deleted. The list data comes from
 * the presenter's getRecords when the adapter is built; the callbacks here only pass a size and
 * redraw.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.PhoneBindContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.RefreshListener;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.presenter.MakeFriendRecordPresenter;
import com.belrevel.surelive.mvp.ui.adapter.MakeFriendRecordAdapter;

public class MakeFriendRecordActivity extends BaseActivity implements PhoneBindContract.PhoneBindView {
    private MakeFriendRecordAdapter adapter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.loading_layout)
    LoadingFrameLayout loadingFrameLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public BasePresenter createPresenter() {
        // The base class calls this to get its presenter. Every later call casts that presenter to
        // MakeFriendRecordPresenter, so newPresenter has to return that type.
        return newPresenter();
    }

    @Override
    public void initView(Bundle bundle) {
        this.tvTitle.setText("相亲记录");
        this.ivRight.setImageResource(R.mipmap.icon_make_friend_delect);
        this.refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                ((MakeFriendRecordPresenter) MakeFriendRecordActivity.this.presenter).loadRecords(true);
            }
        });
        // The refresh layout's own load-more is turned off because paging is driven by the
        // adapter's load-more listener below.
        this.refreshLayout.setEnableLoadMore(false);
        this.recyclerView.setLayoutManager(new CustomManager(getActivityInstance()));
        // The adapter is built around the presenter's getRecords result, so the presenter must
        // exist before initView runs.
        this.adapter = new MakeFriendRecordAdapter(getActivityInstance(), ((MakeFriendRecordPresenter) this.presenter).getRecords());
        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((MakeFriendRecordPresenter) MakeFriendRecordActivity.this.presenter).loadRecords(false);
            }
        }, this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);
        this.loadingFrameLayout.setNoDataParams(R.drawable.default_friends, "暂无相亲记录");
    }

    @Override
    public void initData(Bundle bundle) {
        ((MakeFriendRecordPresenter) this.presenter).loadRecords(true);
    }

    @Override
    public void clearContent() {
        // Acts only when all four views and the adapter exist, so a callback that arrives before
        // initView or after unbind does nothing.
        if (this.adapter != null && this.recyclerView != null && this.loadingFrameLayout != null && this.ivRight != null) {
            // Clearing the adapter's data and redrawing empties the visible list. The list and the
            // delete icon are then hidden and the loading frame is set to state 4.
            this.adapter.getData().clear();
            this.adapter.notifyDataSetChanged();
            this.recyclerView.setVisibility(View.GONE);
            this.loadingFrameLayout.setState(4);
            this.ivRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadResult(boolean isRefresh, int size, boolean loadEndGone) {
        // These early returns drop results that arrive before the views are bound or after they
        // are released.
        if (this.refreshLayout == null) {
            return;
        }
        if (this.adapter == null) {
            return;
        }
        if (this.loadingFrameLayout != null) {
            // isRefresh says which spinner to stop. true finishes the pull-to-refresh, and false
            // completes the adapter's load-more footer.
            if (isRefresh) {
                this.refreshLayout.finishRefresh();
            } else {
                this.adapter.loadMoreComplete();
            }
            // Paging ends only when the page came back short.
            if (loadEndGone) {
                this.adapter.loadMoreEnd(true);
            }
            // The frame state follows the size passed in. For example, size 0 gives state 4 and
            // size 12 gives state 5. setState is called only when the state actually changes.
            if (size != 0) {
                if (this.loadingFrameLayout.getCurrentState() != 5) {
                    this.loadingFrameLayout.setState(5);
                }
            } else if (this.loadingFrameLayout.getCurrentState() != 4) {
                this.loadingFrameLayout.setState(4);
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_friend_record;
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_right) {
            showDeleteMenu();
        }
    }

    private void showDeleteMenu() {
        ListDialog dialog = new ListDialog(this);
        // Only position 0 exists, so the delete-all option is the one entry that reaches
        // clearRecords.
        String[] items = {"删除所有记录"};
        dialog.setItems(items);
        dialog.setListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    ((MakeFriendRecordPresenter) MakeFriendRecordActivity.this.presenter).clearRecords();
                }
            }
        });
        dialog.show();
    }

    protected MakeFriendRecordPresenter newPresenter() {
        return new MakeFriendRecordPresenter(this);
    }

    /**
     * Static entry point that starts this screen with a plain intent that carries no extras.
     */
    public static void findActivity(Context context) {
        context.startActivity(new Intent(context, MakeFriendRecordActivity.class));
    }
}
