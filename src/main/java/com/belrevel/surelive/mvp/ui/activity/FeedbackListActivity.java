/*
 * Shows the user's submitted feedback as a paged list with pull-to-refresh and load-more, backed
 * by FeedbackPresenter with a page size of 20. Page 0 replaces the adapter data and switches the
 * empty state. Later pages are appended, and any page shorter than 20 turns off further loading.
 * Tapping an item image opens a full-screen viewer through ImageWatcherHelper, and the
 * imageReviewing flag lets Back close the viewer before the screen. The right title button opens
 * FeedbackActivity for a result, and a successful submit reloads page 0.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.RefreshLoadMoreListener;
import com.belrevel.surelive.FeedbackProto;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.GlideImageLoader;
import com.belrevel.surelive.RoomContracts;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.imagereview.imagewatcher.ImageWatcher;
import com.belrevel.surelive.app.imagereview.imagewatcher.ImageWatcherHelper;
import com.belrevel.surelive.mvp.presenter.FeedbackPresenter;
import com.belrevel.surelive.mvp.ui.adapter.FeedbackListAdapter;

import java.util.List;

public class FeedbackListActivity extends BaseActivity implements RefreshLoadMoreListener, RoomContracts.RoomView {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.loading_frame_layout)
    LoadingFrameLayout loadingFrameLayout;

    private FeedbackListAdapter adapter;

    private ImageWatcherHelper imageWatcherHelper;

    /**
     * Set to true when the viewer opens and cleared only by the Back handling in onKeyDown.
     */
    private boolean imageReviewing = false;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    protected FeedbackPresenter newPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("反馈建议");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        tvRight.setText("去反馈");
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvRight.setTextColor(getResources().getColor(R.color.color_6e2ed3));
        //刷新控件
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The list scrolls inside a SmartRefreshLayout that drives both refresh and load-more.
        recyclerView.setLayoutManager(new CustomManager(getActivityInstance()));
        adapter = new FeedbackListAdapter();
        recyclerView.setAdapter(adapter);
        loadingFrameLayout.setNoDataParams(R.drawable.default_notify, "暂无反馈建议");
        // The cast requires getActivityInstance to return a FragmentActivity.
        imageWatcherHelper = ImageWatcherHelper.with((FragmentActivity) getActivityInstance(), new GlideImageLoader());
        imageWatcherHelper.setImageWatcherListener(new ImageWatcher.ImageWatcherListener() {
            @Override
            public void onPictureLongPress(ImageView view, Uri uri, int position) {
                MiscUtils.showSaveImageDialog(uri, getBaseActivity());
            }
        });
        adapter.setListener(new FeedbackListAdapter.OnItemImageClickListener() {
            @Override
            public void onImageClick(ImageView image, SparseArray<ImageView> imageContainer, List<Uri> imageUris) {
                imageReviewing = true;
                imageWatcherHelper.show(image, imageContainer, imageUris);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((FeedbackPresenter) presenter).loadFeedbackPage(0, 20);
    }

    /**
     * With empty data it hides the refresh layout and sets the loading frame to state 4. Otherwise
     * it shows the refresh layout and sets state 5. Each branch returns early when the frame is
     * already in its target state, so repeated calls change nothing.
     */
    public void updateEmptyState(boolean emptyData) {
        int loadingState = loadingFrameLayout.getCurrentState();
        if (emptyData) {
            if (loadingState == 4) {
                return;
            }
            refreshLayout.setVisibility(View.GONE);
            loadingFrameLayout.setState(4);
        } else {
            if (loadingState == 5) {
                return;
            }
            refreshLayout.setVisibility(View.VISIBLE);
            loadingFrameLayout.setState(5);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Started for a result so that onActivityResult can reload after a submit.
                FeedbackActivity.startForResult(getActivityInstance());
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so leaving FeedbackActivity with Back gives a different result
        // code and no reload.
        if (requestCode == FeedbackActivity.REQUEST_COMMIT_FEEDBACK && resultCode == FeedbackActivity.RESULT_COMMIT_SUCCESS) {
            FeedbackPresenter presenter = (FeedbackPresenter) this.presenter;
            presenter.loadFeedbackPage(0, 20);
        }
    }

    /**
     * Back while reviewing closes the viewer and consumes the key. Otherwise, the key goes to
     * super, which closes the screen on Back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (imageReviewing) {
                imageWatcherHelper.handleBackPressed();
                imageReviewing = false;
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void findActivity(Context context) {
        Intent intent = new Intent(context, FeedbackListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ((FeedbackPresenter) presenter).loadNextPage(20);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((FeedbackPresenter) presenter).loadFeedbackPage(0, 20);
    }

    @Override
    public void onFeedbackListLoaded(int page, FeedbackProto.FeedbackListResponse response) {
        // Example: 20 items keep load-more on, while 7 items turn it off. If the last page holds
        // exactly 20, one extra load returns 0 items and that turns it off.
        refreshLayout.setNoMoreData( response.getListCount() < 20);
        // Page 0 covers both the first load and a refresh, and the empty state is judged only
        // here. An empty later page leaves the list as it is.
        if (page == 0) {
            updateEmptyState(response.getListCount() == 0);
            refreshLayout.finishRefresh();
            adapter.replaceData(response.getListList());
        } else {
            // Ends the load-more indicator, then appends the new items after the existing ones.
            refreshLayout.finishLoadMore();
            adapter.addData(response.getListList());
        }
    }

    @Override
    public void onFeedbackResponseLoaded(FeedbackProto.FeedbackResponse response) {

    }

    @Override
    public void onFeedbackCommitted() {

    }
}
