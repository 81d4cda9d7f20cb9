/*
 * Reads the fixed group conversation "SYS10001", groups its fetched messages by sender, and
 * filters live messages so that only text messages of that same conversation pass on.
 * requestMessages stores the conversation handle that observeMessages compares against, so
 * observeMessages yields nothing until a requestMessages subscription has run. Sender details are
 * fetched by delegating to a new CommonUserInfoModel on each call.
 */
package com.belrevel.surelive.mvp.model;

import android.support.v4.util.ArrayMap;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.MessageManager;
import com.belrevel.surelive.ChatMessageContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProhibitionModel extends BaseModel implements ChatMessageContract.ChatMessageModel{
    private static final String TAG = ProhibitionModel.class.getSimpleName();

    /**
     * Written by requestMessages on subscription and read by observeMessages; it is null before
     * the first fetch.
     */
    private TIMConversation conversation;

    @Override
    public Observable<TIMMessage> observeMessages(java.util.Observable observable, Object o) {
        Observable<TIMMessage> dataObservable = Observable.empty();
        if(!(observable instanceof MessageManager && o instanceof TIMMessage)){
            return dataObservable;
        }
        if(conversation == null){
            return dataObservable;
        }
        TIMMessage message = (TIMMessage) o;
        if(!(message.getElement(0) instanceof TIMTextElem)){
            return dataObservable;
        }

        // Peer and conversation type must both match, so a C2C message whose peer equals the group
        // id is still dropped.
        if(message.getConversation().getPeer().equals(conversation.getPeer()) && message.getConversation().getType() == conversation.getType()){
            dataObservable = Observable.just(message);
        }
        return dataObservable;
    }

    @Override
    public Observable<Map<String, List<TIMMessage>>> requestMessages(final int count, final TIMMessage lastMessage) {
        // No scheduler is set on this chain, so the getMessage call is made on the subscribing
        // thread.
        Observable<List<TIMMessage>> observable = Observable.create(new ObservableOnSubscribe<List<TIMMessage>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<TIMMessage>> emitter) throws Exception {
                conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, "SYS10001");
                // An error here is logged and an empty list is emitted, then the stream completes.
                conversation.getMessage(count, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) {
                        emitMessages(timMessages);
                    }

                    @Override
                    public void onError(int i, String s) {
                        Logger.e(TAG,"getProhibitionConversation error, code=" + i + ", desc=" + s);
                        emitMessages(new ArrayList<TIMMessage>());
                    }

                    private void emitMessages(List<TIMMessage> timMessages) {
                        emitter.onNext(timMessages);
                        emitter.onComplete();
                    }
                });
            }
        });
        // Messages are grouped by getSender() into an ArrayMap, and each sender's list keeps the
        // fetched order. For example, senders A, B, A give {A: [m1, m3], B: [m2]}. An empty fetch,
        // including the error case, yields an empty map.
        return observable.flatMap(new Function<List<TIMMessage>, ObservableSource<Map<String, List<TIMMessage>>>>() {
            @Override
            public ObservableSource<Map<String, List<TIMMessage>>> apply(List<TIMMessage> timMessages) throws Exception {
                Map<String, List<TIMMessage>> conversationMaps = new ArrayMap<>();
                String sender;
                // size is read once, since the list is not changed while looping.
                for(int i=0,size=timMessages.size();i<size;i++){
                    TIMMessage message = timMessages.get(i);
                    sender = message.getSender();
                    if(!conversationMaps.containsKey(sender)){
                        List<TIMMessage> conversationMessages = new ArrayList<>();
                        conversationMessages.add(message);
                        conversationMaps.put(sender,conversationMessages);
                    }else{

                        List<TIMMessage> conversationMessages = conversationMaps.get(sender);
                        if(conversationMessages == null){
                            conversationMessages = new ArrayList<>();
                        }
                        conversationMessages.add(message);
                        conversationMaps.put(sender,conversationMessages);
                    }
                }
                return Observable.just(conversationMaps);
            }
        });
    }

    @Override
    public Observable<JsonResultModel<UserProto.UserListResponse>> requestMessageDetail(String userId) {
        // Each call creates a new CommonUserInfoModel. The single-user and multi-user lookups
        // share its response type.
        return new CommonUserInfoModel().fetchUserBasicInfo(userId);
    }

    @Override
    public Observable<JsonResultModel<UserProto.UserListResponse>> requestMessagesByIds(List<String> ids) {
        return new CommonUserInfoModel().fetchUsersBasicInfo(ids);
    }

}
