/*
 * Feeds a chat-message screen from the instant-messaging SDK. It registers as a java.util.Observer
 * on the MessageManager singleton so that each notification is turned into a message by the model
 * and shown. It also loads a batch of stored messages, fetches user details for one sender or for
 * a list of ids, and deletes messages through TIMMessageExt. Registration happens only in
 * startListening and removal only in onStop; calls should be paired, because the Observable keeps
 * a reference to every registered observer.
 */
package com.belrevel.surelive.mvp.presenter;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ChatMessageContract;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.MessageManager;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.ProhibitionModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class ProhibitionPresenter extends BasePresenter<ChatMessageContract.ChatMessageModel, ChatMessageContract.ChatMessageView> implements Observer {
    private static final String TAG = ProhibitionPresenter.class.getSimpleName();

    public ProhibitionPresenter(ChatMessageContract.ChatMessageView view) {
        super(new ProhibitionModel(), view);
    }

    /**
     * Registers for live messages first, then requests up to 500 stored messages with no last
     * message given.
     */
    public void startListening() {
        MessageManager messageManager = MessageManager.getInstance();
        messageManager.addObserver(this);
        loadProhibitedMessages(500, null);
    }

    @Override
    public void onStop() {
        // The base teardown runs first, then the presenter leaves the singleton's observer list.
        super.onStop();
        MessageManager.getInstance().deleteObserver(this);
    }

    /**
     * Called from Observable.notifyObservers on the notifying thread. Each notification starts its
     * own subscription, and the view is checked again when the result arrives on the scheduler
     * chosen by applySchedulers.
     */
    @Override
    public void update(Observable o, Object arg) {
        Logger.debug(TAG, "on message Receive----");
        if (model == null) return;
        model.observeMessages(o, arg).compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<TIMMessage>() {
                    @Override
                    public void onResult(TIMMessage result) {
                        if (view != null) {
                            view.showMessage(result);
                        }
                    }
                });
    }

    /**
     * Both arguments are passed straight to the model. The view receives the resulting map of
     * message lists keyed by string only while it is attached.
     */
    public void loadProhibitedMessages(int messageLimit, TIMMessage lastMessage) {
        model.requestMessages(messageLimit, lastMessage)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Map<String, List<TIMMessage>>>() {
                    @Override
                    public void onResult(Map<String, List<TIMMessage>> result) {
                        if (view != null) {
                            view.showMessageMap(result);
                        }

                    }
                });
    }

    /**
     * doOnSubscribe sits after the scheduler transformer, so progress is shown and the
     * subscription tracked as soon as subscribe runs. The captured message is paired with the user
     * data only on a successful result.
     */
    public void submitProhibition(final TIMMessage timMessage, String uid) {
        model.requestMessageDetail(uid)
                .compose(RxTransformers.<JsonResultModel<UserProto.UserListResponse>>applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<UserProto.UserListResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.UserListResponse> result) {
                        if (result.isSuccess() && view != null) {
                            view.showMessageWithUser(timMessage, result.getData());
                        }
                    }
                });
    }

    /**
     * Like submitProhibition, but looks up a list of ids and passes the user list alone to
     * showUser.
     */
    public void submitProhibitionList(List<String> list) {
        model.requestMessagesByIds(list)
                .compose(RxTransformers.<JsonResultModel<UserProto.UserListResponse>>applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<UserProto.UserListResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.UserListResponse> result) {
                        if (result.isSuccess() && view != null) {
                            view.showUser(result.getData());
                        }
                    }
                });
    }

    /**
     * A null or empty list does nothing and leaves the view untouched. Otherwise, every message is
     * removed through its TIMMessageExt, and then the view is given the position once.
     */
    public void removeMessages(int position, List<TIMMessage> list) {
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                TIMMessage timMessage = list.get(i);
                TIMMessageExt ext = new TIMMessageExt(timMessage);
                ext.remove();
            }
            if (view != null) {
                view.showMessageCount(position);
            }
        }
    }

    /**
     * Removes one message, then reports the same position to the view, if one is attached.
     */
    public void removeMessage(int position, TIMMessage message) {
        TIMMessageExt ext = new TIMMessageExt(message);
        ext.remove();
        if (view != null) {
            view.showMessageCount(position);
        }
    }
}
