/*
 * Observer with empty callbacks that subclasses override selectively; errors are recorded with
 * UserSession and their stack trace is printed.
 */
package com.belrevel.surelive;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @描述: RxJava Observer默认实现
 */
public abstract class DefaultObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }


    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        UserSession.recordError(e);
        if (MiscUtils.isUnhandledError(e)) {
            UserSession.reportUnhandled(e);
        }

        // Printing is skipped for a null error, although the null has already been passed to
        // UserSession.
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(T result) {

    }

}
