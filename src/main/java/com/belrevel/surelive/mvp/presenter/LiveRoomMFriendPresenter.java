/*
 * Drives a friend-room live view from two sources: a local countdown from RxTimer, and stage
 * broadcasts pushed through PushMessageDispatcher. The constructor registers the presenter as a
 * push listener and onStop removes it, so stages reach showStage only between those two calls. The
 * countdown keeps its handle in disposable, so a new start replaces the running timer.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.OptionContract;
import com.belrevel.surelive.ProtoCmd;
import com.google.protobuf.Message;
import com.belrevel.surelive.PushListener;
import com.belrevel.surelive.PushMessageDispatcher;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LiveRoomMFriendPresenter extends BasePresenter<OptionContract.OptionModel,OptionContract.OptionView>
        implements PushListener {

    private Disposable disposable;

    public LiveRoomMFriendPresenter(OptionContract.OptionView view) {
        super(view);
        registerEventBus();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterEventBus();
    }

    public void startCountdown(long endTime) {
        // Any earlier countdown is disposed before a new one starts, so two timers never both
        // drive showOptionIndex.
        if (disposable != null) {
            disposable.dispose();
        }

        // Same seconds conversion with truncation: 2999 becomes 2.
        final int tm = (int) (endTime / 1000f);
        RxTimer.countdown(tm).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                addDisposable(d);
                view.showOptionIndex(tm);
            }

            @Override
            public void onNext(Integer time) {
                showCountdown(time);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                view.showOptionIndex(0);
            }

            public void showCountdown(Integer time) {
                view.showOptionIndex(time);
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
        // Only the friend-room stage broadcast is handled, and any other cmd is ignored. A message
        // of another type arriving under this id would throw ClassCastException at the cast.
        if (cmd == ProtoCmd.RoomResultFriendRoomStageBroadcast.getProtoId()) {
            // Wrapping the single message in Observable.just routes it through applySchedulers
            // before the view is touched.
            Observable.just((RoomProto2.RoomStageMessage) message)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<RoomProto2.RoomStageMessage>() {
                        @Override
                        public void onResult(RoomProto2.RoomStageMessage response) {
                            handleRoomStage(response);
                        }
                        public void handleRoomStage(RoomProto2.RoomStageMessage message) {
                            view.showStage(message);
                        }

                    });
        }
    }

}
