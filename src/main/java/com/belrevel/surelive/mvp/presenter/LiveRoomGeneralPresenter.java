/*
 * Runs one countdown at a time for a live-room view, passing each value from RxTimer.countdown to
 * showOptionIndex. The disposable field links startCountdown and cancelTimer: both dispose the
 * running timer first.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.LiveRoomGeneralContract;

import io.reactivex.disposables.Disposable;

public class LiveRoomGeneralPresenter extends BasePresenter<LiveRoomGeneralContract.SimpleModel,LiveRoomGeneralContract.SimpleView> {

    /**
     * Handle of the running countdown. It is set in onSubscribe and also given to addDisposable.
     */
    private Disposable disposable;

    public LiveRoomGeneralPresenter(LiveRoomGeneralContract.SimpleView view) {
        super(view);
    }

    public void cancelTimer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void startCountdown(long endTime) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // endTime is divided by 1000 and truncated to int, so 65500 gives 65 and anything under
        // 1000 gives 0.
        final int tm = (int) (endTime / 1000f);
        RxTimer.countdown(tm).subscribe(new DefaultObserver<Integer>() {

            public void showCountdown(Integer time) {
                view.showOptionIndex(time);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                addDisposable(d);
                // The starting value is shown at subscribe time, before the timer emits anything.
                view.showOptionIndex(tm);
            }

            @Override
            public void onNext(Integer integer) {
                showCountdown(integer);
            }

            @Override
            public void onComplete() {
                // Completion always ends the display on 0, whatever value was emitted last.
                view.showOptionIndex(0);
            }
        });
    }
}
