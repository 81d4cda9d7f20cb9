/*
 * Shows a two-column grid of rooms loaded page by page through DatingPresenter, with a loading
 * frame shown in place of the grid when there is nothing to show. initView builds the adapter and
 * listeners and starts the recommendation timer, and initData requests the recommended rooms and
 * the first page. The presenter answers through showRooms, appendRooms and showEmptyRooms. Before
 * each request, loadFirstPage and onLoadMoreRequested set the shared fields page and refreshing,
 * and the callbacks read refreshing to decide whether to replace the grid or end paging.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.SquareBannerContract;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;
import com.belrevel.surelive.mvp.presenter.DatingPresenter;
import com.belrevel.surelive.mvp.ui.adapter.DatingAdapter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class DatingFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener , SquareBannerContract.SquareBannerView {
    /**
     * This is true while the pending request is for the first page, so the callbacks reset the
     * grid instead of appending to it.
     */
    private boolean refreshing = true;
    /**
     * This is an item offset sent to the presenter, not a page index: it goes 0, then 10, then 20.
     */
    private int page;
    private DatingAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    LoadingFrameLayout loadingFrameLayout;
    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void initView(View view) {
        recyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        recyclerView.setAdapter(adapter);
        loadingFrameLayout.setNoDataParams(R.drawable.default_live, "暂无主播开播，去其他分类看看吧");
        adapter = new DatingAdapter(null);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Span size comes from each room's item type. In this two-column grid, a type of 2 fills a
        // whole row and a type of 1 takes half; positions with no item use 1.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RoomInfoEntity info = (RoomInfoEntity) adapter.getItem(position);
                if (info != null) {
                    return info.getItemType();
                }
                return 1;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomInfoEntity info = (RoomInfoEntity) DatingFragment.this.adapter.getItem(position);
                if (info != null) {
                    // The payload is the room id followed by the fixed value 8, packed as a
                    // Serializable list.
                    EventBus.getDefault().post(new EventMessage("START_LIVE_ROOM_WITH_KEY", Arrays.asList(new Serializable[]{info.getRoomId(), 8})));
                }
            }
        });
        adapter.setOnLoadMoreListener(this, recyclerView);
        ((DatingPresenter) presenter).startRecommendTimer();

        // Load-more stays off until showRooms receives a first page of at least 10 rooms.
        setLoadMoreEnabled(false);
    }

    @Override
    public void initData() {
        ((DatingPresenter) presenter).loadRecommendRooms();
        loadFirstPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dating;
    }

    protected DatingPresenter buildPresenter() {
        return new DatingPresenter(this);
    }
    @Override
    public void handleEvent(EventMessage event) throws Exception {
        // Only this action is handled; every other event is ignored.
        if (event.getAction().equals("START_SUGGEST_COUNT_DOWN")) {
            ((DatingPresenter) presenter).startRecommendTimer();
        }
    }

    public void reload() {
        // Before the presenter exists there is nothing to call, so the reload is dropped.
        if (presenter == null) {
            return;
        }
        loadFirstPage();
    }

    private void loadFirstPage() {
        page = 0;
        refreshing = true;
        // Paging is disabled while the first page is pending, and showRooms decides whether to
        // turn it back on.
        setLoadMoreEnabled(false);
        ((DatingPresenter) presenter).loadRoomsWithBanner(page);
    }

    @Override
    public void showRooms(List<RoomInfoEntity> list) {
        adapter.loadMoreComplete(); //先关闭加载更多，在判断是否重新开启加载更多
        // An empty result hides the grid and shows frame state 4 when it answers a refresh. For a
        // later offset it only marks the end of paging.
        if (list == null || list.size() == 0) {
            if (refreshing) {
                recyclerView.setVisibility(View.GONE);
                loadingFrameLayout.setState(4);
            } else {
                adapter.loadMoreEnd(true);
            }
        } else {
            if (refreshing) {
                recyclerView.setVisibility(View.VISIBLE);
                loadingFrameLayout.setState(5);
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                // A first page of fewer than 10 rooms cannot have more at offset 10, so load-more
                // stays off. For example, 7 rooms disables it and 10 enables it.
                if (list.size() < 10) { //加载更多需要
                    setLoadMoreEnabled(false);
                } else {
                    setLoadMoreEnabled(true);
                }
            }
            // On a refresh the old items were cleared just above, so this one call both replaces
            // and appends.
            adapter.addItems(list);
        }
    }

    private void setLoadMoreEnabled(boolean enabled) {
        adapter.setEnableLoadMore(enabled);
        if (enabled) {
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    @Override
    public void showEmptyRooms() {
        // Any empty answer stops further paging, whether or not items are already shown.
        setLoadMoreEnabled(false);
        // Items already on screen stay visible with frame state 5. An empty grid shows state 3
        // only when answering a refresh, and otherwise just ends the load-more footer.
        if (adapter.getData().size() == 0) {
            if (refreshing) {
                loadingFrameLayout.setState(3);
                recyclerView.setVisibility(View.GONE);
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

    @Override
    public void appendRooms(List<RoomInfoEntity> list) {
        // A null or empty list changes nothing, including the load-more footer.
        if (list != null && list.size() != 0) {
            adapter.addItems(list);
            adapter.loadMoreComplete();
            recyclerView.setVisibility(View.VISIBLE);
            loadingFrameLayout.setState(5);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        FileLogger.error("-----------------------------onLoadMoreRequested");
        // Advances the offset by one page of 10 and marks the request as a continuation, so
        // showRooms appends rather than replaces.
        page = page + 10;
        refreshing = false;
        ((DatingPresenter) presenter).loadRoomsWithBanner(page);
    }

    @Override
    public void showRoomPage(RoomProto2.DatingDynamicResponse entity) {

    }

}
