/*
 * Base RxJava observer for API calls whose entities carry a success flag and a state code. onNext
 * hands each entity to handleEntity, which sends successes to the subclass's onSuccess and turns
 * failures into an ApiStateException passed to onError. onError records every error with
 * UserSession and maps known exception types to a user-facing message shown as a toast.
 */
package com.belrevel.surelive;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.belrevel.common.http.ApiStateException;
import com.belrevel.common.http.LocalStateCode;
import com.belrevel.surelive.mvp.model.entity.AbstractApiEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * API订阅器
 */
public abstract class ApiSubscriber<T extends AbstractApiEntity> implements Observer<T> {

    /**
     * Set in onSubscribe so subclasses can cancel the request; it stays null until subscription.
     */
    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(T t) {
        handleEntity(t);
    }

    /**
     * An exception thrown while checking the entity or inside onSuccess is caught and routed to
     * onError as well, so a subclass failure is recorded and logged instead of propagating into
     * the stream.
     */
    public void handleEntity(T entity) {
        try {
            if (entity.isSuccess()) {
                onSuccess(entity);
            } else {
                ApiStateException exception = new ApiStateException(entity.getState(), entity.getDesc(),entity.getMessage());
                onError(exception);
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable throwable) {

        UserSession.recordError(throwable);
        if (MiscUtils.isUnhandledError(throwable)) {
            UserSession.reportUnhandled(throwable);
        }

        // Stays empty for exception types not matched below, which suppresses the toast.
        String tipMsg = "";
        // The checks run in order and the first matching type wins; an HTTP failure's message is
        // looked up from its status code.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            tipMsg = CommonUtils.getErrorMessage(httpException.code());
        } else if (throwable instanceof ApiStateException) {
            ApiStateException apiStateException = (ApiStateException) throwable;
            tipMsg = apiStateException.getTipMsg();
        } else if (throwable instanceof UnknownHostException) {
            tipMsg = LocalStateCode.getStateCodeMsg(-7);
        } else if (throwable instanceof SocketTimeoutException) {
            tipMsg = LocalStateCode.getStateCodeMsg(-2);
        } else if (throwable instanceof JsonParseException ||
                throwable instanceof ParseException ||
                throwable instanceof JSONException) {
            tipMsg = LocalStateCode.getStateCodeMsg(-3);
        } else if (throwable instanceof ConnectException) {
            tipMsg = LocalStateCode.getStateCodeMsg(-4);
        }
        Logger.e("-----------请求失败 ApiErrorHandleSubscriber： " + throwable.getMessage());

        if (StringUtils.isNotEmpty(tipMsg)) {
            ToastUtil.showToastAsync(tipMsg);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 处理成功的业务请求
     */
    public abstract void onSuccess(T entity);
}
