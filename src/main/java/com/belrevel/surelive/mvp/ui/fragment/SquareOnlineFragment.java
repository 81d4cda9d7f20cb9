/*
 * Shows a room's members in a paged, pull-to-refresh list and controls a one-key invite bar above
 * it. newInstance packs the room values into arguments, and initView reads them back before it
 * builds the adapter. reload stores the filters, resets the row window and asks the presenter for
 * the first rows; load-more moves that window forward. The view callback showMemberList replaces
 * the list or appends to it, depending on pageNo. showEmpty greys out the invite button and sets
 * forced mic mode on the adapter.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.MemberListContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.model.entity.user.MemberInfoVo;
import com.belrevel.surelive.mvp.presenter.SquareOnlinePresenter;
import com.belrevel.surelive.mvp.ui.adapter.OnlineMemberAdapter;

import java.util.ArrayList;
import java.util.List;

public class SquareOnlineFragment extends BaseFragment implements MemberListContract.MemberListView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rl_oneKey_invite)
    RelativeLayout rlOneKeyInvite;
    @BindView(R.id.tv_oneKey_invite)
    TextView tvOneKeyInvite;

    private OnlineMemberAdapter adapter;
    private String roomId;
    private String createId;
    /**
     * Holds a view id value; it is compared with R.id.belong_video_room to decide whether the
     * invite bar may show.
     */
    private int roomType;

    /**
     * These are the filters last given to reload; the refresh gesture sends them again, and the
     * adapter gets them through setMode.
     */
    private int filterGender;
    private int filterRegion;
    private boolean onlyOnline = false;

    private boolean inviteEnabled = true;   //一键邀请按钮是否可用

    /**
     * With pageSize this forms the row window for the next request; a pageNo of 1 also marks a
     * first page, which replaces the list instead of appending.
     */
    private int pageNo = 1;
    private int pageSize = 10 ;

    /**
     * The values go into arguments under the same keys that initView reads; a missing room_type is
     * read back as 0.
     */
    public static SquareOnlineFragment newInstance(int roomType, String roomId, String createId) {
        SquareOnlineFragment fragment = new SquareOnlineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("room_type", roomType);
        bundle.putString("room_id", roomId);
        bundle.putString("create_id", createId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_square_online;
    }



    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {

        // The arguments must be read before the adapter is built, because roomType, roomId and
        // createId are passed to its constructor.
        if (getArguments() != null) {
            roomId = getArguments().getString("room_id");
            createId = getArguments().getString("create_id");
            roomType = getArguments().getInt("room_type");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new OnlineMemberAdapter(roomType, R.id.belong_square_online_fragment, roomId, createId);
        recyclerView.setAdapter(adapter);
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo and pageSize are the first and last row asked for (start..end, from 1), 10 rows a page.
                SquareOnlineFragment.this.pageNo = pageSize + 1;
                SquareOnlineFragment.this.pageSize = pageSize + 10;
                ((SquareOnlinePresenter)SquareOnlineFragment.this.presenter).loadOnlineMembers(pageNo,pageSize);
            }
        }, recyclerView);

        swipeRefreshLayout.setColorSchemeColors(getHostActivity().getResources().getColor(R.color.main_color_1),
                getHostActivity().getResources().getColor(R.color.main_color_2));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh sends the stored filters again through reload, which also resets the
                // window to rows 1..10.
                reload(SquareOnlineFragment.this.roomId, SquareOnlineFragment.this.createId, filterGender, filterRegion, onlyOnline);
            }
        });

    }

    protected SquareOnlinePresenter newPresenter() {
        return new SquareOnlinePresenter(this);
    }

    @Override
    public void showMemberList(List<MemberInfoVo> data) {
        // This stops the spinner for refresh replies and for load-more replies alike.
        swipeRefreshLayout.setRefreshing(false);
        adapter.setRoomAndAnchor(roomId,createId);
        // A null reply counts as an empty page, so the adapter calls below always get a list.
        if (data == null) {
            data = new ArrayList<>();
        }
        adapter.loadMoreComplete();//数据渲染加载更多状态
        if (pageNo == 1) {
            adapter.setNewData(data);   // 首次/刷新加载数据
            // The bar shows only for a nonempty first page in a video room with onlyOnline off;
            // showing it also turns the button back on and clears the forced mic mode that
            // showEmpty may have set.
            if (data.size() > 0 && !onlyOnline && roomType == R.id.belong_video_room) {
                rlOneKeyInvite.setVisibility(View.VISIBLE);
                tvOneKeyInvite.setBackgroundResource(R.drawable.shape_main_btn);
                inviteEnabled = true;
                adapter.setForceUpMic(false);
            } else {
                rlOneKeyInvite.setVisibility(View.GONE);
            }

        } else {
            adapter.appendMembers(data); // 加载更多数据
        }
    }

    /**
     * The list itself is not touched; only the invite button is disabled, and notifyDataSetChanged
     * redraws the rows in forced mic mode.
     */
    @Override
    public void showEmpty() {
        inviteEnabled = false;
        tvOneKeyInvite.setBackgroundResource(R.drawable.shape_5c566e_btn);
        adapter.setForceUpMic(true);
        adapter.notifyDataSetChanged();
    }



    @OnClick(R.id.tv_oneKey_invite)
    protected void oneKeyInvite() {
        // Clicks do nothing while inviteEnabled is false; with filterRegion 1 a toast is shown and
        // the presenter is not called.
        if (inviteEnabled) {
            if (filterRegion == 1) {
                ToastUtil.showToastAsync("请先开启自由连线模式");
            } else {
                ((SquareOnlinePresenter) presenter).refreshOnline();
            }
        }
    }

    /**
     * The values are stored first, so later refreshes and load-more requests reuse them.
     */
    public void reload(String roomId, String createId, int filterGender, int filterRegion, boolean onlyOnline) {
        this.roomId = roomId;
        this.createId = createId;
        this.filterGender = filterGender;
        this.filterRegion = filterRegion;
        this.onlyOnline = onlyOnline;

        // If the adapter or the presenter is still null, that step is skipped and the values are
        // only kept for later.
        if (adapter != null) {
            adapter.setMode(filterGender, filterRegion, onlyOnline);
        }
        if (presenter != null) {
            // Resetting the window to rows 1..10 makes the reply replace the list rather than
            // append to it.
            this.pageNo  =1;
            this.pageSize = 10;
            ((SquareOnlinePresenter) presenter).loadOnlineMembers(pageNo,pageSize);
        }
    }



}
