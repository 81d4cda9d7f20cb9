/*
 * Shows a paged list of dating users, and tapping one posts an event that asks for that user's
 * room to be opened. offset and refreshing carry the paging state. resetAndLoad asks for offset 0
 * in replace mode, and each load-more request moves offset forward by 10 in append mode.
 * showRoomPage reads refreshing to decide whether an incoming page replaces the list or extends
 * it. Of the view callbacks only showRoomPage does anything; the room-list callbacks are empty.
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
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.EventMessage;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.SquareBannerContract;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;
import com.belrevel.surelive.mvp.presenter.DatingDynamicPresenter;
import com.belrevel.surelive.mvp.ui.adapter.DatingDynamicAdapter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class DatingDynamicActivity extends BaseActivity implements SquareBannerContract.SquareBannerView{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private DatingDynamicAdapter adapter;
    /**
     * Offset passed with each page request. It is 0 after resetAndLoad and grows by 10 with each
     * load-more request.
     */
    private int offset = 0;
    /**
     * True while the page in flight should replace the list, false while it should be appended.
     * Only resetAndLoad sets it back to true.
     */
    private boolean refreshing = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dating_dynamic;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        tvTitle.setText("相亲动态");

        adapter = new DatingDynamicAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomProto2.DatingUser roomInfo = (RoomProto2.DatingUser)DatingDynamicActivity.this.adapter.getItem(position);
                if (null == roomInfo) {
                    return;
                }

                // The event carries the room id and the value 8 as its payload; whatever handles
                // START_LIVE_ROOM_WITH_KEY opens the room.
                EventMessage em = new EventMessage("START_LIVE_ROOM_WITH_KEY",
                        Arrays.<Serializable>asList(roomInfo.getRoomId(), 8));
                EventBus.getDefault().post(em);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // offset and refreshing change only when a request is actually sent, so a missing
                // presenter leaves the paging state untouched.
                if (DatingDynamicActivity.this.presenter != null) {
                    // The first load-more asks for offset 10, the next for 20, and so on.
                    offset += 10;
                    refreshing = false;
                    ((DatingDynamicPresenter) presenter).loadDynamicPage(offset);
                }
            }
        }, recyclerView);
    }

    @Override
    public void initEvents(Bundle savedInstanceState) {
        // The first page is requested in replace mode.
        resetAndLoad();
    }

    protected DatingDynamicPresenter newPresenter() {
        return new DatingDynamicPresenter(this);
    }

    @OnClick({R.id.iv_back})
    protected void onBack() {
        finish();
    }

    /**
     * offset and refreshing must be reset before the request, because showRoomPage reads
     * refreshing when the answer arrives.
     */
    private void resetAndLoad() {
        offset = 0;
        refreshing = true;
        ((DatingDynamicPresenter) presenter).loadDynamicPage(offset);
    }

    @Override
    public void showRooms(List<RoomInfoEntity> rooms) {

    }

    @Override
    public void appendRooms(List<RoomInfoEntity> roomInfos) {

    }

    @Override
    public void showEmptyRooms() {

    }

    @Override
    public void showRoomPage(RoomProto2.DatingDynamicResponse rm) {

        // Ends the loading footer first, so it stops for every outcome, empty or not.
        adapter.loadMoreComplete();
        // A null response, a null list or an empty list counts as empty. In replace mode the old
        // rows are cleared. In append mode loadMoreEnd signals that no further pages follow.
        if (null == rm || rm.getListList() == null || rm.getListList().size() == 0) {
            if (refreshing) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } else {
                adapter.loadMoreEnd(true);
            }

            return;
        }

        // In replace mode the old rows are dropped before the new page is added, so a refresh
        // never stacks on stale data.
        if (refreshing) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        adapter.addData(rm.getListList());
    }
}
