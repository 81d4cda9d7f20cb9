/*
 * Shows a room ranking together with profile data for everyone on it, using two chained requests.
 * First getRanking runs on LiveRoomRankingModel, then a CommonUserInfoModel lookup runs for the
 * returned user ids. Each request subscribes on the io scheduler, observes on the Android main
 * thread, and registers its subscription through addDisposable in doOnSubscribe. A failure at
 * either step, or a missing ranking, ends with showRanking(null, null), so the view has one empty
 * state to draw. loadCurrentUserInfo runs the same profile lookup for the logged-in user alone.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.RankContract;
import com.belrevel.surelive.RankResultProto;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.LiveRoomRankingModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomRankingPresenter extends BasePresenter<RankContract.RankModel,RankContract.RankView>{

    public LiveRoomRankingPresenter(RankContract.RankView view) {
        super(new LiveRoomRankingModel(), view);
    }

    /**
     * The request always uses AppPrefs.getUid() as its user, so the userId argument does not reach
     * the model. roomId, type, desc and sort are passed through unchanged.
     */
    public void loadRanking(String userId, String roomId, int type, int desc, int sort) {
        model.getRanking(AppPrefs.getUid(), roomId, type, desc, sort)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<RankResultProto.RankingResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<RankResultProto.RankingResponse> model) {
                        handleRanking(model);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // An error is treated like an empty ranking, so the view still gets its
                        // empty state.
                        loadRankingUsers(null);
                    }

                    public void handleRanking(JsonResultModel<RankResultProto.RankingResponse> model) {
                        loadRankingUsers(model.getData());
                    }
                });
    }

    /**
     * ranking is final so the second observer can pass it to the view with the profiles.
     * showRanking receives both together, and only after the profile request succeeds.
     */
    private void loadRankingUsers(final RankResultProto.RankingResponse ranking) {
        // A null response or list shows the empty state. If view is already null, nothing is
        // shown.
        if (ranking == null || ranking.getListList() == null) {
            if (view != null) {
                view.showRanking(null, null);
            }
            return;
        }
        List<RankResultProto.RankingItem> rankingUserList = ranking.getListList();
        List<String> userIds = new ArrayList<>();
        // Ids are collected in ranking order, so a three-item list yields three ids in the same
        // positions. An empty list still sends a query with no ids.
        for (int i = 0; i < rankingUserList.size(); i++) {
            userIds.add(rankingUserList.get(i).getUserId());
        }
        FollowProto.FriendQueryProto.Builder builder = FollowProto.FriendQueryProto.newBuilder();
        // loadCurrentUserInfo uses the same query type.
        builder.addAllUserIds(userIds).setType(40967L);

        final CommonUserInfoModel commonUserInfoModel = new CommonUserInfoModel();
        commonUserInfoModel.fetchUserInfoRequest(builder.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> model) {
                        handleUsers(model);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The view can be gone by the time the lookup fails, so it is checked
                        // before the empty state is shown.
                        if (view == null) {
                            return;
                        }
                        view.showRanking(null, null);
                    }

                    public void handleUsers(JsonResultModel<UserProto.AnchorInfoEntity> model) {
                        // The original ranking, not a copy rebuilt from the profile reply, is
                        // passed alongside getData.
                        view.showRanking(ranking, model.getData());
                    }
                });
    }

    /**
     * Looks up only the logged-in user's profile, using the same query type as the ranking.
     * Success passes getData to showCurrentUser, and failure passes null unless the view is
     * already gone.
     */
    public void loadCurrentUserInfo() {
        List<String> userIds = new ArrayList<>();
        userIds.add(AppPrefs.getUid());
        FollowProto.FriendQueryProto.Builder friendQueryBuilder = FollowProto.FriendQueryProto.newBuilder();
        friendQueryBuilder.addAllUserIds(userIds).setType(40967L);
        final CommonUserInfoModel commonUserInfoModel = new CommonUserInfoModel();
        commonUserInfoModel.fetchUserInfoRequest(friendQueryBuilder.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> model) {
                        handleCurrentUser(model);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showCurrentUser(null);
                    }

                    public void handleCurrentUser(JsonResultModel<UserProto.AnchorInfoEntity> model) {
                        view.showCurrentUser(model.getData());
                    }
                });
    }

}
