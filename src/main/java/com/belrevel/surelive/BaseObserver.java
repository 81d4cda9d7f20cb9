/*
 * An RxJava Observer base that hands each emitted value to the subclass's onResult and turns any
 * failure into an integer code and a message. The throwable is classified by type into an HTTP
 * status, a server code or a fixed negative local code. The code and message are then routed
 * through RxTransformers.applySchedulers into the overridable onError(int, String), and onFinish
 * is scheduled the same way. The disposable captured in onSubscribe is shared state: it suppresses
 * delivery after cancellation and gates onFinish on the error path.
 */
package com.belrevel.surelive;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.belrevel.common.http.LocalStateCode;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.http.exception.MarsServerException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * Null until onSubscribe runs. While it is null, onNext still delivers the value, but no error
     * path schedules onFinish.
     */
    private Disposable disposable;

    public BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable value) {
        disposable = value;
    }

    @Override
    public void onError(Throwable e) {
        // This runs before the null check, so it also receives a null throwable, as well as
        // exceptions from onResult that onNext forwards here.
        UserSession.recordError(e);
        if (MiscUtils.isUnhandledError(e)) {
            UserSession.reportUnhandled(e);
        }
        // These are the defaults for a null throwable and for any unmatched type: code 200 with an
        // empty message, for which the default onError(int, String) shows no toast.
        int errCode=200;
        String errMsg="";
        if (e == null) {
            onErrorMessage(errCode, errMsg);
            if (disposable != null && !disposable.isDisposed()) {
                onErrorFinish();
            }
            return;
        }
        if (e instanceof HttpException) {
            HttpException he = (HttpException) e;
            // The HTTP status becomes the code, so a 404 response yields errCode 404 and whatever
            // text CommonUtils gives for 404.
            errCode = he.code();
            errMsg = CommonUtils.getErrorMessage(he.code());
        } else if (e instanceof ServerException) {//服务器返回的错误
            ServerException ex = (ServerException) e;
            errCode = ex.errorCode;
            // Text sent by the server wins: it is used as is, and the status text lookup below is
            // skipped.
            if(StringUtils.isNotEmpty(ex.msg)) {
                errMsg = ex.msg;
                errMsg = StringUtils.nullToEmpty(errMsg);
                onErrorMessage(ex.errorCode, errMsg);
                if (disposable != null && !disposable.isDisposed()) {
                    onErrorFinish();
                }
                return;
            }else if(ex.errorCode<0) {
                errMsg = LocalStateCode.getStateCodeMsg(ex.errorCode);
                onErrorMessage(ex.errorCode, errMsg);
                if (disposable != null && !disposable.isDisposed()) {
                    onErrorFinish();
                }
                return;
            }
            // The text is fetched asynchronously, and onError returns at once. The message and
            // finish callbacks run from the lookup's onNext, which falls back to the local state
            // text when the lookup yields an empty string.
            StaticDataRepository.getResultStatusText(errCode)
                    .subscribe(new DefaultObserver() {

                        @Override
                        public void onNext(Object value) {
                            showErrorText((String) value);
                        }

                        public void showErrorText(String s) {
                            if(StringUtils.isEmpty(s)) {
                                s = LocalStateCode.getStateCodeMsg(ex.errorCode);
                            }
                            String errMsg = s;
                            BaseObserver.this.onErrorMessage(ex.errorCode, errMsg);
                            if (BaseObserver.this.disposable != null && !BaseObserver.this.disposable.isDisposed()) {
                                BaseObserver.this.onErrorFinish();
                            }
                        }
                    });
            return;

        } else if (e instanceof UnknownHostException) {//服务器地址错误
            // Each network failure maps to a fixed negative local code whose text comes from
            // LocalStateCode. For example, a SocketTimeoutException becomes -2.
            errCode = -7;
            errMsg = LocalStateCode.getStateCodeMsg(errCode);
        } else if (e instanceof SocketTimeoutException) {//网络超时
            errCode = -2;
            errMsg = LocalStateCode.getStateCodeMsg(errCode);
        } else if (e instanceof com.google.gson.JsonParseException//Gson解析错误
                || e instanceof ParseException
                || e instanceof JSONException) {
            errCode = -3;
            errMsg = LocalStateCode.getStateCodeMsg(errCode);
        } else if (e instanceof ConnectException) {//链接失败
            errCode = -4;
            errMsg = LocalStateCode.getStateCodeMsg(errCode);
        } else {
            errCode = 200;
            errMsg = "";
        }
        // Only throwables that reach this point, rather than returning from the ServerException
        // branch, get the extra toast check.
        if (e instanceof MarsServerException) {
            onMarsError((MarsServerException) e);
        }
        onErrorMessage(errCode, errMsg);
        if (disposable != null && !disposable.isDisposed()) {
            onErrorFinish();
        }
    }

    @Override
    public void onComplete() {
        // Completion only hides the loading dialog. For a successful emission, onFinish was
        // already scheduled from onNext.
        DialogUtil.hideLoading();
    }

    /**
     * 请求结束时在主线程回调，子类可覆盖
     */
    public void onFinish(){

    }

    /**
     * Receives each emitted value. An exception thrown here is caught in onNext and handled like a
     * stream error.
     */
    public abstract void onResult(T result);

    @Override
    public void onNext(T value) {
        try {
            // In debug builds this logs the delivering thread at debug level when its name
            // contains main, otherwise at error level, and then logs the value's class name.
            if (FileLogger.isDebug) {
                String threadName = Thread.currentThread().getName();
                if (threadName != null && threadName.contains("main")) {
                    FileLogger.debug("observer_thread", "currentThread----->" + threadName);
                } else {
                    FileLogger.error("observer_thread", "currentThread----->" + threadName);
                }
                String simpleClassName = (value == null ? "null" : (value.getClass().getCanonicalName() + "\n\n"));
                FileLogger.warn("observer_thread", "simpleClassName----->" + simpleClassName);
            }
            // Once the subscription is disposed, neither onResult nor onFinish runs for this
            // value.
            if (disposable != null && disposable.isDisposed()) {
                // cancel
                return;
            }
            onResult(value);
            // After a successful result, onFinish is scheduled without the disposable check used
            // on the error paths.
            onErrorFinish();
        } catch (Exception ex) {
            // A failing onResult goes through the full error mapping. An unmatched exception type
            // therefore ends as code 200 with an empty message.
            onError(ex);
        }
    }

    private void onMarsError(MarsServerException exception) {
        if (exception.isShowToast()) {
            ToastUtil.showToastAsync(exception.getErrMsg());
        }
    }


    /**
     * The message is routed through RxTransformers.applySchedulers, so onError(int, String) runs
     * on whatever scheduler that transformer selects.
     */
    private void onErrorMessage(final int code, String errMsg) {
        Observable.just(errMsg)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onNext(Object value) {
                        handleMessage((String) value);
                    }

                    public void handleMessage(String errMsg) {
                        BaseObserver.this.onError(code, errMsg);
                    }
                });

    }

    /**
     * Fetches the status text for statusCode. With a non-empty replaces list, the placeholders are
     * filled and toasted directly, bypassing onError(int, String) and onFinish. With an empty
     * list, the raw text takes the normal message path.
     */
    protected void onReplacesError(int statusCode, List<String> replaces){
        StaticDataRepository.getResultStatusText(statusCode)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onResult(String value) {
                        handleReplacement(value);
                    }

                    public void handleReplacement(String msg) {
                        if (replaces.size() > 0) {
                            String replacedText = StringUtils.fillParams(msg, replaces);
                            ToastUtil.showToastAsync(replacedText);
                            return;
                        }
                        BaseObserver.this.onErrorMessage(statusCode, msg);
                    }
                });
    }

    /**
     * Emits an empty string through the same schedulers only to run onFinish there. The value
     * itself is ignored.
     */
    private void onErrorFinish() {
        Observable.just("")
                .compose(RxTransformers.applySchedulers())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onNext(Object value) {
                        handleFinish((String) value);
                    }

                    public void handleFinish(String msg) {
                        BaseObserver.this.onFinish();
                    }
                });
    }

    /**
     * Default display rules: code -5 shows a fixed network message, 2000 and -1 are silent, and
     * -16 shows its local text. Any other non-empty message is toasted unless it starts with
     * ERROR, so code 500 with text beginning ERROR shows nothing.
     */
    public void onError(int code, String errMsg) {
        DialogUtil.hideLoading();
        if (code == -5) {
            ToastUtil.showToastAsync("网络不可用，请检查网络是否连接！");
            return;
        }
        if(code==2000 || code==-1){
            DialogUtil.hideLoading();
            return;
        }
        if (code == -16) {
            ToastUtil.showToastAsync(LocalStateCode.getStateCodeMsg(-16));
            return;
        }
        if(StringUtils.isNotEmpty(errMsg)&& !errMsg.startsWith("ERROR")) {
            ToastUtil.showToastAsync(errMsg);
        }
    }
}
