/*
 * Lists the managers of one room. It takes the room id from the launching intent and asks
 * RoomManagerPresenter for the list in initData. Replies arrive in showContributors, which shows
 * either the list or the loading layout's empty state. Each row's avatar opens that user's
 * profile, and its remove action asks for confirmation before sending the room id and the user's
 * id to the presenter. hideLoading also starts a new load of the same list.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.ContributorContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RecyclerViewUtils;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.presenter.RoomManagerPresenter;
import com.belrevel.surelive.mvp.ui.adapter.RoomManagerAdapter;

import java.util.List;

public class RoomManagerActivity extends BaseActivity implements ContributorContract.ContributorView{

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    LoadingFrameLayout loadingFrameLayout;


    private RoomManagerAdapter adapter;
    private int jobId ;
    /**
     * Set once in parseIntent and reused for every load and removal; it is null when the intent
     * lacks EXTRA_ROOM_ID.
     */
    private String roomId ;
    private static final String EXTRA_ROOM_ID = "intent_room_id";  //房间id
    private static final String EXTRA_JOB_ID = "intent_job_id";



    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected RoomManagerPresenter buildPresenter() {
        return  new RoomManagerPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("房间管理员");
        // roomId must be known before the list is loaded or a removal is sent.
        parseIntent();
        loadingFrameLayout.setNoDataParams(R.drawable.default_sayhi, "暂时没有管理员哦"); // 设置空状态

        adapter = new RoomManagerAdapter();
        adapter.setListener(new RoomManagerAdapter.OnManagerActionListener() {
            @Override
            public void onAvatarClick(RoomProto2.RoomManager manager) {
                // Opens the profile of the row's user by that user's id.
                UserInfoActivity.start(getActivityInstance(),manager.getBase().getUserId(),2);
            }

            @Override
            public void onRemoveClick(final RoomProto2.RoomManager manager) {
                // Nothing is sent until the positive button is pressed; the negative button has no
                // listener attached.
                CommonDialog.Builder builder = new CommonDialog.Builder(getActivityInstance());
                builder.setMessage("您要操作撤销管理员吗？");
                builder.setPositiveButton("确定", new CommonDialog.PositiveListener() {
                    @Override
                    public void onClick(View v) {
                        ((RoomManagerPresenter) presenter).addRoomManager(roomId,manager.getBase().getUserId());
                    }
                });
                builder.setNegativeButton("取消", (CommonDialog.NegativeListener) null);
                builder.show();
            }
        });
        recyclerView.setLayoutManager(new CustomManager(this));
        RecyclerViewUtils.configure(recyclerView, 0);
        recyclerView.setAdapter(adapter);

    }

    private void parseIntent() {
        Intent it = getIntent();
        roomId = it.getStringExtra(EXTRA_ROOM_ID);
        jobId =  it.getIntExtra(EXTRA_JOB_ID, 4);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((RoomManagerPresenter) presenter).loadRoomManagers(roomId);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back button is routed here; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void hideLoading() {
        ((RoomManagerPresenter) presenter).loadRoomManagers(roomId);
    }


    @Override
    public void showContributors(List<RoomProto2.RoomManager> list) {
        // A null list and an empty list are treated alike.
        if (list == null || list.size()==0) {
            recyclerView.setVisibility(View.GONE);
            loadingFrameLayout.setState(4); // 设置空状态
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        // replaceData swaps in the whole list, so each reply fully replaces what was shown.
        adapter.replaceData(list);
        loadingFrameLayout.setState(5);  // 设置状态为正常
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_manager;
    }

    /**
     * Launches the screen for one room; parseIntent reads roomId back under the same key.
     */
    public static void start(Context context, String roomId) {
        Intent intent = new Intent(context, RoomManagerActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        context.startActivity(intent);
    }
}
