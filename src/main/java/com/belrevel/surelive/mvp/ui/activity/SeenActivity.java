/*
 * Shows the users who viewed the current user, loaded through SeenPresenter into a SeenAdapter
 * whose header shows the view count. loadFirstPage (on start and on pull-to-refresh) and the
 * adapter's load-more callback both call loadSeenList. The isRefreshing flag records which of them
 * started the request, and showGiftRoom uses it to either replace the list or append only users
 * not already shown. A long press deletes one entry, the top-right icon offers deleting all of
 * them, and showGiftIndex empties the screen when the presenter passes 2.
 */
package com.belrevel.surelive.mvp.ui.activity;

import com.belrevel.surelive.DensityUtils;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ActionPopupWindow;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.GiftRoomContract;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.RefreshListener;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.presenter.SeenPresenter;
import com.belrevel.surelive.mvp.ui.adapter.SeenAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 谁看过我
 */
public class SeenActivity extends BaseActivity implements RefreshListener,
    GiftRoomContract.GiftRoomView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.loading_layout)
    LoadingFrameLayout loadingFrameLayout;

    private SeenAdapter adapter;

    /**
     * loadFirstPage resets these to 1 and 10, and each non-empty result adds the number of rows
     * added to both, so the next load-more asks with the larger values; for example, a first page
     * of 10 rows leaves pageIndex 11 and pageSize 20.
     */
    private int pageIndex = 1;//页码
    private int pageSize = 10;//分页的数量


    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads the activity's adapter, not the callback parameter, and ignores positions
            // outside its data; for example, position 5 with 5 rows returns early.
            List<UserProto.SeenItem> list = SeenActivity.this.adapter.getData();
            if (position < 0 || position > (list.size() - 1)) {
                return;
            }

            // Hides the new-visit marker on the tapped row at once, before the profile screen
            // opens.
            view.findViewById(R.id.iv_seen_notify).setVisibility(View.INVISIBLE);

            //查看对方信息
            UserInfoActivity.start(getActivityInstance(),
                list.get(position).getBase().getUserId(), 6);
        }
    };
    /**
     * Starts true so that the first response is treated as a refresh; load-more sets it false and
     * loadFirstPage sets it back.
     */
    private boolean isRefreshing = true;//当前是否正在刷新

    protected SeenPresenter buildPresenter() {
        return new SeenPresenter(this);
    }


    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadFirstPage();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("谁看过我");
        //缺省页
        loadingFrameLayout.setNoDataParams(R.drawable.default_seen, "空空如也，快去活跃吧");

        adapter = new SeenAdapter(this);
        recyclerView.setLayoutManager(new CustomManager(this));

        // The header is inflated without a parent and added to the adapter, so it sits above the
        // rows; its layout and count text are kept in fields for showGiftRoom to update.
        View view = View.inflate(this, R.layout.view_seen_head, null);
        headLayout = (RelativeLayout) view.findViewById(R.id.see_Rly);
        //谁看过我头部信息
        seenCountView = (TextView) view.findViewById(R.id.tv_seen_count);

        if (getIntent() != null) {
            int seenNum2 = getIntent()
                .getIntExtra("new_look_me_num", 0);
            // The launcher's new_look_me_num, 0 when absent, goes to the adapter before any data
            // arrives.
            adapter.setVisibleCount(seenNum2);
        }

        adapter.addHeaderView(view);

        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // Pull-up loading on the refresh layout is turned off; paging goes through the adapter's
        // load-more listener set below instead.
        refreshLayout.setEnableLoadMore(false);

        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, final View view,
                final int position) {
                final List<String> list = new ArrayList<>();
                list.add("删除");
                list.add("取消");

                final ActionPopupWindow popupWindow = new ActionPopupWindow(SeenActivity.this);
                // The popup is placed 200dp right of and 120dp below the pressed row's position
                // within its parent.
                popupWindow.show(view, position, view.getX() + DensityUtils.dp2px(200f),
                    view.getY() + DensityUtils.dp2px(120f),
                    list, new ActionPopupWindow.PopupMenuListener() {
                        @Override
                        public boolean onItemLongClick(View view, View anchorView, int position) {
                            return true;
                        }

                        @Override
                        public void onItemClick(View view, int itemId, int menuIndex) {
                            // Menu index 0 is the delete entry; any other choice, such as cancel,
                            // only closes the popup.
                            if (menuIndex == 0) {
                                // The list may have shrunk since the long press, so the captured
                                // position is checked again before the row is read.
                                if (position > SeenActivity.this.adapter.getData().size() - 1) {
                                    return;
                                }

                                // The server delete gets the row's user id with 1 as its second
                                // argument, and the row is removed locally at once without waiting
                                // for a reply.
                                UserProto.SeenItem item = SeenActivity.this.adapter.getData().get(position);
                                ((SeenPresenter) presenter)
                                        .deleteSeen(item.getBase().getUserId(), 1);

                                //直接移除，并更新数据集
                                adapter.remove(itemId);
                            }
                            popupWindow.dismiss();
                        }
                    });
                // Returning true consumes the long click.
                return true;
            }
        });

        //监听滑到底的事件
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the coming response as an appended page, so showGiftRoom keeps the rows
                // already shown.
                isRefreshing = false;

                if (presenter != null) {
                    ((SeenPresenter) presenter).loadSeenList(pageIndex, pageSize);
                }
            }
        }, recyclerView);
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                //显示操作选择
                showDeleteMenu();
                break;
        }
    }


    private void showDeleteMenu() {
        ListDialog dialog = new ListDialog(this);
        dialog.setItems(new String[]{"删除所有记录"});

        dialog.setListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The dialog has a single entry, so position 0 is its only choice; delete-all
                // calls deleteSeen with 2 as the second argument.
                if (position == 0) {
                    ((SeenPresenter) presenter).deleteSeen("", 2);
                }
            }
        });
        dialog.show();
    }

    RelativeLayout headLayout;
    private TextView seenCountView;//谁看过我

    @Override
    public void showGiftRoom(UserProto.SeenListResult seenListResult) {
        // The refresh spinner and the load-more footer are finished before the null check, so even
        // a null result stops both indicators.
        refreshLayout.finishRefresh();

        adapter.loadMoreComplete();

        if (seenListResult == null) {
            return;
        }
        //显示头部不同的样式
        int lookNum = seenListResult.getLookNum();

        seenCountView.setText(lookNum + "");
        // A count of 0 hides the header and the delete-all icon; any other count shows the icon
        // with the delete image.
        if (lookNum == 0) {
            headLayout.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.delete_history_icon);
        }

        if (seenListResult.getLookMeInfoList() == null
            || seenListResult.getLookMeInfoList().size() == 0) {

            // An empty page during a refresh puts the loading layout in state 4; during load-more
            // it tells the adapter that no more pages follow.
            if (isRefreshing) {
                loadingFrameLayout.setState(4);
            } else {
                adapter.loadMoreEnd(true);
            }

        } else {
            List<UserProto.SeenItem> list = seenListResult.getLookMeInfoList();
            List<UserProto.SeenItem> addItems = new ArrayList<>();

            // On refresh the old rows are cleared, the adapter's load-more end state is reset and
            // the whole page replaces the data.
            if (isRefreshing) {
                recyclerView.setVisibility(View.VISIBLE);
                loadingFrameLayout.setState(5);
                adapter.getData().clear();
                adapter.loadMoreEnd(false);
                addItems.addAll(list);

                adapter.setNewData(addItems);
            } else {
                //是否存在数据
                boolean isExist = false;
                // On load-more each incoming item is compared by user id with every row already
                // shown, and only items that match none are appended; for example, incoming A and
                // B with B already listed appends only A. An item with no base object never
                // matches, so it is always appended.
                for (int i = 0; i < list.size(); i++) {
                    UserProto.SeenItem item = list.get(i);
                    isExist = false;
                    for (int j = 0; j < adapter.getData().size(); j++) {
                        String userId = adapter.getData().get(j).getBase().getUserId();

                        if (item.getBase() != null && item.getBase().getUserId().equals(userId)) {
                            isExist = true;
                        }
                    }

                    if (!isExist) {
                        addItems.add(item);
                    }
                }

                adapter.addData(addItems);
            }

            pageIndex += addItems.size();
            pageSize += addItems.size();
        }
    }

    @Override
    public void showGiftIndex(int giftNum) {
        //无数据显示
        if (giftNum == 2) {
            // Only the value 2 is handled; any other value leaves the screen as it is.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();

            recyclerView.setVisibility(View.GONE);
            loadingFrameLayout.setState(4);
            ivRight.setVisibility(View.GONE);
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        loadFirstPage();
    }

    /**
     * Called from initData and onRefresh; unlike the load-more path, it casts presenter without a
     * null check, so the presenter must already exist when initData runs.
     */
    private void loadFirstPage() {
        isRefreshing = true;//当前是刷新操作

        pageIndex = 1;
        pageSize = 10;

        ((SeenPresenter) presenter).loadSeenList(pageIndex, pageSize);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seen;
    }
}
