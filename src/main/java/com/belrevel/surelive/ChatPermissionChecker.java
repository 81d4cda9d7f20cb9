package com.belrevel.surelive;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Whether the logged-in account is blacklisted (the black flag of the token login); a
 * blacklisted account may not chat.
 */
public class ChatPermissionChecker {

    public Observable<Boolean> check() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return AppPrefs.isBlack();
            }
        });
    }
}
