/*
 * Shows one kind of interaction notification, either comments or likes, in a paged list backed by
 * NotificationPresenter and NotificationAdapter. A first load or a pull-to-refresh goes through
 * reloadList, which clears the list and asks for the first page. Tapping the footer asks for the
 * next page, using the last item's id as the cursor. The isRefreshing flag is set before each
 * request and read in showReportDetail to decide whether the reply replaces the list or is
 * appended to it. A delete chosen from the long-press menu stores pendingDeletePosition, which
 * showReportResult removes later; the empty-state button leads to onClick.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import com.belrevel.surelive.DensityUtils;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.ActionPopupWindow;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ContentControlCache;
import com.belrevel.surelive.InteractiveRespProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.NotificationContract;
import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.RefreshListener;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.presenter.NotificationPresenter;
import com.belrevel.surelive.mvp.ui.activity.DynamicDetailActivity;
import com.belrevel.surelive.mvp.ui.activity.NewDynamicActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.adapter.NotificationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动消息:评论/点赞
 */

public class NotificationFragment extends BaseFragment implements LoadingFrameLayout.NoDataButtonListener, RefreshListener, NotificationContract.ReportView {
    /**
     * Values for setType. Only TYPE_COMMENT is ever tested, so any other value gets the like-style
     * empty state and a detail intent without the comment extras.
     */
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_LIKE = 2;
    /**
     * Defaults to 0. It must be set through setType before initView, because the empty state and
     * the adapter are built from it there.
     */
    private int type;
    private NotificationAdapter adapter;
    /**
     * Paging is driven by taps on this footer, not by scroll-triggered load-more.
     */
    private View footerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.loading_layout)
    LoadingFrameLayout loadingFrameLayout;
    private ImageView moreIcon;
    private TextView footTipsText;

    /**
     * Adapter index of the row chosen for deletion, read back in showReportResult. It starts at 0
     * and keeps its last value after use.
     */
    private int pendingDeletePosition;

    /**
     * Takes effect only if called before initView runs.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    public BasePresenter createPresenter() {
        return createNotificationPresenter();
    }

    @Override
    public void initData() {

    }

    /**
     * The adapter and footer are built before reloadList runs, since reloadList writes to moreIcon
     * and footTipsText.
     */
    @Override
    public void initView(View view) {
        // The no-data button routes to onClick through this fragment as the listener.
        loadingFrameLayout.setNoDataParamsWithButton(type == TYPE_COMMENT ? R.drawable.default_comment : R.drawable.default_good,
                type == TYPE_COMMENT ? "评论空空如也" : "点赞空空如也，试试发条动态吧", "前往发动态", this);
        recyclerView.setLayoutManager(new CustomManager(getHostActivity()));
        adapter = new NotificationAdapter(getActivity(), type);
        recyclerView.setAdapter(adapter);
        footerView = View.inflate(getHostActivity(), R.layout.view_interactive_notify_foot, null);
        moreIcon = (ImageView) footerView.findViewById(R.id.iv_more);
        footTipsText = (TextView) footerView.findViewById(R.id.tv_foot_tips);
        adapter.addFooterView(footerView);
        footerView.setOnClickListener(loadMoreClickListener);
        // Turns off the refresh layout's own load-more, so only the footer click requests later
        // pages.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        adapter.setOnItemClickListener(itemClickListener);
        adapter.setListener(avatarClickListener);
        adapter.setOnItemLongClickListener(itemLongClickListener);
        // Starts the first load as soon as the view is built.
        reloadList();
    }

    protected NotificationPresenter createNotificationPresenter() {
        return new NotificationPresenter(this);
    }

    /**
     * Asks the presenter for the unread count of this fragment's type. Does nothing when no
     * presenter exists.
     */
    public void loadNotifications() {
        if (presenter == null) {
            return;
        }
        ((NotificationPresenter) presenter).loadUnreadCount(type);
    }

    private BaseQuickAdapter.OnItemLongClickListener itemLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            List<InteractiveRespProto.NotificationItem> list = NotificationFragment.this.adapter.getData();
            // Rejects positions outside the data, e.g. with 3 items only 0 to 2 pass. Returning
            // false leaves the press unconsumed.
            if (position < 0 || position > list.size() - 1) {
                return false;
            }
            final InteractiveRespProto.NotificationItem item = list.get(position);
            List<String> label = new ArrayList<>();
            label.add("删除");
            label.add("取消");
            final ActionPopupWindow popup = new ActionPopupWindow(getHostActivity());
            // The popup is placed 200dp right of and 120dp below the row's own x/y, converted to
            // pixels.
            popup.show(view, position, view.getX() + DensityUtils.dp2px(200.0F),
                    view.getY() + DensityUtils.dp2px(120.0F), label, new ActionPopupWindow.PopupMenuListener() {
                        // Long presses inside the menu are consumed and do nothing.
                        @Override
                        public boolean onItemLongClick(View v, View itemView, int itemPosition) {
                            return true;
                        }

                        @Override
                        public void onItemClick(View v, int itemPosition, int menuIndex) {
                            // 第一项为"删除"
                            if (menuIndex == 0) {
                                // The row is not removed here. Its index is kept until the
                                // presenter reports back through showReportResult.
                                pendingDeletePosition = position;
                                ((NotificationPresenter) presenter).markAsRead(item.getId());
                            }
                            popup.dismiss();
                        }
                    });
            // Returning true consumes the press so the normal click does not also fire.
            return true;
        }
    };

    /**
     * Opens the detail screen for the tapped notification, with the same bounds check as the
     * long-press handler.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            List<InteractiveRespProto.NotificationItem> list = NotificationFragment.this.adapter.getData();
            if (position < 0 || position > list.size() - 1) {
                return;
            }

            InteractiveRespProto.NotificationItem item = list.get(position);
            Intent intent = new Intent(getHostActivity(), DynamicDetailActivity.class);
            // Every notification passes type 1 and its source id as the moment id.
            intent.putExtra("type", 1);
            intent.putExtra("moment_id", item.getSourceId());
            // Comment notifications also carry the commenter's nickname and the auxiliary source
            // id; like notifications send only the moment id.
            if (NotificationFragment.this.type == NotificationFragment.TYPE_COMMENT) {
                intent.putExtra("user_name", item.getNoteUserInfo().getNickName());
                intent.putExtra("id", item.getAuxiliarySourceId());
            }
            ((NotificationPresenter) presenter).deleteNotifications(item.getId());
            startActivity(intent);
        }
    };

    private NotificationAdapter.OnAvatarClickListener avatarClickListener = new NotificationAdapter.OnAvatarClickListener() {
        @Override
        public void onAvatarClick(String userId) {
            // Opens the profile of the tapped avatar with source code 1.
            UserInfoActivity.start(getActivity(), userId, 1);
        }
    };


    @Override
    public void showReportDetail(InteractiveRespProto.NotificationPage response) {

        // The refresh indicator and the adapter's load-more state are finished first, whatever the
        // reply holds.
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        // A null or empty page on a refresh switches to empty state 4 and hides the list. On a
        // later page it shows the no-more-data footer text and ends load-more.
        if (response == null || response.getNoteVOList() == null || response.getNoteVOList().size() == 0) {
            if (isRefreshing) {
                // 空数据状态
                loadingFrameLayout.setState(4);
                refreshLayout.setVisibility(View.GONE);
            } else {
                footTipsText.setText(getString(R.string.already_no_data));
                adapter.loadMoreEnd(true);
            }
            return;
        }
        // A first-page reply makes the list visible, sets state 5 and clears any rows before
        // adding. A later page is only appended.
        if (isRefreshing) {
            refreshLayout.setVisibility(View.VISIBLE);
            // 显示内容状态
            loadingFrameLayout.setState(5);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        adapter.addData(response.getNoteVOList());

    }

    /**
     * Removes the stored row only if that index still exists. For example, with 5 rows position 4
     * is removed, but if the list has shrunk to 4 rows nothing changes.
     */
    @Override
    public void showReportResult(Object result) {
        if (pendingDeletePosition < 0 || pendingDeletePosition > adapter.getData().size() - 1) {
            return;
        }
        adapter.remove(pendingDeletePosition);
        adapter.notifyDataSetChanged();
        ToastUtil.showToastAsync("删除成功");

    }

    /**
     * On error the rows are cleared, but the loading and empty states are left as they are.
     */
    @Override
    public void showReportError(Object error) {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        reloadList();
    }

    /**
     * Resets to first-page mode: an empty cursor "" and page size 10. showReportDetail then
     * treats the reply as a replacement.
     */
    private void reloadList() {
        isRefreshing = true;
        // Shows the footer's more icon again for the fresh list.
        moreIcon.setVisibility(View.VISIBLE);
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        ((NotificationPresenter) presenter).loadNotifications("", 10, type);
        // Puts back the footer text that invites loading earlier messages.
        footTipsText.setText(getString(R.string.view_befor_msg));
    }


    /**
     * Runs when the empty-state button is pressed. If AppConstants2.locationReady is true, it only
     * shows the upload-in-progress toast.
     */
    @Override
    public void onClick() {
        if (AppConstants2.locationReady) {
            ToastUtil.showToastAsync("当前有动态正在上传...");
        } else {
            // The same message is used for both content-control checks below.
            String tips = MiscUtils.getErrorMessage();
            // Rule "10" blocks only when AppPrefs.isAllowIp() is false; rule "5" blocks on its
            // own.
            if (ContentControlCache.getInstance().isMatched("10") && !AppPrefs.isAllowIp()) {
                ToastUtil.showToastAsync(tips);
                return;
            }
            if (ContentControlCache.getInstance().isMatched("5")) {
                ToastUtil.showToastAsync(tips);

                return;
            }
            startActivity(new Intent(getHostActivity(), NewDynamicActivity.class));
            // The host activity is closed once the post screen starts.
            getHostActivity().finish();
        }
    }

    /**
     * Shared between the request paths and showReportDetail. True means the next reply replaces
     * the list, false means it is appended. Replies never reset it.
     */
    private boolean isRefreshing = true;
    private View.OnClickListener loadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty list starts again from the first page with an empty cursor. Otherwise the
            // last item's id is the cursor, e.g. ids a, b, c give "c".
            if (adapter.getData().size() < 1) {
                isRefreshing = true;
                ((NotificationPresenter) presenter).loadNotifications("", 10, type);
            } else {
                isRefreshing = false;
                List<InteractiveRespProto.NotificationItem> list = adapter.getData();
                String id = list.get(list.size() - 1).getId();
                ((NotificationPresenter) presenter).loadNotifications(id, 10, type);
            }
        }
    };


}
