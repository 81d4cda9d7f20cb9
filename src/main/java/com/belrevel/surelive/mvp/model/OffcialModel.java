/*
 * Fetches messages of the fixed group conversation "SYS10002" in two chained steps. First a join
 * request for that group is sent, and its callback becomes a single Boolean. Then flatMap either
 * short-circuits to an empty list or opens the group conversation and pages its messages. Every
 * path emits exactly one list and then completes, so SDK callback failures reach subscribers only
 * as an empty result. The conversation handle is kept in a field that the second step overwrites
 * each time it runs.
 */
package com.belrevel.surelive.mvp.model;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OffcialModel extends BaseModel{
    private static final String TAG = OffcialModel.class.getSimpleName();
    /**
     * This is set inside the second step of getOfficialMessages and stays null until that step
     * first runs.
     */
    private TIMConversation conversation;

    /**
     * count and lastMessage are handed unchanged to TIMConversation.getMessage, so paging follows
     * that SDK call.
     */
    public Observable<List<TIMMessage>> getOfficialMessages(final int count, final TIMMessage lastMessage){
        Observable<List<TIMMessage>> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                String gid = "SYS10002";
                String reason = "i must join in";
                TIMGroupManager.getInstance().applyJoinGroup(gid,reason, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        Logger.e(TAG,"applyJoinGroup err code = " + i + ", desc = " + s);
                        // A failed join is reported as false rather than as an error, which makes
                        // the next step emit an empty list.
                        emitter.onNext(false);
                        emitter.onComplete();
                    }

                    @Override
                    public void onSuccess() {
                        Logger.info(TAG,"applyJoinGroup success");
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });
            }
        }).flatMap(new Function<Boolean, ObservableSource<List<TIMMessage>>>() {
            @Override
            public ObservableSource<List<TIMMessage>> apply(Boolean hasJoined) throws Exception {
                // For example, a failed join gives false, which gives Observable.just(empty list),
                // and no history request is made.
                if(!hasJoined){
                    return Observable.just(new ArrayList<>());
                }
                // The inner fetch stream subscribes on io and observes on the main thread, in
                // addition to the same pair on the outer chain.
                return Observable.create(new ObservableOnSubscribe<List<TIMMessage>>() {
                    @Override
                    public void subscribe(final ObservableEmitter<List<TIMMessage>> emitter) throws Exception {
                        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, "SYS10002");
                        conversation.getMessage(count, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {
                            @Override
                            public void onSuccess(List<TIMMessage> timMessages) {
                                emitMessages(timMessages);
                            }

                            @Override
                            public void onError(int i, String s) {
                                Logger.e(TAG,"getOfficialConversation error, code=" + i + ", desc=" + s);
                                // A fetch error is also turned into an empty list followed by
                                // completion.
                                emitter.onNext(new ArrayList<>());
                                emitter.onComplete();
                            }

                            private void emitMessages(List<TIMMessage> timMessages) {
                                emitter.onNext(timMessages);
                                emitter.onComplete();
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;

    }

}
