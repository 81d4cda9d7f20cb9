/*
 * Static factories for Rx timers that deliver their values on the Android main thread, so
 * subscribers can touch views directly. delayMillis and delaySeconds wrap timer, and the countdown
 * overloads count down from an interval.
 */
package com.belrevel.surelive;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * Delays and countdowns, delivered on the main thread.
 */
public final class RxTimer {

    private RxTimer() {
    }

    /** One 0 after the delay. */
    public static Observable<Long> timer(long delay, TimeUnit unit) {
        // Observable.timer ticks on Rx's computation scheduler by default; observeOn moves only
        // the delivery to the main thread.
        return Observable.timer(delay, unit).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Long> delayMillis(long millis) {
        return timer(millis, TimeUnit.MILLISECONDS);
    }

    public static Observable<Long> delaySeconds(long seconds) {
        return timer(seconds, TimeUnit.SECONDS);
    }

    /** The time left, once per unit: count, count - 1, ... 0, then completes. */
    public static Observable<Long> countdown(final long count, TimeUnit unit) {
        // The first tick fires at once, take(count + 1) keeps ticks 0 to count, and the map turns
        // each into the time left: count 3 gives 3, 2, 1, 0.
        return Observable.interval(0, 1, unit)
                .take(count + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long tick) {
                        return count - tick;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Seconds left: count, count - 1, ... 0. */
    public static Observable<Long> countdown(long count) {
        return countdown(count, TimeUnit.SECONDS);
    }

    /** Seconds left as Integer: count, count - 1, ... 0. */
    public static Observable<Integer> countdown(int count) {
        // An int argument selects this overload and a long argument the Long one.
        return countdown((long) count).map(new Function<Long, Integer>() {
            @Override
            public Integer apply(Long left) {
                return left.intValue();
            }
        });
    }
}
