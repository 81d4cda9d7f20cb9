/*
 * Handles a user-profile screen. It turns view requests into RxJava network calls and pushes the
 * results back through the MomentCallback view. The calls cover profile loading, friend and follow
 * actions, moments and likes, comment publishing, reports, room entry, room gifts, moderation and
 * the blacklist. Many calls subscribe on an io thread, deliver on the main thread and register
 * their subscription through addDisposable. Gift loading is a chain: loadRoomGifts fetches
 * per-room counts, fetchGiftCatalog adds static gift data, mergeGiftCounts joins the two, and
 * sortByCount hands the sorted list to the view. The model, view and lazily created momentModel
 * are the only state the methods share.
 */
package com.belrevel.surelive.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.CommentProto;
import com.belrevel.surelive.CommentListProto;
import com.belrevel.surelive.CuteNumberModel;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.MomentListener;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ResultCallback;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.mvp.model.MomentModel;
import com.belrevel.surelive.mvp.model.PullBlackModel;
import com.belrevel.surelive.mvp.model.UserInfoModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.common.EnterRoomModel;
import com.belrevel.surelive.mvp.model.entity.CuteNumberEntity;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The model is the UserInfoModel built in the constructor and the view is the MomentCallback
 * passed in. Both are BasePresenter fields that the callbacks below read on each result.
 */
public class UserInfoPresenter extends BasePresenter<MomentListener.Presenter, MomentListener.MomentCallback> {
    /**
     * Created on the first followUser call and reused after that; no other method reads it.
     */
    private MomentModel momentModel = null;

    public UserInfoPresenter(MomentListener.MomentCallback callback) {
        super(new UserInfoModel(), callback);
    }

    /**
     * Uses a new CuteNumberModel on each call. On success the entity reaches onCuteNumberLoaded
     * unless the entity or the view is null; on error the view gets null.
     */
    public void getCuteNumber(String userId) {
        Logger.info("UserInfoPresenter", "getCuteNumber");
        new CuteNumberModel().loadCuteNumber(userId)
                .compose(RxTransformers.<CuteNumberEntity>applySchedulers())
                .subscribe(new BaseObserver<CuteNumberEntity>() {
                    @Override
                    public void onResult(CuteNumberEntity result) {
                        handleCuteNumber(result);
                    }

                    public void handleCuteNumber(CuteNumberEntity result) {
                        if (view == null || result == null)
                            return;
                        view.onCuteNumberLoaded(result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.onCuteNumberLoaded(null);
                        }
                    }
                });
    }

    /**
     * Asks the model for chat permission and forwards the Boolean to view.onLoadingChanged.
     * onError is not overridden, so errors use BaseObserver's handling.
     */
    public void queryBlackStatus() {
        model.checkChatPermission()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        handleBlackStatus(result);
                    }

                    public void handleBlackStatus(Boolean black) {
                        if (view != null)
                            view.onLoadingChanged(black);
                    }
                });
    }

    /**
     * Empty ids return before any request is built. On success the response goes to
     * onUserInfoLoaded, and when it is the signed-in user's own profile its fields are also copied
     * into SelfPrefs.
     */
    public void loadUserInfo(String userId) {
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        FollowProto.UserInfoRequest.Builder request = FollowProto.UserInfoRequest.newBuilder();
        request.setUserId(userId);
        model.requestUserInfo(request.build())
                .compose(RxTransformers.<JsonResultModel<UserProto.UserInfoResponse>>applySchedulers())
                .subscribe(new ResultCallback<JsonResultModel<UserProto.UserInfoResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.UserInfoResponse> result) {
                        handleResult(result);
                    }

                    public void handleResult(JsonResultModel<UserProto.UserInfoResponse> result) {
                        if (view == null) {
                            return;
                        }
                        // A failed result becomes a ServerException carrying the server state, so
                        // onUserInfoLoaded and the cache refresh below run only for successful
                        // responses.
                        if (!result.isSuccess()) {
                            throw new ServerException(result.getState());
                        }
                        UserProto.UserInfoResponse ui = result.getData();
                        view.onUserInfoLoaded(ui);

                        // The local account cache is refreshed only when the loaded profile
                        // belongs to the signed-in user. AppPrefs.getUid() must not be null
                        // here, or this line throws.
                        if (AppPrefs.getUid().equals(ui.getInfo().getUserId())) {
                            UserProto.UserInfo3 info = ui.getInfo();
                            // The cached avatar is not a field of the response; it is a URL built
                            // by ImageUrls.resolveLogoUrl from the user id, logo time and
                            // third-party icon URL.
                            SelfPrefs.setAvatarUrl(ImageUrls.resolveLogoUrl(info.getUserId(), info.getLogoTime(), info.getThirdIconurl()));
                            SelfPrefs.setHeadFrameId(info.getHeadFrameId());
                            SelfPrefs.setSex(info.getSex());
                            SelfPrefs.setAge(info.getAge());
                            SelfPrefs.setPosition(info.getPosition());
                            SelfPrefs.setLogoTime(info.getLogoTime());
                            SelfPrefs.setContributeLv(info.getContributeLv());
                            SelfPrefs.setContribute(info.getContribute());
                            SelfPrefs.setCharm(info.getCharm());
                            SelfPrefs.setCharmLv(info.getCharmLv());
                            SelfPrefs.setLevel(info.getLevel());
                            SelfPrefs.setFriends(info.getFriends());
                            SelfPrefs.setMyLoves(info.getMyLoves());
                            SelfPrefs.setGuardians(info.getGuardians());
                            // Unlike the other fields, the nickname passes through
                            // StringUtils.nullToEmpty before it is stored.
                            SelfPrefs.setNickName(StringUtils.nullToEmpty(info.getNickName()));
                            SelfPrefs.setCarId(info.getCarId());
                            SelfPrefs.setNew(info.getIsNew());
                        }
                    }
                });
    }

    /**
     * Fetches the signed-in user's info with a fixed numeric second argument and passes
     * result.getData() to onFollowStateChanged. Only observeOn is applied, so the request runs on
     * whatever thread fetchUserInfo's Observable uses. A null result or a missing view is skipped.
     */
    public void loadCurrentUserInfo() {
        String uid = AppPrefs.getUid();
        new CommonUserInfoModel().fetchUserInfo(uid, 8796093022208L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<JsonResultModel<UserProto.AnchorInfoEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> result) {
                        handleResult(result);
                    }

                    public void handleResult(JsonResultModel<UserProto.AnchorInfoEntity> result) {
                        if (result == null || view == null)
                            return;
                        view.onFollowStateChanged(result.getData());
                    }
                });
    }

    /**
     * Sends a friend request carrying the given flag. On success, onFollowToggled is called. Error
     * code 199 goes to onDataEmpty and every other code goes to ResultCallback's onError.
     */
    public void setFriendFlag(String friendId, final boolean flag) {
        FollowProto.FriendRequestBuilder.Builder request = FollowProto.FriendRequestBuilder.newBuilder();
        request.setFriendId(friendId);
        request.setFlag(flag);
        if (model == null) {
            return;
        }
        model.sendFriendRequest(request.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<JsonResultModel>() {
                    @Override
                    public void onResult(JsonResultModel result) {
                        handleResult(result);
                    }

                    public void handleResult(JsonResultModel result) {
                        if (!result.isSuccess()) {
                            throw new ServerException(result.getState());
                        }
                        // Only turning the flag on is reported, as event 0007 / 0007-0001 with
                        // key1 set to "1".
                        if (flag) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("key1", "1");
                            AnalyticsReporter.sendAnalyticsLog("0007", "0007-0001", map);
                        }
                        view.onFollowToggled();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (code == 199) {
                            view.onDataEmpty();
                        } else {
                            super.onError(code, msg);
                        }
                    }
                });
    }

    /**
     * Fetches the user's moments starting from cursor. An empty cursor marks the first page, and
     * only then is hideProgress called before the list reaches onMomentsLoaded.
     */
    public void loadMoments(final String userId, final String cursor) {
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        model.fetchUserMoments(userId, cursor)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<List<SquareMomentEntity>>() {
                    @Override
                    public void onResult(List<SquareMomentEntity> result) {
                        handleMoments(result);
                    }

                    public void handleMoments(List<SquareMomentEntity> moments) {
                        if (StringUtils.isEmpty(cursor)) {
                            view.hideProgress();
                        }
                        view.onMomentsLoaded(moments);
                    }
                });
    }

    /**
     * Likes a moment. The type is not put in the request; it is only echoed back with momentId to
     * onStatusChanged after a successful response.
     */
    public void praiseMoment(String momentId, int type) {
        MomentProto.LikeMomentRequest.Builder request = MomentProto.LikeMomentRequest.newBuilder();
        request.setMomentId(momentId);
        model.likeMoment(request.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<JsonResultModel>() {
                    @Override
                    public void onResult(JsonResultModel result) {
                        handleResult(result);
                    }

                    public void handleResult(JsonResultModel resp) {
                        if (!resp.isSuccess()) {
                            throw new ServerException(resp.getState());
                        }
                        view.onStatusChanged(momentId, type);
                    }
                });
    }

    /**
     * Follows the same steps as praiseMoment but sends a cancel request. On success, momentId and
     * type go to onUploadProgress.
     */
    public void cancelPraiseMoment(String momentId, int type) {
        MomentProto.CancelPraiseRequest.Builder request = MomentProto.CancelPraiseRequest.newBuilder();
        request.setMomentId(momentId);
        model.cancelPraiseMoment(request.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<JsonResultModel>() {
                    @Override
                    public void onResult(JsonResultModel result) {
                        handleResult(result);
                    }

                    public void handleResult(JsonResultModel resp) {
                        if (!resp.isSuccess()) {
                            throw new ServerException(resp.getState());
                        }
                        view.onUploadProgress(momentId, type);
                    }
                });
    }

    /**
     * Builds a comment from the arguments: dataId is set from time, plus the text, voice, voice
     * duration and a single picture URL. It then posts the comment through the model. On success
     * the returned comment items go to onCommentItems, then progress is hidden.
     */
    public void publishMoment(String time, int type, String content, String voice,
                              int voiceLength, String imageUrl) {
        CommentProto.Comment.Builder request = CommentProto.Comment.newBuilder();
        request.setDataId(time)
                .setType(type)
                .setWord(content)
                .setVoice(voice)
                .setVoiceDur(voiceLength)
                .addPics(imageUrl);
        model.publishMoment(request.build())
                .compose(RxTransformers.<JsonResultModel<CommentListProto.CommentItems>>applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Loading is shown when the subscription starts. It is hidden on success
                        // and on error.
                        view.showProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new ResultCallback<JsonResultModel<CommentListProto.CommentItems>>() {
                    @Override
                    public void onResult(JsonResultModel<CommentListProto.CommentItems> result) {
                        handleResult(result);
                    }

                    public void handleResult(JsonResultModel<CommentListProto.CommentItems> resp) {
                        if (!resp.isSuccess()) {
                            throw new ServerException(resp.getState());
                        }
                        view.onCommentItems(resp.getData());
                        view.hideProgress();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.hideProgress();
                        }
                        super.onError(code, msg);
                    }
                });
    }

    /**
     * The analytics event with the reason is sent before the request, so it is recorded even if
     * the report later fails. On success, resp.getData() goes to onReportSuccess.
     */
    public void reportIllegal(String illegalId, int entrance, int reason) {
        AnalyticsEvents.reportEvent0007Fourth("2", String.valueOf(reason));
        FollowProto.ReportIllegal.Builder request = FollowProto.ReportIllegal.newBuilder();
        request.setIllegalId(illegalId)
                .setEntrance(entrance)
                .setReason(reason);
        model.reportIllegal(request.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<JsonResultModel>() {
                    @Override
                    public void onResult(JsonResultModel result) {
                        handleResult(result);
                    }

                    public void handleResult(JsonResultModel resp) {
                        if (!resp.isSuccess()) {
                            throw new ServerException(resp.getState());
                        }
                        view.onReportSuccess(resp.getData());
                    }
                });
    }

    /**
     * 通过房号，进入房间
     */
    public void enterRoom(final String roomId, String password) {
        // Joins a room by id and password. Progress is shown in onSubscribe and hidden on success,
        // before onMessageReceived gets the room details.
        new EnterRoomModel().joinRoom(roomId, password)
                .compose(RxTransformers.<JsonResultModel<RoomProto2.DynamicDetail>>applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<JsonResultModel<RoomProto2.DynamicDetail>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        view.showProgress();
                    }

                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> result) {
                        handleResult(result);
                    }

                    public void handleResult(JsonResultModel<RoomProto2.DynamicDetail> result) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        view.onMessageReceived(result.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Logger.e("--------------------------->" + Thread.currentThread().getName());
                        if (view == null) {
                            return;
                        }
                        // Error -15 is handled here: progress is hidden and the room id goes to
                        // onMessage. Every other code goes to ResultCallback's onError without
                        // hiding progress here.
                        if (code == -15) {
                            view.hideProgress();
                            view.onMessage(roomId);
                        } else {
                            super.onError(code, msg);
                        }
                    }
                });
    }

    /**
     * Requests the room's gift counts, with the first argument fixed at 1, and always continues to
     * fetchGiftCatalog, passing null on error. With a view present, the chain ends in
     * onGiftsLoaded: the merged list when both steps succeed, otherwise null.
     */
    public void loadRoomGifts(String roomId) {
        model.requestGiftList(1, roomId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<JsonResultModel<GiftProto2.GiftListResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<GiftProto2.GiftListResponse> response) {
                        fetchGiftCatalog(response.getData());
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        fetchGiftCatalog(null);
                    }
                });
    }

    /**
     * Loads the static gift definitions and joins them with catalog. On error, the default
     * handling runs first and then mergeGiftCounts is called with null, which reports null to the
     * view.
     */
    private void fetchGiftCatalog(final GiftProto2.GiftListResponse catalog) {
        StaticDataRepository.getGiftListEntities()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<List<GiftListEntity>>() {
                    @Override
                    public void onResult(List<GiftListEntity> giftListEntities) {
                        handleResult(giftListEntities);
                    }

                    public void handleResult(List<GiftListEntity> giftListEntities) {
                        mergeGiftCounts(catalog, giftListEntities);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        mergeGiftCounts(catalog, null);
                    }
                });
    }

    /**
     * Joins on gift id in result order. Each static entry paired with each matching count in
     * catalog produces a new entity with the static id and name and the count and price from
     * catalog. Static gifts with no count are dropped, and repeated ids in catalog give repeated
     * entries. Example: static [A "Rose", B "Car"] with counts [B num 3 price 10] gives [B "Car"
     * count 3 price 10].
     */
    private void mergeGiftCounts(GiftProto2.GiftListResponse catalog, List<GiftListEntity> result) {
        // Any missing input yields onGiftsLoaded(null), not an empty list.
        if (catalog == null || result == null || catalog.getListList() == null) {
            if (view != null) view.onGiftsLoaded(null);
            return;
        }
        List<GiftListEntity> backList = new ArrayList<GiftListEntity>();
        List<GiftProto2.GiftCount> mineList = catalog.getListList();
        for (int i = 0; i < result.size(); i++) {
            GiftListEntity giftListEntity = result.get(i);
            for (int j = 0; j < mineList.size(); j++) {
                GiftProto2.GiftCount item = mineList.get(j);
                if (item.getGiftId().equals(giftListEntity.getGiftid())) {
                    GiftListEntity giftListEntity1 = new GiftListEntity();
                    giftListEntity1.setGiftid(giftListEntity.getGiftid());
                    giftListEntity1.setCount(item.getNum());
                    giftListEntity1.setPrice(item.getPrice());
                    giftListEntity1.setGiftname(giftListEntity.getGiftname());
                    backList.add(giftListEntity1);
                }
            }
        }
        // sortByCount also delivers the list to the view, so nothing follows this call.
        sortByCount(backList);
    }

    /**
     * Exchange sort in place, descending by count: position i is swapped with every later entry
     * that has a larger count. Equal counts are never swapped directly, but earlier swaps can
     * still reorder them. Example: [2,5,3] becomes [5,2,3] at i=0, then [5,3,2] at i=1. An empty
     * list skips both loops and is still delivered.
     */
    public void sortByCount(List<GiftListEntity> list) {
        int len = list.size();
        GiftListEntity t;
        for (int i = 0; i < len - 1; i++) {
            for (int j = i + 1; j < len; j++) {
                if (list.get(i).getCount() < list.get(j).getCount()) {
                    t = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, t);
                }
            }
        }
        view.onGiftsLoaded(list);
    }

    /**
     * Uses the same exchange sort keyed on price, descending, and logs each compared pair with
     * Log.v. It then delivers the list the same way sortByCount does.
     */
    public void sortByPrice(List<GiftListEntity> list) {
        int len = list.size();
        GiftListEntity t;
        for (int i = 0; i < len - 1; i++) {
            for (int j = i + 1; j < len; j++) {
                Log.v("ojbk", list.get(i).getPrice() + " ---" + list.get(j).getPrice());
                if (list.get(i).getPrice() < list.get(j).getPrice()) {
                    t = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, t);
                }
            }
        }
        view.onGiftsLoaded(list);//渲染
    }

    /**
     * The flag only picks the success toast: true shows the permanent-ban message and false the
     * 24-hour one. A non-success result shows no toast but still hides progress.
     */
    public void banUser(String userId, final boolean ban) {
        model.banUser(userId, ban)
                .compose(RxTransformers.<JsonResultModel>applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Loading is shown here and hidden when the result or an error arrives.
                        view.showProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new ResultCallback<JsonResultModel>() {
                    @Override
                    public void onResult(JsonResultModel result) {
                        handleResult(result);
                    }

                    public void handleResult(JsonResultModel result) {
                        if (result.isSuccess()) {
                            ToastUtil.showToastAsync(ban ? "永久封禁成功" : "封禁24小时成功");
                        }
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.hideProgress();
                        }
                        super.onError(code, msg);
                    }
                });
    }

    /**
     * Sends requestUserAction for the user and, on success, shows an avatar-deleted toast.
     * Progress is shown and hidden as in banUser.
     */
    public void deleteAvatar(String userId) {
        model.requestUserAction(userId)
                .compose(RxTransformers.<JsonResultModel>applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new ResultCallback<JsonResultModel>() {
                    @Override
                    public void onResult(JsonResultModel result) {
                        handleResult(result);
                    }

                    public void handleResult(JsonResultModel result) {
                        if (result.isSuccess()) {
                            ToastUtil.showToastAsync("删除头像成功");
                        }
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.hideProgress();
                        }
                        super.onError(code, msg);
                    }
                });
    }

    /**
     * Loads the blacklist record for otherId. On success the nested data goes to showOptionsMenu;
     * a non-success result changes nothing, and errors use ResultCallback's onError.
     */
    public void loadBlacklistEntry(String otherId) {
        new PullBlackModel().loadBlackUserInfo(otherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<JsonResultModel<ApiResponses.ApplyRecord>>() {
                    @Override
                    public void onResult(JsonResultModel<ApiResponses.ApplyRecord> result) {
                        handleResult(result);
                    }

                    public void handleResult(JsonResultModel<ApiResponses.ApplyRecord> result) {
                        if (result.isSuccess()) {
                            if (view != null) {
                                view.showOptionsMenu(result.getData().getData());
                            }
                        }
                    }
                });
    }

    /**
     * The toast follows the requested state: the added message when black is true, the removed
     * message otherwise. No toast appears when the result fails or the view is gone.
     */
    public void setBlacklist(String otherId, final boolean black) {
        new PullBlackModel().setBlackState(otherId, black)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<JsonResultModel>() {
                    @Override
                    public void onResult(JsonResultModel result) {
                        handleResult(result);
                    }

                    public void handleResult(JsonResultModel result) {
                        if (result.isSuccess()) {
                            if (view != null) {
                                if (black) {
                                    ToastUtil.showToastById(R.string.add_black_list_success);
                                } else {
                                    ToastUtil.showToastById(R.string.remove_black_list_success);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * TextUtils.isEmpty also catches null, so empty or null ids return before momentModel is
     * created.
     */
    public void followUser(String followedId) {
        if (TextUtils.isEmpty(followedId))
            return;
        if (momentModel == null)
            momentModel = new MomentModel();
        // The result is ignored and an error is only logged, and the subscription is not
        // registered through addDisposable.
        momentModel.shareMoment(followedId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<JsonResultModel<Object>>() {});
    }
}
