/*
 * Drives a conversation list screen by combining instant-messaging SDK conversations with
 * server-side conversation, user and group data, then handing the results to a view. On
 * construction the presenter registers itself with a message manager, a conversation observable
 * and a push dispatcher, and onStop unregisters it from all three. Most loaders wrap an SDK or
 * model call in an Observable, apply the shared schedulers, and deliver results to the view,
 * usually after a null check on the view. Incoming messages pass through update, which removes
 * unwanted ones and shows the rest. Group push broadcasts refresh group data and may send local
 * group notices, while limits read from public configuration are kept in two fields and checked by
 * isOverLimit.
 */
package com.belrevel.surelive.mvp.presenter;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.http.download.SPDownloadUtil;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.App;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ConversationContract;
import com.belrevel.surelive.ConversationContract.ConversationView;
import com.belrevel.surelive.ConversationObservable;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GroupMessageSender;
import com.belrevel.surelive.GroupProto2;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.MessageManager;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.PushListener;
import com.belrevel.surelive.PushMessageDispatcher;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.TimMessageCallback;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.chat.model.CustomMessage;
import com.belrevel.surelive.app.chat.model.GroupMemberChangeMessage;
import com.belrevel.surelive.app.chat.model.Message;
import com.belrevel.surelive.app.chat.model.MessageFactory;
import com.belrevel.surelive.app.chat.model.NomalConversation;
import com.belrevel.surelive.mvp.model.ConversationModel;
import com.belrevel.surelive.mvp.model.OffcialModel;
import com.belrevel.surelive.mvp.model.ProhibitionModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.user.ConversationVo;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

/**
 * Acts both as a java.util.Observer, receiving MessageManager and ConversationObservable
 * notifications through update, and as a PushListener, receiving broadcasts through
 * onPushReceived; the same instance is registered in all three places.
 */
public class ConversationPresenter extends BasePresenter<ConversationContract.ConversationModel, ConversationView> implements PushListener,Observer {

    /**
     * Maximum message count, taken from public config key "63" by loadPublicConfig; 0, the value
     * until a numeric entry arrives, turns the message check in isOverLimit off.
     */
    private int messageLimit;
    /**
     * Maximum group count, taken from public config key "64" by loadPublicConfig; 0 turns the
     * group check in isOverLimit off.
     */
    private int groupLimit;

    public ConversationPresenter(ConversationView view) {
        super(new ConversationModel(), view);
        // Registration happens only here and is undone only in onStop, so a presenter that never
        // reaches onStop stays referenced by these shared instances and keeps receiving callbacks.
        MessageManager.getInstance().addObserver(this);
        ConversationObservable.getInstance().addObserver(this);
        PushMessageDispatcher.getInstance().addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the presenter from the same three instances the constructor registered it with,
        // so no further messages, refresh events or pushes reach it or its view.
        MessageManager.getInstance().deleteObserver(this);
        ConversationObservable.getInstance().deleteObserver(this);
        PushMessageDispatcher.getInstance().removeListener(this);
    }

    public void loadBlockStatus() {
        // Passes the Boolean from the model's checkLogin straight to showEmptyState.
        model.checkLogin()
                .compose(RxTransformers.<Boolean>applySchedulers())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        onBlockStatus(result);
                    }

                    public void onBlockStatus(Boolean isBlocked) {
                        if (view != null) {
                            view.showEmptyState(isBlocked);
                        }
                    }
                });
    }

    /**
     * Reads prohibited messages from a ProhibitionModel and, for each conversation list in the
     * returned map, tries to turn its first message into a report notice. Every path that cannot
     * build a notice (no map, an empty list, an unconvertible message, too few fields) calls
     * setLoading with showDialog instead.
     */
    public void loadProhibitedMessages(final boolean showDialog) {
        new ProhibitionModel().requestMessages(1, null)
                .compose(RxTransformers.<Map<String, List<TIMMessage>>>applySchedulers())
                .subscribe(new ApiObserver<Map<String, List<TIMMessage>>>() {
                    @Override
                    public void onResult(Map<String, List<TIMMessage>> result) {
                        onProhibitedMessages(result);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    public void onProhibitedMessages(Map<String, List<TIMMessage>> prohibitedMessages) {
                        if (prohibitedMessages != null && prohibitedMessages.size() > 0) {
                            for (List<TIMMessage> list : prohibitedMessages.values()) {
                                // Only the first message of each list is used. The returns below
                                // leave the whole callback, so the lists after the first one that
                                // fails are not examined.
                                if (list != null && list.size() > 0) {TIMMessage timMessage = list.get(0);
                                    Message chatMessage = MessageFactory.getMessage(timMessage);

                                    if (chatMessage == null) {
                                        if (view != null) {
                                            view.setLoading(showDialog);
                                        }
                                        return;
                                    }

                                    // The message text is split on a literal pipe character. For
                                    // example, "u2|a|3|b|c" gives receiver u2 and source "3",
                                    // which getSourceName maps to its personal-activity label.
                                    // Fewer than five fields stops here.
                                    String[] infos = chatMessage.getText(App.getInstance()).split("\\|");
                                    if (infos.length < 5) {
                                        if (view != null) {
                                            view.setLoading(showDialog);
                                        }
                                        return;
                                    }
                                    String report = getSourceName(infos[2]);
                                    String receiver = infos[0];
                                    String sender = timMessage.getSender();
                                    // The order matters: sendReportNotice reads the first user of
                                    // the response as the reporter and the second as the reported
                                    // user, so the sender goes in first.
                                    List<String> users = new ArrayList<>();
                                    users.add(sender);
                                    users.add(receiver);
                                    sendReportNotice(users, report, timMessage, showDialog);
                                } else {
                                    if (view != null) {
                                        view.setLoading(showDialog);
                                    }
                                }
                            }
                        } else {
                            if (view != null) {
                                view.setLoading(showDialog);
                            }
                        }
                    }
                });
    }

    public void loadOfficialConversation(final boolean showDialog) {
        // Shows the latest official message as a conversation. The first message returned becomes
        // the last message of a NomalConversation passed to updateConversation, and a null or
        // empty result clears the view's conversations. A message the factory cannot convert ends
        // the callback without touching the view.
        new OffcialModel().getOfficialMessages(1, null)
                .subscribe(new BaseObserver<List<TIMMessage>>() {
                    @Override
                    public void onResult(List<TIMMessage> result) {
                        onOfficialMessages(result);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    void onOfficialMessages(List<TIMMessage> tipFriendMessages) {

                        if (tipFriendMessages != null && tipFriendMessages.size() > 0) {
                            TIMMessage timMessage = tipFriendMessages.get(0);
                            NomalConversation normalConversation = new NomalConversation(timMessage.getConversation());
                            Message chatMessage = MessageFactory.getMessage(timMessage);
                            if (chatMessage == null) {
                                return;
                            }
                            normalConversation.setLastMessage(chatMessage);
                            if (view != null) {
                                view.updateConversation(normalConversation, showDialog);
                            }
                        } else {
                            if (view != null) {
                                view.clearConversations();
                            }
                        }
                    }
                });
    }

    /**
     * Maps the source field (index 2 of a report's text) to a Chinese label. The values "1" to "4"
     * select the four known labels, and any other value, such as "7", keeps the default
     * unknown-source label.
     */
    private String getSourceName(String source) {
        String report = "未知来源";
        switch (source) {
            case "1": {
                report = "个人主页";
                break;
            }
            case "2": {
                report = "个人签名卡片";
                break;
            }
            case "3": {
                report = "个人动态";
                break;
            }
            case "4": {
                report = "IM消息";
                break;
            }
        }
        return report;
    }

    /**
     * Fetches basic info for the two users and builds one line of text: the reporter nickname, a
     * "via" word, the source label, a "reported" word, then the reported user's nickname and id in
     * parentheses. That line, the original message and showDialog go to showDraft. A failed result
     * or a missing payload falls back to setLoading.
     */
    private void sendReportNotice(List<String> users, String report, final TIMMessage timMessage, final boolean showDialog) {
        new CommonUserInfoModel().fetchUsersBasicInfo(users)
                .compose(RxTransformers.<JsonResultModel<UserProto.UserListResponse>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.UserListResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.UserListResponse> result) {
                        onReportUsers(result);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }


                    void onReportUsers(JsonResultModel<UserProto.UserListResponse> listResult) {
                        if (listResult.isSuccess()) {
                            if (view == null) return;
                            UserProto.UserListResponse data = listResult.getData();
                            if (data == null) {
                                if (view != null) {
                                    view.setLoading(showDialog);
                                }
                                return;
                            }
                            List<UserProto.UserInfo2> users = data.getListList();
                            // Reads entries 0 and 1 of the returned user list directly;
                            // nullToEmpty turns a null nickname into an empty string rather than
                            // the text null.
                            String info = StringUtils.nullToEmpty(users.get(0).getNickName()) + "通过" + report + "举报" + StringUtils.nullToEmpty(users.get(1).getNickName()) + "(" + users.get(1).getUserId() + ")";
                            view.showDraft(info, timMessage, showDialog);
                        } else {
                            if (view != null) {
                                view.setLoading(showDialog);
                            }
                        }
                    }
                });
    }



    public void loadServiceConversation(final boolean showDialog) {
        // Loads the newest local message of the C2C conversation with peer "10003" through
        // getLocalMessages. A message becomes the last message of a conversation shown with
        // showConversation. An empty result or the error callback only scrolls the view to the
        // top.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "10003");

        getLocalMessages(conversation)
                .compose(RxTransformers.<List<TIMMessage>>applySchedulers())
                .subscribe(new BaseObserver<List<TIMMessage>>() {
                               @Override
                               public void onResult(List<TIMMessage> result) {
                                   onServiceMessages(result);
                               }

                               void onServiceMessages(List<TIMMessage> serviceMessages) {
                                   if (serviceMessages != null && serviceMessages.size() > 0) {
                                       TIMMessage timMessage = serviceMessages.get(0);
                                       NomalConversation normalConversation = new NomalConversation(timMessage.getConversation());
                                       Message chatMessage = MessageFactory.getMessage(timMessage);
                                       if (chatMessage == null) {
                                           return;
                                       }
                                       normalConversation.setLastMessage(chatMessage);
                                       if (view != null) {
                                           view.showConversation(normalConversation, showDialog);
                                       }
                                   } else {
                                       if (view != null) {
                                           view.scrollToTop();
                                       }
                                   }
                               }

                               @Override
                               public void onError(int code, String msg) {
                                   if (view != null) {
                                       view.scrollToTop();
                                   }
                               }
                           }
                );
    }


    public void loadConversationList() {
        // Loads public config first, so the limit fields are set before the list is built. The map
        // step then scans the SDK conversation list, sorts peers into friend ids, group ids and
        // last-sender ids, and starts loadConversationDetails. The map returns an empty string
        // only to finish the chain; the real result reaches the view later through
        // loadConversationDetails.
        Observable<String> observable = loadPublicConfig()
                .map(new Function<Boolean, String>() {
                    @Override
                    public String apply(Boolean aBoolean) throws Exception {
                        List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
                        List<String> friendUserIds = new ArrayList<>();
                        List<String> groupIds = new ArrayList<>();
                        List<String> userIds = new ArrayList<>();
                        List<TIMConversation> timConversations = new ArrayList<>();
                        for (int i = 0; i < conversations.size(); i++) {
                            TIMConversation conversation = conversations.get(i);
                            // System conversations and conversations with an empty peer are
                            // skipped entirely.
                            if (conversation.getType() == TIMConversationType.System || StringUtils.isEmpty(conversation.getPeer())) {
                                continue;
                            }
                            // Group conversations are kept only when the peer starts with an
                            // uppercase G; a group peer "G42" passes while "42" is dropped.
                            if (conversation.getType() == TIMConversationType.Group && !conversation.getPeer().startsWith("G")) {
                                continue;
                            }
                            if (conversation.getType() == TIMConversationType.Group) {
                                groupIds.add(conversation.getPeer());
                                // For a group, the sender of the last message is collected so that
                                // user's info can be fetched; a group without a last message adds
                                // no id.
                                if (conversation.getLastMsg() != null) {
                                    userIds.add(conversation.getLastMsg().getSender());
                                }
                            } else {
                                friendUserIds.add(conversation.getPeer());
                            }
                            // Only conversations that passed the filters reach
                            // loadConversationDetails and, through it, the view.
                            timConversations.add(conversation);

                        }
                        loadConversationDetails(timConversations, friendUserIds, groupIds, userIds);
                        return "";
                    }
                });
        observable.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.e("ConversationPresenter loadConversationList error" + throwable);
            }
        });
    }

    /**
     * Fetches the latest local message of each conversation through flatMap. onRefreshComplete is
     * called when the number of non-empty results equals the conversation count. With three
     * conversations of which one is empty, the counter stops at 2 and onRefreshComplete is not
     * called from here.
     */
    private void countConversationsWithMessages(List<TIMConversation> conversations) {
        final int total = conversations.size();
        // Single-element array used as a mutable counter that the anonymous observer can change.
        final int[] count = {0};
        Observable.fromArray(conversations.toArray(new TIMConversation[0]))
                .flatMap(new Function<TIMConversation, ObservableSource<List<TIMMessage>>>() {
                    @Override
                    public ObservableSource<List<TIMMessage>> apply(TIMConversation conversation) throws Exception {
                        return getLocalMessages(conversation);
                    }
                })
                .compose(RxTransformers.<List<TIMMessage>>applySchedulers())
                .subscribe(new BaseObserver<List<TIMMessage>>() {
                    @Override
                    public void onResult(List<TIMMessage> result) {
                        countMessages(result);
                    }

                    void countMessages(List<TIMMessage> timMessages) {
                        if (timMessages == null || timMessages.size() <= 0) {
                            return;
                        }
                        count[0]++;
                        if (view != null && total == count[0]) {
                            view.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Runs three model requests and zips them, so the view update waits until all three have
     * emitted. The combiner copies user info into userMap, drops group entries whose member count
     * is below 1, and merges the remaining groups into the friend map, which it returns. A group
     * key equal to a friend key replaces the friend entry.
     */
    private void loadConversationDetails(final List<TIMConversation> conversations, List<String> friendUserIds, List<String> groupIds, List<String> userIds) {
        // Filled inside the zip combiner and read by showConversations, so it is complete only
        // once the combined result has been delivered.
        final Map<String, UserBaseVo> userMap = new HashMap<>();
        Observable<Map<String, ConversationVo>> friendObservable = model.fetchConversations(friendUserIds);
        Observable<Map<String, ConversationVo>> groupObservable = model.fetchConversationMap(groupIds);
        Observable<Map<String, UserBaseVo>> userObservable = model.fetchUserMap(userIds);
        Observable
                .zip(friendObservable, groupObservable, userObservable, new Function3<Map<String, ConversationVo>,
                        Map<String, ConversationVo>, Map<String, UserBaseVo>, Map<String, ConversationVo>>() {
                    @Override
                    public Map<String, ConversationVo> apply(Map<String, ConversationVo> friendMap, Map<String, ConversationVo> groupMap, Map<String, UserBaseVo> userInfoMap) throws Exception {
                        if (userInfoMap != null) {
                            userMap.putAll(userInfoMap);
                        }

                        Set<String> set = groupMap.keySet();
                        Iterator<String> iterator = set.iterator();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            ConversationVo conversationVo = groupMap.get(key);
                            // Entries are dropped through the iterator, the supported way to
                            // remove keys from a map's key set while iterating over it.
                            if (conversationVo != null && conversationVo.getMemberCount() < 1) {
                                iterator.remove();
                            }
                        }
                        friendMap.putAll(groupMap);
                        return friendMap;
                    }
                })
                .compose(RxTransformers.<Map<String, ConversationVo>>applySchedulers())
                .subscribe(new BaseObserver<Map<String, ConversationVo>>() {
                    @Override
                    public void onResult(Map<String, ConversationVo> msg) {
                        showConversations(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    // Passes the filtered SDK conversations, the merged server map and the user
                    // map together, then ends the refresh indicator.
                    void showConversations(Map<String, ConversationVo> result) {
                        view.showConversations(conversations, result, userMap);
                        if (view != null) {
                            view.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Refreshes one conversation when a message arrives. The conversation type decides between the
     * group fetch (fetchConversationMap) and the C2C fetch (fetchConversations). A message without
     * a conversation or peer is ignored. Each returned entry is shown with the message and
     * needScroll, and the refresh indicator stops only when at least one entry came back.
     */
    public void showNewMessage(final TIMMessage message, final boolean needScroll) {
        if (message == null || message.getConversation() == null || StringUtils.isEmpty(message.getConversation().getPeer())) {
            return;
        }
        List<String> conversationIds = new ArrayList<>();
        conversationIds.add(message.getConversation().getPeer());
        Observable<Map<String, ConversationVo>> observable = null;
        if (message.getConversation().getType() == TIMConversationType.Group) {
            observable = model.fetchConversationMap(conversationIds);
        } else {
            observable = model.fetchConversations(conversationIds);
        }
        if (observable == null) {
            return;
        }
        observable
                .compose(RxTransformers.<Map<String, ConversationVo>>applySchedulers())
                .subscribe(new BaseObserver<Map<String, ConversationVo>>() {
                    @Override
                    public void onResult(Map<String, ConversationVo> result) {
                        onConversationMap(result);
                    }

                    void onConversationMap(Map<String, ConversationVo> conversationVoMap) {
                        if (conversationVoMap == null || conversationVoMap.size() == 0) {
                            return;
                        }
                        Set<String> set = conversationVoMap.keySet();
                        for (String key : set) {
                            view.showMessage(message, needScroll, conversationVoMap.get(key));
                        }
                        if (view != null) {
                            view.onRefreshComplete();
                        }

                    }
                });
    }

    /**
     * Refreshes the server data of one group conversation, always through the group fetch, and
     * passes each returned entry to showConversationVo. onPushReceived calls it after group
     * changes. An empty id, a null model or an empty result does nothing.
     */
    private void loadConversationVo(String conversationId) {
        if (StringUtils.isEmpty(conversationId)) {
            return;
        }
        List<String> conversationIds = new ArrayList<>();
        conversationIds.add(conversationId);
        Observable<Map<String, ConversationVo>> observable = null;
        if (model == null) {
            return;
        }
        observable = model.fetchConversationMap(conversationIds);
        observable
                .compose(RxTransformers.<Map<String, ConversationVo>>applySchedulers())
                .subscribe(new BaseObserver<Map<String, ConversationVo>>() {
                    @Override
                    public void onResult(Map<String, ConversationVo> result) {
                        onConversationVos(result);
                    }

                    void onConversationVos(Map<String, ConversationVo> conversationVoMap) {
                        if (view == null) return;
                        if (conversationVoMap == null || conversationVoMap.size() == 0) {
                            return;
                        }
                        Set<String> set = conversationVoMap.keySet();
                        for (String key : set) {
                            view.showConversationVo(conversationVoMap.get(key));
                        }
                    }
                });
    }

    /**
     * Wraps the SDK's callback-based getMessage in an Observable that asks the given conversation
     * for one message, with no anchor message. On success it calls onFirstEntry, then emits the
     * list and completes. The error callback only logs, so in that case subscribers receive
     * neither an item nor a terminal event.
     */
    private Observable<List<TIMMessage>> getLocalMessages(final TIMConversation conversation) {
        return Observable.create(new ObservableOnSubscribe<List<TIMMessage>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<TIMMessage>> e) throws Exception {

                conversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onSuccess(List<TIMMessage> list) {
                        emitMessages(list);
                    }

                    void emitMessages(List<TIMMessage> messages) {
                        // Every successful fetch calls onFirstEntry, which checks the stored
                        // first-entry flag itself, so only the first call made while that flag is
                        // set submits anything.
                        onFirstEntry();
                        e.onNext(messages);
                        e.onComplete();
                    }

                    @Override
                    public void onError(int i, String s) {
                        Logger.e("ConversationPresenter getLocalMessage error" + s);
                    }
                });
            }

        });
    }


    /**
     * Deletes the conversation and its local messages synchronously through the SDK and only logs
     * the returned success flag; the view is not updated here.
     */
    public void deleteConversation(TIMConversationType conversationType, String identify) {
        boolean result = TIMManager.getInstance().deleteConversationAndLocalMsgs(conversationType, identify);
        Logger.e("deleteConversation---" + result + "--peer:" + identify);
    }

    @Override
    public void update(java.util.Observable o, Object arg) {
        try {
            if (o instanceof MessageManager) {
                Logger.e("MessageEvent");
                if (arg instanceof TIMMessage) {
                    TIMMessage timMessage = (TIMMessage) arg;
                    // strangerBreak runs before any filter, on every incoming message.
                    Message.strangerBreak(timMessage);
                    Message chatMessage = MessageFactory.getMessage(timMessage);
                    // Group tip messages are removed and not shown.
                    if (Message.isGroupTips(timMessage)) {
                        timMessage.remove();
                        return;
                    }
                    if (chatMessage != null && chatMessage instanceof CustomMessage) {
                        CustomMessage customMessage = new CustomMessage(timMessage);
                        // A numeric no-delete id that belongs to another user removes the message,
                        // while a non-numeric id or the user's own id lets it continue. With own
                        // uid 100, an id of 200 removes the message and 100 keeps it.
                        if (StringUtils.isNumeric(customMessage.getNoDeleteId())) {
                            if (!customMessage.getNoDeleteId().equals(AppPrefs.getUid())) {
                                timMessage.remove();
                                return;
                            }
                        }

                        // The say_hello preference defaults to true. When it is false, SAY_HELLO
                        // custom messages are removed here, and image and voice messages matched
                        // by checkImageAndVoiceMessage are removed below.
                        if (!SPDownloadUtil.getInstance().get("say_hello", true)) {
                            if (customMessage.getType() == CustomMessage.Type.SAY_HELLO) {
                                timMessage.remove();
                                return;
                            }
                        }
                    }

                    if (Message.checkImageAndVoiceMessage(timMessage)) {
                        if (!SPDownloadUtil.getInstance().get("say_hello", true)) {
                            timMessage.remove();
                            return;
                        }
                    }

                    // Last filter: messages that checkVisible rejects are removed.
                    if (!Message.checkVisible(timMessage)) {
                        timMessage.remove();
                        return;
                    }
                    showNewMessage(timMessage, true);
                    return;

                }
            } else if (o instanceof ConversationObservable) {
                // Refresh notifications from ConversationObservable are only logged.
                Logger.e("RefreshEvent");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void loadProfile() {
        // Submits an empty ProfileRequest through submitFilter, passes the response payload to
        // showResult, then stops the refreshing indicator.
        FollowProto.ProfileRequest.Builder arg = FollowProto.ProfileRequest.newBuilder();
        model.submitFilter(arg.build())
                .compose(RxTransformers.<JsonResultModel<UserProto.ProfileResponse>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.ProfileResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.ProfileResponse> result) {
                        onProfile(result);
                    }

                    void onProfile(JsonResultModel<UserProto.ProfileResponse> resultModel) {
                        view.showResult(resultModel.getData());
                        view.setRefreshing(false);
                    }
                });
    }

    /**
     * Builds C2C conversation handles for the given user ids, in order, and hands them to
     * showUnreadHint.
     */
    private void loadC2CConversations(List<String> usersIds) {
        List<TIMConversation> c2CConversations = new ArrayList<>();
        for (int i = 0; i < usersIds.size(); i++) {
            c2CConversations.add(TIMManager.getInstance().getConversation(TIMConversationType.C2C, usersIds.get(i)));
        }
        showUnreadHint(c2CConversations);
    }

    /**
     * Checks the newest local message of each conversation and hides the loading indicator the
     * first time a conversation with unread messages is found. The one-element flag array makes
     * later results return early once that has happened; the flag changes only when a view is
     * present.
     */
    private void showUnreadHint(final List<TIMConversation> conversations) {
        final boolean[] isNeedShowUnRead = {true};
        Observable.fromArray(conversations.toArray(new TIMConversation[0]))
                .flatMap(new Function<TIMConversation, ObservableSource<List<TIMMessage>>>() {
                    @Override
                    public ObservableSource<List<TIMMessage>> apply(TIMConversation conversation) throws Exception {
                        return getLocalMessages(conversation);
                    }
                })
                .compose(RxTransformers.<List<TIMMessage>>applySchedulers())
                .subscribe(new BaseObserver<List<TIMMessage>>() {
                    @Override
                    public void onResult(List<TIMMessage> result) {
                        checkUnread(result);
                    }

                    void checkUnread(List<TIMMessage> timMessages) {
                        if (!isNeedShowUnRead[0]) {
                            return;
                        }
                        if (timMessages == null || timMessages.size() <= 0) {
                            return;
                        }
                        TIMMessage timMessage = timMessages.get(0);
                        NomalConversation normalConversation = new NomalConversation(timMessage.getConversation());
                        Message chatMessage = MessageFactory.getMessage(timMessage);
                        if (chatMessage == null) {
                            return;
                        }
                        normalConversation.setLastMessage(chatMessage);
                        if (normalConversation.getUnreadNum() > 0) {
                            if (view != null) {
                                view.hideLoading();
                                isNeedShowUnRead[0] = false;
                            }
                        }
                    }
                });
    }

    /**
     * First step of a chain. It fetches user info with a second argument of 1L, collects the user
     * ids from the returned list, builds C2C conversations for them and checks their unread
     * counts. A null or empty id list stops before any request.
     */
    public void loadUserInfos(List<String> userIds) {
        if (userIds == null || userIds.size() == 0) return;
        new CommonUserInfoModel().fetchUsersInfo(userIds, 1L)
                .compose(RxTransformers.<JsonResultModel<UserProto.AnchorInfoEntity>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> result) {
                        onUsersInfo(result);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    void onUsersInfo(JsonResultModel<UserProto.AnchorInfoEntity> result) {
                        loadUsersFromList(result.getData());
                    }
                });
    }

    /**
     * A null payload ends the chain; otherwise each listed user's id is collected in list order.
     */
    private void loadUsersFromList(UserProto.AnchorInfoEntity anchorInfo) {
        if (anchorInfo == null) return;
        List<String> userIds = new ArrayList<>();
        for (int i = 0; i < anchorInfo.getListList().size(); i++) {
            userIds.add(anchorInfo.getListList().get(i).getUserId());
        }
        loadC2CConversations(userIds);
    }

    /**
     * 仅在首次进入时提交一次
     */
    public void onFirstEntry() {

        // The flag is cleared before the request is sent, so repeated calls, such as one from each
        // successful getLocalMessages, do not resubmit even if this request later fails. A null
        // model returns before the flag changes.
        if (SelfPrefs.isFirstEntry()) {
            if (model == null) return;
            SelfPrefs.setFirstEntry(false);
            // Submits keyword "1004"; handleResult does nothing with the response.
            model.submitKeyword("1004")
                    .compose(RxTransformers.<JsonResultModel<Object>>applySchedulers())
                    .subscribe(new ApiObserver<JsonResultModel<Object>>() {
                        @Override
                        public void onResult(JsonResultModel<Object> objectJsonResultModel) {
                            handleResult(objectJsonResultModel);
                        }

                        void handleResult(JsonResultModel<Object> resultModel) {
                        }
                    });
        }
    }

    /**
     * True when either enabled limit is reached, and a limit of 0 turns its check off. With
     * messageLimit 100 and groupLimit 0, counts (100, 500) give true, while (99, 500) give false
     * because the group check is off.
     */
    public boolean isOverLimit(long messageCount, long groupCount) {
        return (messageLimit != 0 && messageCount >= messageLimit) || (groupLimit != 0 && groupCount >= groupLimit);
    }

    /**
     * Reads the public config map and stores the numeric values of keys "63" and "64" into
     * messageLimit and groupLimit; a missing or non-numeric entry leaves the previous value. It
     * always maps to true, which loadConversationList uses only as the trigger for its next step.
     */
    private Observable<Boolean> loadPublicConfig() {
        return StaticDataRepository.getPublicConfigMap()
                .map(new Function<Map<String, PublicConfig>, Boolean>() {
                    @Override
                    public Boolean apply(Map<String, PublicConfig> publicConfigMap) throws Exception {
                        PublicConfig messageLimit = publicConfigMap.get(String.valueOf(63));
                        if (messageLimit != null && StringUtils.isNumeric(messageLimit.getValue())) {
                            ConversationPresenter.this.messageLimit = Integer.valueOf(messageLimit.getValue());
                        }
                        PublicConfig groupLimit = publicConfigMap.get(String.valueOf(64));
                        if (groupLimit != null && StringUtils.isNumeric(groupLimit.getValue())) {
                            ConversationPresenter.this.groupLimit = Integer.valueOf(groupLimit.getValue());

                        }
                        return true;
                    }
                });
    }

    public void loadBlindDateLog(String anchorId) {
        // Fetches the log status for an anchor and shows the first log entry's date-partner
        // nickname and log time as the title. If the payload, list, entry or user info is missing,
        // the default title string from resources is shown with an empty time. A failed result
        // throws ServerException from inside onResult, leaving it to the observer's error
        // handling.
        model.fetchStatus(anchorId)
                .compose(RxTransformers.<JsonResultModel<UserProto.LogInfoResponse>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.LogInfoResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.LogInfoResponse> result) {
                        onLogInfo(result);
                    }

                    void onLogInfo(JsonResultModel<UserProto.LogInfoResponse> result) {
                        if (result.isSuccess()) {
                            UserProto.LogInfoResponse response = result.getData();
                            if (response != null) {
                                List<UserProto.LogInfo> logInfoList = result.getData().getLogInfoList();
                                if (logInfoList != null && logInfoList.size() != 0) {
                                    UserProto.LogInfo logInfo = logInfoList.get(0);
                                    if (logInfo != null) {
                                        UserProto.UserInfo2 userInfo = logInfo.getDateUserInfo();
                                        if (userInfo != null) {
                                            String nickname = userInfo.getNickName();
                                            String times = logInfo.getLogTime();
                                            if (view != null) {
                                                view.showTitleText(StringUtils.nullToEmpty(nickname), times);
                                            }
                                            return;
                                        }
                                    }
                                }
                            }
                            if (view != null) {
                                view.showTitleText(App.getInstance().getResources().getString(R.string.txt_blind_date_default), "");
                            }
                        } else {

                            throw new ServerException(result.getState());
                        }
                    }
                });
    }

    @Override
    public void onPushReceived(int pushId, com.google.protobuf.Message message) {
        ProtoCmd cmd = ProtoCmd.fromProtoId(pushId);
        switch (cmd) {
            case GroupResultGroupMemberChangeBroadcast://群成员变更
                GroupProto2.GroupMemberChangeBroadcast changeBroadcast = (GroupProto2.GroupMemberChangeBroadcast) message;
                // Member-change actions 1, 2 and 3 are ignored entirely, with no refresh and no
                // notice.
                if (changeBroadcast.getAction() == 1|| changeBroadcast.getAction() == 2 || changeBroadcast.getAction() == 3) {
                    return;
                }
                loadConversationVo(changeBroadcast.getGroupId());

                // isAdd becomes true when the current user is the operator, or, when there is no
                // operator, when the current user is one of the listed members. Only then is a
                // local notice built and sent to the group.
                boolean isAdd = false;
                if (changeBroadcast.getOperator() != null && AppPrefs.getUid().equals(changeBroadcast.getOperator().getUserId())) {//我的操作
                    isAdd = true;
                }
                if (changeBroadcast.getOperator() == null && !isAdd) {
                    for (int i = 0; i < changeBroadcast.getInfoCount(); i++) {
                        if (changeBroadcast.getInfo(i).getUserId().equals(AppPrefs.getUid())) {
                            isAdd = true;
                            break;
                        }
                    }
                }
                if (isAdd) {
                    GroupMessageSender.send(changeBroadcast.getGroupId(), UserConvert.changeBroadcast2Vo(changeBroadcast));
                }
                break;
            case GroupResultModifyGroupBroadcast://修改群资料
                GroupProto2.ModifyGroupBroadcast modifyGroupBroadcast = (GroupProto2.ModifyGroupBroadcast) message;
                FileLogger.error("--------------------->>>>>>>ModifyGroupBroadcast---->" + modifyGroupBroadcast.toString());
                loadConversationVo(modifyGroupBroadcast.getGroupId());
                // Routed through Observable.just and applySchedulers so that onModifyGroup's view
                // calls run on the scheduler that transformer selects rather than directly inside
                // the push callback.
                Observable.just(modifyGroupBroadcast)
                        .compose(RxTransformers.<GroupProto2.ModifyGroupBroadcast>applySchedulers())
                        .subscribe(new BaseObserver<GroupProto2.ModifyGroupBroadcast>() {
                            @Override
                            public void onResult(GroupProto2.ModifyGroupBroadcast result) {
                                onModifyGroup(result);
                            }

                            void onModifyGroup(GroupProto2.ModifyGroupBroadcast modifyGroupBroadcast) {
                                // Type 2 reports the group id through showError and stops. Type 3
                                // sends a notice only when the target is the current user. Other
                                // types get only the data refresh above.
                                if (modifyGroupBroadcast.getType() == 2) {
                                    if (view != null) {
                                        view.showError(modifyGroupBroadcast.getGroupId());
                                    }
                                    return;
                                }
                                if (modifyGroupBroadcast.getType() == 3) {
                                    boolean isBanSend = modifyGroupBroadcast.getTarget() != null && AppPrefs.getUid().equals(modifyGroupBroadcast.getTarget().getUserId());
                                    if (isBanSend) {
                                        GroupMemberChangeMessage groupMemberChange = UserConvert.modifyGroupBroadcast2Vo(modifyGroupBroadcast);
                                        FileLogger.error("--------------------------------->" + groupMemberChange);

                                        GroupMessageSender.send(modifyGroupBroadcast.getGroupId(), groupMemberChange);
                                    }
                                }
                            }
                        });
                break;
            case GroupResultDealGroupMemberBroadcast:
                GroupProto2.DealGroupMemberBroadcast broadcast = (GroupProto2.DealGroupMemberBroadcast) message;
                FileLogger.error("--------------------->>>>>>>GroupResultDealGroupMemberBroadcast" + broadcast.toString());
                loadConversationVo(broadcast.getGroupId());

                // Deal type 1 aimed at the current user sends a local group tip and posts
                // REMOVE_GROUP with the group id on the default EventBus.
                if (broadcast.getDealType() == 1 && broadcast.getUserId().equals(AppPrefs.getUid())) {
                    GroupMemberChangeMessage groupMemberChange = UserConvert.modifyGroupBroadcast2Vo(broadcast);
                    sendGroupTips(broadcast.getGroupId(), groupMemberChange);
                    EventBus.getDefault().post(new EventMessage("REMOVE_GROUP", broadcast.getGroupId()));
                }

                break;
        }
    }

    /**
     * Sends a group notice. Once the send succeeds, it posts SEND_SUCCESS_OUT with the sent
     * message and shows that message in the list with scrolling and null conversation data.
     * onSuccess only forwards to onMessage.
     */
    private void sendGroupTips(String groupId, GroupMemberChangeMessage groupMemberChange) {
        GroupMessageSender.send(groupId, groupMemberChange, new TimMessageCallback() {
            @Override
            public void onSuccess(TIMMessage timMessage) {
                onMessage(timMessage);
            }

            @Override
            public void onMessage(TIMMessage timMessage) {
                EventBus.getDefault().post(new EventMessage("SEND_SUCCESS_OUT", timMessage));
                Observable.just(timMessage)
                        .compose(RxTransformers.<TIMMessage>applySchedulers())
                        .subscribe(new BaseObserver<TIMMessage>() {
                            @Override
                            public void onResult(TIMMessage result) {
                                showSentMessage(result);
                            }

                            void showSentMessage(TIMMessage timMessage) {
                                view.showMessage(timMessage, true, null);
                            }
                        });
            }
        });
    }

}
