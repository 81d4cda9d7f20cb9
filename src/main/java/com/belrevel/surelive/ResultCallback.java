package com.belrevel.surelive;

/**
 * A BaseObserver with an empty onResult: a throw in onResult and a failed request reach
 * onError(int, String) with the failure's code, whose default shows its message.
 */
public class ResultCallback<T> extends BaseObserver<T> {

    /**
     * Override this to use the result; left empty, a success is ignored.
     */
    public void onResult(T result) {
    }
}
