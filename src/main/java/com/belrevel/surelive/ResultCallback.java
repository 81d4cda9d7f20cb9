package com.belrevel.surelive;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer with empty defaults that hands each value to onResult and each failure to
 * onError(int, String).
 */
public class ResultCallback<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    public void onResult(T result) {
    }

    /** Reports the failure through onError(int, String) with code -1. */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onError(-1, e.getMessage());
    }

    public void onError(int code, String message) {
    }

    @Override
    public void onComplete() {
    }
}
