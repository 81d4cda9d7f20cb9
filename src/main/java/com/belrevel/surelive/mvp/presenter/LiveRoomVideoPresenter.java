/*
 * Backs the gift, group and invite actions of a live video room and turns room broadcasts into
 * view calls. Most actions make one LiveRoomVideoModel request through
 * RxTransformers.applySchedulers and forward the result to a GiftView method. sendGiftAndNotify
 * chains three requests with flatMap. The two join paths also post a custom group message through
 * GroupMessageSender once a user's profile is found. The constructor registers the presenter with
 * PushMessageDispatcher and onStop removes it. scheduleRandomTimer reads two public config entries
 * to decide whether and when an option dialog is shown.
 */
package com.belrevel.surelive.mvp.presenter;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.BroadcastProto;
import com.belrevel.surelive.GiftContract;
import com.belrevel.surelive.GroupMessageSender;
import com.belrevel.surelive.GroupProto2;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.ProtoCmd;
import com.google.protobuf.Message;
import com.belrevel.surelive.PushListener;
import com.belrevel.surelive.PushMessageDispatcher;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.TimeFormatter;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.chat.model.CustomMessage;
import com.belrevel.surelive.mvp.model.LiveRoomVideoModel;
import com.belrevel.surelive.mvp.model.UserInfoModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.entity.BeckoningMsgEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class LiveRoomVideoPresenter extends BasePresenter<GiftContract.GiftModel,GiftContract.GiftView> implements PushListener {

    @Override
    public void onStop() {
        // The listener is removed before the base class runs its own stop.
        unregisterEventBus();
        super.onStop();
    }

    public LiveRoomVideoPresenter(GiftContract.GiftView view) {
        super(new LiveRoomVideoModel(), view);
        // Registration happens in the constructor, so pushes can arrive as soon as the presenter
        // exists. It is paired with the removal in onStop.
        registerEventBus();
    }

    // 礼物 start
    public void sendBeckoningMessage(final String targetUserId, final GiftListEntity gift,final int groupNum) {
        // Without a model there is nothing to request, so the call returns with no view callback.
        if( model == null ){
            return;
        }
        // The custom message is sent only after followStranger delivers a result. The response
        // itself is not read, so any onResult counts.
        model.followStranger(AppPrefs.getUid(),targetUserId).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver<Object>() {
            @Override
            public void onResult(Object response) {
                // The message copies the gift's alter time, id and name, fixes the gift count at
                // 1, and carries the caller's groupNum.
                BeckoningMsgEntity beckoningMsgEntity = new BeckoningMsgEntity();
                beckoningMsgEntity.setAlterdatetime(gift.getAlterdatetime());
                beckoningMsgEntity.setGiftId(gift.getGiftid());
                beckoningMsgEntity.setGiftName(gift.getGiftname());
                beckoningMsgEntity.setGiftNum(1);
                beckoningMsgEntity.setGroupNum(groupNum);
                // The message goes to a one-to-one C2C conversation keyed by the target user id,
                // not to a room group.
                TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C,targetUserId);
                GroupMessageSender.sendToConversation(CustomMessage.getBeckoningMsg(beckoningMsgEntity),conversation);
            }
        });
    }

    /**
     * Public entry point that only delegates to fetchGiftList.
     */
    public void loadGifts() {
        fetchGiftList();
    }

    /**
     * getRoseGift yields a single GiftListEntity, which goes straight to showGiftDialog.
     */
    private void fetchGiftList() {
        model.getRoseGift()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<GiftListEntity>() {
                    @Override
                    public void onResult(GiftListEntity results) {
                        handleGiftList(results);
                    }

                    public void handleGiftList(GiftListEntity results) {
                        view.showGiftDialog(results);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe runs first so BaseObserver's own setup is kept, and
                        // then the handle is added to the presenter's disposables.
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * Refetches the gift entity and gives it to view.sendGift with the caller's userIds and
     * groupNum unchanged. This method itself makes no send request.
     */
    public void sendGiftAndRefresh(final List<String> userIds, final int groupNum) {
        model.getRoseGift()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<GiftListEntity>() {
                    @Override
                    public void onResult(GiftListEntity response) {
                        handleGiftList(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    public void handleGiftList(GiftListEntity giftListEntity) {
                        // A null view skips the call, so a result arriving late does nothing.
                        if( view != null ){
                            view.sendGift(userIds, giftListEntity, groupNum);
                        }
                    }
                });
    }

    /**
     * coins and valueAdded are not sent anywhere. They go to showLinkDialog next to the room info
     * from getRoomMembers.
     */
    public void loadRoomInfo(final String roomId, final String userId,final String coins,final String valueAdded) {
        model.getRoomMembers(roomId, userId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.RoomInfoResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.RoomInfoResponse> model) {
                        handleRoomInfo(model);
                    }

                    public void handleRoomInfo(JsonResultModel<RoomProto2.RoomInfoResponse> model) {
                        view.showLinkDialog(model.getData(),coins,valueAdded);
                    }
                });
    }

    /**
     * Fetches the room's group info by roomId and passes getData to showRoomGroup.
     */
    public void loadRoomDetail(String roomId) {
        model.getUserRooms(roomId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<GroupProto2.RoomInfo>>() {
                    @Override
                    public void onResult(JsonResultModel<GroupProto2.RoomInfo> model) {
                        handleRoomDetail(model);
                    }

                    public void handleRoomDetail(JsonResultModel<GroupProto2.RoomInfo> model) {
                        view.showRoomGroup(model.getData());
                    }
                });
    }

    /**
     * Joins the group. Then, when nickname is non-empty, it looks that name up and announces the
     * user it finds to the room with a custom group message.
     */
    public void loadMemberAndNotify(final String roomId, final String userId,final String nickname) {
        model.joinGroup(roomId, userId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> model) {
                        handleMemberJoin(model);
                    }

                    public void handleMemberJoin(JsonResultModel<Object> model) {
                        // An empty nickname skips the announcement, but the join is still
                        // reported.
                        if (StringUtils.isNotEmpty(nickname)) {
                            CommonUserInfoModel commonUserInfoModel = new CommonUserInfoModel();
                            // This inner lookup is not composed with applySchedulers, and its
                            // result does not gate the join callback.
                            commonUserInfoModel.fetchUserBasicInfo(nickname)
                                    .subscribe(new BaseObserver<JsonResultModel<UserProto.UserListResponse>>(){

                                        @Override
                                        public void onResult(JsonResultModel<UserProto.UserListResponse> model) {
                                            handleUserInfo(model);
                                        }
                                        public void handleUserInfo(JsonResultModel<UserProto.UserListResponse> model) {
                                            // A null response or an empty list leaves no user to
                                            // announce. Only the first entry of the list is used.
                                            if (model == null || model.getData().getListCount() <= 0) {
                                                return;
                                            }
                                            //发送自定义消息
                                            UserBaseVo vo = UserConvert.userBase2UserBaseVo(model.getData().getList(0));

                                            List<UserBaseVo> manageList = new ArrayList<UserBaseVo>();
                                            // The managers list holds just the current user from
                                            // UserInfoModel, sent alongside the announced user vo.
                                            manageList.add(UserInfoModel.getCurrentUserBaseVo());

                                            GroupMessageSender.send(roomId, UserConvert. createGroupMessage(roomId, manageList, vo));
                                        }
                                    });
                        }
                        // onJoinGroupResult(true) runs right after the lookup starts, so the view
                        // does not wait for the announcement. The join response's content is not
                        // read.
                        view.onJoinGroupResult(true);
                    }
                });
    }

    /**
     * Replies to a manager invite with id, roomId and status. subscribe() has no observer, so the
     * response is discarded and nothing reaches the view.
     */
    public void setRoomState(final String id, final String roomId, final boolean status) {
        model.replyManagerInvite(id, roomId, status)
                .compose(RxTransformers.applySchedulers())
                .subscribe();
    }

    /**
     * Three requests run in order, each started only after the previous one emits. First the gift
     * entity is fetched. Then that gift is sent to the single user userId under id, with the fixed
     * arguments 11 and 1. Last, the logged-in user joins roomId. If any step fails, the view gets
     * onJoinGroupResult(false). If the gift stream completes without a value, neither result
     * reaches the view.
     */
    public void sendGiftAndNotify(final String id,final String roomId,final String userId) {
        model.getRoseGift().flatMap(new Function<GiftListEntity, ObservableSource<JsonResultModel<Object>>>() {
            @Override
            public ObservableSource<JsonResultModel<Object>> apply(GiftListEntity gift) throws Exception {
                List<String> list = new ArrayList<>();
                list.add(userId);
                return model.sendGift(id, gift.getGiftid(), list, 11, 1);
            }
        })
        .flatMap(new Function<Object, ObservableSource<JsonResultModel<Object>>>() {
            @Override
            public ObservableSource<JsonResultModel<Object>> apply(Object o) throws Exception {
                // The send result is ignored, and only its arrival triggers the join. The join
                // uses AppPrefs.getUid() rather than userId.
                return model.joinGroup(roomId, AppPrefs.getUid());
            }
        })
        .compose(RxTransformers.applySchedulers())
        .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        // On success the same announcement as in loadMemberAndNotify is posted,
                        // this time looked up by userId.
                        if (StringUtils.isNotEmpty(userId)) {
                            new CommonUserInfoModel().fetchUserBasicInfo(userId)
                                    .subscribe(new BaseObserver<JsonResultModel<UserProto.UserListResponse>>() {
                                        @Override
                                        public void onResult(JsonResultModel<UserProto.UserListResponse> model) {
                                            handleUserInfo(model);
                                        }

                                        public void handleUserInfo(JsonResultModel<UserProto.UserListResponse> model) {
                                            if (model == null || model.getData().getListCount() <= 0) {
                                                return;
                                            }
                                            //发送自定义消息
                                            UserBaseVo vo = UserConvert.userBase2UserBaseVo(model.getData().getList(0));
                                            List<UserBaseVo> manageList = new ArrayList<UserBaseVo>();
                                            manageList.add(UserInfoModel.getCurrentUserBaseVo());
                                            GroupMessageSender.send(roomId, UserConvert.createGroupMessage(roomId, manageList, vo));
                                        }
                                    });
                        }
                        // As in loadMemberAndNotify, true is reported without waiting for the
                        // announcement.
                        view.onJoinGroupResult(true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // BaseObserver's own error handling runs before the view is told the join
                        // failed.
                        super.onError(code, msg);
                        view.onJoinGroupResult(false);
                    }
        });
    }

    /**
     * Sends result for userId through setRoomStatus. Nothing reaches the view; the only outcome is
     * a log line when the response reports success.
     */
    public void uploadSecurityCheckResult(String userId, int result) {
        model.setRoomStatus(userId, result)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {

                    @Override
                    public void onResult(JsonResultModel<Object> model) {
                        handleCheckResult(model);
                    }

                    public void handleCheckResult(JsonResultModel<Object> model) {
                        if (!model.isSuccess()) {
                            return;
                        }
                        Logger.info("安全检测结果上传");
                    }
                });
    }

    /**
     * Config 88 supplies a time window. Config 89, read only when the stored server time falls
     * inside that window, supplies a base delay in minutes for the option dialog.
     */
    public void scheduleRandomTimer() {
        // 读取配置, 是否在配置时间范围内
        StaticDataRepository.getPublicConfigById(88)
                .map(new Function<PublicConfig, Boolean>() {
                    @Override
                    public Boolean apply(PublicConfig config) throws Exception {
                        // The value must split on ';' into exactly two parts, which become start
                        // and end for TimeFormatter.isInTimeRange. 'a;b;c' gives three parts and
                        // returns false. A trailing ';' leaves one part, because split drops
                        // trailing empty strings.
                        String rt = config.getValue();
                        String[] rts = rt.split(";");
                        if (rts.length != 2) {
                            return false;
                        }
                        // get current time
                        int tsp = AppPrefs.getInt("server_time");
                        return TimeFormatter.isInTimeRange(tsp, rts[0], rts[1]);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<PublicConfig>>() {
                    @Override
                    public ObservableSource<PublicConfig> apply(Boolean inRange) throws Exception {
                        // Outside the window the stream completes empty, so handleConfig never
                        // runs and no timer is set.
                        if (inRange) {
                            return StaticDataRepository.getPublicConfigById(89);
                        }
                        return Observable.empty();
                    }
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<PublicConfig>(){
                    @Override
                    public void onResult(PublicConfig response) {
                        handleConfig(response);
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                    public void handleConfig(PublicConfig publicConfig) {
                        // Integer.valueOf throws NumberFormatException on a non-numeric value. A
                        // value of 0 turns the prompt off.
                        int rt = Integer.valueOf(publicConfig.getValue());
                        if (rt == 0) {
                            // 不开启
                            return;
                        }
                        // 随机增加 1-10 分钟
                        int timeout = rt + new Random().nextInt(10) + 1;
                        timeout *= 60;
                        scheduleTimeout(timeout);
                    }
                });
    }

    /**
     * No handle is kept here, so a second call starts a second countdown alongside the first.
     */
    private void scheduleTimeout(int timeout) {
        RxTimer.countdown(timeout, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onResult(Long index) {
                        handleTimeout(index);
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                    public void handleTimeout(Long index) {
                        // Only an emitted value of 0 shows the dialog, and every other tick is
                        // ignored. A null view skips it too.
                        if (index == 0) {
                            if( view != null ){
                                view.showOptionDialog();
                            }
                        }
                    }
                });
    }

    //PushListener
    private void registerEventBus() {
        PushMessageDispatcher.getInstance().addListener(this);
    }

    public void unregisterEventBus() {
        PushMessageDispatcher.getInstance().removeListener(this);
    }

    @Override
    public void onPushReceived(int cmd, Message message) {
        // Each known command casts message to its own type and re-emits it through Observable.just
        // and applySchedulers before calling the view. A message of another type under that
        // command would throw ClassCastException. Commands without a case fall to default and are
        // ignored.
        switch (ProtoCmd.fromProtoId(cmd)) {
            case RoomResultRoomInvite://房间邀请
                Observable.just((RoomProto2.RoomInviteMessage) message)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new BaseObserver<RoomProto2.RoomInviteMessage>() {
                            @Override
                            public void onResult(RoomProto2.RoomInviteMessage response) {
                                handleRoomInvite(response);
                            }
                            public void handleRoomInvite(RoomProto2.RoomInviteMessage message) {
                                view.showMicInvite(message);
                            }
                        });
                break;
            case RoomResultmodifyGroupBroadcast://更新房间资料广播
                Observable.just((RoomProto2.ModifyGroupMessage) message)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new BaseObserver<RoomProto2.ModifyGroupMessage>() {
                            @Override
                            public void onResult(RoomProto2.ModifyGroupMessage response) {
                                handleModifyGroup(response);
                            }
                            public void handleModifyGroup(RoomProto2.ModifyGroupMessage message) {
                                view.onGroupChanged(message);
                            }
                        });
                break;
            case RoomResultLiveflowYellowBroadcast:
                Observable.just((RoomProto2.LiveflowYellowMessage) message)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new BaseObserver<RoomProto2.LiveflowYellowMessage>() {
                            @Override
                            public void onResult(RoomProto2.LiveflowYellowMessage response) {
                                handleLiveflowYellow(response);
                            }
                            public void handleLiveflowYellow(RoomProto2.LiveflowYellowMessage message) {
                                view.showLiveflowYellow(message);
                            }
                        });
                break;

            case GroupResultGroupBreakBroadcast:
                Observable.just((GroupProto2.GroupBreakMessage) message)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new BaseObserver<GroupProto2.GroupBreakMessage>() {
                            @Override
                            public void onResult(GroupProto2.GroupBreakMessage response) {
                                handleGroupBreak(response);
                            }
                            public void handleGroupBreak(GroupProto2.GroupBreakMessage groupBreakMessage) {
                                if (groupBreakMessage == null) {
                                    return;
                                }
                                // Only the group id from the break message reaches the view.
                                view.onRoomGroupRemoved(groupBreakMessage.getGroupId());
                            }
                        });
                break;

            case BroadcastResultUpdateFriend:
                Observable.just((BroadcastProto.FriendUpdateMessage) message)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new BaseObserver<BroadcastProto.FriendUpdateMessage>() {
                            @Override
                            public void onResult(BroadcastProto.FriendUpdateMessage response) {
                                handleFriendUpdate(response);
                            }
                            public void handleFriendUpdate(BroadcastProto.FriendUpdateMessage friendUpdateMessage) {
                                if (friendUpdateMessage == null || view == null) {
                                    return;
                                }
                                // Both ids in the update become mic users, the friend id first and
                                // then the user id. A null update or view skips both.
                                view.addMicUser(friendUpdateMessage.getFriendId());
                                view.addMicUser(friendUpdateMessage.getUserId());
                            }
                        });
                break;
            default:
                break;
        }
    }

}
