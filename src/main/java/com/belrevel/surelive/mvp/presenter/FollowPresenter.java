/*
 * Presenter that looks up user profiles for follow lists and opens rooms. loadFollowList fetches
 * user ids by follow type and passes them to followUsers, which queries profile info and shows it.
 * followAllUsers does the same in one chained stream, taking the ids from a room list response.
 * enterRoom joins a room through a new EnterRoomModel, shows progress while the request runs and
 * asks for a password on error code -15.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BagContracts;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.FollowModel;
import com.belrevel.surelive.mvp.model.common.EnterRoomModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class FollowPresenter extends BasePresenter<BagContracts.BagModel, BagContracts.BagView> {

    public FollowPresenter(BagContracts.BagView view) {
        super(new FollowModel(), view);
    }

    public void loadFollowList( int contType) {
        FollowProto.FollowListRequest.Builder builder = FollowProto.FollowListRequest.newBuilder();
        builder.setType(contType);
        model.getFollowList(builder.build())
                .compose(RxTransformers.<JsonResultModel<UserProto.UserIdListResponse>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.UserIdListResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.UserIdListResponse> model) {
                        // A missing payload becomes an empty list, so followUsers still runs and
                        // sends a query with no ids.
                        List<String> dataList = (model.getData() != null) ? model.getData().getUserIdsList() : new ArrayList<String>();
                        followUsers(dataList);
                    }
                });
    }

    /**
     * Can also be called directly with any list of ids, which skips the follow-list request.
     */
    public void followUsers(List<String> userIds) {
        FollowProto.FriendQueryProto.Builder builder = FollowProto.FriendQueryProto.newBuilder();
        builder.addAllUserIds(userIds);
        // The query type is a fixed constant passed to the server as it is.
        builder.setType(23L);
        model.getUserInfoList(builder.build())
                .compose(RxTransformers.<JsonResultModel<UserProto.AnchorInfoEntity>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> model) {
                        if (model.isSuccess()) {
                            view.showFollowList(model.getData());
                        } else {
                            // A non-success state is thrown as a ServerException carrying the
                            // state code instead of updating the view.
                            throw new ServerException(model.getState());
                        }
                    }
                });
    }

    public void followAllUsers() {
        // The room list request is sent empty, with no fields set.
        RoomProto.RoomRequestBuilder.Builder builder = RoomProto.RoomRequestBuilder.newBuilder();
        model.getRoomList(builder.build())
                .flatMap(new Function<JsonResultModel<RoomProto2.RoomMessageItem>, ObservableSource<JsonResultModel<UserProto.AnchorInfoEntity>>>() {
                    @Override
                    public ObservableSource<JsonResultModel<UserProto.AnchorInfoEntity>> apply(JsonResultModel<RoomProto2.RoomMessageItem> result) throws Exception {
                        if (result.isSuccess()) {
                            List<String> userIdList = result.getData().getUserIdsList();
                            FollowProto.FriendQueryProto.Builder queryBuilder = FollowProto.FriendQueryProto.newBuilder();
                            queryBuilder.addAllUserIds(userIdList);
                            // This is a different fixed type constant from the one followUsers
                            // sends.
                            queryBuilder.setType(134217751L);
                            return model.getUserInfoList(queryBuilder.build());
                        } else {
                            // Returning an error observable stops the chain before the profile
                            // query is made.
                            return Observable.error(new ServerException(result.getState()));
                        }
                    }
                })
                .compose(RxTransformers.<JsonResultModel<UserProto.AnchorInfoEntity>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> model) {
                        if (model.isSuccess()) {
                            view.showFollowList(model.getData());
                        } else {
                            throw new ServerException(model.getState());
                        }
                    }
                });
    }

    public void enterRoom(final String roomId, final String password) {
        EnterRoomModel enterRoomModel = new EnterRoomModel();
        enterRoomModel.joinRoom(roomId, password)
                .compose(RxTransformers.<JsonResultModel<RoomProto2.DynamicDetail>>applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> model) {
                        view.hideProgress();
                        view.showRoomDetail(model.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A null view ends handling here, which also skips the default error
                        // handling.
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        // Code -15 opens the password dialog for roomId; any other code falls back
                        // to the default BaseObserver error handling.
                        if (code == -15) {
                            view.showPasswordDialog(roomId);
                        }else{
                            super.onError(code,msg);
                        }
                    }
                });
    }




}
