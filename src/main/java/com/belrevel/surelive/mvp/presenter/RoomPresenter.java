/*
 * Feeds a room list screen: rank lists, paged and fallback room lists, recommended rooms and
 * users, room types and banners, all read through RoomModel and handed to a RoomListView. Unlike
 * the other presenters, each chain here sets its own schedulers. Most add only
 * observeOn(mainThread); loadRoomList and loadRecommendUsers also subscribe on the io scheduler;
 * loadRoomsByType and loadRecommendRooms set neither. loadRoomList switches to a fallback request
 * when key is -1. loadRecommendUsers chains two requests, with the user ids from a room filter
 * query feeding a user-info query.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.RoomListContract;
import com.belrevel.surelive.mvp.model.RoomModel;
import com.belrevel.surelive.mvp.model.entity.room.LiveRankInfoEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RoomPresenter extends BasePresenter<RoomListContract.RoomListModel, RoomListContract.RoomListView> {

    public RoomPresenter(RoomListContract.RoomListView view) {
        super(new RoomModel(), view);
    }

    public void loadHotRanks() {
        model.requestRankA()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<List<LiveRankInfoEntity>>>() {
                    @Override
                    public void onResult(List<List<LiveRankInfoEntity>> lists) {
                        view.showRanks(lists);
                    }
                });
    }

    /**
     * Shares showRanks with loadHotRanks, so the view cannot tell the two sources apart; if both
     * run, whichever result arrives later is shown last.
     */
    public void loadNewRanks() {
        model.requestRankB()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<List<LiveRankInfoEntity>>>() {
                    @Override
                    public void onResult(List<List<LiveRankInfoEntity>> lists) {
                        view.showRanks(lists);
                    }
                });
    }

    /**
     * 加载房间列表
     */
    public void loadRoomList(String keyword, int key, int page) {
        Logger.debug("获取房间列表" + page);
        // A key of -1 skips the paged query entirely: keyword and page are ignored and the
        // fallback list is loaded instead.
        if (key == -1) {
            loadFallbackRoomList();
            return;
        }

        model.requestRoomsByPage(keyword, key, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<RoomInfoEntity>>() {
                    @Override
                    public void onResult(List<RoomInfoEntity> roomInfoEntities) {
                        if (view == null) {
                            return;
                        }
                        view.showRooms(roomInfoEntities);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // super.onError runs first so BaseObserver's own handling still happens;
                        // the view is then switched to its empty state.
                        super.onError(code, msg);
                        if (view == null) {
                            return;
                        }
                        view.showEmpty();
                    }
                });
    }

    private void loadFallbackRoomList() {
        model.requestRoomsA()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<RoomInfoEntity>>() {
                    @Override
                    public void onResult(List<RoomInfoEntity> roomInfoEntities) {
                        if (view == null) {
                            return;
                        }
                        view.showRooms(roomInfoEntities);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showEmpty();
                    }
                });
    }


    public void loadRoomsByType(int key) {
        // No scheduler operators are applied, so onResult runs on whatever thread the model's
        // observable emits on.
        model.requestRoomsByType(key)
                .subscribe(new BaseObserver<List<RoomInfoEntity>>() {
                    @Override
                    public void onResult(List<RoomInfoEntity> roomInfoEntities) {
                        if (view == null) {
                            return;
                        }
                        view.showRecommendRooms(roomInfoEntities);
                    }
                });
    }

    public void loadRecommendRooms() {
        // Like loadRoomsByType, this chain sets no schedulers and feeds the same
        // showRecommendRooms callback, so the two sources overwrite each other in the view.
        model.requestRoomsB()
                .subscribe(new BaseObserver<List<RoomInfoEntity>>() {
                    @Override
                    public void onResult(List<RoomInfoEntity> roomInfoEntities) {
                        if (view == null) {
                            return;
                        }
                        view.showRecommendRooms(roomInfoEntities);
                    }
                });
    }

    public void loadRecommendUsers() {
        // The request is built with no fields set, so the filter carries no criteria from the
        // caller.
        RoomProto.RoomRequestBuilder roomRequest = RoomProto.RoomRequestBuilder.newBuilder().build();

        model.requestRoomFilter(roomRequest)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<JsonResultModel<RoomProto2.RoomMessageItem>, ObservableSource<JsonResultModel<UserProto.AnchorInfoEntity>>>() {
                    @Override
                    public ObservableSource<JsonResultModel<UserProto.AnchorInfoEntity>> apply(JsonResultModel<RoomProto2.RoomMessageItem> roomMessageItemJsonResultModel) throws Exception {
                        // If getData() returns null this call throws, and RxJava routes the
                        // exception to the observer's onError instead of starting the second
                        // request.
                        List<String> userIdsList = roomMessageItemJsonResultModel.getData().getUserIdsList();
                        FollowProto.FriendQueryProto.Builder queryBuilder = FollowProto.FriendQueryProto.newBuilder();
                        queryBuilder.addAllUserIds(userIdsList);
                        // The ids are copied into a FriendQueryProto with the fixed type
                        // 134217751L, and flatMap replaces the first stream with the user-info
                        // observable.
                        queryBuilder.setType(134217751L);
                        return model.requestRoomAction(queryBuilder.build());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> anchorInfoEntityJsonResultModel) {
                        view.showRoom(anchorInfoEntityJsonResultModel.getData());
                    }

                });
    }

    public void loadRoomTypes() {
        model.requestRoomTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<RoomType>>() {
                    @Override
                    public void onResult(List<RoomType> roomTypes) {
                        view.showRoomTypes(roomTypes);
                    }
                });
    }

    public void loadRoomBanners() {
        model.requestBanners()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<RoomBanner>>() {
                    @Override
                    public void onResult(List<RoomBanner> roomBanners) {
                        view.showBanners(roomBanners);
                    }
                });
    }
}
