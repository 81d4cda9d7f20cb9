/*
 * Runs the chat screen for one Tencent IM conversation, either with a single peer or with a group.
 * init binds timConversation, registers this presenter with MessageManager, ConversationObservable
 * and PushMessageDispatcher, and loads the newest page; onStop removes those three registrations.
 * An outgoing message goes through sendMessage, then an optional stranger check, then sendChecked
 * (duplicate-text block, canNotSend remarks, sensitive-regex filter), then sendWithUserInfo
 * (offline push settings plus a sender element), and finally sendTimMessage. Incoming messages and
 * refresh notices arrive through update, and server broadcasts through onPushReceived; both act
 * only when the conversation's peer matches. Most other methods send one model request through
 * RxTransformers.applySchedulers and pass the result to the view.
 */
package com.belrevel.surelive.mvp.presenter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.App;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.BroadcastProto;
import com.belrevel.surelive.ChatContract;
import com.belrevel.surelive.ConversationObservable;
import com.belrevel.surelive.DefaultObserver;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.GroupMessageSender;
import com.belrevel.surelive.GroupProto2;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.MatchSensitiveRegexp;
import com.belrevel.surelive.PeerMessagedEvent;
import com.belrevel.surelive.MessageManager;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.PushListener;
import com.belrevel.surelive.PushMessageDispatcher;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.SensitiveContentChecker;
import com.belrevel.surelive.SensitivePattern;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.ChatModel;
import com.belrevel.surelive.mvp.model.PullBlackModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.common.EnterRoomModel;
import com.belrevel.surelive.app.chat.model.CustomMessage;
import com.belrevel.surelive.app.chat.model.ImageMessage;
import com.belrevel.surelive.app.chat.model.Message;
import com.belrevel.surelive.app.chat.model.MessageFactory;
import com.belrevel.surelive.app.chat.model.NomalConversation;
import com.belrevel.surelive.app.chat.model.TextMessage;
import com.belrevel.surelive.app.chat.model.VoiceMessage;
import com.belrevel.surelive.mvp.model.entity.FriendUserInfo;
import com.belrevel.surelive.mvp.model.entity.SendUserEntity;
import com.belrevel.surelive.mvp.model.entity.SeriousEntity;
import com.belrevel.surelive.mvp.model.entity.TipEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.user.GroupVo;
import com.belrevel.surelive.mvp.model.entity.user.MessageUserVo;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;
import com.belrevel.surelive.mvp.ui.sensitive.NeteaseCheckAPI;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements PushListener for protobuf broadcasts and java.util.Observer for MessageManager and
 * ConversationObservable notices. init must run before any send, load or read call, because those
 * calls use timConversation without checking it (except markAllRead and sendMessage).
 */
public class ChatPresenter extends BasePresenter<ChatContract.ChatModel, ChatContract.ChatView> implements PushListener, Observer {
    public ChatPresenter(ChatContract.ChatView view) {
        // Each presenter creates its own ChatModel. The model-backed methods below use that
        // instance, while room and user-info calls create their own model objects.
        super(new ChatModel(), view);
    }

    /**
     * 消息会话
     */
    private TIMConversation timConversation;
    /**
     * Wraps timConversation only so that readAllMessage can be called on it. init creates it, and
     * markAllRead recreates it when it is missing.
     */
    private NomalConversation nomalConversation;
    /**
     * A history page shorter than this size counts as the last page. That clears hasMoreMessages
     * and is the only point where a person card can be appended.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Set by init. The value 1 is the only one that lets loadMessages append a person-card message
     * to the final history page.
     */
    private int sourceType;
    /**
     * Filled by loadFriendProfile and read by loadMessages as the source of the person card. If it
     * is still null when the last page arrives, no card is added, but showPersonCard is cleared
     * anyway.
     */
    private UserBaseVo userBaseVo;
    /**
     * Assigned in loadFriendProfile only when the view is attached. joinGroupConversation reads
     * its user name without a null check, so that method relies on a profile load having finished
     * first.
     */
    private FriendUserInfo friendUserInfo;
    /**
     * enterRoom creates this lazily and reuses it. enterRoomByAccount and joinRoom replace it with
     * a new instance on every call.
     */
    private EnterRoomModel enterRoomModel;
    /**
     * Starts true and becomes false after the first stranger-check reply. From then on, a cached
     * stranger count of -1 marks the peer as greeted in sendMessage before the next server check
     * runs.
     */
    private boolean strangerCheckNeeded = true;
    /**
     * Holds the subscription of the countdown started by cancelEnterRoomTimer. The joinRoom result
     * handlers dispose it when the server answers before the countdown ends.
     */
    private Disposable enterRoomDisposable;

    /**
     * 是否有更多消息
     */
    protected boolean hasMoreMessages = true;

    /**
     * Limits the person card to one insertion per load cycle. update sets it back to true when
     * ConversationObservable asks for a full reload.
     */
    private boolean showPersonCard = true;

    /**
     * Observable.interval emits tick 0 at once and then one tick every 180 seconds, and each tick
     * calls loadUserInfo. The subscription is handed to addDisposable through doOnSubscribe, and
     * nothing else keeps a reference to it.
     */
    public void startPeriodicRefresh(String userId) {
        Observable.interval(0, 180, TimeUnit.SECONDS)
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // 调用接口
                        loadUserInfo(userId);
                        // The tick value is returned only to satisfy map; the refresh is a side
                        // effect of the call above, and subscribe ignores the items.
                        return aLong.intValue();
                    }
                })
                .subscribe();
    }

    /**
     * 初始化会话，加载消息
     */
    public void init(String id, TIMConversationType type, int sourceType) {
        // Every later peer and type comparison in update and onPushReceived is made against this
        // conversation object.
        timConversation = TIMManager.getInstance().getConversation(type, id);
        nomalConversation = new NomalConversation(timConversation);
        // Opening the conversation clears its unread state before any message is loaded.
        nomalConversation.readAllMessage();
        // These three registrations let the presenter receive new messages, reload requests and
        // server pushes. onStop removes them; without that, callbacks would keep reaching this
        // presenter after the screen stops.
        MessageManager.getInstance().addObserver(this);
        ConversationObservable.getInstance().addObserver(this);
        PushMessageDispatcher.getInstance().addListener(this);
        // sourceType is stored before loadMessages starts, because the paging callback reads it
        // when deciding whether to add a person card.
        this.sourceType = sourceType;
        // A null anchor requests the newest page, and refresh=true tells the view this page
        // replaces the current list rather than extending it.
        loadMessages(null, true);
        try {
            // Reading the draft is wrapped in its own try block, so a failure there only prints a
            // stack trace and does not undo the registrations or the load above.
            if (timConversation.hasDraft()) {
                view.showDraft(timConversation.getDraft());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 清除会话中所有的消息未读
     */
    public void markAllRead() {
        // Called before init there is no conversation yet, so nothing is marked read.
        if (timConversation == null) {
            return;
        }
        if (nomalConversation == null) {
            nomalConversation = new NomalConversation(timConversation);
        }
        nomalConversation.readAllMessage();
    }

    @Override
    public void onPushReceived(int cmdCode, com.google.protobuf.Message msg) {
        // Codes not handled below fall to default and are ignored. Each handled case casts msg to
        // its expected type, wraps it in Observable.just and applies
        // RxTransformers.applySchedulers, so the onResult bodies run on the scheduler that
        // transformer selects.
        ProtoCmd cmd = ProtoCmd.fromProtoId(cmdCode);
        switch (cmd) {
            case UserResultUpdateAttributes:
                Observable.just((UserProto.AttributeUpdateMessage) msg)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new BaseObserver<UserProto.AttributeUpdateMessage>() {
                            @Override
                            public void onResult(UserProto.AttributeUpdateMessage ae1) {
                                // Attribute ids and values are parallel lists read at the same
                                // index. Id 103 is saved as the wallet balance; id 110 is saved
                                // and shown as the unread count. Example: ids [103, 110] with
                                // values [50, 3] saves a balance of 50 and calls
                                // showUnreadCount(3).
                                for (int i = 0; i < ae1.getAttrIdsCount(); i++) {
                                    if (ae1.getAttrIds(i) == 103) {
                                        SelfPrefs.setWalletBalance(ae1.getAttrValues(i));
                                    } else if (ae1.getAttrIds(i) == 110) {
                                        SelfPrefs.saveAttribute110(ae1.getAttrValues(i));
                                        if (view != null) {
                                            view.showUnreadCount(ae1.getAttrValues(i));
                                        }
                                    }
                                }
                            }
                        });
                break;
            case BroadcastResultPullBlackBroadcast://拉黑广播
                Observable.just((BroadcastProto.PullBlackBroadcast) msg)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new BaseObserver<BroadcastProto.PullBlackBroadcast>() {
                            @Override
                            public void onResult(BroadcastProto.PullBlackBroadcast pullBlackBroadcast) {
                                // Acts only when the broadcast's user is this conversation's peer
                                // and its target is the current user; the view then receives the
                                // broadcast's black status.
                                if (pullBlackBroadcast.getUserId().equals(timConversation.getPeer()) && pullBlackBroadcast.getTargetId().equals(AppPrefs.getUid())) {
                                    if (view != null) {
                                        view.showFlag(pullBlackBroadcast.getBlackStatus());
                                    }
                                }
                            }
                        });
                break;
            case GroupResultDealGroupMemberBroadcast:
                Observable.just((GroupProto2.DealGroupMemberBroadcast) msg)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new BaseObserver<GroupProto2.DealGroupMemberBroadcast>() {
                            @Override
                            public void onResult(GroupProto2.DealGroupMemberBroadcast dealGroupMemberBroadcast) {
                            }
                        });
                break;
            case GroupResultGroupMemberChangeBroadcast:
                FileLogger.error("--------------------->>>>>>>GroupResultGroupMemberChangeBroadcast");
                // The subscriber's onResult is empty, so this broadcast type has no visible effect
                // here.
                Observable.just((GroupProto2.GroupMemberChangeBroadcast) msg)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new BaseObserver<GroupProto2.GroupMemberChangeBroadcast>() {
                            @Override
                            public void onResult(GroupProto2.GroupMemberChangeBroadcast msg) {
                                // Broadcasts for other groups are ignored. For this group, the
                                // member count is always passed to the view, and the group info is
                                // reloaded only when the current user is one of the changed
                                // members.
                                if (msg.getGroupId().equals(timConversation.getPeer())) {
                                    if (msg.getInfoList() != null) {
                                        // 自己在变动成员中时刷新群信息
                                        for (int i = 0; i < msg.getInfoCount(); i++) {
                                            if (AppPrefs.getUid().equals(msg.getInfo(i).getUserId())) {
                                                loadGroupVo(msg.getGroupId(), false);
                                                // Stopping at the first match keeps it to one group
                                                // reload per broadcast, even if the current user
                                                // appears more than once.
                                                break;
                                            }
                                        }
                                    }
                                    if (view != null) {
                                        view.setUnreadCount(msg.getMemberCount());
                                    }
                                }
                            }
                        });
                break;
            case GroupResultModifyGroupBroadcast:
                GroupProto2.ModifyGroupBroadcast groupBroadcast = (GroupProto2.ModifyGroupBroadcast) msg;
                FileLogger.error("--------------------->>>>>>>ModifyGroupBroadcast" + groupBroadcast.toString());
                Observable.just(groupBroadcast)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new BaseObserver<GroupProto2.ModifyGroupBroadcast>() {
                            @Override
                            public void onResult(GroupProto2.ModifyGroupBroadcast groupBroadcast1) {
                                if (groupBroadcast1.getGroupId().equals(timConversation.getPeer())) {
                                    // Type 2 only ends the view's loading state, and types 3 and 4
                                    // reload the group with isRefresh false. Any other type is
                                    // ignored.
                                    switch (groupBroadcast1.getType()) {
                                        case 2:
                                            if (view != null) {
                                                view.onLoadComplete();
                                            }
                                            break;
                                        case 3:
                                        case 4:
                                            loadGroupVo(groupBroadcast1.getGroupId(), false);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * 设置关注
     *
     * @param userId 用户ID
     * @param flag   false 取消   true 关注
     */
    public void setFriendFlag(String userId, boolean flag) {
        // The same request follows a user when flag is true and unfollows when it is false; the
        // server receives the flag together with the friend id.
        FollowProto.FriendRequestBuilder.Builder builder = FollowProto.FriendRequestBuilder.newBuilder();
        builder.setFriendId(userId);
        builder.setFlag(flag);
        model.submitRequest(builder.build())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> objectJsonResultModel) {
                        // A failed state is turned into a ServerException thrown from onResult, so
                        // neither the analytics event nor the view update below runs for that
                        // response.
                        if (!objectJsonResultModel.isSuccess()) {
                            throw new ServerException(objectJsonResultModel.getState());
                        }
                        //关注
                        if (flag) {
                            // Only a follow reports analytics event 0007 / 0007-0001, with key1
                            // set to 4; an unfollow sends no event.
                            Map<String, String> map = new HashMap<>();
                            map.put("key1", "4");
                            AnalyticsReporter.sendAnalyticsLog("0007", "0007-0001", map);
                        }
                        if (view != null) {
                            view.showFlag(flag);
                        }
                    }
                });
    }

    public void sendGift(String userId, GiftListEntity gift) {
        // A null gift sends nothing and shows a toast instead. Otherwise the gift id goes to
        // model.submitText, and the view receives the response's success flag together with the
        // gift.
        if (gift != null) {
            model.submitText(userId, gift.getGiftid())
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                        @Override
                        public void onResult(JsonResultModel<Object> objectJsonResultModel) {
                            view.showGiftList(objectJsonResultModel.isSuccess(), gift);
                        }
                    });
        } else {
            ToastUtil.showToastAsync("请选择礼物");
        }
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo(String userId) {
        // Returns quietly when model is null; startPeriodicRefresh may call this on every tick, so
        // the guard keeps those ticks harmless.
        if (model == null) {
            return;
        }
        model.fetchUserInfo(userId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<ApiResponses.UserListData>>() {
                    @Override
                    public void onResult(JsonResultModel<ApiResponses.UserListData> userListDataJsonResultModel) {
                        if (view != null) {
                            // The nested data value of the user-list response is what the view
                            // receives as its count.
                            view.setUnreadCount(userListDataJsonResultModel.getData().getData());
                        }
                    }
                });
    }

    /**
     * 发送消息
     *
     * @param message    消息
     * @param canNotSend 是否可以发送 true 不能发送
     */
    public void sendMessage(Message message, boolean canNotSend, String remark, boolean checkStranger, int type) {
        // Before init, or with a null message, nothing happens: no counter change, no check and no
        // send.
        if (timConversation == null) {
            return;
        }
        String peerId = timConversation.getPeer();
        if (message == null) {
            return;
        }
        String sendUserId = AppPrefs.getUid();
        String nickName = SelfPrefs.getNickName();
        // The counter rises as soon as a send is attempted, before the stranger, duplicate and
        // regex checks, so a message blocked later is still counted.
        if (SelfPrefs.isCountingEnabled()) {
            SelfPrefs.setMessageCount(SelfPrefs.getMessageCount() + 1);
        }
        // Group conversations and calls with checkStranger false skip the server-side stranger
        // check and go straight to sendChecked after marking the peer as greeted.
        if (checkStranger && timConversation.getType() != TIMConversationType.Group) {
            // This count was cached by an earlier checkStrangerAndSend call for this type and
            // peer. The check below still runs; this step only marks the greeting early.
            int msgCount = AppPrefs.getStrangerMsgCount(type, peerId);//陌生人
            if (msgCount == -1 && !strangerCheckNeeded) {
                Logger.e("Stranger is break Msg");
                AppPrefs.saveSayHello(peerId, true);
            }
            // The message summary serves as the text for the duplicate check, the regex filter and
            // the offline push description further down.
            checkStrangerAndSend(message, canNotSend, remark, peerId, sendUserId, nickName, message.getSummary(), type);
        } else {
            Logger.e("sendMessage");
            AppPrefs.saveSayHello(peerId, true);
            sendChecked(message, canNotSend, remark, sendUserId, nickName, message.getSummary());
        }
    }

    /**
     * The EventBus posts sit inside the view check, so with no view attached a successful send
     * reaches no subscribers. SEND_SUCCESS carries the message object passed in, not the one the
     * SDK returned.
     */
    public void sendTimMessage(final TIMMessage timMessage) {
        timConversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (view != null) {
                    view.showMessageResult(code, desc, timMessage);
                    Logger.e("---发送的消息  失败： " + code + "   " + desc);
                }
            }

            @Override
            public void onSuccess(final TIMMessage timMessage1) {
                if (view != null) {
                    view.showMessage(timMessage1);
                    EventBus.getDefault().post(new EventMessage<TIMMessage>("SEND_SUCCESS", timMessage));
                    EventBus.getDefault().post(new PeerMessagedEvent(timConversation.getPeer()));
                    Logger.e("---发送的消息  成功： " + timMessage.getMsgId() + "-------" + timMessage1.getMsgId() + "---发送者----" + timMessage1.getSender());
                }
            }
        });
    }


    /**
     * The reply decides the send. The stranger count is cached for sendMessage's next call, and
     * the send is refused with a toast when the count is not -1 and canSendMsg is false. Example:
     * count 3 with canSendMsg false shows the toast; count -1 sends whatever canSendMsg says.
     */
    private void checkStrangerAndSend(final Message message, final boolean canNotSend, final String remark, final String peerId, final String sendUserId, final String nickName, final String content, final int type) {
        model.fetchGroupInfo(peerId, type)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.StrangerCheckData>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.StrangerCheckData> objectJsonResultModel) {
                        strangerCheckNeeded = false;
                        int msgCount = objectJsonResultModel.getData().getStrangerCount();
                        AppPrefs.saveStrangerMsgCount(type, peerId, msgCount);
                        if (msgCount != -1 && !objectJsonResultModel.getData().getCanSendMsg()) {
                            ToastUtil.showToastById(R.string.txt_send_msg_failed);
                        } else {
                            AppPrefs.saveSayHello(peerId, true);
                            sendChecked(message, canNotSend, remark, sendUserId, nickName, content);
                        }
                    }
                });
    }

    private void sendChecked(Message message, boolean canNotSend, String remark, String sendUserId, String nickname, final String text) {
        // Text equal to the last sent text is imported locally with remark 9# and never reaches
        // the server. The PeerMessagedEvent is still posted so listeners see activity for this
        // peer.
        if (handleBlockedMessage(message, text)) {
            EventBus.getDefault().post(new PeerMessagedEvent(timConversation.getPeer()));
            return;
        }
        // The text is saved only after the duplicate check. Saving it first would make every
        // message equal to itself and block it.
        AppPrefs.saveSendWord(text);
        // When sending is not allowed, the message is only imported locally. Remark 10# also adds
        // a reject tip, remark 9# adds nothing more, and any other remark imports nothing; the
        // switch needs remark to be non-null.
        if (canNotSend) {
            switch (remark) {
                case "10#":
                    importMessage(message, remark);
                    sendRejectTip();
                    break;
                case "9#":
                    importMessage(message, remark);
                    break;
            }
            EventBus.getDefault().post(new PeerMessagedEvent(timConversation.getPeer()));
        } else {
            // Each entry's pattern is compiled and searched in the text. The first match imports
            // the message locally with remark 9#, fires a report on the io scheduler and returns
            // without sending.
            StaticDataRepository.getMatchSensitiveRegexps()
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new ApiObserver<List<MatchSensitiveRegexp>>() {
                        @Override
                        public void onResult(List<MatchSensitiveRegexp> sensitiveRegexps) {
                            //发送内容敏感词过滤
                            try {
                                int size = sensitiveRegexps.size();
                                for (int i = 0; i < size; i++) {
                                    MatchSensitiveRegexp matchSensitiveRegexp = sensitiveRegexps.get(i);
                                    // Null entries and empty patterns are skipped, so an empty or
                                    // blank list lets every message through.
                                    if (matchSensitiveRegexp == null) {
                                        continue;
                                    }
                                    String sensitiveRegexp = matchSensitiveRegexp.getRegexp();
                                    if (StringUtils.isEmpty(sensitiveRegexp)) {
                                        continue;
                                    }

                                    if (SensitivePattern.compile(sensitiveRegexp).matcher(text).find()) {
                                        importMessage(message, "9#");
                                        NeteaseCheckAPI.yellowReport(14, 2, 2, 0, text).subscribeOn(Schedulers.io()).subscribe();
                                        return;
                                    }

                                }
                            } catch (Exception e) {
                                // An exception while compiling or matching only prints a trace,
                                // and the message is then sent as if no pattern had matched.
                                e.printStackTrace();
                            }
                            // Reached only when no pattern matched or the filter threw an
                            // exception; this is the single path into a real send.
                            sendWithUserInfo(message, sendUserId, nickname, text);
                        }
                    });
        }
    }

    private void sendWithUserInfo(Message message, String sendUserId, String nickname, String text) {
        TIMMessage timMessage = message.getMessage();
        // For the push description only, the gift summary is replaced by its receiving
        // counterpart; all other summaries are used as they are.
        setOfflinePush(sendUserId, nickname, "【赠送礼物】".equals(text) ? "【收到礼物】" : text, timMessage);
        SendUserEntity sendUserEntity = new SendUserEntity();
        sendUserEntity.setUserId(AppPrefs.getUid());
        sendUserEntity.setNickName(SelfPrefs.getNickName());
        sendUserEntity.setHeadFrameId(SelfPrefs.getHeadFrameId());
        // The sender's id, nickname and head frame travel inside the message as JSON in a custom
        // element labelled SendUserEntity. getBytes uses the platform default charset, which is
        // UTF-8 on Android.
        String jsonStr = GsonUtils.toJson(sendUserEntity);
        TIMCustomElem timCustomElem = new TIMCustomElem();
        timCustomElem.setData(jsonStr.getBytes());
        timCustomElem.setDesc("SendUserEntity");
        //将 elem 添加到消息
        if (timMessage.addElement(timCustomElem) != 0) {
            return;
        }
        // Statistics run before the send. reportMessageStats also calls view.resendMessage, which
        // shows the message in its sending state before the SDK replies.
        reportMessageStats(message);
        sendTimMessage(timMessage);
    }

    private boolean handleBlockedMessage(Message message, String text) {
        // The listed placeholder summaries are shared by many different image, voice, gift and
        // similar messages, so they are exempt from the duplicate check. Example: sending "hi"
        // twice imports the second copy locally with 9#, while two images both pass.
        switch (text) {
            case "【赠送礼物】":
            case "【收到礼物】":
            case "【真心话】":
            case "【图片】":
            case "【语音】":
            case "【直播间分享】":
                return false;
            default:
                String sendWord = AppPrefs.getSendWord();
                if (StringUtils.isNotEmpty(sendWord) && sendWord.equals(text)) {
                    importMessage(message, "9#");
                    return true;
                }
        }
        return false;
    }

    private void reportMessageStats(Message message) {
        if (message == null) {
            return;
        }

        TIMMessage timMessage = message.getMessage();
        if (timMessage == null) {
            return;
        }

        TIMElem timElem = null;
        //发送中
        if (view != null) {
            view.resendMessage(timMessage);
        }

        // Element 1 exists only when the message has more than one element. sendWithUserInfo
        // appends the SendUserEntity element before calling this, so a message that began with one
        // element now has two and sets timElem.
        if (timMessage.getElementCount() > 1) {
            timElem = timMessage.getElement(1);
        }
        //数据统计
        Map<String, String> values = new HashMap<>();
        // key1 defaults to 2. Custom SAY_HELLO sets key1=1, key2=2 and TRUE_WORDS sets key1=1,
        // key2=4; other custom types keep key1=2 with no key2. Image (key2=1) and voice (key2=3)
        // set key1=1 when element 1 exists and 2 otherwise. Text sets key1=2, key2=2.
        values.put("key1", "2");
        if (message instanceof CustomMessage) {
            // The message is rewrapped from its TIMMessage so that its custom type can be read.
            CustomMessage customMessage = new CustomMessage(timMessage);
            if (customMessage.getType() == CustomMessage.Type.SAY_HELLO) {
                values.put("key1", "1");
                values.put("key2", "2");
            } else if (customMessage.getType() == CustomMessage.Type.TRUE_WORDS) {
                values.put("key1", "1");
                values.put("key2", "4");
            }
        } else if (message instanceof ImageMessage) {
            values.put("key2", "1");
            if (timElem != null) {
                values.put("key1", "1");
            } else {
                values.put("key1", "2");
            }
        } else if (message instanceof VoiceMessage) {
            values.put("key2", "3");
            if (timElem != null) {
                values.put("key1", "1");
            } else {
                values.put("key1", "2");
            }
        } else if (message instanceof TextMessage) {
            values.put("key1", "2");
            values.put("key2", "2");
        }
        AnalyticsReporter.sendAnalyticsLog("0006", "0006-0004", values);
    }

    private void setOfflinePush(String userId, String userName, String content, TIMMessage message) {
        try {
            TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
            settings.setEnabled(true); //必填,是否使用自定义推送
            // The same content becomes both the push description and the content field of the JSON
            // ext payload, which is encoded as UTF-8 bytes.
            settings.setDescr(content);

            JSONObject obj = new JSONObject();
            obj.put("userId", userId);
            obj.put("userName", userName);
            obj.put("content", content);
            settings.setExt(obj.toString().getBytes(StandardCharsets.UTF_8));

            TIMMessageOfflinePushSettings.AndroidSettings androidSettings =
                    new TIMMessageOfflinePushSettings.AndroidSettings();
            androidSettings.setTitle(userName);
            androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Custom);
            // The notification sound is a raw resource URI built from this app's package name and
            // a fixed numeric resource id.
            androidSettings.setSound(
                    Uri.parse("android.resource://" + App.getInstance().getPackageName() + "/2131689472"));
            settings.setAndroidSettings(androidSettings);

            message.setOfflinePushSettings(settings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 插入一条消息到数据库中来
     */
    public void importMessage(Message message, String remark) {
        // The remark is applied through convertToImportedMsg before importMsg writes the message
        // to local storage. The list holds the same TIMMessage object, so the conversion is what
        // gets stored. Failures, including a null view, are only printed.
        try {
            List<TIMMessage> timMessageList = new ArrayList<>();
            TIMMessage timMessage = message.getMessage();
            timMessageList.add(timMessage);
            message.convertToImportedMsg(remark);
            timConversation.importMsg(timMessageList);
            view.resendMessage(timMessage);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void sendRejectTip() {
        // Builds a tip message, imports it locally with remark 11# and shows it through the view;
        // nothing is sent to the peer.
        try {
            List<TIMMessage> timMessageList = new ArrayList<>();
            TipEntity tipEntity = new TipEntity();
            tipEntity.setTip("对方拒绝接收你的消息");
            Message message = new CustomMessage(CustomMessage.getTipMsg(tipEntity));
            TIMMessage timMessage = message.getMessage();
            timMessageList.add(timMessage);
            message.convertToImportedMsg("11#");
            timConversation.importMsg(timMessageList);
            view.resendMessage(timMessage);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Reverses the three registrations made in init, so no later message, refresh or push
        // callback reaches this presenter.
        super.onStop();
        MessageManager.getInstance().deleteObserver(this);
        ConversationObservable.getInstance().deleteObserver(this);
        PushMessageDispatcher.getInstance().removeListener(this);
    }

    /**
     * 加载消息
     *
     * @param lastTimMessageId lastMessage不为空 加载lastMessage前的消息，否则最新消息
     */
    public void loadMessages(@Nullable final TIMMessage lastTimMessageId, final boolean refresh) {
        // Once a short page has been seen, every later call returns here, refreshes included; no
        // code in this class sets the flag back to true.
        if (!hasMoreMessages) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<TIMMessage>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<TIMMessage>> emitter) throws Exception {
                // Group conversations read only the local store through getLocalMessage, while
                // other types use getMessage. Apart from that call, both branches handle the page
                // the same way.
                if (timConversation.getType() == TIMConversationType.Group) {
                    timConversation.getLocalMessage(PAGE_SIZE, lastTimMessageId, new TIMValueCallBack<List<TIMMessage>>() {
                        @Override
                        public void onError(int code, String desc) {
                            emitter.onError(new Exception(desc));
                        }

                        @Override
                        public void onSuccess(List<TIMMessage> timMessages) {
                            if (timMessages == null) {
                                return;
                            }
                            // Example: a page of 12 clears hasMoreMessages and may get the person
                            // card; a page of exactly 20 keeps paging open and never gets the
                            // card.
                            if (timMessages.size() < PAGE_SIZE) {//没有更多的消息了
                                hasMoreMessages = false;
                            }
                            if (timMessages.size() > 0) {
                                // The person card is added at the end of the last page, only for
                                // sourceType 1, and only while showPersonCard is set. The flag is
                                // cleared even when userBaseVo is null, so a card skipped here is
                                // not added on later calls.
                                if (sourceType == 1 && showPersonCard && timMessages.size() < PAGE_SIZE) {
                                    if (userBaseVo != null) {
                                        timMessages.add(CustomMessage.getPersonCardMsg(userBaseVo));
                                    }
                                    showPersonCard = false;
                                }
                                // An empty page emits nothing and only completes, so the user
                                // lookup and the view update below do not run.
                                emitter.onNext(timMessages);
                            }
                            emitter.onComplete();
                        }
                    });

                } else {
                    timConversation.getMessage(PAGE_SIZE, lastTimMessageId, new TIMValueCallBack<List<TIMMessage>>() {
                        @Override
                        public void onError(int code, String desc) {
                            emitter.onError(new Exception(desc));
                        }

                        @Override
                        public void onSuccess(List<TIMMessage> timMessages) {
                            if (timMessages == null) {
                                return;
                            }
                            if (timMessages.size() < PAGE_SIZE) {//没有更多的消息了
                                hasMoreMessages = false;
                            }
                            if (timMessages.size() > 0) {
                                if (sourceType == 1 && showPersonCard && timMessages.size() < PAGE_SIZE) {
                                    if (userBaseVo != null) {
                                        timMessages.add(CustomMessage.getPersonCardMsg(userBaseVo));
                                    }
                                    showPersonCard = false;
                                }
                                emitter.onNext(timMessages);
                            }
                            emitter.onComplete();
                        }
                    });

                }
            }
        }).flatMap(new Function<List<TIMMessage>, ObservableSource<MessageUserVo>>() {
            @Override
            public ObservableSource<MessageUserVo> apply(final List<TIMMessage> timMessages) throws Exception {
                // Every sender is collected, duplicates included, and all are resolved in one
                // basic-info request. The resulting map is keyed by user id, so repeated senders
                // collapse into one entry.
                List<String> userIds = new ArrayList<String>();
                for (TIMMessage timMessage : timMessages) {
                    userIds.add(timMessage.getSender());
                }
                CommonUserInfoModel model2 = new CommonUserInfoModel();
                return model2.fetchUsersBasicInfo(userIds).map(new Function<JsonResultModel<UserProto.UserListResponse>, MessageUserVo>() {
                    @Override
                    public MessageUserVo apply(JsonResultModel<UserProto.UserListResponse> response) throws Exception {
                        Map<String, UserBaseVo> userBaseVoMap = new HashMap<String, UserBaseVo>();
                        for (int i = 0; i < response.getData().getListCount(); i++) {
                            UserBaseVo vo = UserConvert.userBase2UserBaseVo(response.getData().getList(i));
                            userBaseVoMap.put(vo.getUserId(), vo);
                        }
                        // Pairs the user map with the unchanged message list, so the view receives
                        // both messages and sender profiles in one result.
                        return new MessageUserVo(userBaseVoMap, timMessages);
                    }
                });
            }
        }).compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<MessageUserVo>() {
                    @Override
                    public void onResult(MessageUserVo messageUserVo) {
                        if (messageUserVo == null || messageUserVo.getTimMessages() == null || messageUserVo.getTimMessages().size() == 0) {
                            return;
                        }
                        Logger.info("ChatPresenter getLocalMessage success " + messageUserVo.getTimMessages().size());
                        if (view != null) {
                            // The refresh flag is passed through, so the view can tell whether the
                            // page replaces the list or is older history added to it.
                            view.showMessages(messageUserVo.getTimMessages(), messageUserVo.getUserBaseVos(), refresh);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Load errors are only logged; the view gets no callback, so any loading
                        // indicator stays as the view left it.
                        Logger.e("ChatPresenter getLocalMessage error" + e.getMessage());
                    }
                });
    }


    @Override
    public void update(java.util.Observable o, Object arg) {

        try {
            // A notice is ignored when no view is attached or when it carries no payload.
            if (view == null || arg == null) {
                return;
            }
            if (o instanceof MessageManager) {
                if (arg instanceof TIMMessage) {
                    TIMMessage msg = (TIMMessage) arg;
                    // Both the peer and the conversation type must match, so a group and a single
                    // chat that share an id do not receive each other's messages.
                    if (msg.getConversation().getPeer().equals(timConversation.getPeer())) {//消息对象来自同一个对象
                        if (msg.getConversation().getType() == timConversation.getType()) {
                            // Before display, messages that fail checkVisible are removed locally
                            // and dropped. Custom messages whose noDeleteId is set to a different
                            // user are also removed and dropped.
                            Message.strangerBreak(msg);
                            if (!Message.checkVisible(msg)) {
                                msg.remove();
                                return;
                            }
                            if (MessageFactory.getMessage(msg) instanceof CustomMessage) {
                                CustomMessage customMessage = new CustomMessage(msg);
                                if (StringUtils.isNotEmpty(customMessage.getNoDeleteId())&&!customMessage.getNoDeleteId().equals(AppPrefs.getUid())) {
                                    msg.remove();
                                    return;
                                }
                            }

                            // Visible messages for this conversation reach the view through
                            // recallMessage, and the conversation is marked read right away.
                            view.recallMessage(msg);
                            markRead();
                        }
                    }
                } else if (arg instanceof TIMMessageLocator) {
                    TIMMessageLocator locator = (TIMMessageLocator) arg;
                    // A locator notice is passed to the view without any peer check.
                    view.showLocator(locator);
                }
            } else if (o instanceof ConversationObservable) {//有更新消息通知
                // A conversation update scrolls to the bottom, re-enables the person card and
                // reloads the newest page with refresh=true.
                view.scrollToBottom();
                showPersonCard = true;
                loadMessages(null, true);

            }
            // Runs for every notice that did not return early, so a shown message leads to a
            // second markRead call here.
            markRead();
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 获取用户详情
     */
    public void loadFriendProfile(String userId) {
        // Requests the user's details with a fixed numeric argument and keeps only the first entry
        // of the returned list.
        model.fetchUserSetting(userId, 2142495L)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> anchorInfoEntityJsonResultModel) {
                        UserProto.AnchorInfoEntity userInfos = anchorInfoEntityJsonResultModel.getData();
                        if (userInfos == null) {
                            return;
                        }
                        // An empty list leaves friendUserInfo and userBaseVo unchanged.
                        if (userInfos.getListCount() == 0) {
                            return;
                        }
                        UserProto.UserInfo3 userInfo = userInfos.getList(0);
                        FriendUserInfo userInfo1 = new FriendUserInfo();
                        userInfo1.setUserId(userInfo.getUserId());
                        // Null nickname and slogan become empty strings, so the view never
                        // receives null for those two fields.
                        userInfo1.setUserName(StringUtils.nullToEmpty(userInfo.getNickName()));
                        userInfo1.setSlogan(StringUtils.nullToEmpty(userInfo.getSlogan()));
                        userInfo1.setPosition(userInfo.getPosition());
                        userInfo1.setAge(userInfo.getAge());
                        userInfo1.setSex(userInfo.getSex());
                        userInfo1.setHeadUrl(ImageUrls.getLogoUrl(userInfo));
                        userInfo1.setHeadFrameId(userInfo.getHeadFrameId());
                        userInfo1.setFriendStatus(userInfo.getFriendStatus());
                        if (view != null) {
                            friendUserInfo = userInfo1;
                            view.showFriendInfo(userInfo1);
                        }
                        // userBaseVo is updated even when no view is attached, so a later
                        // loadMessages can still append the person card.
                        userBaseVo = UserConvert.userInfo2UserBaseVo(userInfo);
                    }
                });

    }

    public void markRead() {
        try {
            // Passing null marks the whole conversation as read. Both callbacks are empty, so a
            // failure is silent.
            timConversation.setReadMessage(null, new TIMCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadAnnouncements() {
        // The whole result model is passed to the view without a success check, so the view has to
        // read its state itself.
        model.fetchGiftConfig()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<GiftProto2.DressInfo>>() {
                    @Override
                    public void onResult(JsonResultModel<GiftProto2.DressInfo> objectJsonResultModel) {
                        view.showGiftConfig(objectJsonResultModel);
                    }
                });
    }

    /**
     * 进入房间
     */
    public void enterRoom(String roomNum) {

        if (enterRoomModel == null) {
            enterRoomModel = new EnterRoomModel();
        }
        // The first request's result is ignored. The chain always continues to fetchRoomDetail, on
        // a fresh EnterRoomModel, with a key built from a fixed prefix and the current user id,
        // and the audio engine is reset before the room detail reaches the view.
        enterRoomModel.fetchTargetRoomInfo(roomNum)
                .flatMap(new Function<JsonResultModel<Object>, ObservableSource<JsonResultModel<RoomProto2.DynamicDetail>>>() {
                    @Override
                    public ObservableSource<JsonResultModel<RoomProto2.DynamicDetail>> apply(JsonResultModel<Object> objectJsonResultModel) throws Exception {
                        return new EnterRoomModel().fetchRoomDetail("IConnectInfoListener" + AppPrefs.getUid());
                    }
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> dynamicDetailJsonResultModel) {
                        AudioEngineManager.reset();
                        view.showInfo(dynamicDetailJsonResultModel.getData());
                    }
                });
    }

    /**
     * 通过房间号码,进入房间
     *
     * @param accountId id、房间
     * @param isAccount true id 普通房间, false 房间
     */
    public void enterRoomByAccount(String accountId, boolean isAccount) {
        enterRoomModel = new EnterRoomModel();
        // Error code -19 is swallowed with no toast or view call, and every other error goes to
        // BaseObserver's default handling.
        enterRoomModel.acceptRoomInvite(accountId, isAccount)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> dynamicDetailJsonResultModel) {
                        view.showInfoState(dynamicDetailJsonResultModel.getData(), true);
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (code == -19) {
                            return;
                        }
                        super.onError(code, message);
                    }
                });
    }

    public void joinRoom(final String roomNum, String passward) {
        enterRoomModel = new EnterRoomModel();
        enterRoomModel.joinRoom(roomNum, passward)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        cancelEnterRoomTimer();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> dynamicDetailJsonResultModel) {
                        // Whichever handler runs first, result or error, disposes the pending
                        // countdown and calls showProgress. If the countdown already completed,
                        // hideProgress has run once and showProgress follows it here.
                        if (enterRoomDisposable != null && !enterRoomDisposable.isDisposed()) {
                            enterRoomDisposable.dispose();
                        }
                        view.showProgress();
                        view.showInfoState(dynamicDetailJsonResultModel.getData(), false);
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (enterRoomDisposable != null && !enterRoomDisposable.isDisposed()) {
                            enterRoomDisposable.dispose();
                        }
                        view.showProgress();
                        // Both -15 and 15 mean the room needs a password here: the view opens the
                        // password dialog for this room instead of showing the error.
                        if (code == -15 || code == 15) {
                            view.showRoomPasswordDialog(roomNum);
                        } else {
                            super.onError(code, message);
                        }
                    }
                });
    }

    private void cancelEnterRoomTimer() {
        // Starts a countdown of 1 through RxTimer and keeps its subscription in
        // enterRoomDisposable. When it completes, progress is hidden and the stored subscription
        // is disposed.
        RxTimer.countdown(1L).subscribe(new DefaultObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                enterRoomDisposable = d;
            }

            @Override
            public void onComplete() {
                view.hideProgress();
                if (null != enterRoomDisposable && !enterRoomDisposable.isDisposed()) {
                    enterRoomDisposable.dispose();
                }
            }
        });
    }

    public void loadPrivilegeInfo() {
        model.fetchWalletConfig()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<GiftProto2.WalletInfo>>() {
                    @Override
                    public void onResult(JsonResultModel<GiftProto2.WalletInfo> walletInfoJsonResultModel) {
                        // Failed wallet-config responses are dropped without telling the view.
                        if (walletInfoJsonResultModel.isSuccess()) {
                            view.showWalletConfig(walletInfoJsonResultModel.getData());
                        }
                    }
                });
    }

    public void sendSeriousMessage(final String peerId, final String content, boolean serous) {
        // The checker returns the content to send and a serious flag. A non-empty content goes to
        // showTextResult with the peer; an empty one shows a toast; with no view attached, nothing
        // happens.
        SensitiveContentChecker.checkContent(content, serous)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<SeriousEntity>() {
                    @Override
                    public void onResult(SeriousEntity seriousEntity) {
                        if (view != null) {
                            if (seriousEntity != null && StringUtils.isNotEmpty(seriousEntity.getContent())) {
                                view.showTextResult(seriousEntity.getSerous(), peerId, seriousEntity.getContent());
                            } else {
                                ToastUtil.showToastAsync("输入内容不能为空！");
                            }
                        }
                    }
                });
    }

    public void pullBlack(String peerId) {
        new PullBlackModel().loadBlackUserInfo(peerId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<ApiResponses.ApplyRecord>>() {
                    @Override
                    public void onResult(JsonResultModel<ApiResponses.ApplyRecord> blackUserListJsonResultModel) {
                        // Failed lookups are ignored. A data value of 1 becomes showFlag(true),
                        // and any other value becomes showFlag(false).
                        if (!blackUserListJsonResultModel.isSuccess()) {
                            return;
                        }
                        if (view != null) {
                            view.showFlag(blackUserListJsonResultModel.getData().getData() == 1);
                        }
                    }
                });
    }

    public void loadGroupVo(final String groupId, boolean isRefresh) {
        model.fetchGroup(groupId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<GroupVo>() {
                    @Override
                    public void onResult(GroupVo groupVo) {
                        // A null group is ignored; isRefresh is passed to the view unchanged.
                        if (groupVo == null) {
                            return;
                        }
                        if (view != null) {
                            view.showGroup(groupVo, isRefresh);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On error the view is told loading finished, so its loading state can end
                        // even though no group arrived.
                        if (view != null) {
                            view.onLoadComplete();
                        }
                    }
                });
    }


    public void loadPublicConfig(final int id) {
        StaticDataRepository.getPublicConfigById(id)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<PublicConfig>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The base onSubscribe runs first, and the subscription is then registered
                        // with addDisposable.
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onResult(PublicConfig publicConfig) {
                        // A response id of 0 is replaced with the requested id so the view can
                        // tell which config it received. Example: requesting 5 and receiving id 0
                        // gives the view a config with id 5.
                        if (publicConfig.getId() == 0) {
                            publicConfig.setId(id);
                        }
                        if (view != null) {
                            view.showPublicConfig(publicConfig);
                        }
                    }
                });
    }

    /**
     * 进入群聊
     */
    public void enterGroup(String groupId) {
        model.fetchGroup(groupId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<GroupVo>() {
                    @Override
                    public void onResult(GroupVo groupVo) {
                        // Job id 4 goes through joinGroupConversation, and every other value opens
                        // the group chat directly.
                        if (groupVo.getJobId() == 4) {
                            joinGroupConversation(groupVo);
                        } else {
                            ChatActivity.startConversation(view.getHostActivity(), groupId, TIMConversationType.Group);
                        }
                    }
                });
    }

    /**
     * 以个人资格 加入聊天群聊
     */
    private void joinGroupConversation(final GroupVo groupVo) {
        // The result of deleteMessage is not checked. The group chat opens and the enter-group
        // message is sent after any reply that reaches onResult.
        model.deleteMessage(groupVo.getGroupId())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        ChatActivity.startConversation(view.getHostActivity(), groupVo.getGroupId(), TIMConversationType.Group);
                        UserBaseVo vo = new UserBaseVo();
                        // The enter-group message names this conversation's peer together with the
                        // user name cached by loadFriendProfile.
                        vo.setUserId(timConversation.getPeer());
                        vo.setNickName(StringUtils.nullToEmpty(friendUserInfo.getUserName()));
                        GroupMessageSender.send(groupVo.getGroupId(), UserConvert.getEnterGroupMsg(groupVo.getGroupId(), vo));
                        // A non-empty notice is saved as a local message, from the current user,
                        // in a single-type conversation whose id is the group id.
                        if (!TextUtils.isEmpty(groupVo.getNotice())) {
                            TIMManager.getInstance().getConversation(TIMConversationType.C2C, groupVo.getGroupId())
                                    .saveMessage(CustomMessage.getGroupNotice(groupVo.getNotice()), AppPrefs.getUid(), true);
                        }
                    }
                });
    }

    /**
     * 通知服务器群公告已读
     */
    public void notifyServer(String groupId) {
        // Calls removeGroupMember with the group id and ignores the reply, because onResult is
        // empty.
        model.removeGroupMember(groupId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object o) {

                    }
                });
    }
}
