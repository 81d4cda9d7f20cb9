/*
 * Shows users in a paged list backed by OnlinePresenter. initView asks for loadOnlineUsers;
 * showOnlineUsers displays that reply and then requests the first page of loadUsers, whose replies
 * arrive in showOfflineUsers. Load-more uses the last user's login time and online type as the
 * cursor. isRefreshing, set before each request, decides whether a reply replaces or extends the
 * list, and whether an empty reply ends paging.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.OnlineUserContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.model.entity.user.OnLineUserInfoVo;
import com.belrevel.surelive.mvp.presenter.OnlinePresenter;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.adapter.OnlineListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线用户列表
 */
public class OnlineFragment extends BaseFragment implements OnlineUserContract.OnlineUserView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private OnlineListAdapter adapter;
    /**
     * Stays 0 until setOnlineType runs with a presenter present.
     */
    private int onlineType;
    /**
     * True while the pending request is for a first page, false for a later page.
     */
    private boolean isRefreshing = true;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_online;
    }

    @Override
    public BasePresenter createPresenter() {
        return createOnlinePresenter();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        adapter = new OnlineListAdapter(getActivity());
        recyclerView.setLayoutManager(new CustomManager(getHostActivity()));
        recyclerView.setAdapter(adapter);
        ((OnlinePresenter) presenter).loadOnlineUsers();
        setupViews();
        bindListeners();
    }

    public void scrollToTop() {
        // Does nothing before the view is bound.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    protected OnlinePresenter createOnlinePresenter() {
        return new OnlinePresenter(this);
    }


    private void bindListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OnLineUserInfoVo userData = ((OnLineUserInfoVo) OnlineFragment.this.adapter.getData().get(position));
                String userId = userData.getUserId();
                UserInfoActivity.start(getActivity(), userId, 3);
                Map<String, String> map = new HashMap<>();
                // key1 is "1" when the user's roomStatus is above 0, e.g. 3, and "2" otherwise.
                map.put("key1", userData.getRoomStatus() > 0 ? "1" : "2");
                AnalyticsReporter.sendAnalyticsLog("0003", "0003-0004", map);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OnLineUserInfoVo userInfo = (OnLineUserInfoVo) OnlineFragment.this.adapter.getItem(position);
                int id = view.getId();
                // Only the live-room child view enters a room. The cast requires the host activity
                // to be MainActivity.
                if (id == R.id.ll_is_living) {
                    MainActivity mainActivity = (MainActivity) OnlineFragment.this.getActivity();
                    mainActivity.enterRoom(userInfo.getRoomId(), "", 6);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the reply as a later page so it is appended.
                OnlineFragment.this.isRefreshing = false;
                // The cursor is the last user's login time and online type.
                OnLineUserInfoVo lastUser = (OnLineUserInfoVo) OnlineFragment.this.adapter.getData().get(OnlineFragment.this.adapter.getData().size() - 1);
                if (presenter != null) {
                    ((OnlinePresenter) presenter).loadUsers(onlineType, lastUser.getLoginTime(), "", lastUser.getOnlineType());
                }
            }
        }, recyclerView);
    }


    /**
     * A first page is requested with login time 0 and online type 1.
     */
    private void requestFirstPage() {
        isRefreshing = true;
        if (presenter != null) {
            ((OnlinePresenter) presenter).loadUsers(onlineType, 0L, "", 1);
        }
    }

    /**
     * Without a presenter the call returns early, and the type is not stored either.
     */
    public void setOnlineType(int type) {
        if (presenter == null) {
            return;
        }
        isRefreshing = true;
        this.onlineType = type;
        ((OnlinePresenter) presenter).loadUsers(onlineType, 0L, "", 1);
    }

    private void setupViews() {
    }

    @Override
    public void showOnlineUsers(List<OnLineUserInfoVo> users) {
        // A null or non-empty list replaces the data; an empty list leaves the current rows in
        // place.
        if (users == null || users.size() != 0) {
            adapter.setNewData(users);
        }
        // A first-page request follows every reply, whatever it contained.
        requestFirstPage();
    }

    @Override
    public void showOfflineUsers(List<OnLineUserInfoVo> users) {
        adapter.loadMoreComplete();
        if (users == null || users.size() == 0) {
            //没有更多了
            if (!isRefreshing) {
                adapter.loadMoreEnd(true);
            }
            return;
        }
        if (isRefreshing) {
            // A first-page reply turns load-more back on and replaces the rows.
            adapter.setEnableLoadMore(true);
            adapter.setNewData(users);
        } else {
            adapter.appendUsers(users);
        }
    }

    @Override
    public void hideLoading() {
        // Ends paging only while a later page is being loaded.
        if (!isRefreshing) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

}
