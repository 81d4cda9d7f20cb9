/*
 * Backs a moment detail screen: it loads a moment, its comments and related user states, and sends
 * the user's actions on moments, comments, users and rooms to the server, reporting outcomes to a
 * TopicView. Most methods build a protobuf request, run one model observable through observeOn the
 * main thread or RxTransformers.applySchedulers, and call a view method from the result. Many
 * register their subscription with the base presenter's addDisposable inside doOnSubscribe.
 * Several handlers turn a response whose isSuccess is false into a thrown ServerException instead
 * of calling the view. Room, topic, blacklist and share calls use models other than
 * DynamicDetailModel.
 */
package com.belrevel.surelive.mvp.presenter;

import android.text.TextUtils;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.CommentProto;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.CommentListProto;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.TopicContracts;
import com.belrevel.surelive.mvp.model.DynamicDetailModel;
import com.belrevel.surelive.mvp.model.MomentModel;
import com.belrevel.surelive.mvp.model.PullBlackModel;
import com.belrevel.surelive.mvp.model.TopicModel;
import com.belrevel.surelive.mvp.model.common.EnterRoomModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicDetailPresenter extends BasePresenter<TopicContracts.TopicModel, TopicContracts.TopicView> {
    public DynamicDetailPresenter(TopicContracts.TopicView view) {
        // Each presenter gets a new DynamicDetailModel as its model; the TopicView passed in
        // receives every callback.
        super(new DynamicDetailModel(), view);
    }

    /**
     * Asks the model for a boolean state and passes it to setQuickBanState, dropping it if the
     * view has been cleared. ApiObserver<Boolean> delivers the value as a plain Boolean rather
     * than a JsonResultModel.
     */
    public void loadFollowState() {
        model.fetchFollowState().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onResult(Boolean aBoolean) {
                        handleResult(aBoolean);
                    }

                    private void handleResult(Boolean aBoolean) {
                        if (DynamicDetailPresenter.this.view != null) {
                            DynamicDetailPresenter.this.view.setQuickBanState(aBoolean);
                        }
                    }
                });
    }

    /**
     * Loads one moment by id; an id for which StringUtils.isEmpty is true returns without sending
     * a request. The response's data goes straight to onMomentLoaded.
     */
    public void loadMomentDetail(String momentId) {
        if (StringUtils.isEmpty(momentId)) {
            return;
        }

        MomentProto.MomentDetailRequest.Builder builder = MomentProto.MomentDetailRequest.newBuilder();
        builder.setMomentId(momentId);

        // doOnSubscribe hands the subscription to addDisposable so the base presenter holds it;
        // the same pattern repeats in the request methods below.
        model.getMomentDetail(builder.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onDisposable(disposable);
                    }

                    public void onDisposable(Disposable disposable)throws Exception{
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<MomentResultProto.MomentItem>>() {
                    @Override
                    public void onResult(JsonResultModel<MomentResultProto.MomentItem> momentItemJsonResultModel) {
                        handleResult(momentItemJsonResultModel);
                    }

                    private void handleResult(JsonResultModel<MomentResultProto.MomentItem> momentItemJsonResultModel) {
                        DynamicDetailPresenter.this.view.onMomentLoaded(momentItemJsonResultModel.getData());
                    }
                });
    }

    /**
     * Requests one page of comments for a moment, with type 1, a page size fixed at 10, lastId as
     * the paging cursor and the two sort arguments. The page in the response data goes to
     * onCommentsLoaded.
     */
    public void loadMomentComments(String momentId, String lastId, int order, int reply) {
        CommentProto.CommentListRequest.Builder builder = CommentProto.CommentListRequest.newBuilder();
        builder.setDataId(momentId)
                .setType(1)
                .setLastId(lastId)
                .setSize(10)
                .setSort(order)
                .setOrder(reply);

        model.getComments(builder.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onDisposable(disposable);
                    }

                    public void onDisposable(Disposable disposable)throws Exception{
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<CommentListProto.CommentPage>>() {

                    @Override
                    public void onResult(JsonResultModel<CommentListProto.CommentPage> commentItemsJsonResultModel) {
                        handleResult(commentItemsJsonResultModel);
                    }

                    public void handleResult(JsonResultModel<CommentListProto.CommentPage> commentItemsJsonResultModel) {

                        DynamicDetailPresenter.this.view.onCommentsLoaded(commentItemsJsonResultModel.getData());

                    }
                });
    }

    /**
     * Removes a moment through the removeMoment request and calls onDeleteSuccess on any delivered
     * result; unlike deleteMoment, this handler does not consult isSuccess.
     */
    public void removeMoment(final MomentResultProto.MomentInfo moment) {
        MomentProto.MomentRemoveRequest.Builder builder = MomentProto.MomentRemoveRequest.newBuilder();
        builder.setMomentId(moment.getId());
        model.removeMoment(builder.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onDisposable(disposable);
                    }

                    public void onDisposable(Disposable disposable)throws Exception{
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> jsonResultModel) {
                        handleResult(jsonResultModel);
                    }

                    private void handleResult(JsonResultModel<Object> jsonResultModel) {
                        DynamicDetailPresenter.this.view.onDeleteSuccess();
                    }
                });
    }

    /**
     * Likes a moment. The moment is captured so its id can be passed to showLikeSuccess.
     */
    public void likeMoment(final MomentResultProto.MomentInfo moment) {
        MomentProto.LikeMomentRequest.Builder builder = MomentProto.LikeMomentRequest.newBuilder();
        builder.setMomentId(moment.getId());
        model.likeMoment(builder.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onDisposable(disposable);
                    }

                    public void onDisposable(Disposable disposable)throws Exception{
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> jsonResultModel) {
                        handleResult(jsonResultModel);
                    }

                    private void handleResult(JsonResultModel<Object> jsonResultModel) {
                        // The view is told only after a successful response. A false isSuccess
                        // throws ServerException carrying the response state instead of calling
                        // the view.
                        if (jsonResultModel.isSuccess()) {
                            DynamicDetailPresenter.this.view.showLikeSuccess(moment.getId());
                        } else {
                            throw new ServerException(jsonResultModel.getState());
                        }
                    }
                });
    }

    /**
     * Same flow as likeMoment, but keyed by a bare id; onUnlikeSuccess receives the same momentId
     * that was sent.
     */
    public void unlikeMoment(String momentId) {
        MomentProto.MomentUnlikeRequest.Builder builder = MomentProto.MomentUnlikeRequest.newBuilder();
        builder.setMomentId(momentId);
        model.unlikeMoment(builder.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onDisposable(disposable);
                    }

                    public void onDisposable(Disposable disposable)throws Exception{
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> jsonResultModel) {
                        handleResult(jsonResultModel);
                    }

                    private void handleResult(JsonResultModel<Object> jsonResultModel) {
                        if (jsonResultModel.isSuccess()) {
                            DynamicDetailPresenter.this.view.onUnlikeSuccess(momentId);
                        } else {
                            throw new ServerException(jsonResultModel.getState());
                        }
                    }
                });
    }

    /**
     * The analytics event is logged before the request is built, so it is recorded even if the
     * report later fails. The reason code is sent both to analytics as a string and in the
     * request, and success calls onReportSuccess.
     */
    public void reportMoment(String reportId, String momentId, int reason) {
        AnalyticsEvents.reportEvent0007Fourth("1", String.valueOf(reason));
        MomentProto.MomentReportRequest.Builder report = MomentProto.MomentReportRequest.newBuilder();
        report.setMomentId(momentId);
        report.setReason(reason);
        model.reportMoment(report.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onDisposable(disposable);
                    }

                    public void onDisposable(Disposable disposable)throws Exception{
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> jsonResultModel) {
                        handleResult(jsonResultModel);
                    }

                    private void handleResult(JsonResultModel<Object> jsonResultModel) {
                        if (jsonResultModel.isSuccess()) {
                            DynamicDetailPresenter.this.view.onReportSuccess();
                        } else {
                            throw new ServerException(jsonResultModel.getState());
                        }
                    }
                });
    }

    /**
     * Favourites a moment by id; on success the view is told through onBlockSuccess, and a false
     * isSuccess throws ServerException.
     */
    public void favoriteMoment(String momentId) {
        MomentProto.MomentFavoriteRequest.Builder builder = MomentProto.MomentFavoriteRequest.newBuilder();
        builder.setMomentId(momentId);
        model.favoriteMoment(builder.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onDisposable(disposable);
                    }

                    public void onDisposable(Disposable disposable)throws Exception{
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> jsonResultModel) {
                        handleResult(jsonResultModel);
                    }

                    private void handleResult(JsonResultModel<Object> jsonResultModel) {
                        if (jsonResultModel.isSuccess()) {
                            DynamicDetailPresenter.this.view.onBlockSuccess();
                        } else {
                            throw new ServerException(jsonResultModel.getState());
                        }
                    }
                });
    }

    /**
     * Publishes a comment on the given data id; a null topicId returns with no request and no
     * progress shown. actionUnit becomes the request type, and imgs is added as a single picture
     * entry.
     */
    public void publishMoment(String topicId, int actionUnit, String content, String audioPath, int voiceDur, String imgs) {
        if(topicId == null){
            return;
        }
        CommentProto.CommentPublishRequest.Builder builder = CommentProto.CommentPublishRequest.newBuilder();
        builder.setDataId(topicId).setType(actionUnit).setWord(content).setVoice(audioPath).setVoiceDur(voiceDur).addPics(imgs);
        model.publishComment(builder.build())
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onDisposable(disposable);
                    }

                    public void onDisposable(Disposable disposable)throws Exception{
                        // The progress indicator appears as soon as the subscription starts,
                        // before any network result.
                        DynamicDetailPresenter.this.view.showProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<CommentListProto.CommentItems>>() {
                    @Override
                    public void onResult(JsonResultModel<CommentListProto.CommentItems> commentProtoJsonResultModel) {
                        handleResult(commentProtoJsonResultModel);
                    }

                    protected void handleResult(JsonResultModel<CommentListProto.CommentItems> commentProtoJsonResultModel) {
                        if (!commentProtoJsonResultModel.isSuccess()) {
                            throw new ServerException(commentProtoJsonResultModel.getState());
                        }
                        // onCommentPublished runs before hideProgress, so the view gets the new
                        // comment data while the indicator is still up.
                        DynamicDetailPresenter.this.view.onCommentPublished(commentProtoJsonResultModel.getData());
                        DynamicDetailPresenter.this.view.hideProgress();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Code 199 is handled here: progress is hidden and the view's
                        // onNeedBindPhone is called instead of the default handling. Every other
                        // code goes to BaseObserver's onError.
                        if (code == 199) {
                            if (DynamicDetailPresenter.this.view != null) {
                                DynamicDetailPresenter.this.view.hideProgress();
                                DynamicDetailPresenter.this.view.onNeedBindPhone();
                            }
                        } else {
                            super.onError(code, message);
                        }
                    }
                });
    }

    /**
     * Deletes a moment by id and calls onDeleteSuccess only when isSuccess is true. No progress is
     * shown and the subscription is not passed to addDisposable.
     */
    public void deleteMoment(String momentId) {
        MomentProto.DeleteMomentRequest.Builder builder = MomentProto.DeleteMomentRequest.newBuilder();
        builder.setId(momentId);
        model.deleteMoment(builder.build())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> onResult) {
                        handleResult(onResult);
                    }

                    public void handleResult(JsonResultModel<Object> onResult) {
                        if (!onResult.isSuccess()) {
                            throw new ServerException(onResult.getState());
                        }
                        DynamicDetailPresenter.this.view.onDeleteSuccess();
                    }
                });
    }

    /**
     * Cancels a favourite by id; success only ends the view's loading state through onLoadingEnd.
     */
    public void cancelFavorite(String momentId) {
        CommentProto.CancelFavoriteRequest.Builder builder = CommentProto.CancelFavoriteRequest.newBuilder();
        builder.setId(momentId);
        model.cancelFavorite(builder.build())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> onResult) {
                        handleResult(onResult);
                    }

                    private void handleResult(JsonResultModel<Object> onResult) {
                        if (onResult.isSuccess()) {
                            DynamicDetailPresenter.this.view.onLoadingEnd();
                        } else {
                            throw new ServerException(onResult.getState());
                        }
                    }
                });
    }

    /**
     * Likes a comment. The result is handled inline: success ends the loading state and failure
     * throws ServerException.
     */
    public void likeComment(String commentId) {
        CommentProto.LikeCommentRequest.Builder builder = CommentProto.LikeCommentRequest.newBuilder();
        builder.setId(commentId);
        model.likeComment(builder.build())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> onResult) {
                        if (onResult.isSuccess()) {
                            DynamicDetailPresenter.this.view.onLoadingEnd();
                        } else {
                            throw new ServerException(onResult.getState());
                        }
                    }
                });
    }

    /**
     * Deletes a comment; commentId is captured so onCommentDeleted can name the removed comment.
     */
    public void deleteComment(String commentId) {
        CommentProto.DeleteCommentRequest.Builder builder = CommentProto.DeleteCommentRequest.newBuilder();
        builder.setId(commentId);
        model.deleteComment(builder.build())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> onResult) {
                        handleResult(onResult);
                    }

                    private void handleResult(JsonResultModel<Object> onResult) {
                        if (onResult.isSuccess()) {
                            DynamicDetailPresenter.this.view.onCommentDeleted(commentId);
                        } else {
                            throw new ServerException(onResult.getState());
                        }
                    }
                });
    }

    /**
     * Sends the given user ids in a friend query with type 2097152L. On success it passes the
     * returned AnchorInfoEntity to onFriendStatusLoaded and then hides progress; this method does
     * not show progress itself.
     */
    public void blockUsers(List<String> userUids) {
        FollowProto.FriendQueryProto.Builder request = FollowProto.FriendQueryProto.newBuilder();
        request.addAllUserIds(userUids);
        request.setType(2097152L);
        model.queryUsers(request.build())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> onResult) {
                        handleResult(onResult);
                    }

                    private void handleResult(JsonResultModel<UserProto.AnchorInfoEntity> onResult) {
                        if (onResult.isSuccess()) {
                            DynamicDetailPresenter.this.view.onFriendStatusLoaded(onResult.getData());
                            DynamicDetailPresenter.this.view.hideProgress();
                        } else {
                            throw new ServerException(onResult.getState());
                        }
                    }
                });
    }

    /**
     * Sets or clears a friend flag for one user. On success, setting it (flag true) also sends
     * analytics log 0007-0001 with key1 = 4; updateFriendStatus is called for both values of flag.
     */
    public void setFriendFlag(String userID, final boolean flag) {
        FollowProto.FriendRequestBuilder.Builder builder = FollowProto.FriendRequestBuilder.newBuilder();
        builder.setFriendId(userID);
        builder.setFlag(flag);
        model.setFriendFlag(builder.build())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> friendResultModel) {
                        handleResult(friendResultModel);
                    }

                    private void handleResult(JsonResultModel<Object> friendResultModel) {
                        if (friendResultModel.isSuccess()) {
                            if (flag) {
                                Map<String, String> map = new HashMap<>();
                                map.put("key1", "4");
                                AnalyticsReporter.sendAnalyticsLog("0007", "0007-0001", map);
                            }
                            DynamicDetailPresenter.this.view.updateFriendStatus();
                        } else {
                            throw new ServerException(friendResultModel.getState());
                        }
                    }
                });
    }

    /**
     * Joins a room with the given id and password through a new EnterRoomModel, showing progress
     * once subscribed. On success the response data opens the gift dialog.
     */
    public void enterRoom(final String roomId, String pwd) {
        new EnterRoomModel()
                .joinRoom(roomId, pwd)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onDisposable(disposable);
                    }

                    public void onDisposable(Disposable disposable)throws Exception{
                        DynamicDetailPresenter.this.view.showProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> voiceRoomInfoJsonResultModel) {
                        handleResult(voiceRoomInfoJsonResultModel);
                    }

                    private void handleResult(JsonResultModel<RoomProto2.DynamicDetail> voiceRoomInfoJsonResultModel) {
                        // hideProgress comes first so the indicator is gone before the dialog
                        // opens.
                        DynamicDetailPresenter.this.view.hideProgress();
                        DynamicDetailPresenter.this.view.openGiftDialog(voiceRoomInfoJsonResultModel.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // With the view gone the error is dropped entirely, including the default
                        // handling in super.onError.
                        if (view == null) {
                            return;
                        }
                        // -15: the room needs a password
                        if (code == -15) {
                            DynamicDetailPresenter.this.view.hideProgress();
                            DynamicDetailPresenter.this.view.showReportDialog(roomId);
                        } else {
                            super.onError(code, msg);
                        }
                    }
                });
    }

    /**
     * Looks up a topic through a listener callback rather than an observable, so nothing is passed
     * to addDisposable; showTopic runs when the listener reports a found topic.
     */
    public void loadTopicConfig(String topicId) {
        new TopicModel().findTopic(topicId, new TopicModel.TopicItemListener() {
            @Override
            public void onTopicFound(TopicConfig topicConfig) {
                DynamicDetailPresenter.this.view.showTopic(topicConfig);
            }
        });
    }


    /**
     * Bans a user, passing the longTime choice to the model, with progress shown while the call
     * runs. Progress is hidden on both the result and the error paths.
     */
    public void banUser(String userID, final boolean longTime) {
        model.banUser(userID, longTime)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onDisposable(disposable);
                    }

                    public void onDisposable(Disposable disposable)throws Exception{
                        DynamicDetailPresenter.this.view.showProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> response) {
                        handleResult(response);
                    }

                    private void handleResult(JsonResultModel<Object> response) {
                        DynamicDetailPresenter.this.view.hideProgress();
                        if (response.isSuccess()) {
                            // The toast text depends on longTime: a permanent ban or a 24-hour
                            // ban. Nothing is shown on failure.
                            ToastUtil.showToastAsync(longTime ? "永久封禁成功" : "封禁24小时成功");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // hideProgress runs before super.onError so the indicator is cleared
                        // whatever the default handling then does.
                        if (DynamicDetailPresenter.this.view != null) {
                            DynamicDetailPresenter.this.view.hideProgress();
                        }
                        super.onError(code, msg);
                    }
                });
    }

    /**
     * Removes a comment for the given user id. Progress is shown on subscribe and hidden on any
     * delivered result, and the success toast appears only when isSuccess is true. There is no
     * onError override, so errors follow BaseObserver's default handling.
     */
    public void removeComment(String commentId, String userId) {
        model.removeComment(commentId, userId)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onDisposable(disposable);
                    }

                    public void onDisposable(Disposable disposable)throws Exception{
                        DynamicDetailPresenter.this.view.showProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> response) {
                        handleResult(response);
                    }

                    private void handleResult(JsonResultModel<Object> response) {
                        DynamicDetailPresenter.this.view.hideProgress();
                        if (response.isSuccess()) {
                            ToastUtil.showToastAsync("删除动态成功");
                        }
                    }
                });
    }

    /**
     * Fetches blacklist information for a user through a new PullBlackModel. The response's data
     * is an ApplyRecord whose own data field is what showMoreMenu receives. A response with
     * isSuccess false, or one that arrives after the view is cleared, is ignored.
     */
    public void loadBlackStatus(String userId) {
        new PullBlackModel().loadBlackUserInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<ApiResponses.ApplyRecord>>() {
                    @Override
                    public void onResult(JsonResultModel<ApiResponses.ApplyRecord> applyRecordJsonResultModel) {
                        if (applyRecordJsonResultModel.isSuccess() && DynamicDetailPresenter.this.view != null) {
                            DynamicDetailPresenter.this.view.showMoreMenu(applyRecordJsonResultModel.getData().getData());
                        }
                    }
                });
    }

    /**
     * Adds the user to the blacklist or removes them, depending on addBlack, and shows the
     * matching string resource as a toast. A response with isSuccess false shows nothing.
     */
    public void setBlackStatus(String userId, final boolean addBlack) {
        new PullBlackModel().setBlackState(userId, addBlack)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> jsonResultModel) {
                        if (jsonResultModel.isSuccess() && DynamicDetailPresenter.this.view != null) {
                            if (addBlack) {
                                ToastUtil.showToastById(R.string.add_black_list_success);
                            } else {
                                ToastUtil.showToastById(R.string.remove_black_list_success);
                            }
                        }
                    }
                });
    }

    /**
     * Created on the first shareMoment call and reused after that; no other method uses it.
     */
    private MomentModel momentModel = null;

    /**
     * Shares a moment by id; TextUtils.isEmpty is true for both null and "", so either returns
     * before any request is made.
     */
    public void shareMoment(String momentId) {
        if (TextUtils.isEmpty(momentId)) {
            return;
        }
        if (momentModel == null) {
            momentModel = new MomentModel();
        }

        // Only a log line is written either way, and the view is never called. No subscribeOn is
        // set, so the request runs on whatever thread the model's observable uses.
        momentModel.shareMoment(momentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> jsonResultModel) {
                        Logger.e("分享成功");
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.e("分享失败");
                    }
                });
    }

}
