/*
 * Runs a once-per-second countdown for a room and reports the remaining milliseconds to the view
 * on the main thread until the full duration has passed. The ticking subscription is kept in a
 * field so that a restart or the final tick can dispose it.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.RoomContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LoversRoomPresenter extends AbstractLiveRoomPresenter {
    private Disposable countdown;
    private long elapsedMillis;
    private long totalMillis;

    public LoversRoomPresenter(RoomContract.RoomView view) {
        super(view);
    }

    public void startCountdown(long millis) {
        // Starting again cancels any running countdown, so two timers never report at once.
        if (countdown != null && !countdown.isDisposed()) {
            countdown.dispose();
            countdown = null;
        }
        this.totalMillis = millis;
        this.elapsedMillis = 0;
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Captured here, before the first tick, so that onResult can stop its own
                        // stream.
                        countdown = disposable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onResult(Long interval) {
                        // Tick n means n+1 seconds have passed. With a 3000 ms total the view gets
                        // 2000, 1000, then 0, and the timer stops. A total of 2500 ends on -500,
                        // because the stop check runs only after the report.
                        elapsedMillis = (interval.intValue() + 1) * 1000;
                        if (view != null) {
                            view.onRoomCountDown(totalMillis - elapsedMillis);
                        }
                        if (elapsedMillis >= totalMillis && countdown != null && !countdown.isDisposed()) {
                            countdown.dispose();
                            countdown = null;
                        }
                    }
                });
    }
}
