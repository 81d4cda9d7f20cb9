/*
 * Square-page panel that fetches live anchors and shows them as a horizontal list. Tapping an item
 * enters that anchor's room. When the fetch returns no anchors, a "see more" layout is shown
 * instead. The fetch chains two requests: the room filter returns user ids, and a friend query on
 * those ids returns the anchor list that showRoomList displays. Both the start button and the
 * empty layout open RandomFitActivity.
 */
package com.belrevel.surelive.mvp.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.app.widget.RandomHeadPhotoView;
import com.belrevel.surelive.app.widget.WaterView;
import com.belrevel.surelive.mvp.model.RoomModel;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.RandomFitActivity;
import com.belrevel.surelive.mvp.ui.adapter.FollowLiveAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;

public class SquareRandomView extends LinearLayout implements View.OnClickListener {

    private ViewGroup layoutA;
    private ViewGroup layoutB;
    private RecyclerView recyclerView;
    private WaterView waterView1, waterView2;
    private RandomHeadPhotoView randomHeadPhotoView;
    private FollowLiveAdapter followLiveAdapter;
    private RoomModel roomModel;

    public SquareRandomView(Context context) {
        super(context);
        initViews();
    }

    public SquareRandomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SquareRandomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.fragment_random, this);
        layoutA = findViewById(R.id.layoutA);
        layoutB = findViewById(R.id.layoutB);
        recyclerView = findViewById(R.id.recycler_view);
        waterView1 = findViewById(R.id.water_view1);
        waterView2 = findViewById(R.id.water_view2);
        randomHeadPhotoView = findViewById(R.id.random_view);
        findViewById(R.id.start_random).setOnClickListener(this);
        layoutB.setOnClickListener(this);
        waterView1.setWaterType(0);
        waterView2.setWaterType(1);
        // Animation starts as soon as the view is inflated.
        randomHeadPhotoView.startAnimations();

        //列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        followLiveAdapter = new FollowLiveAdapter(getResources().getAssets());
        recyclerView.setAdapter(followLiveAdapter);
        // Item taps enter the room of the tapped anchor through startLive.
        followLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserProto.UserInfo3 item = followLiveAdapter.getItem(position);
                startLive(item.getRoomId());
            }
        });

        // Data loads on creation only when the user is logged in; otherwise nothing appears until
        // refresh or reload is called.
        if (MainActivity.isLogon) {
            getLivePushInfo();
        }

    }

    /**
     * Works only when hosted in MainActivity; in any other context a tap does nothing.
     */
    private void startLive(String roomId) {
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).enterRoom(roomId, "", 5);
        }
    }

    /**
     * Both refresh and reload just fetch again.
     */
    public void refresh() {
        getLivePushInfo();
    }

    public void reload() {
        getLivePushInfo();
    }

    /**
     * State 1 shows the list layout and state 2 the empty layout; any other value changes nothing.
     */
    private void setLayoutState(int state) {
        if (state == 1) {
            layoutA.setVisibility(VISIBLE);
            layoutB.setVisibility(GONE);
        } else if (state == 2) {
            layoutA.setVisibility(GONE);
            layoutB.setVisibility(VISIBLE);
        }
    }


    /**
     * A null entity or an empty list both show the empty layout; otherwise the adapter data is
     * replaced and the list is shown.
     */
    public void showRoomList(UserProto.AnchorInfoEntity anchorInfoEntity) {
        if (anchorInfoEntity != null
                && anchorInfoEntity.getListList().size() > 0) {
            followLiveAdapter.setNewData(anchorInfoEntity.getListList());
            setLayoutState(1);
        } else {
            // 无内容查看更多
            setLayoutState(2);
        }
    }

    public void getLivePushInfo() {
        RoomProto.RoomRequestBuilder.Builder followInfo1 = RoomProto.RoomRequestBuilder.newBuilder();
        // The model is created once and reused by every later fetch.
        if (null == roomModel) {
            roomModel = new RoomModel();
        }
        roomModel.requestRoomFilter(followInfo1.build())
                .flatMap((Function<JsonResultModel<RoomProto2.RoomMessageItem>,
                        ObservableSource<JsonResultModel<UserProto.AnchorInfoEntity>>>) model -> {
                    // The second request runs only if the first succeeds; on failure a
                    // ServerException carrying the state code ends the chain, and onResult is not
                    // called.
                    if (model.isSuccess()) {
                        List<String> aLong = model.getData().getUserIdsList();
                        FollowProto.FriendQueryProto.Builder followInfo = FollowProto.FriendQueryProto.newBuilder();
                        followInfo.addAllUserIds(aLong);
                        followInfo.setType(134217751L);
                        return roomModel.requestRoomAction(followInfo.build());
                    }
                    return Observable.error(new ServerException(model.getState()));
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {
            @Override
            public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> model) {
                showRoomList(model.getData());
            }
        });

    }

    /**
     * No id check is needed: both the start button and the empty layout open the same screen.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), RandomFitActivity.class);
        getContext().startActivity(intent);
    }
}
