package com.belrevel.surelive;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Whether the logged-in account is an official (patrol) account, one of the official list
 * (AppPrefs.isOfficial); such an account gets the quick-ban actions instead of the report.
 */
public class ChatPermissionChecker {

    public Observable<Boolean> check() {
        // fromCallable defers the read, so each subscription reads AppPrefs anew, on the
        // subscribing thread.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return AppPrefs.isOfficial();
            }
        });
    }
}
