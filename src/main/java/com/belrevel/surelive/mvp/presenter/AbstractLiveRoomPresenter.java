package com.belrevel.surelive.mvp.presenter;

import com.belrevel.surelive.Md5Utils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.WebpSequenceDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.SparseArray;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.App;
import com.belrevel.surelive.R;
import com.google.protobuf.Message;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.BroadcastProto;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.ConfigListProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.chat.model.EnterShowModel;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.EventMessage;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.PermissionGroups;
import com.belrevel.surelive.PermissionRequester;
import com.belrevel.surelive.CommonUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.EnvironmentConfig;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ImLoginHelper;
import com.belrevel.surelive.GroupEventManager;
import com.belrevel.surelive.MessageManager;
import com.belrevel.surelive.ConversationObservable;
import com.belrevel.surelive.LoginStatusEvent;
import com.belrevel.surelive.PushListener;
import com.belrevel.surelive.PushMessageDispatcher;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.FlagState;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.ImageCompressor;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.TreasureBoxManager;
import com.belrevel.surelive.RoomInfo;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.RoomContract;
import com.belrevel.surelive.ReadyBroadcastingContract;
import com.belrevel.surelive.CuteNumberModel;
import com.belrevel.surelive.WebpStreamLoader;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.UploadCallback;
import com.belrevel.surelive.FileUploader;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.UnreadMessageCounter;
import com.belrevel.surelive.BehaviorManager;
import com.belrevel.surelive.mvp.model.AbstractLiveRoomModel;
import com.belrevel.surelive.mvp.model.common.EnterRoomModel;
import com.belrevel.surelive.mvp.model.entity.CuteNumberEntity;
import com.belrevel.surelive.mvp.model.entity.EggMessageEntity;
import com.belrevel.surelive.mvp.model.entity.FlashModuleEntity;
import com.belrevel.surelive.mvp.model.entity.GiftTipInfo;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.SendUserEntity;
import com.belrevel.surelive.mvp.model.entity.SeriousEntity;
import com.belrevel.surelive.mvp.model.entity.UploadEntity;
import com.belrevel.surelive.mvp.model.entity.param.PayOrderParam;
import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomConvert;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.BroadcastMessage;
import com.belrevel.surelive.mvp.model.entity.staticentity.CS_TreasureBox;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;
import com.belrevel.surelive.mvp.model.entity.staticentity.CharmLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftLabel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftTipConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianLevel;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.RecreationConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomDividedRateMode;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendSmallBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;
import com.belrevel.surelive.mvp.model.entity.staticentity.VoiceRoomBackground;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;
import com.belrevel.surelive.mvp.model.enums.FlashModuleType;
import com.belrevel.surelive.mvp.presenter.common.PayPresenter;

import io.agora.rtc.IRtcEngineEventHandler;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 直播房间基类
 */
public class AbstractLiveRoomPresenter extends BasePresenter<RoomContract.RoomModel, RoomContract.RoomView> implements PushListener, Observer {

    /**
     * 一页的数目
     */
    private static final int PAGE_SIZE = 20;

    /**
     * 是否保留在群里
     */
    private boolean keepGroup = false;

    /**
     * 房间信息
     */
    private RoomDataEntity roomData;

    /**
     * IM会话
     */
    private TIMConversation conversation;
    /**
     * Holds the id list from the last loadMicInfo call with type 1; calls with any other type pass
     * this same stored list to the view again, which is null until a type-1 call has succeeded.
     */
    private List<Integer> selectedIds;
    /**
     * 是否允许刷新房间
     */
    private boolean roomRefreshAllowed;
    /**
     * Pending 500 ms retry scheduled by refreshRoom while a refresh is blocked; each new blocked
     * call disposes it and schedules a fresh one, so bursts collapse into a single retry.
     */
    private Disposable roomRefreshDisposable;
    /**
     * 在线人数刷新
     */
    private Disposable onlineDisposable;

    /**
     * IM登录失败次数
     */
    private int joinImFailCount = 0;
    /**
     * 倒计时剩余秒数
     */
    private long countDownSeconds = 0L;
    /**
     * 倒计时
     */
    private Disposable countDownDisposable;
    /**
     * 翻页标识
     */
    private int pageOffset = 1;
    /**
     * 是否可以请求用户列表
     */
    private boolean listRequestReady = true;
    /**
     * 是否可以请求麦位列表
     */
    private boolean micRequestReady = true;
    /**
     * Pending 500 ms retry for loadMicList, replaced on each blocked call in the same way as
     * roomRefreshDisposable.
     */
    private Disposable micDelayDisposable;
    /**
     * Pending 500 ms retry for loadRoomGifts, kept as a single slot so only the last blocked call
     * retries.
     */
    private Disposable giftListDisposable;
    /**
     * rtc消息监听
     */
    private AudioEngineManager.RtcEventListener listener;

    /**
     * 当前时间点
     */
    private int elapsedSeconds = 0;
    /**
     * -- 设置总时间 --
     */
    private int maxSeconds = 0;
    /**
     * -- 是否暂停计时 --
     */
    private boolean paused = false;


    /**
     * The presenter creates its own AbstractLiveRoomModel and a PayPresenter that shares the same
     * view; pay and onPayResult only delegate to that PayPresenter.
     */
    public AbstractLiveRoomPresenter(RoomContract.RoomView view) {
        super(new AbstractLiveRoomModel(), view);
        payPresenter = new PayPresenter(view);
    }

    /**
     * 进入房间
     *
     * @param entity 房间信息实体
     */
    public void enterRoom(RoomDataEntity entity) {
        // roomData is stored before anything else because loginIm, sendMessage and the push
        // handlers read roomData.getRoomId() once callbacks start arriving.
        roomData = entity;
        BehaviorManager.loadBehaviors();
        TreasureBoxManager.loadConfig();

        // The RTC listener is created and registered at most once while it is non-null; onStop
        // removes it and sets it to null, so a later enterRoom registers a fresh one instead of
        // adding a duplicate.
        if (listener == null) {
            listener = new RoomEventListener();
            AudioEngineManager.getInstance().addListener(listener);
        }

        FileLogger.error("进入房间roomId：" + entity.getRoomId());

        //加入房间
        registerMessageListener();
        // The group conversation is fetched before the join finishes so that sendMessage and
        // update already have a peer to send to and compare against; loginIm replaces it after a
        // successful re-login.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, entity.getRoomId());
        // Registers this presenter as a java.util.Observer of MessageManager, which delivers
        // incoming IM messages to update(); stop removes the registration.
        MessageManager.getInstance().addObserver(this);
        TIMGroupManager.getInstance().applyJoinGroup(entity.getRoomId(), "", new TIMCallBack() {

            @Override
            public void onError(int i, String s) {
                // A positive error code from the join starts an IM login with no pending message
                // to resend; a zero or negative code is only logged, so the join is not retried in
                // that case.
                if (i > 0)
                    loginIm(null);
                else
                    Logger.e("applyJoinGroup  onError   " + i + "  s " + s);
            }

            @Override
            public void onSuccess() {
                Logger.e("applyJoinGroup  onSuccess");

            }
        });

        //获取坑位信息，判断加入哪个坑位
        if (entity.getRoomType() != 3) {
            loadMicDivided(entity.getRoomId());
        }
    }

    /**
     * 加入房间延迟配置
     */
    public void loadJoinDelayConfig() {
        // Public config 73 holds the limit in seconds for startTimer; its string value is parsed
        // as an integer, and a failed request falls back to a 300-second limit.
        model.getPublicConfig(73)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<PublicConfig>() {
                    @Override
                    public void onResult(PublicConfig result) {
                        int count = Integer.valueOf(result.getValue());
                        startTimer(count);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        startTimer(300);
                    }
                });
    }

    /**
     * Starts a one-second ticker that calls onTimerExpired once elapsedSeconds exceeds the limit.
     * A saved state in FlagState resumes an earlier run. If giftTipDue is already set (the limit was
     * reached before and not reset), it returns without starting.
     */
    public void startTimer(int timeLimit) {
        if (FlagState.isGiftTipDue()) {
            return;
        }
        // The old ticker is disposed before the saved state is read, so at most one interval
        // subscription updates elapsedSeconds at any time.
        disposeTimer();
        // A non-zero saved elapsed count means an earlier timer was saved with saveTimerState. Its
        // elapsed count and limit are resumed instead of the new limit. For example, a
        // saved (120, 300) resumes at 120 of 300.
        elapsedSeconds = FlagState.getSavedElapsedSeconds();
        maxSeconds = elapsedSeconds != 0 ? FlagState.getSavedMaxSeconds() : timeLimit;
        // The saved state is cleared only after it has been read into elapsedSeconds and
        // maxSeconds; reversing the order would always restart from zero. The same call also
        // clears giftTipDue and giftTipTimerExpired for the new run.
        resetTimerState();
        // Observable.interval emits its first tick one second after subscription, so with a fresh
        // limit of 300 and no pause, elapsedSeconds reaches 301 and the limit fires after about
        // 301 seconds.
        Observable.interval(1, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onResult(Long result) {
                        // While paused the ticker keeps running but stops counting, so paused time
                        // does not count toward maxSeconds; setPaused can stop and resume the
                        // count without recreating the subscription.
                        if (!paused) {
                            elapsedSeconds++;
                        }
                        // The comparison is strict: with maxSeconds 300 the branch runs on the
                        // tick that raises elapsedSeconds to 301, not on the tick that reaches
                        // 300.
                        if (elapsedSeconds > maxSeconds) {
                            // giftTipDue is set only when giftTipShown is not set. Under giftTipShown
                            // the next startTimer can run again, while giftTipTimerExpired still
                            // records that the limit was hit.
                            if (!FlagState.isGiftTipShown()) {
                                FlagState.setGiftTipDue(true);
                            }
                            FlagState.setGiftTipTimerExpired(true);
                            if (view != null)
                                view.onDrawerDismiss();
                            // The ticker disposes itself after the limit is reached, so the expiry
                            // branch runs at most once per startTimer call.
                            disposeTimer();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is kept in timerDisposable so disposeTimer can cancel
                        // this ticker, and it is also added to the presenter's disposables so
                        // presenter teardown cancels it too.
                        timerDisposable = d;
                        addDisposable(d);
                    }
                });
    }


    /**
     * Writes the current count and limit to FlagState so the next startTimer resumes from them;
     * for example, saving at 120 of 300 makes the next run fire after about 181 more counted
     * seconds.
     */
    public void saveTimerState() {
        FlagState.setSavedTimer(elapsedSeconds, maxSeconds);
    }

    /**
     * 静态变量，需要重置一下
     */
    private void resetTimerState() {
        // Called from startTimer after the saved values are read, and from exitRoom so the next
        // room starts with no saved count and no pending gift-tip flags.
        FlagState.setSavedTimer(0, 0);
        FlagState.setGiftTipDue(false);
        FlagState.setGiftTipTimerExpired(false);
    }

    /**
     * The interval subscription of the running startTimer ticker, or null when none is running.
     */
    private Disposable timerDisposable;

    /**
     * 取消定时器
     */
    private void disposeTimer() {
        // The field is set to null after disposing so a later disposeTimer call is a no-op and the
        // null check alone tells whether a ticker exists.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * Only affects counting inside the startTimer ticker; ticks still arrive while paused, so no
     * subscription is created or disposed here.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }


    /**
     * 座驾信息
     *
     * @param carId
     * @param isLoop
     * @param entity
     */
    public void notifyCarInfo(String carId, boolean isLoop, RoomProto2.UserEnterEvent entity) {
        // The full car list is loaded on every call and searched in order for the first car whose
        // id equals carId; a null list, an empty carId or no match produces no view call.
        model.getCarList().compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<CarList>>() {
                    @Override
                    public void onResult(List<CarList> result) {
                        if (result == null || !StringUtils.isNotEmpty(carId))
                            return;
                        if (view == null)
                            return;
                        for (int i = 0; i < result.size(); i++) {
                            if (carId.equals(result.get(i).getCarid())) {
                                view.onCarEnter(result.get(i), isLoop, entity);
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * 公共配置
     *
     * @param id
     */
    public void loadPublicConfig(int id) {
        // A config that comes back with id 0 gets the requested id filled in, so the view can tell
        // which config id the value belongs to.
        model.getPublicConfig(id)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<PublicConfig>() {
                    @Override
                    public void onResult(PublicConfig result) {
                        if (result.getId() == 0)
                            result.setId(id);
                        if (view == null)
                            return;
                        view.onPublicConfigChanged(result);
                    }
                });
    }


    /**
     * Fetches the small banners and passes the list to the view unchanged.
     */
    public void loadSmallBanners() {
        model.getSmallBanners()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<RoomFriendSmallBanner>>() {
                    @Override
                    public void onResult(List<RoomFriendSmallBanner> result) {
                        if (view == null)
                            return;
                        view.showSmallBanners(result);
                    }
                });
    }

    /**
     * @desc 请求轮播图
     */
    public void loadBanners() {
        model.getBanners()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<RoomFriendBanner>>() {
                    @Override
                    public void onResult(List<RoomFriendBanner> result) {
                        if (view == null)
                            return;
                        view.showLivingBanners(result);
                    }

                });
    }

    /**
     * Only a successful result reaches the view; when the response carries no data, the state
     * passed to onMemberTap defaults to 4.
     */
    public void loadFriendStatus(String userId, String targetId, String liveId) {
        model.getApplyRecord(userId, targetId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<ApiResponses.ApplyRecord>>() {
                    @Override
                    public void onResult(JsonResultModel<ApiResponses.ApplyRecord> result) {
                        if (result.isSuccess() && view != null) {
                            ApiResponses.ApplyRecord data = result.getData();
                            int state = data != null ? data.getData() : 4;
                            view.onMemberTap(targetId, liveId, state);
                        }
                    }
                });
    }

    /**
     * 房间等级信息
     *
     * @param roomType
     */
    public void loadRoomType(int roomType) {
        // Requests the room type config for the given level; the result replaces the view's
        // room-type state through onRoomTypeChanged. refreshRoom, onReLogon and updateRoomPassword
        // call this after each roomData merge.
        if (model == null)
            return;
        model.getRoomType(roomType)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<RoomType>() {
                    @Override
                    public void onResult(RoomType result) {
                        if (view == null)
                            return;
                        view.onRoomTypeChanged(result);
                    }

                });

    }

    /**
     * 发起行为邀请
     *
     * @param userId   被邀请人id
     * @param content  提示文字
     * @param type     请求类型
     * @param duration 持续时间
     */
    public void sendRoomRequest(final String userId, String userIds, final String content, final int type, int duration) {
        // Submits the command for userId and userIds; on success the view receives the content,
        // type and duration that were passed in, not values from the server.
        model.submitRoomCommand(userId, userIds, type)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        if (result.isSuccess() && view != null) {
                            view.onManagerChanged(content, type, duration);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // For error 182 the server message is used as a template and its {1} is
                        // replaced by BehaviorManager.getLimit(type); for example, a limit of 5
                        // turns "…{1}…" into "…5…". Every other error code goes to the default
                        // handling.
                        if (errorCode == 182) {
                            String msg = errorMessage.replace("{1}", String.valueOf(BehaviorManager.getLimit(type)));
                            ToastUtil.showToastAsync(msg);
                        } else {
                            super.onError(errorCode, errorMessage);
                        }
                    }
                });
    }

    /**
     * 加载房间靓号
     */
    public final void loadCuteNumber() {
        // The user whose cute number is loaded depends on the room id: when hasTPrefix is true the
        // id with that prefix stripped is used, otherwise the room creator id. An empty result id
        // stops before any request is made.
        String userId;
        if (ReadyBroadcastingContract.hasTPrefix(roomData.getRoomId())) {
            userId = ReadyBroadcastingContract.stripTPrefix(roomData.getRoomId());
        } else {
            userId = roomData.getCreateId();
        }
        if (TextUtils.isEmpty(userId))
            return;
        new CuteNumberModel().loadCuteNumber(userId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<CuteNumberEntity>() {
                    @Override
                    public void onResult(CuteNumberEntity result) {
                        if (view == null)
                            return;
                        view.onCuteNumberLoaded(result);
                    }

                    // On error the view still gets a callback, with null, so it can clear any
                    // number shown for a previous room.
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (view == null)
                            return;
                        view.onCuteNumberLoaded(null);
                    }
                });
    }


    /**
     * 注册接受IM通知
     */
    private void registerMessageListener() {
        // Adds this presenter to PushMessageDispatcher so onPushReceived gets server pushes;
        // unregisterMessageListener, called from onStop, reverses it.
        PushMessageDispatcher.getInstance().addListener(this);
    }

    /**
     * 注销接受IM通知
     */
    public void unregisterMessageListener() {
        PushMessageDispatcher.getInstance().removeListener(this);
    }

    /**
     * 重连的时候触发，重新加载房间信息
     */
    public void onReLogon() {
        // Re-enters the current room with an empty password after a reconnect, merges the returned
        // detail into the existing roomData with RoomConvert.setRoomData2Entity, reloads the room
        // type, then tells the view the room has started before passing the updated data.
        FileLogger.error("-------------------->reLogonSuccess---掉线重连");
        if (roomData == null)
            return;
        model.enterRoom(roomData.getRoomId(), "")
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> result) {
                        roomData = RoomConvert.setRoomData2Entity(result.getData(), roomData);
                        loadRoomType(roomData.getType());
                        if (view == null)
                            return;
                        view.onRoomStart();
                        view.updateRoomData(roomData);
                    }
                });
    }

    /**
     * 登录IM
     */
    private void loginIm(final SendMessageEntity sendMessage) {
        // Both the user id and its signature must be non-empty; otherwise the method returns
        // without logging in and any pending message is dropped.
        String userId = AppPrefs.getUid();
        String sig = AppPrefs.getUserSig(userId);
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(sig))
            return;
        Logger.e("-----userId---------" + userId);

        // The status listener turns a forced logout into a toast plus a "relogin" LoginStatusEvent
        // on EventBus. An expired signature starts loginIm again with the same pending message.
        TIMUserConfig config = new TIMUserConfig().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                ToastUtil.showToastAsync("你已在另外一台设备登录!");
                EventBus.getDefault().post(new LoginStatusEvent("relogin"));
                Logger.e("IM 用户被踢下线");
            }

            @Override
            public void onUserSigExpired() {
                Logger.e("IM 需要重新登录");
                loginIm(sendMessage);
            }
        }).setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                Logger.e("IM onConnected");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                Logger.e("IM onDisconnected");
            }

            @Override
            public void onWifiNeedAuth(String name) {
                Logger.e("IM onWifiNeedAuth" + name);
            }
        });

        // The config passes through three wrappers in a fixed order: ConversationObservable
        // applies its settings, GroupEventManager.configure returns a config, and
        // MessageManager.wrapConfig wraps that one. Only the final wrapped config is handed to
        // TIMManager, so each wrapper's listeners stay attached.
        ConversationObservable.getInstance().applyConfig(config);
        TIMUserConfig groupEventConfig = config;
        TIMUserConfig msgSubjectConfig = GroupEventManager.getInstance().configure(groupEventConfig);
        TIMUserConfig newConfig = MessageManager.getInstance().wrapConfig(msgSubjectConfig);
        TIMManager.getInstance().setUserConfig(newConfig);

        ImLoginHelper.login(userId, sig, new TIMCallBack() {

            @Override
            public void onError(int i, String s) {
                Logger.e("登录IM失败 " + s + "----" + i);
                // The count is checked before it is incremented and is kept across calls on this
                // presenter. Starting from 0, failures at counts 0, 1, 2 and 3 each retry, and the
                // fourth retry's failure (count 4) stops, so one burst makes five attempts in all.
                if (joinImFailCount < 4)
                    loginIm(sendMessage);
                joinImFailCount++;
            }

            @Override
            public void onSuccess() {
                // After login the group conversation is fetched again so later sends use the new
                // session, and a message whose send started this login is sent once more.
                conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomData.getRoomId());
                if (sendMessage != null)
                    sendMessage(sendMessage);
                Logger.e("onSuccess  " + "登录IM成功   " + TIMManager.getInstance().getLoginUser());
            }
        });
    }


    /**
     * 加载webp播放控制器
     *
     * @param giftId
     */
    public void loadBgWebp(String giftId) {
        // Downloads the stream for giftId and decodes it into a FrameSequence; a null stream or a
        // stream that fails to decode stops silently before a drawable is built.
        model.downloadStream(giftId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<InputStream>() {
                    @Override
                    public void onResult(InputStream result) {
                        FileLogger.error("---------------------------getBgWebp----->" + Thread.currentThread().getName());
                        if (result == null)
                            return;
                        FrameSequence fs = FrameSequence.decodeStream(result);
                        if (fs == null)
                            return;
                        WebpSequenceDrawable mutableResult = new WebpSequenceDrawable(fs);
                        mutableResult.setLoopCount(-1);
                        mutableResult.setLoopBehavior(1);
                        if (view == null)
                            return;
                        view.showSequenceImage(mutableResult);
                    }
                });

    }


    /**
     * 加载用户信息
     *
     * @param roomId
     */
    public void loadRoomUsers(String roomId) {
        // Queries users for the given id and adds each entry of the returned list to the mic queue
        // in list order; a null result, null data or a missing view adds nothing.
        model.queryCertification(roomId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> result) {
                        if (result == null)
                            return;
                        if (view == null)
                            return;
                        UserProto.AnchorInfoEntity entity = result.getData();
                        if (entity == null)
                            return;
                        for (int i = 0; i < entity.getListCount(); i++) {
                            UserBaseVo userBaseVo = UserConvert.userInfo2UserBaseVo(result.getData().getList(i));
                            view.addToMicQueue(userBaseVo);
                        }
                    }
                });
    }

    /**
     * 加载会话人
     *
     * @param msg
     */
    public void loadPeerUser(final TIMMessage msg) {
        // The peer id of the message's conversation is queried, and each returned user is shown in
        // a bubble together with the original message; an empty peer id stops before any request.
        String userId = msg.getConversation().getPeer();
        if (StringUtils.isEmpty(userId))
            return;
        model.queryCertification(userId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> result) {
                        if (result == null)
                            return;
                        if (view == null)
                            return;
                        UserProto.AnchorInfoEntity entity = result.getData();
                        if (entity == null)
                            return;
                        for (int i = 0; i < entity.getListCount(); i++) {
                            UserBaseVo userBaseVo = UserConvert.userInfo2UserBaseVo(result.getData().getList(i));
                            view.showMsgBubble(userBaseVo, msg);
                        }
                    }
                });
    }

    /**
     * 监听计数变化
     */
    public void observeCounter(boolean isAlways) {
        // Each unread-count emission is forwarded along with isAlways, which is captured once per
        // call, so calling again with another flag adds a second subscription rather than changing
        // the first.
        UnreadMessageCounter.getUnreadCount().subscribe(new DefaultObserver<Long>() {
            @Override
            public void onNext(Long unreadCount) {
                if (view == null)
                    return;
                view.setUnreadCount(unreadCount.longValue(), isAlways);
            }
        });
    }

    /**
     * With isRequest the room is actually joined through enterRoomRequest; otherwise only its info
     * is fetched and the view slides to it with the flag true.
     */
    public void enterOrLoadRoom(String roomId, String roomPwd, boolean isRequest) {
        if (isRequest) {
            enterRoomRequest(roomId, roomPwd);
        } else {
            model.getRoomInfo(roomId)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                        @Override
                        public void onResult(JsonResultModel<RoomProto2.DynamicDetail> result) {
                            if (view == null)
                                return;
                            view.slideOthersRoom(result.getData(), true);
                        }
                    });
        }
    }

    public void enterRoomRequest(String roomId, String roomPwd) {
        // doOnSubscribe shows progress and registers the subscription so presenter teardown can
        // cancel the join; both result paths hide progress again when the view still exists.
        new EnterRoomModel().joinRoom(roomId, roomPwd)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (view != null) {
                            view.showProgress();
                        }
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> result) {
                        if (view == null)
                            return;
                        view.hideProgress();
                        view.slideOthersRoom(result.getData(), false);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (view == null)
                            return;
                        FileLogger.error("----------------errorCode_-------->" + errorCode + "---->" + errorMessage);
                        view.hideProgress();
                        // Error codes -15 and 15 both lead to a password prompt for the same room
                        // id; any other code goes to the default handling.
                        if (errorCode == -15 || errorCode == 15) {
                            view.requestRoomPassword(roomId);
                        } else {
                            super.onError(errorCode, errorMessage);
                        }

                    }
                });
    }

    /**
     * Joins like enterRoomRequest, but on success picks the slideOthersRoom overload by isRequest:
     * with the flag it passes false, without it the one-argument form.
     */
    public void switchRoom(final String roomId, String roomPwd, final boolean isRequest) {
        new EnterRoomModel().joinRoom(roomId, roomPwd)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (view != null) {
                            view.showProgress();
                        }
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> result) {
                        if (view == null)
                            return;
                        view.hideProgress();
                        if (isRequest) {
                            view.slideOthersRoom(result.getData(), false);
                        } else {
                            view.slideOthersRoom(result.getData());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (view == null)
                            return;
                        view.hideProgress();
                        // Codes -15 and 15 both ask for the room password; every other error falls
                        // through to the default handling.
                        if (errorCode == -15) {
                            view.requestRoomPassword(roomId);
                        } else if (errorCode == 15) {
                            view.requestRoomPassword(roomId);
                        } else {
                            super.onError(errorCode, errorMessage);
                        }

                    }
                });

    }

    /**
     * 获取娱乐活动内容
     */
    public void loadRecreations(String configId) {
        // A successful result is only logged; on failure the default error handling runs first,
        // and then the emoji panel is reset.
        model.loadRecreation(roomData.getRoomId(), configId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        Logger.e("getRecreations--------");
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        super.onError(errorCode, errorMessage);
                        if (view == null)
                            return;
                        view.resetEmojiPanel();
                    }
                });
    }

    /**
     * 获取麦位配置
     */
    private void loadMicDivided(String roomId) {
        // Every list entry marked as selected passes its divided id to setAnnouncement, so a
        // response with several selected entries makes several calls in list order.
        model.loadMicDivided(roomId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.MicListResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.MicListResponse> result) {
                        for (int i = 0; i < result.getData().getListList().size(); i++) {
                            if (result.getData().getList(i).getIsSelected()) {
                                if (view == null)
                                    continue;
                                view.setAnnouncement(result.getData().getList(i).getDividedId());
                            }
                        }
                    }

                });
    }

    /**
     * 启动计时器，60秒后在公屏上发出提示
     */
    public void startIdleTip() {
        // A one-shot 60-second timer, registered with the presenter so teardown cancels it. When
        // it fires, a type-2 message is built whose sender carries only the current user id and
        // whose text is a string resource; it is shown locally through onSendMessage and is not
        // sent to the IM group.
        RxTimer.delaySeconds(60L)
                .subscribe(new DefaultObserver<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        if (view == null)
                            return;
                        SendMessageEntity sendMessage = new SendMessageEntity(2);
                        SendUserEntity sendUserEntity = new SendUserEntity();
                        sendUserEntity.setUserId(AppPrefs.getUid());
                        sendMessage.setSender(sendUserEntity);
                        sendMessage.setContent(App.getInstance().getString(R.string.txt_live_room_tips1));
                        view.onSendMessage(sendMessage);
                        // followHost is requested only when hasTPrefix is false for the room id,
                        // the reverse of the condition that scheduleIdleTip checks.
                        if (!ReadyBroadcastingContract.hasTPrefix(roomData.getRoomId()))
                            view.followHost();
                    }
                });
    }

    /**
     * The pending scheduleIdleTip timer; at most one exists, because each schedule disposes the
     * previous one first.
     */
    private Disposable creatorTimerDisposable = null;

    /**
     * 启动计时器，60秒后触发提示
     */
    private void scheduleIdleTip() {
        // Only rooms for which hasTPrefix is true get this timer. The old timer is cancelled
        // before the creator-id check, so a call with an empty creator id cancels a pending timer
        // without starting a new one.
        if (roomData == null)
            return;
        if (!ReadyBroadcastingContract.hasTPrefix(roomData.getRoomId()))
            return;
        if (creatorTimerDisposable != null) {
            creatorTimerDisposable.dispose();
            creatorTimerDisposable = null;
        }
        if (TextUtils.isEmpty(roomData.getCreateId()))
            return;

        RxTimer.delaySeconds(60L).subscribe(new DefaultObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                creatorTimerDisposable = d;
                addDisposable(d);
            }

            // The field is cleared first so that a later call finds no timer to dispose, then
            // followHost is requested if the view still exists.
            @Override
            public void onComplete() {
                creatorTimerDisposable = null;
                if (view == null)
                    return;
                view.followHost();
            }
        });
    }

    @Override
    public void stop() {
        // The base teardown runs first, then the countdown is disposed, MessageManager stops
        // delivering IM messages, and the group is left unless setKeepGroup(true) was called; the
        // quit result is ignored.
        super.stop();
        if (countDownDisposable != null && !countDownDisposable.isDisposed())
            countDownDisposable.dispose();

        MessageManager.getInstance().deleteObserver(this);
        if (!keepGroup && roomData != null) {
            TIMGroupManager.getInstance().quitGroup(roomData.getRoomId(), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

    @Override
    public void onStop() {
        // The RTC listener and the push listener are removed before the base onStop, so no engine
        // or push callback reaches this presenter after it stops.
        if (listener != null) {
            AudioEngineManager.getInstance().removeListener(listener);
            listener = null;
        }
        unregisterMessageListener();
        super.onStop();
    }

    /**
     * 送礼
     */
    public void sendGift(final GiftListEntity giftList, List<String> userIds, final int giftNum, final int type, int delayTime, boolean isLiveRoom) {
        // Delegates with coinsCost 0 and customCount 0, so onUsersUpdated always receives a cost
        // of zero for gifts sent through this entry point.
        sendGiftWithCount(giftList, userIds, giftNum, type, delayTime, 0, isLiveRoom, 0);
    }

    public void sendGiftWithCount(final GiftListEntity giftList, final List<String> userIds, final int giftNum, final int type, final int delayTime, final int coinsCost, final boolean isLiveRoom, int customCount) {
        // The server send must succeed before anything else happens: a non-success result returns
        // without the config request, and only success runs onUsersUpdated and then loads public
        // config 39.
        model.sendGift(roomData.getRoomId(), giftList.getGiftid(), userIds, giftNum, type, isLiveRoom, customCount)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        if (result.isSuccess()) {
                            // This call is skipped when the view is gone.
                            if (view != null)
                                view.onUsersUpdated(userIds, coinsCost, isLiveRoom);
                        } else {
                            return;
                        }
                        model.getPublicConfig(39).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver<PublicConfig>() {
                            @Override
                            public void onResult(PublicConfig result) {
                                if (view == null)
                                    return;
                                view.onGiftSent(giftList, userIds, giftNum, type, delayTime, result);
                            }

                            // If the config request fails, onGiftSent still runs, with a null
                            // config, so the view finishes the gift flow either way.
                            @Override
                            public void onError(Throwable e) {
                                if (view == null)
                                    return;
                                view.onGiftSent(giftList, userIds, giftNum, type, delayTime, null);
                            }
                        });
                    }
                });
    }

    /**
     * 以当前用户身份构建消息
     *
     * @param type
     * @param content
     * @return
     */
    public SendMessageEntity buildSystemMessage(int type, String content) {
        // The sender fields come from SelfPrefs and AppPrefs, so the message always shows the
        // current user; the content is set as given, with no escaping.
        SendMessageEntity sendMessage = new SendMessageEntity(type);

        SendUserEntity sendUserEntity = new SendUserEntity();
        sendUserEntity.setHeadUrl(SelfPrefs.getAvatarUrl());
        sendUserEntity.setCharmLv(SelfPrefs.getCharmLv());
        sendUserEntity.setVipLv(SelfPrefs.getVipLv());
        sendUserEntity.setSex(SelfPrefs.getSex());
        sendUserEntity.setHeadFrameId(SelfPrefs.getHeadFrameId());
        sendUserEntity.setContributeLv(SelfPrefs.getContributeLv());
        sendUserEntity.setNickName(SelfPrefs.getNickName());
        sendUserEntity.setUserId(AppPrefs.getUid());
        sendUserEntity.setNewUser(SelfPrefs.isNewUser());

        sendMessage.setContent(content);

        // Room-dependent sender fields are filled only when a room is loaded; guardian status and
        // level are looked up for the pair (room creator, current user), the same key the
        // guardian-level push writes.
        if (roomData != null) {
            sendUserEntity.setHatId(roomData.getHatId());
            sendUserEntity.setGuardianName(roomData.getGuardName());
            String roomCreatorId = roomData.getCreateId();
            String myId = AppPrefs.getUid();
            sendUserEntity.setGuardian(SelfPrefs.isGuardian(roomCreatorId, myId));
            sendUserEntity.setGuardianLv(SelfPrefs.getGuardianLv(roomCreatorId, myId));
        }
        sendMessage.setSender(sendUserEntity);
        return sendMessage;
    }

    /**
     * Builds a type-3 message whose text is the name followed by a fixed suffix and sends it to
     * the group; with no sender set, sendMessage skips its hat step.
     */
    public void shareRoom(String name) {
        SendMessageEntity sendMessage = new SendMessageEntity(3);
        sendMessage.setContent(name + "分享了该房间");
        sendMessage(sendMessage);
    }

    /**
     * 发送消息
     *
     * @param sendMessage
     */
    public void sendMessage(SendMessageEntity sendMessage) {
        // When a sender is present its hat id is overwritten with the room's current hat id, so
        // messages always carry the hat of the room they are sent in.
        if (sendMessage.getSender() != null)
            sendMessage.getSender().setHatId(roomData.getHatId());
        // Only type-1 messages are counted in analytics, with a separate event for room type 6 and
        // another for all other types; both report "2", while uploadImage reports "1".
        if (sendMessage.getType() == 1 && roomData != null) {
            if (roomData.getRoomType() == 6)
                AnalyticsEvents.reportEvent0010Sixth("2");
            else
                AnalyticsEvents.reportEvent0005Seventh("2");
        }

        // The whole entity is serialized to JSON and carried as the data of a single custom
        // element; receivers decode the same JSON. If the element cannot be added (non-zero
        // return), the method stops without sending or counting.
        TIMMessage msg = new TIMMessage();
        String json = GsonUtils.toJson(sendMessage);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes());
        elem.setDesc("this is one custom message");

        if (msg.addElement(elem) != 0)
            return;
        // The send counter is increased before the send result is known, so it counts attempts,
        // including ones that later fail.
        if (SelfPrefs.isCountingSends()) {
            int sendIndex = SelfPrefs.getSendCount();
            sendIndex = sendIndex + 1;
            SelfPrefs.setSendCount(sendIndex);
        }

        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onSuccess(TIMMessage timMessage) {
                Logger.e("---发送的消息  成功： " + timMessage.getMsgId() + "-------" + timMessage.getMsgId() + "---发送者----" + timMessage.getSender());
                if (view == null)
                    return;
                view.onCustomMessages(timMessage, false);
            }

            // Error 10017 only shows a fixed toast. A zero or negative code, or 10010 or 10015,
            // builds a local type-1 message containing the error text followed by the code and
            // shows it to this user only. Any other code starts loginIm with this message, which
            // is sent again after a successful login.
            @Override
            public void onError(int i, String s) {
                if (i == 10017) {
                    ToastUtil.showToastAsync("你已被房主禁言，无法发送公屏！");
                } else if (i <= 0 || i == 10010 || i == 10015) {
                    Logger.e("---发送的消息  失败： " + i + "   " + s);
                    SendMessageEntity sendMessage2 = buildSystemMessage(1, s + i);
                    TIMMessage msg2 = new TIMMessage();
                    String json2 = GsonUtils.toJson(sendMessage2);
                    TIMCustomElem elem2 = new TIMCustomElem();
                    elem2.setData(json2.getBytes());
                    elem2.setDesc("this is one custom message");
                    if (msg2.addElement(elem2) != 0)
                        return;
                    if (view == null)
                        return;
                    view.onCustomMessages(msg2, false);
                } else {
                    loginIm(sendMessage);
                }
            }
        });
    }

    /**
     * 点击发送消息按钮
     *
     * @param sendMessage
     */
    public void sendMessageWithLevel(SendMessageEntity sendMessage) {
        // subscribeIo wraps the message so the level lookup runs off the caller's thread; the
        // level table is chosen by levelType, 1 for the charm level and anything else for the
        // contribute (rich) level.
        subscribeIo(sendMessage)
                .flatMap(new Function<Object, ObservableSource<SendMessageEntity>>() {
                    @Override
                    public ObservableSource<SendMessageEntity> apply(Object obj) throws Exception {
                        final SendMessageEntity sendMessage = (SendMessageEntity) obj;
                        SendUserEntity sender = sendMessage.getSender();
                        if (sendMessage.getLevelType() == 1) {//魅力等级
                            return model.getCharmLv(sender.getCharmLv()).flatMap(new Function<CharmLv, ObservableSource<SendMessageEntity>>() {
                                @Override
                                public ObservableSource<SendMessageEntity> apply(CharmLv charmLv) throws Exception {
                                    // isSendMsg 0 clears the sender's newUser flag and any other
                                    // value sets it. The message content is then replaced by the
                                    // level's description, so the text passed in never reaches the
                                    // group.
                                    if (charmLv.getIsSendMsg() == 0)
                                        sendMessage.getSender().setNewUser(false);
                                    else
                                        sendMessage.getSender().setNewUser(true);
                                    sendMessage.setContent(charmLv.getLevelDesc());
                                    return Observable.just(sendMessage);
                                }
                            });
                        } else { //财富等级
                            return model.getRichLv(sender.getContributeLv()).flatMap(new Function<RichLv, ObservableSource<SendMessageEntity>>() {
                                @Override
                                public ObservableSource<SendMessageEntity> apply(RichLv richLv) throws Exception {
                                    if (richLv.getIsSendMsg() == 0)
                                        sendMessage.getSender().setNewUser(false);
                                    else
                                        sendMessage.getSender().setNewUser(true);
                                    sendMessage.setContent(richLv.getLevelDesc());
                                    return Observable.just(sendMessage);
                                }
                            });
                        }
                    }
                }).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<SendMessageEntity>() {
                    @Override
                    public void onResult(SendMessageEntity result) {
                        // The newUser flag set above decides where the message goes: true sends it
                        // through the IM group with sendMessage, false shows it only in the local
                        // view.
                        if (result.getSender().isNewUser()) {
                            sendMessage(result);
                        } else {
                            if (view == null)
                                return;
                            view.onSendMessage(result);
                        }
                    }
                });
    }


    /**
     * 加载房间创建者和房主的信息
     */
    public void loadRoomMembers(final boolean isEnterRoom) {
        // Collects at most two user ids: the creator, and the room owner only when it is non-empty
        // and differs from the creator. For example, creator "a" with owner "a" queries one id,
        // while creator "a" with owner "b" queries two.
        if (roomData == null)
            return;

        List<String> ids = new ArrayList<>();
        if (StringUtils.isNotEmpty(roomData.getCreateId()))
            ids.add(roomData.getCreateId());
        //房主id不同且不为空，将查询房主的信息
        if (StringUtils.isNotEmpty(roomData.getRoomOwnerId()) && !roomData.getRoomOwnerId().equals(roomData.getCreateId())) {
            ids.add(roomData.getRoomOwnerId());
        }
        // With no ids to query, the idle timer is still scheduled and the view is told there is no
        // owner info, so the view gets a callback either way.
        if (ids.size() == 0) {
            scheduleIdleTip();
            if (view == null)
                return;
            view.updateOwnerInfo(null, null);
            return;
        }
        if (model == null)
            return;
        //用户属性标识
        long bitmap = 8796095154207L;
        // The long constant is an attribute mask passed unchanged to batchQueryUsers;
        // loadCreatorInfo passes a different mask for its own query.
        model.batchQueryUsers(ids, bitmap)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> result) {
                        if (roomData == null)
                            return;
                        UserProto.UserInfo3 creatorInfo = null;
                        UserProto.UserInfo3 roomOwnerInfo = null;
                        UserProto.AnchorInfoEntity entity = result.getData();
                        if (entity != null) {
                            // Each returned user is matched by id against both roles, so when
                            // creator and owner are the same user, both variables end up holding
                            // the same entry.
                            for (int i = 0; i < entity.getListCount(); i++) {
                                if (entity.getList(i).getUserId().equals(roomData.getCreateId()))
                                    creatorInfo = entity.getList(i);
                                if (entity.getList(i).getUserId().equals(roomData.getRoomOwnerId()))
                                    roomOwnerInfo = entity.getList(i);
                            }
                        }
                        if (creatorInfo != null) {
                            roomData.setContributeLv(creatorInfo.getContributeLv());
                            roomData.setSex(creatorInfo.getSex());
                            roomData.setNickName(StringUtils.nullToEmpty(creatorInfo.getNickName()));
                            roomData.setHeadIcon(ImageUrls.getLogoUrl(creatorInfo));
                            //加载守护信息
                            if (!isEnterRoom) {
                                model.getGuardianInfo(creatorInfo.getUserId())
                                        .compose(RxTransformers.applySchedulers())
                                        .subscribe(new BaseObserver<JsonResultModel<GuardProto.GuardInfo>>() {
                                            @Override
                                            public void onResult(JsonResultModel<GuardProto.GuardInfo> result) {
                                                if (result == null)
                                                    return;
                                                GuardProto.GuardInfo info = result.getData();
                                                if (info == null)
                                                    return;
                                                if (!info.getTargetId().equals(roomData.getCreateId()))
                                                    return;
                                                roomData.setGuardianLv(info.getLevel());
                                                roomData.setIsGuardian(info.getIsGuardian());
                                                roomData.setGuardName(info.getGuardName());
                                                roomData.setGuardMemberCount(info.getMemberCount());
                                                if (view == null)
                                                    return;
                                                view.updateGuardCount();
                                            }
                                        });
                            }
                        }
                        // The idle timer is scheduled after the creator fields have been copied
                        // into roomData, and before the view check, so it starts even when the
                        // view is gone.
                        scheduleIdleTip();
                        if (view == null)
                            return;
                        view.updateOwnerInfo(creatorInfo, roomOwnerInfo);
                    }
                });
    }

    /**
     * 获取麦位列表信息
     *
     * @param divId 麦位配置ID
     */
    public void loadMicList(final int divId) {
        // While a request is in flight micRequestReady is false, and later calls take the delay
        // branch. The flag is set back to true only after the view has been updated, so a result
        // that arrives with no view, or an error, leaves it false until a delayed retry resets it.
        Logger.e("position==" + divId);
        if (micRequestReady) {
            micRequestReady = false;
            if (model == null)
                return;
            model.getMicList(roomData.getRoomId(), divId)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<List<MicInfoEntity>>() {
                        @Override
                        public void onResult(List<MicInfoEntity> result) {
                            if (view == null)
                                return;
                            view.updateMicList(result);
                            Logger.e("result.s" + result.size());
                            view.refreshMemberList();
                            micRequestReady = true;
                        }
                    });
        } else {
            // Each blocked call cancels the previous delay and starts a new 500 ms one, so calls
            // at 0, 100 and 300 ms produce one retry at about 800 ms. The retry forces the flag
            // true and requests again, even if the first request has not finished.
            if (micDelayDisposable != null && !micDelayDisposable.isDisposed())
                micDelayDisposable.dispose();
            RxTimer.delayMillis(500L).subscribe(new DefaultObserver<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    micDelayDisposable = d;
                    addDisposable(d);
                }

                @Override
                public void onComplete() {
                    micRequestReady = true;
                    loadMicList(divId);
                }
            });
        }
    }

    /**
     * 麦位操作入口
     *
     * @param opCode     操作码
     * @param userId     处理的用户ID
     * @param position   麦位ID
     * @param targetRoom 目标房间ID
     */
    public void changeMic(int opCode, final String userId, int position, String targetRoom) {
        // For opCode 1 or 2 on a main mic position, the code sent to the server is switched to 30
        // or 31. actionType keeps the code that was actually sent, so the result switch below sees
        // 30 or 31 for those positions and makes no view call on success.
        if (opCode == 1) {
            if (RoomDataEntity.isMainMicPosition(position))
                opCode = 30;
        } else if (opCode == 2) {
            if (RoomDataEntity.isMainMicPosition(position))
                opCode = 31;
        }
        final int actionType = opCode;
        model.doRoomAction(roomData.getRoomId(), opCode, userId, position, targetRoom)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        Logger.e(result.toString());
                        switch (actionType) {
                            case 1:
                                // This call is skipped when the view is gone.
                                if (view == null)
                                    return;
                                view.onSpeakingChanged(true, userId);
                                break;
                            // Type 2 needs no server data: a RoomActionMessage with actType 2, the
                            // position and empty user and target ids is built locally and passed
                            // to onRoomAction, the same method the room-action push uses.
                            case 2:
                                RoomProto2.RoomActionMessage roomActionMsg = RoomProto2.RoomActionMessage.newBuilder()
                                        .setRoomId(roomData.getRoomId())
                                        .setUserId("")
                                        .setTargetId("")
                                        .setPosition(position)
                                        .setActType(2)
                                        .build();
                                if (view == null)
                                    return;

                                view.onRoomAction(roomActionMsg);
                                break;
                            case 27:
                                if (result.isSuccess()) {
                                    ToastUtil.showToastById(R.string.txt_lovers_room_invite_success);
                                    if (view == null)
                                        return;
                                    view.onInviteReset();
                                }
                                break;
                            case 28:
                                if (!result.isSuccess()) {
                                    if (view == null)
                                        return;
                                    view.onMarkFailed();
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    // Any failed action, whatever its opCode, reports onSpeakingChanged(false) for
                    // the user after the default error handling.
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        super.onError(errorCode, errorMessage);
                        if (view == null)
                            return;
                        view.onSpeakingChanged(false, userId);
                    }
                });
    }

    public void loadMicInfo(String requestId, final int type) {
        model.setRoomAction(requestId, type)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {

                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        // Only type 1 reads the response, casting the data to an id list and
                        // storing it in selectedIds; the view is always called with position -1.
                        if (type == 1) {
                            ApiResponses.IdListResponse response = (ApiResponses.IdListResponse) result.getData();
                            if (response != null)
                                selectedIds = response.getDatasList();
                        }
                        if (view == null)
                            return;
                        view.onDragonBallAction(selectedIds, type, -1);
                    }
                });
    }

    /**
     * 离开直播房
     */
    public void exitRoom() {
        // The gift-tip timer state is cleared before the leave request is sent, so it is reset
        // even if the request fails.
        resetTimerState();
        model.leaveRoom(roomData.getRoomId())
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (view != null) {
                            view.showProgress();
                        }
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        // After a successful leave the audio engine is reset and the view is told
                        // before the group is left and local messages are deleted; exceptions in
                        // that cleanup are caught, so they cannot skip onExitRoom.
                        AudioEngineManager.reset();
                        if (view != null)
                            view.onExitRoom();
                        try {
                            if (roomData != null) {
                                //退出群组
                                TIMGroupManager.getInstance().quitGroup(roomData.getRoomId(), new TIMCallBack() {
                                    @Override
                                    public void onError(int i, String s) {
                                    }

                                    @Override
                                    public void onSuccess() {
                                    }
                                });
                            }

                            //删除消息
                            if (conversation != null) {
                                conversation.deleteLocalMessage(new TIMCallBack() {
                                    @Override
                                    public void onError(int i, String s) {

                                    }

                                    @Override
                                    public void onSuccess() {

                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed leave hides progress and shows the server message, or a fixed
                    // resource string when the message is empty; the room stays joined.
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (view != null)
                            view.hideProgress();
                        if (StringUtils.isNotEmpty(errorMessage)) {
                            ToastUtil.showToastAsync(errorMessage);
                        } else {
                            ToastUtil.showToastById(R.string.txt_exit_failed);
                        }
                    }
                });
    }

    /**
     * Runs the same local cleanup as exitRoom without the server leave request; subscribeIo("")
     * only provides one emission to start the chain on the scheduler. Unlike exitRoom, it does not
     * reset the timer state.
     */
    public void exitRoomAsync() {
        subscribeIo("")
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (view != null) {
                            view.showProgress();
                        }
                        addDisposable(disposable);
                    }
                })
                .subscribe(new ApiObserver<String>() {
                    @Override
                    public void onResult(String result) {
                        AudioEngineManager.reset();
                        if (view != null)
                            view.onExitRoom();
                        try {
                            if (roomData != null) {
                                //退出群组
                                TIMGroupManager.getInstance().quitGroup(roomData.getRoomId(), new TIMCallBack() {
                                    @Override
                                    public void onError(int i, String s) {
                                    }

                                    @Override
                                    public void onSuccess() {
                                    }
                                });
                            }

                            //删除消息
                            if (conversation != null) {
                                conversation.deleteLocalMessage(new TIMCallBack() {
                                    @Override
                                    public void onError(int i, String s) {

                                    }

                                    @Override
                                    public void onSuccess() {

                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 设置/取消密码
     *
     * @param type  类型，password 或 groupId
     * @param value 密码/群 值，如果为空取消密码
     */
    public void updateRoomPassword(final String type, final String value) {
        // The attribute is set first, and the room info is fetched again whatever the returned
        // result contains, so the view always shows the server's state after the change rather
        // than the value passed in.
        model.setRoomAttributes(roomData.getRoomId(), type, value)
                .flatMap(new Function<JsonResultModel<Object>, ObservableSource<JsonResultModel<RoomProto2.DynamicDetail>>>() {
                    @Override
                    public ObservableSource<JsonResultModel<RoomProto2.DynamicDetail>> apply(JsonResultModel<Object> objectJsonResultModel) throws Exception {
                        return model.getRoomInfo(roomData.getRoomId());
                    }
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> result) {
                        roomData = RoomConvert.setRoomData2Entity(result.getData(), roomData);
                        loadRoomType(roomData.getType());
                        if (view == null)
                            return;
                        view.updateRoomData(roomData);
                        view.hideProgress();
                        // For "password", an empty value means the lock was removed and a
                        // non-empty one means it was set, each with its own toast; "groupId" gets
                        // no toast.
                        if ("password".equals(type)) {
                            if (StringUtils.isEmpty(value)) {
                                ToastUtil.showToastById(R.string.tip_cancel_pwd);
                            } else {
                                ToastUtil.showToastById(R.string.tip_lock_room);
                            }
                        } else if ("groupId".equals(type)) {

                        }
                    }
                });
    }

    /**
     * 刷新房间信息
     */
    public void refreshRoom() {
        // roomRefreshAllowed starts as false, so the first call always waits 500 ms in the else
        // branch, which sets the flag and calls again. While a refresh is in flight, further calls
        // collapse into one retry 500 ms after the last call; the flag is restored only by a
        // successful result or by that retry.
        if (roomRefreshAllowed) {
            roomRefreshAllowed = false;
            if (model == null)
                return;

            model.getRoomInfo(roomData.getRoomId())
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                        @Override
                        public void onResult(JsonResultModel<RoomProto2.DynamicDetail> result) {
                            roomRefreshAllowed = true;
                            roomData = RoomConvert.setRoomData2Entity(result.getData(), roomData);
                            loadRoomType(roomData.getType());
                            if (view == null)
                                return;
                            view.updateRoomData(roomData);
                        }
                    });
        } else {
            if (roomRefreshDisposable != null && !roomRefreshDisposable.isDisposed())
                roomRefreshDisposable.dispose();
            RxTimer.delayMillis(500L).subscribe(new DefaultObserver<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    roomRefreshDisposable = d;
                    addDisposable(d);
                }

                @Override
                public void onComplete() {
                    roomRefreshAllowed = true;
                    refreshRoom();
                }
            });
        }
    }

    /**
     * IM updates come from MessageManager. One-to-one (C2C) messages go to onNewMessage. Group
     * messages are passed on only if their conversation's peer and type both match the current
     * conversation, so messages for another group are dropped.
     */
    @Override
    public void update(java.util.Observable o, Object arg) {
        Logger.e("on message Receive----");
        if (o instanceof MessageManager) {
            if (arg instanceof TIMMessage) {
                TIMMessage msg = (TIMMessage) arg;
                if (msg.getConversation().getType() == TIMConversationType.C2C) {
                    if (view == null)
                        return;
                    view.onNewMessage(msg);
                } else {
                    //群聊消息
                    if (!msg.getConversation().getPeer().equals(conversation.getPeer())
                            || msg.getConversation().getType() != conversation.getType()) {
                        return;
                    }
                    if (view == null)
                        return;
                    view.onCustomMessages(msg, true);
                }
            }
        }
    }

    /**
     * This deferred fetch of all backgrounds is only subscribed in the fallback below; wrapping
     * the call in flatMap means the model call runs only at that point.
     */
    public void loadRoomBackgrounds() {
        Observable backgroundsObservable = Observable.just("").flatMap(new Function<String, ObservableSource<List<VoiceRoomBackground>>>() {
            @Override
            public ObservableSource<List<VoiceRoomBackground>> apply(String s) throws Exception {
                return model.getBackgrounds();
            }
        });
        // zip pairs the authorized-id response with the full background list. The authorized list
        // keeps the order of the ids and gets one entry per match, so an id listed twice yields
        // two entries. Index 0 of the SparseArray holds the authorized list and index 1 the full
        // list.
        Observable.zip(model.getAuthUrl(),
                model.getBackgrounds(), new BiFunction<JsonResultModel<ApiResponses.AuthUrlResponse>, List<VoiceRoomBackground>, SparseArray<List<VoiceRoomBackground>>>() {
                    @Override
                    public SparseArray<List<VoiceRoomBackground>> apply(JsonResultModel<ApiResponses.AuthUrlResponse> objectJsonResultModel, List<VoiceRoomBackground> allList) throws Exception {
                        SparseArray<List<VoiceRoomBackground>> dataList = new SparseArray<>();
                        List<VoiceRoomBackground> authList = new ArrayList<>();
                        if (objectJsonResultModel != null) {
                            if (objectJsonResultModel.getData() != null) {
                                List<String> list = objectJsonResultModel.getData().getDatasList();
                                if (list != null) {
                                    for (int i = 0; i < list.size(); i++) {
                                        String id = objectJsonResultModel.getData().getDatas(i);
                                        for (int j = 0; j < allList.size(); j++) {
                                            VoiceRoomBackground background = allList.get(j);
                                            if (background.getBackgroundid().equals(id)) {
                                                authList.add(background);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        dataList.put(0, authList);
                        dataList.put(1, allList);
                        return dataList;
                    }
                }).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<SparseArray<List<VoiceRoomBackground>>>() {
                    @Override
                    public void onResult(SparseArray<List<VoiceRoomBackground>> dataList) {
                        if (view == null)
                            return;
                        view.showBackgrounds(dataList.get(0), dataList.get(1));
                    }

                    // If either source of the zip fails, the full list is fetched again on its own
                    // and shown with a null authorized list; a failure of that fallback is
                    // ignored.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        backgroundsObservable.
                                compose(RxTransformers.applySchedulers()).
                                subscribe(new BaseObserver<List<VoiceRoomBackground>>() {
                                    @Override
                                    public void onResult(List<VoiceRoomBackground> allBackgrounds) {
                                        if (view == null)
                                            return;
                                        view.showBackgrounds(null, allBackgrounds);
                                    }

                                    @Override
                                    public void onError(int errorCode, String errorMsg) {
                                    }
                                });
                    }
                });
    }

    /**
     * 更换单个背景图
     *
     * @param id 背景图ID
     */
    public void loadBackground(String id) {
        // Fetches one background by id and hands it to the view.
        model.getBackground(id)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<VoiceRoomBackground>() {
                    @Override
                    public void onResult(VoiceRoomBackground result) {
                        if (view == null)
                            return;
                        view.onRoomBackgroundChanged(result);
                    }

                });

    }

    /**
     * Created in the constructor for this presenter's view and never replaced; the null check in
     * onPayResult therefore never skips a call.
     */
    private PayPresenter payPresenter;

    public void pay(final Activity activity, PayOrderParam param) {
        payPresenter.pay(activity, param);
    }

    /**
     * Forwards the activity result to the PayPresenter, which started the payment in pay.
     */
    public void onPayResult(int requestCode, int resultCode, Intent data) {
        if (payPresenter != null) {
            payPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 送宝箱
     *
     * @param receiverId
     * @param boxId
     * @param count
     */
    public void sendReward(final String receiverId, final String boxId, final String boxName, final int count) {
        // Only a successful result is passed on, together with the box id, name and count given by
        // the caller.
        model.getForbidTime(receiverId, boxId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<ApiResponses.ForbidTimeResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<ApiResponses.ForbidTimeResponse> result) {
                        if (result.isSuccess()) {
                            if (view == null)
                                return;
                            view.onMemberAction(result.getData(), boxId, boxName, count);
                        }
                    }
                });
    }

    /**
     * 设置为好友
     */
    public void setFriendFlag(final String targetId, final String roomId, final boolean isAdd, final int channel) {
        // The same request builder serves both adding and removing a friend; isAdd sets its flag.
        FollowProto.FriendRequestBuilder.Builder builder = FollowProto.FriendRequestBuilder.newBuilder();
        builder.setFriendId(targetId);
        builder.setFlag(isAdd);
        model.sendFriendRequest(builder.build())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        // A non-success result is turned into a ServerException carrying the
                        // server state; analytics are logged only for a successful add, with the
                        // channel as key1.
                        if (!result.isSuccess())
                            throw new ServerException(result.getState());
                        if (isAdd) {
                            Map<String, String> pushMap = new HashMap<>();
                            pushMap.put("key1", String.valueOf(channel));
                            AnalyticsReporter.sendAnalyticsLog("0007", "0007-0001", pushMap);
                        }
                        if (view == null)
                            return;
                        view.onFriendAdded(targetId, roomId);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Error 199 is shown through onAlreadyFriend instead of the default
                        // handling.
                        if (errorCode == 199) {
                            if (view == null)
                                return;
                            view.onAlreadyFriend();
                        } else {
                            super.onError(errorCode, errorMessage);
                        }
                    }
                });
    }

    /**
     * 上传图片
     */
    public void uploadImage(String filePath) {
        // The analytics event depends only on whether the current room is type 6; the "1" value
        // tells these image sends apart from the text sends counted in sendMessage.
        if (roomData != null && roomData.getRoomType() == 6)
            AnalyticsEvents.reportEvent0010Sixth("1");
        else
            AnalyticsEvents.reportEvent0005Seventh("1");
        // The file is compressed inside map on the subscribeIo stream, and the path of the
        // compressed file, not the original, is uploaded.
        subscribeIo(filePath)
                .map(new Function<Object, String>() {
                    @Override
                    public String apply(Object o) throws Exception {
                        return ImageCompressor.compressImage((String) o);
                    }
                })
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onResult(String result) {
                        uploadPublicImage(result);
                    }
                });
    }

    /**
     * 发送公屏图片
     */
    public void uploadPublicImage(String filePath) {
        // The file id is the user id and the file's MD5 joined by a slash. The signing key is the
        // MD5 hex of the query string with the app key appended. For user "u1" and MD5 "abc",
        // fileId is "u1/abc" and the signed text begins
        // "fileId=u1/abc&logoType=publicimg&userId=u1".
        String md5 = MiscUtils.getFileMd5(filePath);
        String fileId = AppPrefs.getUid() + "/" + md5;
        String param = "fileId=" + fileId + "&logoType=publicimg" + "&userId=" + AppPrefs.getUid();
        String key = Md5Utils.md5Hex(param + EnvironmentConfig.getAppKey());

        UploadEntity uploadEntity = new UploadEntity("publicimg", fileId, key, filePath);
        List<UploadEntity> list = new ArrayList<>();
        list.add(uploadEntity);
        new FileUploader().uploadAll(list, new UploadCallback() {
            @Override
            public void onResult(JsonResultModel<String> resultModel) {
                // After upload a type-7 message is sent whose content is the same "uid/md5" file
                // id, which lets receivers locate the image; upload errors and progress are
                // ignored.
                SendMessageEntity entity = buildSystemMessage(7, AppPrefs.getUid() + "/" + md5);
                sendMessage(entity);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onProgress(Integer integer, long fileMd5) {

            }
        });
    }

    /**
     * 处理推送消息
     */
    @Override
    public void onPushReceived(int cmd, Message message) {
        // Dispatches on the command id of each push. Most branches re-wrap the already-parsed
        // message with subscribeIo and pass it through applySchedulers before touching the view,
        // so every view call is made on the scheduler those transformers choose.
        if (cmd == ProtoCmd.RoomResultRoomActionBroadcast.getProtoId()) {
            subscribeIo((RoomProto2.RoomActionMessage) message)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<RoomProto2.RoomActionMessage>() {
                        @Override
                        public void onResult(RoomProto2.RoomActionMessage result) {
                            if (view == null)
                                return;
                            view.onRoomAction(result);
                        }
                    });
        } else if (cmd == ProtoCmd.RoomResultEnterRoomBroadcast.getProtoId()) {
            subscribeIo((RoomProto2.UserEnterEvent) message)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<RoomProto2.UserEnterEvent>() {
                        @Override
                        public void onResult(RoomProto2.UserEnterEvent result) {
                            if (result.getBase() == null)
                                return;
                            // Online counts are debounced through scheduleOnlineUpdate, while the
                            // enter event itself goes to the view at once.
                            scheduleOnlineUpdate(false, result.getOnlineNum(), result.getBase().getUserId());
                            if (view == null)
                                return;
                            view.onUserEnter(result);
                        }
                    });
        } else if (cmd == ProtoCmd.RoomResultLeaveRoomBroadcast.getProtoId()) {
            subscribeIo((RoomProto2.UserExitEvent) message)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<RoomProto2.UserExitEvent>() {
                        @Override
                        public void onResult(RoomProto2.UserExitEvent result) {
                            // Leaves share the same debounce slot as enters, so the last event
                            // within 800 ms decides the online count shown.
                            scheduleOnlineUpdate(true, result.getOnlineNum(), result.getUserId());
                            if (view == null)
                                return;
                            view.onUserExit(result);
                        }
                    });
        } else if (cmd == ProtoCmd.RoomResultAtRoomUserBroadcast.getProtoId()) {
            subscribeIo((RoomProto2.AtUserEvent) message)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<RoomProto2.AtUserEvent>() {
                        @Override
                        public void onResult(RoomProto2.AtUserEvent result) {
                            if (view == null)
                                return;
                            view.onAtUser(result);
                        }
                    });
        } else if (cmd == ProtoCmd.LiveResultLiveRoomSendGiftsBroadcast.getProtoId()) {
            // The gift broadcast is turned into a RoomInfo of type 1 after the gift is looked up
            // by id; a missing gift maps to null, and null results are not shown.
            final AnchorProto2.GiftSendMessage giftMsg = (AnchorProto2.GiftSendMessage) message;
            model.getGifts(giftMsg.getGiftId())
                    .map(new Function<GiftListEntity, RoomInfo>() {
                        @Override
                        public RoomInfo apply(GiftListEntity entity) throws Exception {
                            if (entity == null)
                                return null;
                            // Receiver label: a room-wide send uses one fixed label, more than one
                            // receiver uses another, and a single receiver uses that receiver's
                            // nickname.
                            String receiverName = giftMsg.getRoomAll() ? "所有人"
                                    : giftMsg.getReceiverInfosCount() > 1 ? "全麦"
                                    : giftMsg.getReceiverInfosList().get(0).getToNickName();
                            UserProto.UserInfo2 fromUserBase = giftMsg.getFromUserBase();
                            RoomInfo info = new RoomInfo(1);
                            // RoomInfo setters carry gift fields here: host holds the gift id, url
                            // the gift name, level the gift count, seats the group count, category
                            // the gift image url, headline, notice and password the sender's id,
                            // nickname and avatar, and price the gift type. roomId holds "all" for
                            // room-wide or multi-receiver sends and the receiver's id otherwise.
                            info.setHost(entity.getGiftid()).setUrl(entity.getGiftname())
                                    .setLevel(giftMsg.getGiftNum()).setSeats(giftMsg.getGroupNum())
                                    .setCategory(ImageUrls.getGiftUpdateUrl(entity.getGiftid(), entity.getAlterdatetime()))
                                    .setHeadline(fromUserBase.getUserId())
                                    .setNotice(StringUtils.nullToEmpty(fromUserBase.getNickName()))
                                    .setPassword(ImageUrls.getLogoUrl(fromUserBase))
                                    .setPrice(entity.getGifttype())
                                    .setStartTime(Long.valueOf(System.currentTimeMillis()))
                                    .setRoomId(giftMsg.getRoomAll() || giftMsg.getReceiverInfosCount() > 1 ? "all"
                                            : giftMsg.getReceiverInfosList().get(0).getToUserId())
                                    .setMuted(true).setLogo(receiverName);
                            info.setGiftList(entity);
                            info.setTag(giftMsg.getRoomName());
                            info.setDesc(giftMsg.getRoomId());
                            info.setRemark(giftMsg.getBoxId());
                            return info;
                        }
                    }).compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<RoomInfo>() {
                        @Override
                        public void onResult(RoomInfo result) {
                            if (result == null)
                                return;
                            if (view == null)
                                return;
                            view.handleGiftBroadcast(giftMsg, result);
                        }
                    });
        } else if (cmd == ProtoCmd.UserResultUpdateAttributes.getProtoId()) {
            subscribeIo((UserProto.AttributeUpdateMessage) message)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<UserProto.AttributeUpdateMessage>() {
                        @Override
                        public void onResult(UserProto.AttributeUpdateMessage result) {
                            // Of the updated attributes, only id 103 is used: it is stored with
                            // SelfPrefs.setWalletBalance and passed to the view, while all other
                            // attributes are ignored.
                            for (int i = 0; i < result.getAttrIdsCount(); i++) {
                                if (result.getAttrIds(i) == 103) {
                                    SelfPrefs.setWalletBalance(result.getAttrValues(i));
                                    if (view != null)
                                        view.onBalanceChanged(result.getAttrValues(i));
                                }
                            }
                        }
                    });
        } else if (cmd == ProtoCmd.RoomResultRecreationBroadcast.getProtoId()) {
            // The recreation config is looked up by the broadcast's recreation id; if the lookup
            // fails, the emoji panel is reset instead of playing the animation.
            final RoomProto2.RecreationBroadcast recreationMsg = (RoomProto2.RecreationBroadcast) message;
            subscribeIo(recreationMsg).flatMap(new Function<RoomProto2.RecreationBroadcast, ObservableSource<RecreationConfig>>() {
                @Override
                public ObservableSource<RecreationConfig> apply(RoomProto2.RecreationBroadcast broadcast) throws Exception {
                    return StaticDataRepository.getRecreationConfigByKey(broadcast.getRecreationId());
                }
            }).compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<RecreationConfig>() {
                        @Override
                        public void onResult(RecreationConfig result) {
                            if (view == null)
                                return;
                            view.showGiftAnimation(recreationMsg, result);
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            if (view == null)
                                return;
                            view.resetEmojiPanel();
                        }
                    });
        } else if (cmd == ProtoCmd.BroadcastResultChangeContributeKing.getProtoId()) {
            subscribeIo((BroadcastProto.ContributeKingChange) message)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<BroadcastProto.ContributeKingChange>() {
                        @Override
                        public void onResult(BroadcastProto.ContributeKingChange result) {
                            if (view == null)
                                return;
                            view.changeContributeKing(result);
                        }
                    });
        } else if (cmd == ProtoCmd.BroadcastResultChangeCharmKing.getProtoId()) {
            subscribeIo((BroadcastProto.CharmKingChange) message)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<BroadcastProto.CharmKingChange>() {
                        @Override
                        public void onResult(BroadcastProto.CharmKingChange result) {
                            if (view == null)
                                return;
                            view.changeCharmKing(result);
                        }
                    });
        } else if (cmd == ProtoCmd.RoomResultChangeRoomType.getProtoId()) {
            subscribeIo((RoomProto2.RoomTypeChange) message)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<RoomProto2.RoomTypeChange>() {
                        @Override
                        public void onResult(RoomProto2.RoomTypeChange result) {
                            FileLogger.error("---------------------------------->changeRoomType");
                            if (view == null)
                                return;
                            view.onRoomTypeChanged(result);
                        }
                    });
        } else if (cmd == ProtoCmd.BagResultSmashEggResultBroadcast.getProtoId()) {
            subscribeIo((GiftProto2.SmashEggResultBroadcast) message)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<GiftProto2.SmashEggResultBroadcast>() {
                        @Override
                        public void onResult(GiftProto2.SmashEggResultBroadcast result) {
                            // The smash result is handled in handleSmash, which chooses between a
                            // public-screen message and an image banner by broadcast type.
                            handleSmash(cmd, result);
                        }
                    });
        } else if (cmd == ProtoCmd.FishResultSyncFishData.getProtoId() || cmd == ProtoCmd.FishResultSyncSendGift.getProtoId()) {
            subscribeIo(message)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<Message>() {
                        @Override
                        public void onResult(Message result) {
                            if (view == null)
                                return;
                            view.onPushMessage(cmd, result);
                        }
                    });
        } else if (cmd == ProtoCmd.BroadcastResultRefreshRoomBanner.getProtoId()) {
            // This push carries nothing needed here; subscribeIo("") only moves the banner refresh
            // onto the applySchedulers scheduler.
            subscribeIo("")
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onResult(String result) {
                            if (view == null)
                                return;
                            view.refreshLivingBanner();
                        }
                    });
        } else if (cmd == ProtoCmd.CommonResultCommonBroadcast.getProtoId()) {
            final ApiResponses.CommonBroadcast commonMsg = (ApiResponses.CommonBroadcast) message;
            subscribeIo(commonMsg).flatMap(new Function<ApiResponses.CommonBroadcast, ObservableSource<PublicConfig>>() {
                @Override
                public ObservableSource<PublicConfig> apply(ApiResponses.CommonBroadcast broadcast) throws Exception {
                    // Only type 2 loads template config 37; any other type maps to an empty
                    // Observable, so onResult never runs for it.
                    if (broadcast.getType() == 2)
                        return model.getPublicConfig(37);
                    return Observable.empty();
                }
            }).compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<PublicConfig>() {
                        @Override
                        public void onResult(PublicConfig result) {
                            if (result == null || !StringUtils.isNotEmpty(result.getValue()))
                                return;
                            String lastParam = "";
                            if (commonMsg.getParamsList() != null && commonMsg.getParamsList().size() != 0) {
                                // The template is split on {n} placeholders, and the last param
                                // becomes the banner's roomId only if the param count differs from
                                // the piece count. "A{1}B{2}C" splits into three pieces, so two
                                // params differ and the second param is used. "A{1}B{2}" gives two
                                // pieces, because Java drops trailing empty strings, so two params
                                // match and roomId stays empty.
                                String[] parts = result.getValue().split("\\{[0-9]{1,}\\}");
                                if (commonMsg.getParamsList().size() != parts.length)
                                    lastParam = commonMsg.getParamsList().get(commonMsg.getParamsList().size() - 1);
                            }
                            RoomInfo info = new RoomInfo(5);
                            info.setIcon(StringUtils.fillParams(result.getValue(), commonMsg.getParamsList()));
                            info.setRoomId(lastParam);
                            if (view == null)
                                return;
                            view.showBannerGift(info);
                        }
                    });
        } else if (cmd == ProtoCmd.BroadcastResultYoungState.getProtoId()) {
            // A true young-state push makes this client leave the room through exitRoom at once.
            if (((BroadcastProto.YoungState) message).getState())
                exitRoom();
        } else if (cmd == ProtoCmd.RoomResultCPRoomBroadcast.getProtoId()) {
            subscribeIo((RoomProto2.CpRoomMessage) message)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<RoomProto2.CpRoomMessage>() {
                        @Override
                        public void onResult(RoomProto2.CpRoomMessage result) {
                            if (view == null)
                                return;
                            view.onLoversStatusChanged(result);
                        }
                    });
        } else if (cmd == ProtoCmd.GuardianResultJoinGuardianBroadcast.getProtoId()) {
            Logger.e("------> GuardianResultJoinGuardianBroadcast");
            GuardProto.JoinGuardianBroadcast joinMsg = (GuardProto.JoinGuardianBroadcast) message;
            // When the current user gains a new guardian, the stored count is increased and
            // broadcast on EventBus right away, before the scheduler hop, so the count updates
            // even if the view is gone.
            if (TextUtils.equals(joinMsg.getTargetId(), AppPrefs.getUid()) && joinMsg.getIsNew()) {
                int guardCount = SelfPrefs.getGuardCount() + 1;
                SelfPrefs.setGuardCount(guardCount);
                EventBus.getDefault().post(new EventMessage("UPDATE_GUARD_COUNT", Integer.valueOf(guardCount)));
            }
            subscribeIo(joinMsg)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<GuardProto.JoinGuardianBroadcast>() {
                        @Override
                        public void onResult(GuardProto.JoinGuardianBroadcast result) {
                            if (view != null)
                                view.onGuardPurchased(result);
                            Logger.e("------> GuardianResultJoinGuardianBroadcast" + result.toString());
                        }
                    });
        } else if (cmd == ProtoCmd.GuardianResultUpdateGuardianLevelBroadcast.getProtoId()) {
            GuardProto.GuardianLevelUpdate levelMsg = (GuardProto.GuardianLevelUpdate) message;
            String userId = levelMsg.getUserId();
            // Only levels for the current user are stored, keyed by (target, user), the same pair
            // buildSystemMessage reads.
            if (TextUtils.equals(userId, AppPrefs.getUid()))
                SelfPrefs.setGuardianLv(levelMsg.getTargetId(), userId, levelMsg.getLevel());
        } else if (cmd == ProtoCmd.GuardianResultUpdateGuardNameBroadcast.getProtoId()) {
            GuardProto.GuardNameUpdate nameMsg = (GuardProto.GuardNameUpdate) message;
            // A new guard name is applied only when it belongs to the creator of the current room;
            // the view is not notified, so the name appears on the next read of roomData.
            if (roomData != null && TextUtils.equals(roomData.getCreateId(), nameMsg.getTargetId()))
                roomData.setGuardName(nameMsg.getName());
        } else if (cmd == ProtoCmd.GuardianResultGuardMemberCountBroadcast.getProtoId()) {
            GuardProto.GuardMemberCount countMsg = (GuardProto.GuardMemberCount) message;
            // The member count is applied only for the current room's creator, and the view
            // refreshes its guard count display.
            if (roomData != null && TextUtils.equals(roomData.getCreateId(), countMsg.getTargetId())) {
                roomData.setGuardMemberCount(countMsg.getMemberCount());
                if (view != null)
                    view.updateGuardCount();
            }
        } else if (cmd == ProtoCmd.BroadcastResultMessageBroadcast.getProtoId()) {
            final BroadcastProto.MessageBroadcast broadcastMsg = (BroadcastProto.MessageBroadcast) message;
            subscribeIo(broadcastMsg).flatMap(new Function<BroadcastProto.MessageBroadcast, ObservableSource<BroadcastMessage>>() {
                @Override
                public ObservableSource<BroadcastMessage> apply(BroadcastProto.MessageBroadcast broadcast) throws Exception {
                    // The broadcast's numeric message id is turned into a string key to look up
                    // the stored template.
                    return model.getBroadcastMessage(String.valueOf(broadcast.getMsgId()));
                }
            }).compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<BroadcastMessage>() {
                        @Override
                        public void onResult(BroadcastMessage result) {
                            if (result == null)
                                return;
                            // A banner is shown only when the template has a description, the
                            // broadcast type is 2 and params are present; the zh_cn template text
                            // is filled with the params.
                            if (StringUtils.isNotEmpty(result.getDesc()) && broadcastMsg.getBroadcastType() == 2
                                    && broadcastMsg.getParamsList() != null && broadcastMsg.getParamsList().size() != 0) {
                                RoomInfo info = new RoomInfo(5);
                                info.setIcon(StringUtils.fillParams(result.getZh_cn(), broadcastMsg.getParamsList()));
                                if (view != null)
                                    view.showBannerGift(info);
                            }
                        }
                    });
        } else if (cmd == ProtoCmd.RoomResultSyncDragonBallData.getProtoId()) {
            subscribeIo((RoomProto2.DragonBallSync) message)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<RoomProto2.DragonBallSync>() {
                        @Override
                        public void onResult(RoomProto2.DragonBallSync result) {
                            if (result == null)
                                return;
                            // The list is scanned in order, and the first 0 gives state 1 while
                            // the first -1 gives state 3; with neither, the state stays 2. For
                            // example, [5, -1, 0] gives 3, [5, 0, -1] gives 1, and [5, 6] or an
                            // empty list gives 2.
                            int state = 2;
                            for (int i = 0; i < result.getDragonBallsList().size(); i++) {
                                if (result.getDragonBallsList().get(i) != null
                                        && result.getDragonBallsList().get(i).intValue() == 0) {
                                    state = 1;
                                    break;
                                }
                                if (result.getDragonBallsList().get(i) != null
                                        && result.getDragonBallsList().get(i).intValue() == -1) {
                                    state = 3;
                                    break;
                                }
                            }
                            if (view == null)
                                return;
                            view.onDragonBallAction(result.getDragonBallsList(), state, result.getPosition());
                        }
                    });
        } else if (cmd == ProtoCmd.RoomResultSyncHatData.getProtoId()) {
            subscribeIo((RoomProto2.HatMessage) message)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<RoomProto2.HatMessage>() {
                        @Override
                        public void onResult(RoomProto2.HatMessage result) {
                            if (result == null)
                                return;
                            FileLogger.error("-------------------------------------------RoomResultSyncHatData");
                            // Logging is wrapped in its own try/catch so that a failure while
                            // building the log line cannot stop handleHatData below.
                            try {
                                FileLogger.error("RoomResultSyncHatData",
                                        "------------getHatId-->" + result.getHatId() + "----------getUserBase-->"
                                                + result.getUserBase().getUserId() + "----------getCpUserBase-->"
                                                + result.getCpUserBase().getUserId() + "---->hallData.getType()" + result.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            handleHatData(result);
                        }
                    });
        }
    }

    /**
     * Forwards each RTC engine callback to the view under a matching or renamed method, with a
     * null-view check and no state of its own; it is registered in enterRoom and removed in
     * onStop.
     */
    class RoomEventListener implements AudioEngineManager.RtcEventListener {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            if (view == null)
                return;
            view.onJoinChannel(channel, uid, elapsed);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            if (view == null)
                return;
            view.refreshSeatVideo(uid, elapsed);
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            if (view == null)
                return;
            view.onAudioVolume(speakers, totalVolume);
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            if (view == null)
                return;
            view.onRoomUpdated(uid, txQuality, rxQuality);
        }

        @Override
        public void onAudioEffectFinished(int soundId) {
            if (view == null)
                return;
            view.onMicRefresh(soundId);
        }

        /**
         * Camera on/off changes for a remote uid are logged to file and then passed to the view as
         * a flag change.
         */
        @Override
        public void onRemoteVideoStateChanged(int uid, boolean enabled) {//是否打开摄像头监听
            FileLogger.error("-------------------onRemoteUserCamera--------->" + uid + "------------>" + enabled);
            if (view == null)
                return;
            view.onFlagChanged(uid, enabled);
        }
    }

    /**
     * The gift is checked on the server first; camera and audio permissions are requested only
     * after that check succeeds, and the actual send in sendGiftAction runs only when they are
     * granted.
     */
    public void sendGiftRequest(final String giftId, final int isSecond, final String id, final int number, final @NonNull PermissionRequester permissionRequester) {
        model.sendGiftChecked(roomData.getRoomId(), roomData.getCreateId(), giftId, isSecond, id, number)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<GiftListEntity>() {
                    @Override
                    public void onResult(final GiftListEntity listEntity) {
                        PermissionRequester.PermissionCallback permissionCallback = new PermissionRequester.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                sendGiftAction(listEntity, giftId, isSecond, id, number);
                            }

                            @Override
                            public void onDenied() {
                                if (view == null)
                                    return;
                                view.onPermissionDenied();
                            }
                        };
                        permissionRequester.requestWithCallback(PermissionGroups.CAMERA_AUDIO, permissionCallback);
                    }

                    // The error path clears sendingGift and reports the code first. -21 goes to
                    // onAuthResult and skips the default handling; -20 runs the default handling
                    // and then reports onGiftActionResult(false).
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        sendingGift = false;
                        if (view != null)
                            view.onGiftError(errorCode);
                        if (errorCode == -21) {
                            if (view == null)
                                return;
                            view.onAuthResult(errorCode, errorMessage);
                            return;
                        }
                        super.onError(errorCode, errorMessage);
                        if (view != null && errorCode == -20) {
                            view.onGiftActionResult(false);
                        }
                    }
                });

    }

    /**
     * Set while a sendGiftAction chain is running so repeated grants cannot start a second one; it
     * is cleared on that chain's result or error, and also on a sendGiftRequest error.
     */
    private boolean sendingGift = false;

    /**
     * When number is not 2 and the checked entity has a non-zero count, that many of the gift are
     * sent to the room creator first, and room action 1 follows. In the other case only the room
     * action runs. The gift result is not inspected: any emitted result continues to the action,
     * while an error ends the chain.
     */
    private void sendGiftAction(final GiftListEntity listEntity, final String giftId, final int isSecond, final String id, final int number) {
        if (sendingGift)
            return;

        sendingGift = true;
        Observable.just(listEntity).flatMap(new Function<GiftListEntity, ObservableSource<JsonResultModel<Object>>>() {
            @Override
            public ObservableSource<JsonResultModel<Object>> apply(GiftListEntity giftEntity) throws Exception {
                if (number != 2 && giftEntity.getCount() != 0) {
                    List<String> uids = new ArrayList<>();
                    uids.add(roomData.getCreateId());
                    return model.sendGift(roomData.getRoomId(), giftEntity.getGiftid(), uids, giftEntity.getCount(), 1, false, 1)
                            .flatMap(new Function<JsonResultModel<Object>, ObservableSource<JsonResultModel<Object>>>() {
                                @Override
                                public ObservableSource<JsonResultModel<Object>> apply(JsonResultModel<Object> result) throws Exception {
                                    // giftId, isSecond and id are passed in the userId, position
                                    // and targetRoom slots of doRoomAction, the same slots
                                    // changeMic uses.
                                    return model.doRoomAction(roomData.getRoomId(), 1, giftId, isSecond, id);

                                }
                            });
                } else {
                    return model.doRoomAction(roomData.getRoomId(), 1, giftId, isSecond, id);
                }
            }
        }).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        sendingGift = false;
                        if (view != null)
                            view.onGiftActionResult(true);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        sendingGift = false;
                        if (view != null)
                            view.onGiftError(errorCode);
                        if (errorCode == -21) {
                            if (view == null)
                                return;
                            view.onAuthResult(errorCode, errorMessage);
                            return;
                        }
                        super.onError(errorCode, errorMessage);
                        if (view != null && errorCode == -20) {
                            view.onGiftActionResult(false);
                        }
                    }
                });
    }

    private void handleSmash(int eventCode, final GiftProto2.SmashEggResultBroadcast msg) {
        if (msg == null)
            return;
        // Type 0 becomes a type-12 public-screen message with inline font and img tags. Types 1
        // and 2 become a type-4 RoomInfo banner built from loaded images. Any other type is
        // ignored.
        switch (msg.getBroadcastType()) {
            case 0:
                subscribeIo(msg).map(new Function<GiftProto2.SmashEggResultBroadcast, SendMessageEntity>() {
                    @Override
                    public SendMessageEntity apply(GiftProto2.SmashEggResultBroadcast eventRealm) throws Exception {
                        String color;
                        UserProto.UserInfo2 userInfo2 = msg.getSmashUserBase();
                        List<GiftProto2.EggGiftItem> itemList = msg.getGiftListList();
                        // Sex 1 gets one name colour and any other value the other; each gift id
                        // becomes its own img tag, so a result with three gifts adds three tags.
                        if (userInfo2.getSex() == 1) {
                            color = "<font color=\"#B7B2FF\">";
                        } else {
                            color = "<font color=\"#FF8AA7\">";
                        }
                        StringBuilder builder = new StringBuilder("恭喜" + color + StringUtils.nullToEmpty(userInfo2.getNickName()) + "</font>在砸蛋中获得");
                        for (int i = 0; i < itemList.size(); i++) {
                            builder.append(" <img src='" + itemList.get(i).getGiftId() + "'>");
                        }
                        SendMessageEntity obj = new SendMessageEntity(12);
                        SendUserEntity entity = new SendUserEntity();
                        entity.setUserId(msg.getSmashUserBase().getUserId());
                        entity.setNickName(StringUtils.nullToEmpty(msg.getSmashUserBase().getNickName()));
                        entity.setSex(msg.getSmashUserBase().getSex());
                        obj.setSender(entity);
                        obj.setContent(builder.toString());
                        return obj;
                    }
                }).compose(RxTransformers.applySchedulers())
                        .subscribe(new BaseObserver<SendMessageEntity>() {
                            @Override
                            public void onResult(SendMessageEntity obj) {
                                if (view == null)
                                    return;
                                view.postMessage(obj);
                            }
                        });
                break;

            case 1:
            case 2:
                // Each gift image is loaded through Glide into a shared list, and the entity is
                // emitted only once the list has as many drawables as there are gifts. Images are
                // collected in arrival order, not list order, and nothing is emitted until every
                // image is ready.
                Observable.create(new ObservableOnSubscribe<EggMessageEntity>() {
                    @Override
                    public void subscribe(final ObservableEmitter<EggMessageEntity> emitter) throws Exception {
                        final List<Drawable> drawables = new ArrayList<>();
                        final List<GiftProto2.EggGiftItem> list = msg.getGiftListList();
                        final int size = list.size();
                        for (int i = 0; i < size; i++) {
                            if (view == null)
                                return;
                            Glide.with(view.getHostActivity()).load(ImageUrls.getGiftUpdateUrl(list.get(i).getGiftId(), "")).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    drawables.add(resource);
                                    if (drawables.size() == list.size()) {
                                        emitter.onNext(new EggMessageEntity(msg, drawables));
                                    }
                                }
                            });
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<EggMessageEntity, ObservableSource<RoomInfo>>() {
                            @Override
                            public ObservableSource<RoomInfo> apply(EggMessageEntity tBean) throws Exception {
                                UserProto.UserInfo2 userInfo2 = msg.getSmashUserBase();
                                String nickText;
                                String gift = "[礼物x]    ";
                                List<Drawable> drawables = tBean.getDrawableList();
                                int color = (userInfo2.getSex() == 2) ? R.color.color_FF8AA7 : R.color.color_B7B2FF;
                                SpannableString ss;
                                nickText = "恭喜" + StringUtils.nullToEmpty(userInfo2.getNickName()) + "在砸蛋中获得";

                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < drawables.size(); i++) {
                                    builder.append(gift);
                                }

                                ss = new SpannableString(nickText + builder);
                                // The colour span starts at index 2, right after the two-character
                                // greeting, and covers the nickname: a three-character name is
                                // coloured over indices 2 to 5.
                                int start = 2;
                                int end = start + StringUtils.nullToEmpty(userInfo2.getNickName()).length();
                                if (view != null)
                                    ss.setSpan(new ForegroundColorSpan(view.getHostActivity().getResources().getColor(color)), start, end, 33);
                                // Each drawable is sized to 60×50 and replaces one placeholder
                                // run. With a three-character nickname the prefix text is 11
                                // characters and each placeholder 9, so the image spans cover 11
                                // to 20, then 20 to 29, and so on. The flag 33 equals
                                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                                int w = 60, h = 50;
                                for (int i = 0; i < drawables.size(); i++) {
                                    Drawable drawable = drawables.get(i);
                                    drawable.setBounds(0, 0, w, h);
                                    ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                                    int mStart = nickText.length() + gift.length() * i;
                                    int mEnd = mStart + gift.length();
                                    ss.setSpan(span, mStart, mEnd, 33);
                                }
                                RoomInfo bbs = new RoomInfo(4);
                                bbs.setTitleText(ss);
                                return Observable.just(bbs);

                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<RoomInfo>() {
                            @Override
                            public void onResult(RoomInfo result) {
                                if (view == null)
                                    return;
                                view.showBannerGift(result);
                            }
                        });

                break;
            default:
                break;
        }
    }

    private void handleHatData(final RoomProto2.HatMessage hall) {
        // The mic list for divided id 0 is refreshed for every hat push, whatever its type, before
        // the type-specific handling below.
        loadMicList(0);
        final UserBaseVo userBaseVo = UserConvert.userBase2UserBaseVo(hall.getUserBase());
        final UserBaseVo cpUserBase = UserConvert.userBase2UserBaseVo(hall.getCpUserBase());
        // Type 4 waits 3 seconds and then shows a local type-14 message with the nickname coloured
        // by sex and the stolen value formatted by MiscUtils.formatCount.
        if (hall.getType() == 4) {//偷芳心
            RxTimer.delaySeconds(3L).subscribe(new DefaultObserver<Long>() {
                @Override
                public void onComplete() {
                    FileLogger.error("----------getStoleHeartValue---->" + hall.getStoleHeartValue());
                    SendMessageEntity entity = new SendMessageEntity(14);
                    String color;
                    String userName;
                    if (userBaseVo.getSex() == 1) {
                        color = "<font color=#B7B2FF>";
                    } else {
                        color = "<font color=#FF8AA7>";
                    }
                    String count = MiscUtils.formatCount(hall.getStoleHeartValue());
                    userName = "恭喜" + color + StringUtils.nullToEmpty(userBaseVo.getNickName()) + "</font>成功偷取心动值" + count;
                    entity.setContent(userName);
                    if (view == null)
                        return;
                    view.onSendMessage(entity);

                }
            });
        } else if (hall.getType() == 2) {
            if (view == null)
                return;
            view.onGrabHatRemoved(userBaseVo, cpUserBase);

        } else {
            // A missing cp hat id becomes an empty string, so the second config lookup in the zip
            // always gets a non-null id.
            String cpHatId = hall.getCpHatId();
            if (StringUtils.isEmpty(hall.getCpHatId()))
                cpHatId = "";

            if (StringUtils.isNotEmpty(hall.getHatId())) {
                Observable.zip(model.getGrabHatConfig(hall.getHatId()), model.getGrabHatConfig(cpHatId), new BiFunction<GrabHatConfig, GrabHatConfig, SparseArray<GrabHatConfig>>() {
                    @Override
                    public SparseArray<GrabHatConfig> apply(GrabHatConfig config, GrabHatConfig config1) throws Exception {
                        SparseArray<GrabHatConfig> array = new SparseArray<>();
                        array.put(0, config);
                        array.put(1, config1);
                        return array;
                    }
                }).subscribe(new BaseObserver<SparseArray<GrabHatConfig>>() {
                    @Override
                    public void onResult(SparseArray<GrabHatConfig> array) {
                        final GrabHatConfig grabHat = array.get(0);
                        final GrabHatConfig grabHat2 = array.get(1);
                        if (grabHat == null)
                            return;
                        if (grabHat.getHatId() == null)
                            return;
                        if (StringUtils.isEmpty(grabHat.getHatId()))
                            return;
                        // The server-wide broadcast is started before the room check, so a first
                        // grab with server switch 1 is announced even when the hat event belongs
                        // to another room.
                        if (hall.getIsFirst() && grabHat.getServerSwitch() == 1) {
                            broadcastGrabHat(hall, grabHat, grabHat2);
                        }
                        if (!hall.getRoomId().equals(roomData.getRoomId()))
                            return;
                        // The loop keeps only the last {n} placeholder found in imTips: for "x {1}
                        // y {2}" emot ends as "{2}", and only that placeholder is later replaced
                        // with the gift image.
                        Pattern p = Pattern.compile("\\{[0-9]{1,}\\}");
                        Matcher m = p.matcher(grabHat.getImTips());
                        String giftId = grabHat.getBuffValue();
                        String emot = null;
                        while (m.find()) {
                            int mStart = m.start();
                            int mEnd = m.end();
                            emot = grabHat.getImTips().substring(mStart, mEnd);
                        }
                        FileLogger.error("-----giftId->" + giftId + "-----emot-->" + emot + "------->" + GsonUtils.toJson(grabHat));
                        if (StringUtils.isNotEmpty(giftId) && StringUtils.isNotEmpty(emot)) {
                            final String finalEmot = emot;
                            model.getGifts(giftId).compose(RxTransformers.applySchedulers())
                                    .subscribe(new BaseObserver<GiftListEntity>() {
                                        @Override
                                        public void onResult(GiftListEntity result) {
                                            FileLogger.error("hallData-->" + hall.toString() + "--------->grabHat--->" + GsonUtils.toJson(grabHat) + "---selectGift->" + GsonUtils.toJson(result));
                                            String text;
                                            // Type 3 with buff action 3 plays a gift-rain
                                            // animation that names the current user as sender; any
                                            // type-3 event then shows the hat user and returns
                                            // before the tip text is built.
                                            if (hall.getType() == 3 && grabHat.getBuffAction() == 3) {
                                                FileLogger.error("------------礼物雨来了");
                                                RoomInfo bbs = new RoomInfo(7);
                                                bbs.setFlashModule(new FlashModuleEntity(result.getGiftid(), FlashModuleType.DONGXIAO_GRAB_GIFT_RAIN));
                                                bbs.setHost(result.getGiftid()).setUrl(result.getGiftname())
                                                        .setLevel(1).setSeats(1)
                                                        .setCategory(ImageUrls.getGiftUpdateUrl(result.getGiftid(), result.getAlterdatetime())).setHeadline(AppPrefs.getUid())
                                                        .setNotice(StringUtils.nullToEmpty(SelfPrefs.getNickName()))
                                                        .setPassword(SelfPrefs.getAvatarUrl()).setPrice(result.getGifttype())
                                                        .setStartTime(Long.valueOf(System.currentTimeMillis())).setRoomId(AppPrefs.getUid()).setMuted(true).setLogo(SelfPrefs.getNickName());
                                                bbs.setGiftList(result);
                                                if (view == null)
                                                    return;
                                                view.playGiftAnimation(bbs);
                                            }
                                            if (hall.getType() == 3) {
                                                if (view == null)
                                                    return;
                                                view.showHatUser(userBaseVo);
                                                return;
                                            }
                                            // The placeholder is replaced by an img tag for the
                                            // gift image followed by two spaces, and the result is
                                            // passed to the view together with both hat configs
                                            // and the hat status.
                                            String imgUrl = ImageUrls.getGiftUpdateUrl(result.getGiftid(), result.getAlterdatetime());
                                            String replaceStr = "<img src='" + imgUrl + "'>" + "  ";
                                            text = grabHat.getImTips().replace(finalEmot, replaceStr);
                                            if (view == null)
                                                return;
                                            view.onGrabHatResult(userBaseVo, cpUserBase, grabHat, grabHat2, hall.getHatStatus(), text);

                                        }
                                    });
                        } else {
                            // Without a buff gift or placeholder, type 3 still shows the hat user,
                            // and other types pass the unmodified imTips text.
                            if (hall.getType() == 3) {
                                if (view == null)
                                    return;
                                view.showHatUser(userBaseVo);
                                return;
                            } else {
                                if (view == null)
                                    return;
                                view.onGrabHatResult(userBaseVo, cpUserBase, grabHat, grabHat2, hall.getHatStatus(), grabHat.getImTips());
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * 抢帽子广播
     *
     * @param hall
     * @param grabHat   自己的头环
     * @param grabHat21 cp 的头环
     */
    private void broadcastGrabHat(final RoomProto2.HatMessage hall, final GrabHatConfig grabHat, final GrabHatConfig grabHat21) {
        // Zips stored message template 1024 with the buff gift, so the banner is built only when
        // both have arrived.
        Observable.zip(model.getBroadcastMessage(String.valueOf(1024))
                , model.getGifts(grabHat.getBuffValue()), new BiFunction<BroadcastMessage, GiftListEntity, RoomInfo>() {
            @Override
            public RoomInfo apply(BroadcastMessage message, GiftListEntity selectGift) throws Exception {
                if (message == null || selectGift == null)
                    return null;
                UserBaseVo hellUserBase = UserConvert.userBase2UserBaseVo(hall.getUserBase());
                UserBaseVo hellCp = UserConvert.userBase2UserBaseVo(hall.getCpUserBase());
                String imgUrl;
                List<String> datas = new ArrayList<>();
                // Template params in order: the grabber's nickname, the cp's nickname, the hat
                // name, and, for hat levels above 1 with a known gift, a fourth param containing
                // the gift image tag.
                datas.add(StringUtils.nullToEmpty(hellUserBase.getNickName()));
                datas.add(StringUtils.nullToEmpty(hellCp.getNickName()));
                datas.add(StringUtils.nullToEmpty(grabHat.getName()));
                if (grabHat.getLevelId() > 1 && StringUtils.isNotEmpty(selectGift.getGiftid())) {
                    imgUrl = ImageUrls.getGiftUpdateUrl(selectGift.getGiftid(), selectGift.getAlterdatetime());
                    datas.add("，10秒后为房间嘉宾送出" + "  <img src='" + imgUrl + "'>" + " 快来抢呀！");
                }
                RoomInfo bbs = new RoomInfo(3);
                bbs.setName(ImageUrls.getLogoUrl(hellUserBase));
                bbs.setSubtitle(ImageUrls.getLogoUrl(hellCp));
                bbs.setCover(ImageUrls.getHatUrl(grabHat.getHatId(), 3));
                // The avatar shows the cp's hat when the cp config has a non-empty hat id, and
                // otherwise the grabber's own hat, which the cover image always shows.
                GrabHatConfig realGrabHat = StringUtils.isEmpty(grabHat21.getHatId()) ? grabHat : grabHat21;
                bbs.setAvatar(ImageUrls.getHatUrl(realGrabHat.getHatId(), 3));
                bbs.setIcon((StringUtils.fillParams(message.getZh_cn(), datas)));
                return bbs;
            }
        }).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<RoomInfo>() {
                    @Override
                    public void onResult(RoomInfo bbs) {
                        if (view != null)
                            view.showBannerGift(bbs);
                    }
                });
    }

    /**
     * When hasTPrefix is true for the room id, the room's mic-op entity is selected; otherwise the
     * gift panel opens for the room creator.
     */
    public void handleMicOp(RoomDataEntity result) {
        if (ReadyBroadcastingContract.hasTPrefix(result.getRoomId())) {
            if (view == null)
                return;
            view.onMicEntitySelected(result.getMicOpEntiry());
        } else {
            if (view == null)
                return;
            view.onGiftPanelOpen(result.getCreateId(), true);

        }
    }

    public void loadDividedRate(String rateId) {
        StaticDataRepository.getRoomDividedRateModeById(rateId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<RoomDividedRateMode>() {
                    @Override
                    public void onResult(RoomDividedRateMode result) {
                        // The rate change is shown only locally as a type-3 message built with the
                        // current user as sender; it is not sent to the group.
                        SendMessageEntity msg = buildSystemMessage(3, "当前直播分成已改为" + result.getDesc());
                        if (view == null)
                            return;

                        view.onSendMessage(msg);
                    }
                });
    }

    /**
     * Yields nothing when no room is loaded. Otherwise it queries the creator with its own
     * attribute mask and returns the first listed user, or null when the call fails or the list is
     * empty; the query runs on the io scheduler.
     */
    private Observable<UserProto.UserInfo3> loadCreatorInfo() {
        if (roomData == null)
            return Observable.empty();
        List<String> ids = new ArrayList<>();
        ids.add(roomData.getCreateId());
        //用户属性标识
        long bitmap = 2097951L;
        return model.batchQueryUsers(ids, bitmap).map(new Function<JsonResultModel<UserProto.AnchorInfoEntity>, UserProto.UserInfo3>() {
            @Override
            public UserProto.UserInfo3 apply(JsonResultModel<UserProto.AnchorInfoEntity> entity) throws Exception {
                if (!entity.isSuccess())
                    return null;
                UserProto.AnchorInfoEntity infoEntity = entity.getData();
                if (infoEntity == null)
                    return null;
                if (infoEntity.getListCount() == 0)
                    return null;
                UserProto.UserInfo3 info = infoEntity.getList(0);
                if (info == null)
                    return null;
                return info;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 加载礼物提示
     */
    public void loadGiftTipInfo() {
        // zip emits only when all three sources emit, so an empty loadCreatorInfo (no room loaded)
        // completes without showing a tip. The combiner also needs at least two configs, a creator
        // and a gift map.
        Observable.zip(StaticDataRepository.getGiftTipConfigs(), loadCreatorInfo(), StaticDataRepository.getGiftListEntityMap(),
                new Function3<List<GiftTipConfig>, UserProto.UserInfo3, Map<String, GiftListEntity>, GiftTipInfo>() {
                    @Override
                    public GiftTipInfo apply(List<GiftTipConfig> giftTipConfigs, UserProto.UserInfo3 userInfo3, Map<String, GiftListEntity> stringGiftListEntityMap) throws Exception {
                        if (giftTipConfigs == null || giftTipConfigs.size() < 2)
                            return null;
                        if (userInfo3 == null)
                            return null;
                        if (stringGiftListEntityMap == null)
                            return null;
                        GiftTipInfo tipInfo = new GiftTipInfo();
                        tipInfo.setGiftTipConfigList(giftTipConfigs);
                        tipInfo.setUserInfo(userInfo3);
                        tipInfo.setGiftMap(stringGiftListEntityMap);
                        return tipInfo;
                    }
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<GiftTipInfo>() {
                    @Override
                    public void onResult(GiftTipInfo result) {
                        if (view == null)
                            return;
                        view.showGiftTip(result);
                    }

                });
    }

    /**
     * 按消费总额分档上报
     *
     * @param roomId
     * @param eventCode
     */
    public void reportTotalMoney(String roomId, final String eventCode) {
        model.loadTotalMoney(roomId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<ConfigListProto.MoneyTotal>>() {
                    @Override
                    public void onResult(JsonResultModel<ConfigListProto.MoneyTotal> result) {
                        if (result.isSuccess()) {
                            ConfigListProto.MoneyTotal entity = result.getData();
                            if (entity == null)
                                return;
                            // Spending is mapped to five bands: 0 or less gives "1", 1 to 100
                            // gives "2", 101 to 500 gives "3", 501 to 3000 gives "4", and above
                            // 3000 gives "5". For example, 250 reports "3".
                            int money = entity.getTotalMoney();
                            String level;
                            if (money <= 0) {
                                level = "1";
                            } else if (money <= 100) {
                                level = "2";
                            } else if (money <= 500) {
                                level = "3";
                            } else if (money <= 3000) {
                                level = "4";
                            } else {
                                level = "5";
                            }
                            AnalyticsEvents.reportEvent0007Seventh(eventCode, level);
                        }
                    }
                });
    }

    /**
     * 更新在线用户列表
     *
     * @param isLeave
     * @param onlineNum
     * @param userId
     */
    private void scheduleOnlineUpdate(final boolean isLeave, final int onlineNum, final String userId) {
        // Debounces enter and leave pushes: each event cancels the pending one and waits 800 ms.
        // An enter at 0 ms followed by a leave at 300 ms delivers only the leave, at about 1100
        // ms, with that event's online count and user id.
        if (onlineDisposable != null && !onlineDisposable.isDisposed())
            onlineDisposable.dispose();

        RxTimer.delayMillis(800L).subscribe(new DefaultObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
                onlineDisposable = d;
            }

            @Override
            public void onComplete() {
                if (view == null)
                    return;
                view.onOnlineUsersChanged(isLeave, onlineNum, userId);
            }
        });
    }

    /**
     * 检查该房间状态是否被禁用
     *
     * @param roomId
     */
    public void checkRoomFlag(String roomId) {
        // Only a true result reaches the view; false causes no call, so the egg stays hidden.
        model.canShowEgg(roomId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        if (result) {
                            if (view == null)
                                return;
                            view.showEggWebp();
                        }
                    }
                });
    }


    /**
     * 礼物标签
     */
    public void loadGiftLabels() {
        // Loads the gift labels and passes them to the view; errors go to ApiObserver's handling.
        model.getGiftLabels()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<List<GiftLabel>>() {
                    @Override
                    public void onResult(List<GiftLabel> result) {
                        if (view == null)
                            return;
                        view.onGiftLabelsLoaded(result);
                    }
                });
    }


    /***
     * 开启宝箱
     * @param info       礼物信息
     * @param boxId      宝箱id
     */
    public void loadTreasureBox(final RoomInfo info, final String boxId) {
        // The box name is found by id in the static box list and then matched against three fixed
        // names, each tied to one FlashModuleType. Any other or missing name plays nothing. info
        // must already hold a gift list, whose id is used for the animation.
        StaticDataRepository.getCSTreasureBoxes().compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<List<CS_TreasureBox>>() {
                    @Override
                    public void onResult(List<CS_TreasureBox> result) {
                        String boxName = "";
                        int size = result.size();
                        for (int i = 0; i < size; i++) {
                            CS_TreasureBox cs_treasureBox = result.get(i);
                            if (cs_treasureBox != null && boxId.equals(cs_treasureBox.getBoxid())) {
                                boxName = cs_treasureBox.getBoxname();
                                break;
                            }
                        }
                        FlashModuleType modelType = null;
                        switch (boxName) {
                            case "铂金宝箱":
                                modelType = FlashModuleType.DONGXIAO_BOGOLDENBOX;
                                break;
                            case "黄金宝箱":
                                modelType = FlashModuleType.DONGXIAO_GOLDENBOX;
                                break;
                            case "白银宝箱":
                                modelType = FlashModuleType.DONGXIAO_SILVERBOX;
                                break;
                        }
                        if (modelType != null) {
                            FlashModuleEntity entity = new FlashModuleEntity(info.getGiftList().getGiftid(), modelType);
                            info.setFlashModule(entity);
                            if (view == null)
                                return;
                            view.playGiftAnimation(info);
                        }
                    }
                });
    }

    /**
     * 比心
     */
    public void sendSerious(final String id, String itemKey, boolean pubScreen) {
        model.getSeriousInfo(itemKey, pubScreen)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<SeriousEntity>() {
                    @Override
                    public void onResult(SeriousEntity result) {
                        // A non-empty content is passed on with the id and the serous value parsed
                        // as an integer; empty content shows a fixed toast instead.
                        if (view == null || result == null)
                            return;
                        if (StringUtils.isNotEmpty(result.getContent())) {
                            view.onSensitiveResult(id, Integer.valueOf(result.getSerous()), result.getContent());
                        } else {
                            ToastUtil.showToastAsync("输入内容不能为空！");
                        }
                    }
                });
    }

    /**
     * code is passed back to the view unchanged so the caller can tell which egg slot the loaded
     * drawable belongs to.
     */
    public void loadEggWebp(String giftId, final int code) {
        WebpStreamLoader.loadWebpDrawableAsync(ImageUrls.getPublicWebpUrl(giftId))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<WebpSequenceDrawable>() {
                    @Override
                    public void onResult(WebpSequenceDrawable result) {
                        FileLogger.error("---------------------------initEggWebp----->" + Thread.currentThread().getName());
                        if (view == null)
                            return;
                        view.setEggDrawable(result, code);
                    }
                });
    }

    /**
     * 开始计时
     *
     * @param countDown
     */
    public void startCountDown(long countDown) {
        // Any running countdown is cancelled first. A start value of 0 or less reports that value
        // once and starts no timer.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
        countDownSeconds = countDown;
        if (countDownSeconds <= 0) {
            if (view == null)
                return;
            view.onGiftCountChanged(countDownSeconds);
            return;
        }
        // The first tick comes 1 ms after subscription and then every 1000 ms. Each tick
        // decrements before reporting, so a start of 3 reports 2, 1 and 0, and the tick that
        // reaches -1 disposes the timer.
        Observable.interval(1, 1000, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Long>() {
                    @Override
                    public void onResult(Long result) {
                        countDownSeconds--;
                        if (countDownSeconds >= 0) {
                            Logger.info("countDown time : " + countDownSeconds);
                            if (view == null)
                                return;
                            view.onGiftCountChanged(countDownSeconds);
                        } else {
                            if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
                                countDownDisposable.dispose();
                                countDownDisposable = null;
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe is called before the disposable is stored, so the base
                        // observer's subscription handling still runs and stop can dispose the
                        // countdown later.
                        super.onSubscribe(d);
                        countDownDisposable = d;
                    }
                });
    }

    /**
     * Requests the window from pageOffset to pageOffset plus 20 and advances the offset only after
     * a result: the first page covers 1 to 21 and the next 21 to 41. Two calls before a result
     * request the same window, and the view receives the offset used for the request.
     */
    public void loadMoreUsers(String roomId, boolean isFirstPage) {
        if (isFirstPage)
            pageOffset = 1;
        model.loadRoomUsers(roomId, pageOffset, pageOffset + PAGE_SIZE)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.MemberListResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.MemberListResponse> result) {
                        if (view != null)
                            view.onOnlineMembersUpdated(pageOffset, result.getData().getListList());
                        pageOffset += PAGE_SIZE;
                    }
                });
    }

    /**
     * 加载房间前几名用户
     */
    public void loadRoomGifts(final String roomId) {
        // Same throttle as loadMicList, using listRequestReady and giftListDisposable, and always
        // requests positions 1 to 4 of the member list.
        if (listRequestReady) {
            listRequestReady = false;
            if (model == null)
                return;
            model.loadRoomUsers(roomId, 1, 4)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<JsonResultModel<RoomProto2.MemberListResponse>>() {
                        @Override
                        public void onResult(JsonResultModel<RoomProto2.MemberListResponse> result) {
                            if (view != null)
                                view.onRoomUsersLoaded(result.getData().getListList());
                            listRequestReady = true;
                        }
                    });
        } else {
            if (giftListDisposable != null && !giftListDisposable.isDisposed())
                giftListDisposable.dispose();
            RxTimer.delayMillis(500L).subscribe(new DefaultObserver<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    giftListDisposable = d;
                    addDisposable(d);
                }

                @Override
                public void onComplete() {
                    listRequestReady = true;
                    loadRoomGifts(roomId);
                }
            });
        }
    }

    /**
     * Passes the server's mute state for the room straight to the view.
     */
    public void checkMute(String roomId) {
        model.checkMute(roomId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        if (view == null)
                            return;
                        view.onLockChanged(result);
                    }
                });

    }

    /**
     * 是否被拉黑
     */
    public void checkBlacklist(String userId) {
        // A failed lookup reports false to the view, so the view always gets a state even when the
        // request fails.
        model.isBlocked(userId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        if (view == null)
                            return;
                        view.onHeibaStateChanged(result);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (view == null)
                            return;
                        view.onHeibaStateChanged(false);
                    }
                });
    }


    public void showEnterEffect(final EnterShowModel enterRoom) {
        if (enterRoom == null || model == null)
            return;
        // Guardians use their guardian-level config and show an entrance with its icon level when
        // roomShow equals indexOne. Other users use the rich level of their contribute level and
        // show the same entrance with icon level 0 when enterShow equals indexOne.
        if (enterRoom.isGuardian()) {//守护进场
            model.getGuardianLevel(enterRoom.getGuardianLv())
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<GuardianLevel>() {
                        @Override
                        public void onResult(GuardianLevel result) {
                            if (result == null)
                                return;
                            if ((result.getRoomShow() == AppConstants2.IndexConstants.indexOne)) {
                                if (view == null)
                                    return;
                                view.showGuardEnter(enterRoom, result.getIconLevel());
                            }
                        }
                    });
        } else {// 富豪进场

            UserBaseVo entity = enterRoom.getUserBase();
            if (entity == null)
                return;
            if (model != null) {
                model.getRichLv(entity.getContributeLv())
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new BaseObserver<RichLv>() {
                            @Override
                            public void onResult(RichLv result) {
                                if ((result.getEnterShow() == AppConstants2.IndexConstants.indexOne)) {
                                    if (view == null)
                                        return;
                                    view.showGuardEnter(enterRoom, 0);
                                }

                            }
                        });
            }
        }
    }

    /**
     * 是否保留在群里，默认点击退出将退出群组
     *
     * @param keepGroup
     */
    public void setKeepGroup(boolean keepGroup) {
        // Read only in stop: when true, stop leaves the IM group joined, while exitRoom and
        // exitRoomAsync still quit it.
        this.keepGroup = keepGroup;
    }
}
