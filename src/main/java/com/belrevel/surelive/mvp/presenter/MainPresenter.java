/*
 * Turns server push messages, IM notifications and one-off requests into calls on the video view,
 * saved preferences and EventBus or RxBus events for the main screen. Push messages enter through
 * onPushReceived, which compares the command id against each ProtoCmd in turn, casts the message
 * to the matching protobuf type and usually passes it through RxTransformers.applySchedulers
 * before touching the view. MessageManager notifications arrive in update, which refreshes the
 * unread count and forwards live-room group messages. Each remaining public method starts one
 * model, repository or IM request and reports its result to the view. enterRoom starts a
 * one-second timer held in roomDisposable, and the room and real-name results dispose it, so the
 * progress indicator appears only for slow room requests.
 */
package com.belrevel.surelive.mvp.presenter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenravo.view.FlashViewDownloader;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.umeng.analytics.MobclickAgent;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.pictureselector.rxbus2.RxBus;
import com.belrevel.surelive.App;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.BroadcastProto;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.MessageResultProto;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.chat.model.Message;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.EventMessage;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.AppInfo;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ImLoginHelper;
import com.belrevel.surelive.RuntimeConfig;
import com.belrevel.surelive.GroupEventManager;
import com.belrevel.surelive.MessageManager;
import com.belrevel.surelive.ConversationObservable;
import com.belrevel.surelive.MomentDeletedEvent;
import com.belrevel.surelive.LoginStatusEvent;
import com.belrevel.surelive.TokenHolder;
import com.belrevel.surelive.PushListener;
import com.belrevel.surelive.PushMessageDispatcher;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.ChannelManager;
import com.belrevel.surelive.ContentControlCache;
import com.belrevel.surelive.GiftDownloader;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.ActivityLifecycleTracker;
import com.belrevel.surelive.AppVersionUtils;
import com.belrevel.surelive.MessageNotifier;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.LogUploader;
import com.belrevel.surelive.RoomInfo;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.MainContract;
import com.belrevel.surelive.VideoContract;
import com.belrevel.surelive.NotifySettingService;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.UnreadMessageCounter;
import com.belrevel.surelive.UmengPushHelper;
import com.belrevel.surelive.mvp.model.CertificationModel;
import com.belrevel.surelive.mvp.model.MainModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.common.EnterRoomModel;
import com.belrevel.surelive.mvp.model.entity.EggMessageEntity;
import com.belrevel.surelive.mvp.model.entity.UploadVideoEvent;
import com.belrevel.surelive.mvp.model.entity.staticentity.BroadcastMessage;
import com.belrevel.surelive.mvp.model.entity.staticentity.ChannelInfo;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.LiveSetUp;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.RedEnvelopeRule;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * Serves two callback sources at once: PushMessageDispatcher calls onPushReceived, and
 * MessageManager, as a java.util.Observable, calls update. The model is always a new MainModel,
 * and the view is the VideoView passed to the constructor.
 */
public class MainPresenter extends BasePresenter<MainContract.Model, VideoContract.VideoView> implements PushListener, Observer {
    /**
     * Holds the subscription of the one-second loading timer from startLoadingTimer. The enterRoom
     * and checkRealNameAuth results dispose it so the delayed showProgress never fires once an
     * answer has arrived. Each timer start overwrites it.
     */
    private Disposable roomDisposable;
    /**
     * Counts failed IM logins for this presenter instance across every loginIm call. It is
     * incremented on each failure, and retries stop once it reaches 4.
     */
    private int imRetryCount = 0;
    /**
     * Replaced by a new EnterRoomModel on each enterRoom or setRoomStatus call. Only the latest
     * instance is kept.
     */
    private EnterRoomModel enterRoomModel;
    /**
     * True until the first user info result has been handed to the view, so the view can tell the
     * first load from later refreshes.
     */
    private boolean firstLoad = true;
    /**
     * Makes the analytics sign-in report and the first-operation flag of logon happen once per
     * presenter instance.
     */
    private boolean loginReported = false;
    /**
     * Created on first use by submitCertification and reused for later submissions.
     */
    private CertificationModel certificationModel = null;
    /**
     * Static and public, so it is shared by every instance. This class only reads it, when a
     * guardian-join broadcast arrives.
     */
    public static int joinGuardianCount;

    public MainPresenter(VideoContract.VideoView view) {
        super(new MainModel(), view);
        // Registers with MessageManager and the push dispatcher as soon as the presenter is
        // created. onStop removes both registrations, and onRestart adds both back.
        MessageManager.getInstance().addObserver(this);
        registerListener();
    }

    /**
     * Touches the content-control cache and then starts the gift animation preload. The preload is
     * not tied to the view and is not added to the presenter's disposables.
     */
    public void init() {
        // Only obtains the singleton. The returned instance is discarded.
        ContentControlCache.getInstance();
        preloadGiftAnimations();
    }

    /**
     * 预加载所有动画
     */
    private void preloadGiftAnimations() {
        // Chains the gift list into GiftDownloader.preloadGifts, and then, for each item that
        // stream emits, starts the three fixed animation downloads. No schedulers are applied
        // here, so the work runs on whatever threads the upstream sources use.
        StaticDataRepository.getGiftListEntities()
                .flatMap(new Function<List<GiftListEntity>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(List<GiftListEntity> giftListEntities) throws Exception {
                         return GiftDownloader.preloadGifts(giftListEntities);
                    }
                }).flatMap(new Function<Object, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Object o) throws Exception {

                // A new downloader is created on every emission. Each call passes false and null
                // as the last two arguments, the same as the other calls.
                FlashViewDownloader flashViewDownloader = new FlashViewDownloader(App.getInstance());
                flashViewDownloader.downloadAnimFile(ImageUrls.getPublicFlashZipUrl("520dongxiao"), "520dongxiao", false, null);
                flashViewDownloader.downloadAnimFile(ImageUrls.getPublicFlashZipUrl("1314dongxiao"), "1314dongxiao", false, null);
                flashViewDownloader.downloadAnimFile(ImageUrls.getPublicFlashUrl("ball", 3), "ball", false, null);

                // The emitted empty string is only a placeholder that lets the chain complete. The
                // subscriber ignores it.
                return Observable.just("");
            }
        }).subscribe();
    }

    /**
     * Paired with removeListener in onStop. onRestart calls it again so push delivery resumes
     * after the screen is stopped and restarted.
     */
    private void registerListener() {
        PushMessageDispatcher.getInstance().addListener(this);
    }


    @Override
    public void onRestart() {
        super.onRestart();
        MessageManager.getInstance().addObserver(this);
        registerListener();
    }

    /**
     * After this runs, neither push messages nor IM notifications reach this presenter until
     * onRestart registers it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        MessageManager.getInstance().deleteObserver(this);
        PushMessageDispatcher.getInstance().removeListener(this);
    }

    /**
     * Runs as one if-else chain over command ids, so each message is handled by at most one
     * branch, and unmatched ids are ignored. msg is cast without a type check, so each branch
     * relies on the dispatcher pairing the command id with that protobuf type. Most branches
     * re-emit the message through applySchedulers so that view calls run on that transformer's
     * observe thread, not the push callback thread.
     */
    @Override
    public void onPushReceived(int cmd, com.google.protobuf.Message msg) {
        if (cmd == ProtoCmd.MessageResultShowMessageBroadcast.getProtoId()) {
            // Acts only when the message id is the string "0" and at least one parameter is
            // present. The first parameter is handed to the view as the room link, and any later
            // parameters are ignored.
            subscribeIo(((MessageResultProto.ShowMessage) msg)).compose(RxTransformers.<MessageResultProto.ShowMessage>applySchedulers())
                    .subscribe(new BaseObserver<MessageResultProto.ShowMessage>() {
                        @Override
                        public void onResult(MessageResultProto.ShowMessage showMessage) {
                            if ("0".equals(showMessage.getMsgId()) && showMessage.getMsgParamsCount() > 0) {
                                String s = showMessage.getMsgParams(0);
                                view.onRoomLinkResult(s);
                            }
                        }
                    });
        } else if (cmd == ProtoCmd.BroadcastResultUpdateDataVersion.getProtoId()) {
            // Records the new version for the named static table, with no view interaction, so the
            // repository can tell which tables are stale.
            BroadcastProto.UpdateDataVersion updateDataVersion = (BroadcastProto.UpdateDataVersion) msg;
            StaticDataRepository.updateTableVersion(updateDataVersion.getTableName(), updateDataVersion.getVersion());
        } else if (cmd == ProtoCmd.UserResultUpdateAttributes.getProtoId()) {
            UserProto.AttributeUpdateMessage message = (UserProto.AttributeUpdateMessage) msg;
            // attrIds and attrValues are read at the same index i, so the two lists are treated as
            // parallel arrays. Ids not listed in the switch fall through with no effect.
            for (int i = 0; i < message.getAttrIdsCount(); i++) {
                switch (message.getAttrIds(i)) {
                    // 星币/金币
                    case 103:
                        SelfPrefs.setWalletBalance(message.getAttrValues(i));
                        EventBus.getDefault().post(new EventMessage("UPDATE_WALLET", message.getAttrValues(i)));
                        break;
                    //魅力等级
                    case 107:
                        Logger.e("---------------CharmLevel");
                        SelfPrefs.setCharmLv(message.getAttrValues(i));
                        EventBus.getDefault().post(new EventMessage("UPDATE_CHARM_LEVEL", message.getAttrValues(i)));
                        break;

                    //贡献值
                    case 108:
                        // Unlike the other attributes, the contribute value is only stored and
                        // posts no EventBus event.
                        Logger.e("---------------Contribute");
                        SelfPrefs.setContribute(message.getAttrValues(i));
                        break;

                    //贡献等级
                    case 109:
                        Logger.e("---------------ContributeLevel");
                        SelfPrefs.setContributeLv(message.getAttrValues(i));
                        EventBus.getDefault().post(new EventMessage("UPDATE_CONTRIBUTE_LEVEL", message.getAttrValues(i)));
                        break;
                    //用户等级
                    case 101:
                        SelfPrefs.setLevel(message.getAttrValues(i));
                        EventBus.getDefault().post(new EventMessage("UPDATE_LEVEL", message.getAttrValues(i)));
                        break;
                }
            }
        } else if (cmd == ProtoCmd.BroadcastResultSystemAction.getProtoId()) {
            Logger.e("----------BroadcastResultSystemAction");
            subscribeIo(((BroadcastProto.SystemAction) msg)).compose(RxTransformers.<BroadcastProto.SystemAction>applySchedulers())
                    .subscribe(new BaseObserver<BroadcastProto.SystemAction>() {
                        @Override
                        public void onResult(BroadcastProto.SystemAction systemAction) {
                            view.onBroadcastResult(systemAction);
                        }
                    });
        } else if (cmd == ProtoCmd.NotificationResultNewNoteBroadcast.getProtoId()) {
            Logger.e("----------NotificationResultNewNoteBroadcast");
            //有新便签的小点点
            Observable.just("").compose(RxTransformers.<String>applySchedulers()).subscribe(new BaseObserver<String>() {
                @Override
                public void onResult(String s) {
                    view.showDynamicNotify();
                }
            });

        } else if (cmd == ProtoCmd.BroadcastResultUpdateFriends.getProtoId()) {
            // A null message stops handling before the preference is written. Otherwise the friend
            // count is saved and broadcast with the same value.
            BroadcastProto.Friends messageFriends = (BroadcastProto.Friends) msg;
            if (messageFriends == null) {
                return;
            }
            int friendsCount = messageFriends.getFriendsCount();
            SelfPrefs.setFriends(friendsCount);
            EventBus.getDefault().post(new EventMessage("UPDATE_FRIENDS", friendsCount));
        } else if (cmd == ProtoCmd.BroadcastResultUpdateUserInfo.getProtoId()) {
            // Updates are applied only for the signed-in user. The data type string chooses the
            // action, and unknown types fall through silently.
            Observable.just((BroadcastProto.UserInfoUpdate) msg).compose(RxTransformers.<BroadcastProto.UserInfoUpdate>applySchedulers()).subscribe(new BaseObserver<BroadcastProto.UserInfoUpdate>() {
                @Override
                public void onResult(BroadcastProto.UserInfoUpdate userInfoUpdate) {
                    if (userInfoUpdate == null) {
                        return;
                    }

                    // An update for any other user id returns here, so views of other users never
                    // see these changes through this path.
                    if (!userInfoUpdate.getUserId().equals(AppPrefs.getUid())) {
                        return;
                    }
                    switch (userInfoUpdate.getDataType()) {
                        case "logoTime":
                            EventBus.getDefault().post(new EventMessage("UPDATE_USER_HEAD_ICON", userInfoUpdate.getValue()));
                            break;
                        case "nickName":
                            // The new nickname travels over RxBus with code 1007, wrapped in a
                            // TokenHolder, not over EventBus like the other fields.
                            RxBus.getDefault().send(1007, new TokenHolder(userInfoUpdate.getValue()));
                            break;
                        case "sex":
                            try {
                                if (userInfoUpdate.getUserId().equals(AppPrefs.getUid())) {
                                    // A non-numeric value throws NumberFormatException, which the
                                    // catch swallows. Only 1 or 2 are saved, so a value such as
                                    // "3" is dropped without an event.
                                    int sex = Integer.parseInt(userInfoUpdate.getValue());
                                    if (sex == 1 || sex == 2) {
                                        SelfPrefs.setSex(sex);
                                        EventBus.getDefault().post(new EventMessage("UPDATE_GENDER", sex));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }

                }
            });
        } else if (cmd == ProtoCmd.MomentResultMomentBroadCast.getProtoId()) {
            Observable.just((MomentResultProto.MomentBroadcast) msg).compose(RxTransformers.<MomentResultProto.MomentBroadcast>applySchedulers()).subscribe(new BaseObserver<MomentResultProto.MomentBroadcast>() {
                @Override
                public void onResult(MomentResultProto.MomentBroadcast momentBroadcast) {
                    if (momentBroadcast == null) {
                        return;
                    }
                    // Only operation 1 is handled: the moment id goes out as a MomentDeletedEvent,
                    // and other operations are ignored.
                    if (momentBroadcast.getOperation() == 1) {
                        String id = momentBroadcast.getId();
                        EventBus.getDefault().post(new MomentDeletedEvent(id));
                    }
                }
            });

        } else if (cmd == ProtoCmd.RoomResultRoomInvite.getProtoId()) {
            Logger.e("----------RoomResultRoomInvite");
            Observable.just((RoomProto2.RoomInviteMessage) msg).compose(RxTransformers.<RoomProto2.RoomInviteMessage>applySchedulers()).subscribe(new BaseObserver<RoomProto2.RoomInviteMessage>() {
                @Override
                public void onResult(RoomProto2.RoomInviteMessage roomInviteMessage) {
                    view.onRoomInvite(roomInviteMessage);
                }
            });

        } else if (cmd == ProtoCmd.RoomResultBreakInvite.getProtoId()) {
            Logger.e("----------RoomResultBreakInvite");
            //结束连麦通知
            RoomProto2.BreakInviteMessage breakInviteMessage = (RoomProto2.BreakInviteMessage) msg;
            Observable.just(breakInviteMessage).compose(RxTransformers.<RoomProto2.BreakInviteMessage>applySchedulers()).subscribe(new BaseObserver<RoomProto2.BreakInviteMessage>() {
                @Override
                public void onResult(RoomProto2.BreakInviteMessage breakInviteMessage) {
                    // The reason is posted to EventBus first, and then the view is told which
                    // target's pending room state changed.
                    EventBus.getDefault().post(new EventMessage("BREAK_INVITE", breakInviteMessage.getReason()));
                    view.onPendingRoomUpdated(breakInviteMessage.getTargetId());
                }
            });

        } else if (cmd == ProtoCmd.UserResultUserServiceBroadcast.getProtoId()) {
            Logger.e("----------UserResultUserServiceBroadcast");
            Observable.just(((UserProto.ServiceBroadcast) msg)).compose(RxTransformers.<UserProto.ServiceBroadcast>applySchedulers()).subscribe(new BaseObserver<UserProto.ServiceBroadcast>() {
                @Override
                public void onResult(UserProto.ServiceBroadcast serviceBroadcast) {
                    if (serviceBroadcast == null) {
                        return;
                    }
                    // Only service type 1 is handled: the server text is shown as a toast and a
                    // relogin status event is posted.
                    if (serviceBroadcast.getServiceType() == 1) {
                        ToastUtil.showToastAsync(serviceBroadcast.getData());
                        EventBus.getDefault().post(new LoginStatusEvent("relogin"));
                    }
                }
            });

        } else if (cmd == ProtoCmd.RoomResultRoomActionBroadcast.getProtoId()) {
            // actType 10: 当前用户被踢出房间
            RoomProto2.RoomActionMessage actionMessage = (RoomProto2.RoomActionMessage) msg;
            Observable.just(actionMessage).compose(RxTransformers.<RoomProto2.RoomActionMessage>applySchedulers()).subscribe(new BaseObserver<RoomProto2.RoomActionMessage>() {
                @Override
                public void onResult(RoomProto2.RoomActionMessage roomActionMessage) {
                    // Acts only when the action targets the signed-in user. The audio engine is
                    // reset before the view re-enters, so no room audio state carries over.
                    if (actionMessage.getActType() == 10
                            && actionMessage.getTargetId().equals(AppPrefs.getUid())) {
                        ToastUtil.showToastAsync(App.getInstance().getString(R.string.tip_kick_out_room, "30"));
                        AudioEngineManager.reset();
                        view.refreshEnterRoom();
                    }
                }
            });
        } else if (cmd == ProtoCmd.BroadcastResultRedPoint.getProtoId()) {
            //红点
            BroadcastProto.RedPoint redPoint = (BroadcastProto.RedPoint) msg;
            // Types 1 to 3 set a persisted flag, and type 4 only notifies the view. Any other type
            // does nothing.
            if (redPoint.getType() == 1) {
                SelfPrefs.setInviteRedPoint(true);
            } else if (redPoint.getType() == 2) {
                SelfPrefs.setAnchorRedPoint(true);
                // This view call is made directly on the push callback thread, unlike types 3 and
                // 4, which go through applySchedulers first.
                view.showMedalRedPoint();
            } else if (redPoint.getType() == 3) {
                SelfPrefs.setMessageRedPoint(true);

                // subscribeIo("") is used only as a carrier to switch threads before
                // refreshMessages. The empty value is discarded.
                subscribeIo("").compose(RxTransformers.<Object>applySchedulers()).subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        view.refreshMessages();
                    }
                });
            } else if (redPoint.getType() == 4) {
                // Type 4 persists nothing and checks for a null view before the callback.
                subscribeIo("").compose(RxTransformers.<Object>applySchedulers()).subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        if (view != null) {
                            view.onRedPointChanged();
                        }
                    }
                });
            }
        } else if (cmd == ProtoCmd.BroadcastResultChangeToBlack.getProtoId()) {
            // Only the persisted flag is set. Nothing on the view changes here.
            AppPrefs.saveBlack(true);
        } else if (cmd == ProtoCmd.BroadcastResultYoungState.getProtoId()) {
            Observable.just((BroadcastProto.YoungState) msg).compose(RxTransformers.<BroadcastProto.YoungState>applySchedulers()).subscribe(new BaseObserver<BroadcastProto.YoungState>() {
                @Override
                public void onResult(BroadcastProto.YoungState youngState) {
                    view.onTeenagerModeChanged(youngState.getState());
                }
            });
        } else if (cmd == ProtoCmd.GuardianResultJoinGuardianBroadcast.getProtoId()) {
            // A count of zero sends nothing. Otherwise the count is sent as a string under "key1",
            // for example 3 becomes {"key1":"3"}.
            if (joinGuardianCount != 0) {
                Map<String,String> map=new HashMap<>();
                map.put("key1",String.valueOf(joinGuardianCount));
                AnalyticsReporter.sendAnalyticsLog("0008","0008-0003",map);
            }
        } else if (cmd == ProtoCmd.RoomResultCPRoomBroadcast.getProtoId()) {
            subscribeIo((RoomProto2.CpRoomMessage) msg).compose(RxTransformers.<RoomProto2.CpRoomMessage>applySchedulers()).subscribe(new BaseObserver<RoomProto2.CpRoomMessage>() {
                @Override
                public void onResult(RoomProto2.CpRoomMessage cpRoomMessage) {
                    // The view is told about the lover status change only when the user is in a
                    // room and is not its owner.
                    if (!AudioEngineManager.isInRoom()) {
                        return;
                    }
                    if (AudioEngineManager.isRoomOwner()) {
                        return;
                    }
                    if (view != null) {
                        view.onLoverStatusChanged(cpRoomMessage);
                    }
                }
            });
        } else if (cmd == ProtoCmd.LiveResultLiveRoomSendGiftsBroadcast.getProtoId()) {

            // The gift banner is built only when the top activity counts as a page-stack activity.
            // Otherwise the broadcast is dropped before any parsing.
            if (!ActivityLifecycleTracker.isPageStackActivity(ActivityLifecycleTracker.getInstance().getTopActivity()))
                return;
            AnchorProto2.GiftSendMessage giftSendMessage = (AnchorProto2.GiftSendMessage) msg;

            if (giftSendMessage == null) {
                return;
            }
            // Only broadcast types 1 and 2 continue. Every other type returns here.
            if (giftSendMessage.getBroadcastType() != 2) {
                if (giftSendMessage.getBroadcastType() != 1)
                    return;
            }

            subscribeIo(giftSendMessage)
                    .flatMap(new Function<AnchorProto2.GiftSendMessage, ObservableSource<Map<String, GiftListEntity>>>() {
                        @Override
                        public ObservableSource<Map<String, GiftListEntity>> apply(AnchorProto2.GiftSendMessage giftSendMessage) throws Exception {
                            return StaticDataRepository.getGiftListEntityMap();
                        }
                    })
                    .map(new Function<Map<String, GiftListEntity>, RoomInfo>() {
                        @Override
                        public RoomInfo apply(Map<String, GiftListEntity> stringGiftListEntityMap) throws Exception {

                            // The gift id from the broadcast is looked up in the static gift map.
                            // The RoomInfo is built only when the gift is known there.
                            GiftListEntity giftListEntity = stringGiftListEntityMap.get(giftSendMessage.getGiftId());
                            if (giftListEntity == null)
                                return null;
                            UserProto.UserInfo2 sendUserInfo = giftSendMessage.getFromUserBase();
                            RoomInfo roomInfo = new RoomInfo(1);
                            // RoomInfo fields carry gift data here: host holds the gift id, url
                            // the gift name, level the gift count, seats the group count, category
                            // the gift image, headline and notice the sender's id and name,
                            // password the sender's logo, and price the gift type. roomId becomes
                            // "all" when roomAll is set or there is more than one receiver, so two
                            // receivers give "all" and one receiver gives that receiver's id. The
                            // logo label follows the same three cases, using a fixed text or the
                            // single receiver's nickname.
                            roomInfo.setHost(giftListEntity.getGiftid())
                                    .setUrl(giftListEntity.getGiftname())
                                    .setLevel(giftSendMessage.getGiftNum())
                                    .setSeats(giftSendMessage.getGroupNum())
                                    .setCategory(ImageUrls.getGiftUpdateUrl(giftListEntity.getGiftid(), giftListEntity.getAlterdatetime()))
                                    .setHeadline(sendUserInfo.getUserId())
                                    .setNotice(StringUtils.nullToEmpty(sendUserInfo.getNickName()))
                                    .setPassword(ImageUrls.getLogoUrl(sendUserInfo))
                                    .setPrice(giftListEntity.getGifttype())
                                    .setStartTime(Long.valueOf(System.currentTimeMillis()))
                                    .setRoomId(giftSendMessage.getRoomAll() || giftSendMessage.getReceiverInfosCount() > 1 ? "all" : giftSendMessage.getReceiverInfosList().get(0).getToUserId())
                                    .setMuted(true)
                                    .setLogo(giftSendMessage.getRoomAll() ? "所有人" : giftSendMessage.getReceiverInfosCount() > 1 ? "全麦" : giftSendMessage.getReceiverInfosList().get(0).getToNickName());

                            // The gift entity, room name, room id and box id are set through
                            // separate setters after the builder-style chain.
                            roomInfo.setGiftList(giftListEntity);
                            roomInfo.setTag(giftSendMessage.getRoomName());
                            roomInfo.setDesc(giftSendMessage.getRoomId());
                            roomInfo.setRemark(giftSendMessage.getBoxId());
                            return roomInfo;
                        }
                    })
                    .compose(RxTransformers.<RoomInfo>applySchedulers()).subscribe(new BaseObserver<RoomInfo>() {
                @Override
                public void onResult(RoomInfo roomInfo) {
                    if (roomInfo == null)
                        return;
                    // The view gets both the raw broadcast and the RoomInfo built from it. A null
                    // RoomInfo is skipped.
                    view.onGiftSent(giftSendMessage, roomInfo);
                }
            });
        } else if (cmd == ProtoCmd.BroadcastResultMessageBroadcast.getProtoId()) {
            // Uses the same top-activity gate as the gift broadcast.
            if (!ActivityLifecycleTracker.isPageStackActivity(ActivityLifecycleTracker.getInstance().getTopActivity()))
                return;
            BroadcastProto.MessageBroadcast broadcastMsg = (BroadcastProto.MessageBroadcast) msg;
            subscribeIo(broadcastMsg)
                    .flatMap(new Function<BroadcastProto.MessageBroadcast, ObservableSource<BroadcastMessage>>() {
                        @Override
                        public ObservableSource<BroadcastMessage> apply(BroadcastProto.MessageBroadcast messageBroadcast) throws Exception {
                            // The numeric message id is turned into a string to look up the
                            // broadcast template in static data.
                            return StaticDataRepository.getBroadcastMessageById(String.valueOf(messageBroadcast.getMsgId()));
                        }
                    })
                    .compose(RxTransformers.<BroadcastMessage>applySchedulers())
                    .subscribe(new BaseObserver<BroadcastMessage>() {
                        @Override
                        public void onResult(BroadcastMessage message) {
                            if (message == null) {
                                return;
                            }
                            // The banner is shown only when the template has Chinese text, the
                            // broadcast type is 2 and at least one parameter is present. Any
                            // failed check drops the message.
                            if (!StringUtils.isNotEmpty(message.getZh_cn())) {
                                return;
                            }
                            if (broadcastMsg.getBroadcastType() != 2) {
                                return;
                            }
                            if (broadcastMsg.getParamsList() == null || broadcastMsg.getParamsList().size() == 0) {
                                return;
                            }

                            RoomInfo roomInfo = new RoomInfo(5);
                            // The template text is filled with the broadcast parameters in list
                            // order and carried as the icon of a RoomInfo with type code 5.
                            roomInfo.setIcon(StringUtils.fillParams(message.getZh_cn(), broadcastMsg.getParamsList()));
                            view.showGiftBanner(roomInfo);
                        }
                    });
        } else if (cmd == ProtoCmd.BagResultSmashEggResultBroadcast.getProtoId()) {
            if (!ActivityLifecycleTracker.isPageStackActivity(ActivityLifecycleTracker.getInstance().getTopActivity()))
                return;
            // Uses the same top-activity gate, and then builds the banner in showEggResult after
            // the scheduler hop.
            subscribeIo((GiftProto2.SmashEggResultBroadcast) msg).compose(RxTransformers.<GiftProto2.SmashEggResultBroadcast>applySchedulers()).subscribe(new BaseObserver<GiftProto2.SmashEggResultBroadcast>() {
                @Override
                public void onResult(GiftProto2.SmashEggResultBroadcast eggResult) {
                    showEggResult(eggResult);
                }
            });
        } else if (cmd == ProtoCmd.RoomResultSyncHatData.getProtoId()) {
            // A null hat message is dropped, and the rest of the checks happen in handleHatGrab.
            subscribeIo((RoomProto2.HatMessage) msg).compose(RxTransformers.<RoomProto2.HatMessage>applySchedulers()).subscribe(new BaseObserver<RoomProto2.HatMessage>() {
                @Override
                public void onResult(RoomProto2.HatMessage hatSyncResponse) {
                    if (hatSyncResponse == null) {
                        return;
                    }

                    handleHatGrab(hatSyncResponse);
                }
            });
        } else if (cmd == ProtoCmd.BroadcastResultMatchmakerStatusBroadcast.getProtoId()) {

            // The new status is saved, and then the broker application info is fetched again
            // through loadPlayerStatus.
            BroadcastProto.MatchmakerStatus status = (BroadcastProto.MatchmakerStatus) msg;
            SelfPrefs.setMatchmakerStatus(status.getStatus());
            loadPlayerStatus();
        } else if (cmd == ProtoCmd.BroadcastResultSyncUploadLog.getProtoId()) {
            BroadcastProto.SyncUploadLog syncUploadLog = (BroadcastProto.SyncUploadLog) msg;
            // The upload runs on the io scheduler with no view callback. The log key string must
            // parse as an int, or parseInt throws inside the subscribe.
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                    new LogUploader(view.getHostActivity()).uploadLogs(Integer.parseInt(syncUploadLog.getLogKey()));
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * Builds a banner that names the smashing user and shows one inline icon for each prize gift.
     * It loads every gift image with Glide first, then builds a spanned string, and hands it to
     * the view in a RoomInfo with type code 4.
     */
    private void showEggResult(GiftProto2.SmashEggResultBroadcast eggResult) {
        if (eggResult == null) {
            return;
        }

        // Only broadcast type 2 produces a banner. Other types and null input return without work.
        if (eggResult.getBroadcastType() == 2) {
            Observable.create(new ObservableOnSubscribe<EggMessageEntity>() {
                @Override
                public void subscribe(final ObservableEmitter<EggMessageEntity> emitter) throws Exception {
                    // Drawables are appended in the order their loads finish, which need not match
                    // the gift order.
                    final List<Drawable> list = new ArrayList<>();

                    final List<GiftProto2.EggGiftItem> gifts = eggResult.getGiftListList();
                    for (int i = 0, size = gifts.size(); i < size; i++) {
                        // Each gift image is requested by gift id with an empty update string. The
                        // source is subscribed on the main thread, so these Glide calls start
                        // there.
                        Glide.with(view.getHostActivity()).load(ImageUrls.getGiftUpdateUrl(gifts.get(i).getGiftId(), "")).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                list.add(resource);
                                // Emits once, when the last image has loaded. An empty gift list
                                // never emits, and a load that never reaches onResourceReady also
                                // keeps the banner from appearing. The emitter is never completed.
                                if (list.size() == gifts.size()) {
                                    emitter.onNext(new EggMessageEntity(eggResult, list));
                                }
                            }
                        });
                    }
                }
            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<EggMessageEntity, ObservableSource<RoomInfo>>() {
                        @Override
                        public ObservableSource<RoomInfo> apply(EggMessageEntity eggMessageEntity) throws Exception {
                            UserProto.UserInfo2 userInfo2 = eggResult.getSmashUserBase();
                            List<Drawable> drawableList = eggMessageEntity.getDrawableList();
                            // The nickname is drawn in one color when sex is 2 and in the other
                            // color for every other value.
                            int colorResId = userInfo2.getSex() == 2 ? R.color.color_FF8AA7 : R.color.color_B7B2FF;
                            String prefixMsg = "恭喜" + StringUtils.nullToEmpty(userInfo2.getNickName()) + "在砸蛋中获得";
                            String suffixMsg = "";

                            // Each prize adds a 5-character placeholder followed by 4 spaces, so
                            // each segment is 9 characters long. Two prizes add 18 characters
                            // after the prefix.
                            for (int i = 0; i < drawableList.size(); i++)
                                suffixMsg += "[礼物x]    ";


                            SpannableString ss = new SpannableString(prefixMsg + suffixMsg);
                            // The color span starts at index 2 because the prefix begins with a
                            // fixed 2-character text before the nickname. For a nickname "Ann" it
                            // covers [2, 5).
                            ss.setSpan(new ForegroundColorSpan(view.getHostActivity().getResources().getColor(colorResId)),
                                    2, StringUtils.nullToEmpty(userInfo2.getNickName()).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                            for (int i = 0; i < drawableList.size(); i++) {
                                Drawable drawable = drawableList.get(i);
                                // Every icon is forced to a 60 by 50 pixel box before it is
                                // wrapped in an ImageSpan.
                                drawable.setBounds(0, 0, 60, 50);
                                // Icon i replaces its whole 9-character segment, covering [P + 9i,
                                // P + 9i + 9) where P is the prefix length. For P = 12 and i = 1
                                // that is [21, 30).
                                ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                                        prefixMsg.length() + ("[礼物x]" + "    ").length() * i,
                                        prefixMsg.length() + (("[礼物x]" + "    ").length() * i + "[礼物x]".length() + "    ".length()),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            }
                            // The spanned text is carried as the title text of the RoomInfo.
                            RoomInfo roomInfo = new RoomInfo(4);
                            roomInfo.setTitleText(ss);
                            return Observable.just(roomInfo);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<RoomInfo>() {
                        @Override
                        public void onResult(RoomInfo roomInfo) {
                            view.showGiftBanner(roomInfo);
                        }
                    });
        }
    }


    /**
     * Sends the room action through the model with no result handling. The subscription is not
     * tracked.
     */
    public void submitRequest(final String senderId, final int fromModule, final String statId, final int accountType, final String channel) {
        model.sendRoomAction(
                senderId, fromModule, statId, accountType, channel).subscribe();
    }

    /**
     * Passes the room id through the io and scheduler hop, then resets the audio engine, tells the
     * view to switch rooms and quits an IM group.
     */
    public void leaveRoom(String roomId) {

        // subscribeIo emits the given room id, which reaches onResult as groupId.
        subscribeIo(roomId)
                .compose(RxTransformers.<String>applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Progress is shown on subscription, and the disposable is registered with
                        // the presenter so it can be cancelled with the presenter's other work.
                        view.showProgress();
                        addDisposable(disposable);
                    }
                }).subscribe(new ApiObserver<String>() {
            @Override
            public void onResult(String groupId) {
                // The current music name is read before reset, so the value reflects the engine
                // state before the reset.
                String musicName = AudioEngineManager.getCurrentMusicName();
                AudioEngineManager.reset();
                if (view != null) {
                    view.onSwitchRoom(groupId);
                }

                //退出群聊
                try {
                    if (StringUtils.isNotEmpty(musicName)) {
                        // The captured music name is used as the IM group id to quit, with no
                        // callback. An empty name skips the call, and any exception is only
                        // printed.
                        TIMGroupManager.getInstance().quitGroup(musicName, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs in to IM with the saved user id and signature after installing status and connection
     * listeners on a fresh user config. It calls itself again when the signature expires and when
     * a login fails, until the retry counter runs out.
     */
    public void loginIm() {
        final String userId = AppPrefs.getUid();
        String userSign = AppPrefs.getUserSig(userId);
        // Without both a user id and a signature nothing is configured and no login is tried.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSign)) {
            return;
        }
        Logger.e("-----appId" + RuntimeConfig.imAppId);
        Logger.e("-----userId---------" + userId);

        TIMUserConfig timUserConfig = new TIMUserConfig();
        // 设置用户状态监听器
        timUserConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                // Being forced offline shows a toast and posts the same relogin event that the
                // service broadcast uses.
                ToastUtil.showToastAsync("你已在另外一台设备登录!");
                EventBus.getDefault().post(new LoginStatusEvent("relogin"));
                Logger.e("IM 用户被踢下线");
            }

            @Override
            public void onUserSigExpired() {
                Logger.e("IM 需要重新登录");
                // An expired signature starts the whole login sequence again, including a fresh
                // config, and reads the signature from AppPrefs again.
                loginIm();
            }
        });

        timUserConfig.setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                Logger.e("IM onConnected");
            }

            @Override
            public void onDisconnected(int i, String s) {
                Logger.e("IM onDisconnected");
            }

            @Override
            public void onWifiNeedAuth(String s) {
                Logger.e("IM onWifiNeedAuth" + s);
            }
        });
        // ConversationObservable changes the config in place, while GroupEventManager and
        // MessageManager return a config that replaces the local reference. This order decides
        // which version reaches setUserConfig.
        ConversationObservable.getInstance().applyConfig(timUserConfig);
        timUserConfig = GroupEventManager.getInstance().configure(timUserConfig);
        timUserConfig = MessageManager.getInstance().wrapConfig(timUserConfig);
        TIMManager.getInstance().setUserConfig(timUserConfig);
        //登录
        ImLoginHelper.login(userId, userSign, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Logger.e("登录IM失败 " + s + "----" + i);
                // Failures retry while the counter is below 4, and the counter is incremented
                // after the check. Counts 0 to 3 retry, so at most five attempts are made per
                // presenter.
                if (imRetryCount < 4) {
                    loginIm();
                }
                imRetryCount++;
            }

            @Override
            public void onSuccess() {
                // On success it starts the unread-count observer, touches the notifier and message
                // manager singletons, reports the push tokens and applies offline push settings
                // before any pending chat jump.
                observeCoinBalance();
                Logger.e("onSuccess  登录IM成功   " + TIMManager.getInstance().getLoginUser());
                MessageNotifier.getInstance();
                // Both the brand channel id and the device token are read from the push helper and
                // reported together.
                long thirdDeviceToken = UmengPushHelper.getInstance().getChannelIdForBrand();
                String deviceToken = UmengPushHelper.getInstance().getDeviceToken();
                UmengPushHelper.getInstance().reportOfflinePushToken(thirdDeviceToken, deviceToken);
                initOfflinePush();
                MessageManager.getInstance();
                // A chat target saved before login is consumed here. An empty value ends the
                // callback.
                String jumpToChat = SelfPrefs.getJumpToChatUserId();
                Logger.debug("jumpToChat :" + jumpToChat);
                if (!StringUtils.isNotEmpty(jumpToChat)) {
                    return;
                }
                // The saved id is cleared before the chat screen starts, so the jump happens only
                // once, even if the login succeeds again later.
                SelfPrefs.setJumpToChatUserId("");
                ChatActivity.startFromSource(App.getInstance().getApplicationContext(), jumpToChat, 7);
            }
        });

    }

    /**
     * 设置离线推送配置。
     */
    private void initOfflinePush() {
        // Enables offline push and points both one-to-one and group reminders at the same raw
        // sound resource through an android.resource URI built from the package name.
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setEnabled(true);
        Uri c2cUri = Uri.parse("android.resource://" + App.getAppContext().getPackageName() + "/" + R.raw.title_chat);
        Uri groupUri = Uri.parse("android.resource://" + App.getAppContext().getPackageName() + "/" + R.raw.title_chat);
        settings.setC2cMsgRemindSound(c2cUri);
        settings.setGroupMsgRemindSound(groupUri);
        TIMManager.getInstance().setOfflinePushSettings(settings);
    }

    /**
     * Fetches the signed-in user's info on io, passes the first entry to the view with the
     * firstLoad flag, and then pushes gender, user id and device id tags to the push helper.
     */
    public void loadUserInfo() {
        //获取用户信息
        subscribeIo("")
                .flatMap(new Function<String, ObservableSource<JsonResultModel<UserProto.AnchorInfoEntity>>>() {
                    @Override
                    public ObservableSource<JsonResultModel<UserProto.AnchorInfoEntity>> apply(String s) throws Exception {
                        CommonUserInfoModel commonUserInfoModel = new CommonUserInfoModel();
                        // Both calls use the saved uid and the same fixed numeric argument. Only
                        // the Observable returned by the second call is returned into the chain.
                        commonUserInfoModel.fetchUserInfo(AppPrefs.getUid(), 1623463282061823L);
                        return commonUserInfoModel.fetchUserInfo(AppPrefs.getUid(), 1623463282061823L);
                    }
                })
                .compose(RxTransformers.<JsonResultModel<UserProto.AnchorInfoEntity>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> anchorInfoEntityJsonResultModel) {
                        // A missing payload, a null list or an empty list stops here, and
                        // firstLoad keeps its value.
                        if (anchorInfoEntityJsonResultModel.getData() == null) {
                            return;
                        }
                        if (anchorInfoEntityJsonResultModel.getData().getListList() == null) {
                            return;
                        }
                        if (anchorInfoEntityJsonResultModel.getData().getListList().size() <= 0) {
                            return;
                        }
                        UserProto.UserInfo3 userInfo = anchorInfoEntityJsonResultModel.getData().getList(0);
                        // firstLoad is true only for the first result that reaches this line,
                        // because it is cleared at the end of this callback.
                        view.onUserInfoLoaded(userInfo, firstLoad);
                        if (userInfo != null) {
                            // The gender tag is "Sex_" plus the numeric sex, for example "Sex_2".
                            // The device id is sent upper-cased.
                            UmengPushHelper.getInstance().setGender(String.valueOf("Sex_" + userInfo.getSex()));
                            UmengPushHelper.getInstance().setUserId(userInfo.getUserId());
                            UmengPushHelper.getInstance().setDeviceId(AppInfo.getDeviceId().toUpperCase());
                            UmengPushHelper.getInstance().syncTags();
                        }
                        firstLoad = false;
                    }
                });
    }

    /**
     * Subscribes to the unread-message count and forwards every value to the view while the view
     * is not null.
     */
    private void observeCoinBalance() {
        UnreadMessageCounter.getUnreadCount().subscribe(new DefaultObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                if (view != null)
                    view.onUnreadCountChanged(aLong);
            }
        });
    }

    /**
     * Fetches the room detail with a fresh EnterRoomModel and always passes false as the second
     * view argument.
     */
    public void loadRoomInfo(String roomId) {
        new EnterRoomModel()
                .fetchRoomDetail(roomId).compose(RxTransformers.<JsonResultModel<RoomProto2.DynamicDetail>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> resultModel) {
                        view.onRoomDetailLoaded(resultModel.getData(), false);
                    }
                });
    }

    /**
     * Stores the server's allow-IP answer as a boolean preference. Nothing is shown on the view.
     */
    public void checkNewUserFlag() {
        new NotifySettingService().checkAllowIp().subscribe(new ApiObserver<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                AppPrefs.saveAllowIp(aBoolean.booleanValue());
            }
        });
    }

    /**
     * Reports the sign-in to analytics once per presenter and then, if a token and uid are saved,
     * logs in through the model and hands the result to the view.
     */
    public void logon() {
        final String token = AppPrefs.getToken();
        String uid = AppPrefs.getUid();
        // isFirstOp is captured before loginReported flips, so only the first call on this
        // presenter sends true.
        final boolean isFirstOp = !loginReported;
        if (!loginReported) {
            loginReported = true;
            MobclickAgent.onProfileSignIn(AppPrefs.getString("tips_login_way"), uid);
        }
        // Without a token or uid the server login is skipped, though the analytics sign-in above
        // may already have been reported.
        if (StringUtils.isNotEmpty(token) && StringUtils.isNotEmpty(uid)) {

            model.login(uid, token, isFirstOp)
                    .compose(RxTransformers.<JsonResultModel<UserProto.ApiResult>>applySchedulers())
                    .subscribe(new BaseObserver<JsonResultModel<UserProto.ApiResult>>() {
                        @Override
                        public void onResult(JsonResultModel<UserProto.ApiResult> resultModel) {
                            // Static tables are preloaded on every successful logon, before the
                            // view callbacks.
                            StaticDataRepository.preloadTables();
                            Logger.e("-------------------------connected--logon--success");
                            // The dynamic notification dot is shown only when init data exists and
                            // reports a new note.
                            if (resultModel.getData().getInitData() != null && resultModel.getData().getInitData().getNewNote()) {
                                view.showDynamicNotify();
                            }
                            view.onLogonSuccess(resultModel.getData(), isFirstOp);
                        }

                        @Override
                        public void onError(int state, String msg) {
                            Logger.e("MainPresenter---------------");
                            // Only state 0 posts the SERVER_CHANGE event. Other error states are
                            // only logged here.
                            if (state == 0) {
                                EventBus.getDefault().post(new EventMessage("SERVER_CHANGE"));
                            }

                        }
                    });
        }
    }


    /**
     * Decides from the first live setup entry whether the server must be asked for real-name
     * status. Otherwise it synthesizes an answer, and in both cases it stops the loading timer and
     * reports the status to the view.
     */
    public void checkRealNameAuth() {

        StaticDataRepository.getLiveSetUps()
                .flatMap(new Function<List<LiveSetUp>, ObservableSource<JsonResultModel<AuthStatusEntities.AuthStatusEntity>>>() {
                    @Override
                    public ObservableSource<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> apply(List<LiveSetUp> liveSetUps) throws Exception {
                        // Only element 0 of the setup list is read, so an empty list makes get(0)
                        // throw inside the chain.
                        if (liveSetUps.get(0).getNeedrealname()) {
                            return model.getAuthStatus().subscribeOn(Schedulers.io());
                        }
                        // When real-name is not required, a local result with status 2 is wrapped
                        // with JsonResultModel.getResult(1, 0, ...), so the view gets the same
                        // shape as a server answer.
                        AuthStatusEntities.AuthStatusEntity.Builder builder = AuthStatusEntities.AuthStatusEntity.newBuilder();
                        builder.setStatus(2);
                        return Observable.just(JsonResultModel.getResult(1, 0, builder.build()));
                    }
                }).compose(RxTransformers.<JsonResultModel<AuthStatusEntities.AuthStatusEntity>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<AuthStatusEntities.AuthStatusEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<AuthStatusEntities.AuthStatusEntity> resultModel) {
                        Logger.e("实名认证：" + resultModel.toString());
                        // Disposing the loading timer before hiding progress keeps a delayed
                        // showProgress from appearing after the answer.
                        if (roomDisposable != null)
                            roomDisposable.dispose();
                        view.hideProgress();
                        // Result state 77 replaces the payload with a fresh entity whose status is
                        // 77, so the view sees that code in the entity itself.
                        if (resultModel.getState() == 77) {
                            AuthStatusEntities.AuthStatusEntity.Builder builder = AuthStatusEntities.AuthStatusEntity.newBuilder();
                            builder.setStatus(77);
                            view.onAuthStatus(builder.build());
                        } else {
                            view.onAuthStatus(resultModel.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors also cancel the timer and hide progress, but the view gets no
                        // status callback.
                        if (roomDisposable != null)
                            roomDisposable.dispose();
                        if (view != null)
                            view.hideProgress();
                    }
                });

    }

    /**
     * Joins the room through a new EnterRoomModel while the loading timer runs, then reports the
     * room detail or the unlock requirement to the view.
     */
    public void enterRoom(final String roomId, String password, final int fromModule, final boolean isShowPswDialog) {
        enterRoomModel = new EnterRoomModel();

        enterRoomModel.joinRoomWithFlag(roomId, password, isShowPswDialog)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The timer starts on subscription, so progress appears only if no result
                        // arrives within one second.
                        startLoadingTimer();
                        addDisposable(disposable);
                    }
                })
                .compose(RxTransformers.<JsonResultModel<RoomProto2.DynamicDetail>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> resultModel) {
                        // The timer is cancelled first, so a late showProgress cannot follow the
                        // hideProgress below.
                        if (roomDisposable != null) {
                            roomDisposable.dispose();
                        }
                        // The analytics event uses the module the user came from and the room type
                        // from the result.
                        AnalyticsEvents.reportEvent0005First(fromModule, resultModel.getData().getRoomType());
                        view.hideProgress();
                        view.onRoomDetailLoaded(resultModel.getData(), isShowPswDialog);
                    }

                    @Override
                    public void onError(int state, String msg) {
                        if (roomDisposable != null) {
                            roomDisposable.dispose();
                        }
                        view.hideProgress();
                        // States -15 and 15 both mean the view must ask to unlock the room for
                        // this room and module.
                        if (state == -15 || state == 15) {
                            view.onUnlockRequired(roomId, fromModule);
                        } else {
                            // Every other error goes to BaseObserver's default handling.
                            super.onError(state, msg);
                        }
                    }

                });
    }

    /**
     * Requests room entry with an empty password and the value 1, and reports only success or
     * failure to the view.
     */
    public void setRoomStatus(String roomId) {
        enterRoomModel = new EnterRoomModel();
        enterRoomModel.requestEnterRoom(roomId, "", 1)
                .compose(RxTransformers.<JsonResultModel<Object>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> objectJsonResultModel) {
                        view.onLogonResult(true);
                    }

                    @Override
                    public void onError(int state, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.onLogonResult(false);
                    }
                });
    }

    /**
     * Waits one second and then shows progress, unless enterRoom or checkRealNameAuth has disposed
     * the timer first.
     */
    private void startLoadingTimer() {
        RxTimer.delaySeconds(1L).subscribe(new DefaultObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is stored so the request callbacks can cancel it. A second
                // timer overwrites the first reference.
                roomDisposable = d;
            }

            @Override
            public void onComplete() {
                // On completion the view shows progress, and the timer's own disposable is then
                // disposed.
                if (view != null)
                    view.showProgress();
                if (roomDisposable != null && !roomDisposable.isDisposed()) {
                    roomDisposable.dispose();
                }
            }
        });
    }

    /**
     * Passes the static channel list to the view unchanged.
     */
    public void loadChannels() {
        StaticDataRepository.getChannelInfos()
                .compose(RxTransformers.<List<ChannelInfo>>applySchedulers())
                .subscribe(new BaseObserver<List<ChannelInfo>>() {
                    @Override
                    public void onResult(List<ChannelInfo> channelInfos) {
                        view.onChannelsLoaded(channelInfos);
                    }
                });
    }

    /**
     * Decides from the first red-envelope rule whether the entry is visible. An empty list or a
     * null first rule leaves the view untouched.
     */
    public void loadRedEnvelopeRule() {
        StaticDataRepository.getRedEnvelopeRules()
                .compose(RxTransformers.<List<RedEnvelopeRule>>applySchedulers())
                .subscribe(new BaseObserver<List<RedEnvelopeRule>>() {
                    @Override
                    public void onResult(List<RedEnvelopeRule> redEnvelopeRules) {
                        if (redEnvelopeRules == null || redEnvelopeRules.size() <= 0) {
                            return;
                        }
                        RedEnvelopeRule rule = redEnvelopeRules.get(0);
                        if (rule != null) {
                            // The entry is hidden when the version-hide value contains the app
                            // version name, or the channel-hide value contains the current channel
                            // or "all". A rule with "all" hides it on every channel.
                            boolean isHidden = rule.getVersionhide()
                                    .contains(AppVersionUtils.getVersionName())
                                    || rule.getChannelhide()
                                    .contains(ChannelManager.getChannel())
                                    || rule.getChannelhide()
                                    .contains("all");
                            if (isHidden) {
                                view.showRedEnvelope(false);
                            } else {
                                view.showRedEnvelope(true);
                            }
                        }

                    }
                });
    }

    public void checkPublicConfig() {
        // The public config is fetched only when SelfPrefs asks for it, and the feature is
        // enabled only when the value is "1".
        if (!SelfPrefs.shouldCheckPublicConfig()) {
            return;
        }
        // The config is read by the fixed id 55. Any value other than "1" does nothing.
        StaticDataRepository.getPublicConfigById(55)
                .compose(RxTransformers.<PublicConfig>applySchedulers())
                .subscribe(new BaseObserver<PublicConfig>() {
                    @Override
                    public void onResult(PublicConfig publicConfig) {
                        if (publicConfig.getValue().equals("1")) {
                            view.openCharacterTest();
                        }
                    }
                });
    }

    /**
     * Called by MessageManager for each notification. The unread count is refreshed for every
     * call, and then only IM messages from live-room group conversations are forwarded.
     */
    @Override
    public void update(java.util.Observable observable, Object o) {
        // A new unread-count subscription is made on every notification, whatever the notification
        // carries.
        UnreadMessageCounter.getUnreadCount().subscribe(new DefaultObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                if (view != null)
                    view.onUnreadCountChanged(aLong);
            }
        });
        // Only notifications from MessageManager that carry a TIMMessage continue. Other payloads
        // stop after the count refresh.
        if (observable instanceof MessageManager) {
            if (o instanceof TIMMessage) {
                TIMMessage message = (TIMMessage) o;
                if (!Message.isLiveRoomGroup(message.getConversation())) {
                    return;
                }
                if (view != null)
                    view.onImMessage(message);
            }
        }
    }

    /**
     * Reports the enter type through the model. The result is ignored.
     */
    public void reportAction(final int enterType) {
        model.reportAction(enterType)
                .compose(RxTransformers.<JsonResultModel<Object>>applySchedulers())
                .subscribe(new ApiObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> o) {
                    }
                });
    }

    /**
     * Uploads the push device token if one is known. An empty token skips the request.
     */
    public void loadStoredToken() {
        String deviceToken = UmengPushHelper.getInstance().getDeviceToken();

        if (StringUtils.isEmpty(deviceToken)) {
            return;
        }

        model.uploadDeviceToken(deviceToken)
                .compose(RxTransformers.<JsonResultModel<Object>>applySchedulers())
                .subscribe(new ApiObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> objectJsonResultModel) {
                    }
                });
    }

    /**
     * Sends the real name, id number and token as a certify request and passes the returned auth
     * URL data to the view.
     */
    public void submitCertification(String realName, String idcard, String token) {
        if (certificationModel == null)
            certificationModel = new CertificationModel();
        AnchorProto.CertifyRequest.Builder certificationRequest = AnchorProto.CertifyRequest.newBuilder();
        certificationRequest
                .setCertName(realName)
                .setCertNo(idcard)
                .setBizCode(token);

        certificationModel.fetchItem(certificationRequest.build())
                .compose(RxTransformers.<JsonResultModel<ApiResponses.AuthUrlResponse>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<ApiResponses.AuthUrlResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<ApiResponses.AuthUrlResponse> authUrlResponseJsonResultModel) {
                        view.onAuthUrlLoaded(authUrlResponseJsonResultModel.getData());
                    }
                });
    }

    /**
     * Shows a hat-grab banner only for the first sync of a hat. It loads the configs for the main
     * hat and the partner hat in parallel and passes both to sendHatBroadcast.
     */
    private void handleHatGrab(final RoomProto2.HatMessage hatData) {
        if (model == null) return;

        final String cpHatId;

        // A missing partner hat id becomes an empty string, so the second config lookup still
        // runs.
        if (StringUtils.isEmpty(hatData.getCpHatId())) {
            cpHatId = "";
        } else {
            cpHatId = hatData.getCpHatId();
        }

        // An empty hat id, or a sync that is not the first, stops here without any lookup.
        if (!StringUtils.isNotEmpty(hatData.getHatId()))
            return;
        if (!hatData.getIsFirst())
            return;

        // zip emits once both lookups have emitted. The list holds the main hat config at index 0
        // and the partner config at index 1.
        Observable.zip(model.getGrabHatConfig(hatData.getHatId()), model.getGrabHatConfig(cpHatId),
                new BiFunction<GrabHatConfig, GrabHatConfig, List<GrabHatConfig>>() {
                    @Override
                    public List<GrabHatConfig> apply(GrabHatConfig grabHatConfig, GrabHatConfig grabHatConfig2) throws Exception {
                        List<GrabHatConfig> list = new ArrayList<>();
                        list.add(grabHatConfig);
                        list.add(grabHatConfig2);
                        return list;
                    }
                })

                .compose(RxTransformers.<List<GrabHatConfig>>applySchedulers())
                .subscribe(new BaseObserver<List<GrabHatConfig>>() {
                    @Override
                    public void onResult(List<GrabHatConfig> grabHatConfigs) {
                        final GrabHatConfig hatConfig = grabHatConfigs.get(0);
                        final GrabHatConfig cpHatConfig = grabHatConfigs.get(1);
                        // The banner is sent only when the main config exists and both configs
                        // carry a hat id.
                        if (hatConfig == null || hatConfig.getHatId() == null || cpHatConfig.getHatId() == null) {
                            return;
                        }

                        sendHatBroadcast(hatData, hatConfig, cpHatConfig);
                    }
                });

    }

    /**
     * Combines broadcast template 1024 with the gift named by the hat's buff value and builds a
     * RoomInfo with type code 3. It carries both users' logos, both hat images and the filled
     * template text.
     */
    private void sendHatBroadcast(final RoomProto2.HatMessage hatData, final GrabHatConfig hatConfig, final GrabHatConfig cpHatConfig) {
        final UserBaseVo userVo = UserConvert.userBase2UserBaseVo(hatData.getUserBase());
        final UserBaseVo cpUserVo = UserConvert.userBase2UserBaseVo(hatData.getCpUserBase());

        // zip waits for both the template and the gift. A null from either makes the combiner
        // return null.
        Observable.zip(model.getBroadcastMessage(String.valueOf(1024)),
                model.getGiftList(hatConfig.getBuffValue()), new BiFunction<BroadcastMessage, GiftListEntity, RoomInfo>() {
                    @Override
                    public RoomInfo apply(BroadcastMessage broadcastMessage, GiftListEntity giftListEntity) throws Exception {
                        if (broadcastMessage == null || giftListEntity == null) {
                            return null;
                        }

                        // Template parameters go in this order: user nickname, partner nickname,
                        // hat name, then an optional fourth entry.
                        final List<String> list = new ArrayList<>();
                        list.add(StringUtils.nullToEmpty(userVo.getNickName()));
                        list.add(StringUtils.nullToEmpty(cpUserVo.getNickName()));
                        list.add(StringUtils.nullToEmpty(hatConfig.getName()));

                        // Only a level id above 1 adds the fourth parameter, which embeds the gift
                        // image as an HTML img tag, so level 1 hats fill only three slots.
                        if (hatConfig.getLevelId() > 1) {
                            list.add("10秒后为房间嘉宾送出  <img src='" + ImageUrls.getGiftUpdateUrl(giftListEntity.getGiftid(), giftListEntity.getAlterdatetime()) + "'> 快来抢呀！");
                        }

                        // name and subtitle carry the two users' logo URLs, and cover and avatar
                        // carry the two hat images, both requested with size argument 3.
                        final RoomInfo roomInfo = new RoomInfo(3);
                        roomInfo.setName(ImageUrls.getLogoUrl(userVo));
                        roomInfo.setSubtitle(ImageUrls.getLogoUrl(cpUserVo));
                        roomInfo.setCover(ImageUrls.getHatUrl(hatConfig.getHatId(), 3));
                        roomInfo.setAvatar(ImageUrls.getHatUrl(cpHatConfig.getHatId(), 3));
                        String target = StringUtils.fillParams(broadcastMessage.getZh_cn(), list);
                        roomInfo.setIcon(target);

                        return roomInfo;
                    }
                })
                .compose(RxTransformers.<RoomInfo>applySchedulers())
                .subscribe(new BaseObserver<RoomInfo>() {
                    @Override
                    public void onResult(RoomInfo roomInfo) {
                        view.showGiftBanner(roomInfo);
                    }
                });

    }

    /**
     * Hands the event straight to the model. Nothing is reported to the view.
     */
    public void onUploadVideoEvent(UploadVideoEvent event) {
        model.startUploadVideo(event);
    }

    /**
     * Requests wallet info with an empty request and passes the returned data to the view.
     */
    public void loadLiveConfig() {

        GiftProto.WalletRequest.Builder walletRequest = GiftProto.WalletRequest.newBuilder();

        model.getWalletInfo(walletRequest.build())
                .compose(RxTransformers.<JsonResultModel<GiftProto2.WalletInfo>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<GiftProto2.WalletInfo>>() {
                    @Override
                    public void onResult(JsonResultModel<GiftProto2.WalletInfo> resultModel) {
                        view.onWalletLoaded(resultModel.getData());
                    }
                });
    }

    /**
     * Fetches broker application info and passes it to the view. It also runs after a matchmaker
     * status broadcast.
     */
    public void loadPlayerStatus() {
        model.getBrokerApplyInfo()
                .compose(RxTransformers.<JsonResultModel<AnchorProto2.BrokerApplyInfo>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<AnchorProto2.BrokerApplyInfo>>() {
                    @Override
                    public void onResult(JsonResultModel<AnchorProto2.BrokerApplyInfo> resultModel) {
                        view.onBrokerInfoLoaded(resultModel.getData());
                    }
                });
    }

    /**
     * Passes the content-control default value to the view. A null value is skipped.
     */
    public void loadUnreadCount() {

        StaticDataRepository.getContentControlDefaultValue()
                .compose(RxTransformers.<Integer>applySchedulers())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onResult(Integer integer) {
                        if (integer != null)
                            view.onCountResult(integer);
                    }
                });
    }

}
