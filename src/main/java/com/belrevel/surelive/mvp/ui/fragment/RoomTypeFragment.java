/*
 * Shows a two-column, paged grid of live rooms for one room category, loads the pages through a
 * RoomPresenter, and opens a room through MainActivity when an item is tapped. newInstance stores
 * the category and a page flag in the arguments. initView builds the adapter, and initData
 * schedules the first load after one second. The presenter answers through the RoomListView
 * callbacks: showRooms replaces the list when refreshing is true and appends a page otherwise,
 * while showEmpty handles the empty signal. refreshData, initData and onLoadMoreRequested set
 * refreshing, and the first two also set the request offset, before each request so that the
 * callbacks know whether to replace or append.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.DialogUtil;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomListContract;
import com.belrevel.surelive.RoomPageRequest;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.entity.room.LiveRankInfoEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;
import com.belrevel.surelive.mvp.presenter.RoomPresenter;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.adapter.RoomTypeAdapter;

import java.util.List;

public class RoomTypeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, RoomListContract.RoomListView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    LoadingFrameLayout loadingFrameLayout;
    /**
     * Category passed to loadRoomList. It is also compared with the index in onTypeChanged and
     * mapped to an entry type in enterRoom.
     */
    private int dynamicType;
    /**
     * A value of 1 turns on the adapter's constructor flag and page reporting in showRooms.
     */
    private int dynamicPage;
    private RoomTypeAdapter adapter;
    /**
     * When true, the next result replaces the list. It starts true so that the first result
     * replaces rather than appends.
     */
    private boolean refreshing = true;
    private RoomPageRequest pageRequest;
    /**
     * Offset of the next request. It is reset to 0 on refresh and grows by 10 with each load-more.
     */
    private int pageOffset;
    /**
     * Last list given to showRecommendRooms. initView replays it, so rooms that arrive while
     * adapter is still null are shown once the adapter exists.
     */
    private List<RoomInfoEntity> rooms;
    private PageListener listener;

    @Override
    public BasePresenter createPresenter() {
        return createPresenterInstance();
    }

    public static RoomTypeFragment newInstance(int dynamicType, int dynamicPage) {
        RoomTypeFragment typeFragment = new RoomTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_dynamic_type", dynamicType);
        bundle.putInt("bundle_dynamic_page", dynamicPage);
        typeFragment.setArguments(bundle);
        return typeFragment;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            dynamicType = getArguments().getInt("bundle_dynamic_type");
            dynamicPage = getArguments().getInt("bundle_dynamic_page");
        }
        loadingFrameLayout.setNoDataParams(R.drawable.default_live, "暂无主播开播，去其他分类看看吧");
        pageRequest = new RoomPageRequest();
        pageRequest.setFragment(this);
        // The adapter's second argument is true only when dynamicPage is 1.
        adapter = new RoomTypeAdapter(getActivity(), dynamicPage == 1);
        // The parent is cast to RoomFragment. When there is no parent, room types are simply not
        // set.
        RoomFragment roomFragment = (RoomFragment) getParentFragment();
        if (roomFragment != null) {
            adapter.setRoomTypes(roomFragment.getRoomTypes());
        }
        showRecommendRooms(rooms);
        GridLayoutManager layoutManager = new GridLayoutManager(getHostContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions beyond the current data are ignored, so a click on a row outside the
                // data opens nothing.
                if (RoomTypeFragment.this.adapter.getData().size() > position){
                    enterRoom(RoomTypeFragment.this.adapter.getData().get(position).getRoomId());
                }
            }
        });
        // Load-more stays off until a non-empty refresh in showRooms turns it on.
        setLoadMoreEnabled(false);
    }

    /**
     * Disabling only clears the flag. A listener that was registered earlier stays attached.
     */
    private void setLoadMoreEnabled(boolean value) {
        adapter.setEnableLoadMore(value);
        if (value) {
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Does nothing unless the host is MainActivity. For example, dynamicType -2 enters with type
     * 11, and any value other than -1, -2 or 0 passes through unchanged.
     */
    private void enterRoom(String roomId) {
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            int type = dynamicType;
            // map list-only types to the room entry type
            switch (dynamicType) {
                case -1: {
                    type = 3;
                    break;
                }
                case -2: {
                    type = 11;
                    break;
                }
                case 0: {
                    type = 10;
                    break;
                }
            }
            mainActivity.enterRoom(roomId, "", type);
        }
    }

    public int getDynamicType() {
        return dynamicType;
    }

    /**
     * Reloads only when a presenter exists and index equals this fragment's dynamicType. Calls
     * carrying another category's index are ignored.
     */
    public void onTypeChanged(int index) {
        if (presenter == null) {
            return;
        }
        if (dynamicType != index) {
            return;
        }
        refreshData();
    }

    /**
     * 手动刷新
     */
    private void refreshData() {
        // These are reset before the request so that showRooms clears the list instead of
        // appending to it.
        refreshing = true;
        pageOffset = 0;
        ((RoomPresenter) presenter).loadRoomList(AppPrefs.getUid(), dynamicType, pageOffset);
    }

    @Override
    public void showRecommendRooms(List<RoomInfoEntity> rooms) {
        this.rooms = rooms;
        if (this.rooms == null || this.rooms.size() == 0) {
            return;
        }
        if (adapter != null) {
            if (loadingFrameLayout != null) {
                loadingFrameLayout.setState(5);
            }
            adapter.appendRooms(this.rooms);
        }
    }

    public interface PageListener {
        void onPageRequested(RoomPageRequest request);
    }

    @Override
    public void initData() {
        // Loads only once views are bound and MainActivity.isLogon is set. The request is queued
        // on the recycler view with a delay of 1000 ms and always asks for offset 0.
        if (recyclerView != null && MainActivity.isLogon) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null) {
                        refreshing = true;
                        adapter.loadMoreEnd(false);
                        ((RoomPresenter) presenter).loadRoomList(AppPrefs.getUid(), dynamicType, 0);
                    }
                }
            }, 1000L);
        }
    }

    protected RoomPresenter createPresenterInstance() {
        return new RoomPresenter(this);
    }


    @Override
    public void hideProgress() {
        if (!isActivityDead(getActivity())) {
            DialogUtil.hideLoading();
        }
    }

    @Override
    public void showRoomFilter(RoomProto2.RoomMessageItem message) {

    }

    @Override
    public void showRoomTypes(List<RoomType> roomTypes) {

    }

    /**
     * loadMoreComplete runs first on every answer. For example, a refresh returning 10 rooms
     * clears the grid, turns load-more on and appends the 10 rooms. A load-more returning nothing
     * calls loadMoreEnd(true) and keeps what is already shown.
     */
    @Override
    public void showRooms(List<RoomInfoEntity> roomList) {
        adapter.loadMoreComplete();
        if (roomList != null && roomList.size() != 0) {
            if (refreshing) {
                loadingFrameLayout.setState(5);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                // Category -1 never turns load-more on, so it shows only its first page.
                if (dynamicType != -1) {
                    setLoadMoreEnabled(true);
                }
            }
            adapter.appendRooms(roomList);
        } else {
            if (refreshing) {
                loadingFrameLayout.setState(4);
                recyclerView.setVisibility(View.GONE);
                notifyParentEmpty();
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } else {
                adapter.loadMoreEnd(true);
            }
        }
        if (dynamicPage == 1) {//首页记录页面浏览
            // Posted so that the report runs after this callback and reads the adapter size at
            // that time.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    reportPage(adapter.getData().size());
                }
            });
        }
    }

    /**
     * Sizes 0 and 1 pass 0 to setThirdView, and two or more pass 1. With no listener set, nothing
     * is reported.
     */
    private void reportPage(int size) {
        if (listener != null) {
            pageRequest.setThirdView(adapter.getContentView(), size <= 1 ? 0 : 1);
            listener.onPageRequested(pageRequest);
        }
    }

    /**
     * Always turns load-more off. With no data, a refresh hides the grid and sets state 3, while a
     * load-more marks the end. If data already exists, the grid stays visible.
     */
    @Override
    public void showEmpty() {
        setLoadMoreEnabled(false);
        if (adapter.getData().size() == 0) {
            if (refreshing) {
                loadingFrameLayout.setState(3);
                recyclerView.setVisibility(View.GONE);
                notifyParentEmpty();
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } else {
                adapter.loadMoreEnd(true);
            }
        } else {
            loadingFrameLayout.setState(5);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expands the parent RoomFragment's app bar. A parent must be present, because it is
     * dereferenced without a check.
     */
    public void notifyParentEmpty() {
        RoomFragment roomFragment = (RoomFragment) getParentFragment();
        roomFragment.expandAppBar();
    }

    @Override
    public void showRanks(List<List<LiveRankInfoEntity>> rank) {

    }

    @Override
    public void showBanners(List<RoomBanner> banners) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_type;
    }

    /**
     * The offset grows before the request, so the first load-more asks for offset 10 and the
     * second for 20. Setting refreshing to false makes showRooms append.
     */
    @Override
    public void onLoadMoreRequested() {
        pageOffset += 10;
        refreshing = false;
        ((RoomPresenter) presenter).loadRoomList(AppPrefs.getUid(), dynamicType, pageOffset);
    }

    /**
     * The listener receives pageRequest from reportPage, and only when dynamicPage is 1.
     */
    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public void showRoom(UserProto.AnchorInfoEntity room) {

    }
}
