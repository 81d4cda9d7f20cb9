/*
 * Shows one of three user lists, chosen by the "type" intent extra. The type sets the title, the
 * empty state and which presenter call loads data, and the same branch runs for pull-to-refresh,
 * for the first load and for a resume while App.needRefresh is set. The presenter answers through
 * showFollowList, showRoomDetail and showPasswordDialog. With type 4, tapping an item enters that
 * user's room, perhaps after a confirm dialog and then a password dialog; with other types it
 * opens the user's profile.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.App;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.BagContracts;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.LiveRoomLauncher;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.RefreshListener;
import com.belrevel.surelive.RoomPasswordDialog;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.presenter.FollowPresenter;
import com.belrevel.surelive.mvp.ui.adapter.FollowAndFansAdapter;

import java.util.List;

/**
 * 关注与粉丝列表
 */

public class FollowAndFansActivity extends BaseActivity implements RefreshListener, BagContracts.BagView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingFrameLayout loadingFrameLayout;
    private FollowAndFansAdapter adapter;
    /**
     * This is set only in showFollowList; for types other than 4, item clicks look it up by
     * position, so it must match the adapter's data.
     */
    private List<UserProto.UserInfo3> dataList;
    private int type; //1:关注，2:粉丝，4:我的关注
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_fans;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // A missing extra gives 0, which matches no case below, so the default title stays and
            // loadFollowList(0) is called.
            type = getIntent().getIntExtra("type", 0);
        }

        // The adapter is built after type is read because it takes the type.
        adapter = new FollowAndFansAdapter(this, type);
        recyclerView.setLayoutManager(new CustomManager(this));
        recyclerView.setAdapter(adapter);

        switch (type) {
            case 1:
                tvTitle.setText(getResources().getString(R.string.txt_follow));
                loadingFrameLayout.setNoDataParams(R.drawable.default_attention, "空空如也，主动关注说不定就有故事了呢?");
                break;
            case 2:
                tvTitle.setText(getResources().getString(R.string.txt_fans));
                loadingFrameLayout.setNoDataParams(R.drawable.default_friends, "粉丝空空如也");
                break;
            case 4:
                tvTitle.setText(getResources().getString(R.string.txt_my_follow));
                // Type 4 uses the adapter's own empty view rather than loadingFrameLayout's
                // no-data settings, and starts it INVISIBLE.
                emptyView = View.inflate(this, R.layout.empty_view, null);
                ImageView emptyImage = emptyView.findViewById(R.id.iv_empty);
                TextView emptyExplain = emptyView.findViewById(R.id.tv_empty_explain);
                Button emptyBtn = emptyView.findViewById(R.id.btn_empty_view);
                adapter.setEmptyView(emptyView);

                emptyImage.setImageResource(R.mipmap.empty_living);
                emptyExplain.setText(getResources().getString(R.string.empty_living));
                adapter.getEmptyView().setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type == 4) {
                    // The listener's adapter parameter hides the field of the same name, hence the
                    // outer-class reference; this reads the room id from the adapter's own data.
                    String roomId = FollowAndFansActivity.this.adapter.getData().get(position).getRoomId();
                    // The first try uses an empty password; the presenter may then call
                    // showPasswordDialog for this room.
                    enterRoom(roomId, "");
                } else {
                    UserInfoActivity.start(getActivityInstance(), dataList.get(position).getUserId(), 6);
                }
            }
        });

        // Only pull-to-refresh is enabled, and each load replaces the whole list through
        // setNewData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // Calling onRefresh directly starts the first load; onRefresh never uses the layout
        // argument, so null is accepted.
        onRefresh(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // App.needRefresh is a static flag shared across screens; it is cleared before reloading,
        // so one setting causes one reload.
        if (App.needRefresh) {
            App.needRefresh = false;
            if (type == 4) {
                ((FollowPresenter) presenter).followAllUsers();
            } else {
                ((FollowPresenter) presenter).loadFollowList(type);
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected FollowPresenter buildPresenter() {
        return new FollowPresenter(this);
    }

    @OnClick(R.id.iv_back)
    void close() {
        finish();
    }

    /**
     * 关注列表
     */
    @Override
    public void showFollowList(UserProto.AnchorInfoEntity anchorInfoEntity) {
        refreshLayout.finishRefresh();
        // A null entity clears the list and sets state 4; a non-null one sets state 5 even if its
        // list is empty.
        if (anchorInfoEntity == null) {
            adapter.setNewData(null);
            loadingFrameLayout.setState(4);
        } else {
            loadingFrameLayout.setState(5);
            dataList = anchorInfoEntity.getListList();
            adapter.setNewData(dataList);
        }
    }

    @Override
    public void showRoomDetail(RoomProto2.DynamicDetail dynamicDetail) {
        LiveRoomLauncher.openRoom(getActivityInstance(), dynamicDetail, false, 7);
    }

    @Override
    public void showPasswordDialog(final String roomId) {
        // The entered password is sent back to enterRoom together with the same roomId.
        new RoomPasswordDialog.Builder(this)
                .show()
                .setOnPasswordListener(new RoomPasswordDialog.OnPasswordListener() {
                    @Override
                    public void onPasswordConfirmed(String password) {
                        ((FollowPresenter) presenter).enterRoom(roomId, password);
                    }
                });

    }


    private void enterRoom(final String roomId, final String password) {
        // A confirm dialog appears only when auto-play is on and the current music name is
        // non-empty and differs from roomId; otherwise the room is entered at once, and the Cancel
        // button does nothing.
        if (AudioEngineManager.isAutoPlayEnabled() &&
                StringUtils.isNotEmpty(AudioEngineManager.getCurrentMusicName()) &&
                !AudioEngineManager.getCurrentMusicName().equals(roomId)) {
            CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(getActivityInstance());
            dialogBuilder.setMessage(R.string.tip_enter_room);
            dialogBuilder.setPositiveButton("确定", new CommonDialog.PositiveListener() {
                @Override
                public void onClick(View view) {
                    ((FollowPresenter) presenter).enterRoom(roomId, password);
                }
            });

            dialogBuilder.setNegativeButton("取消", null);
            dialogBuilder.show();
        } else {
            ((FollowPresenter) presenter).enterRoom(roomId, password);
        }


    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // This uses the same type branch as onResume, so a refresh and a resume reload the same
        // data.
        if (type == 4) {
            ((FollowPresenter) presenter).followAllUsers();
        } else {
            ((FollowPresenter) presenter).loadFollowList(type);
        }
    }
}
