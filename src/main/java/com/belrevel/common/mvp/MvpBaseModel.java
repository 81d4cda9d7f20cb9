/*
 * Base model that sends protobuf requests through a GlobalMarsHandler and wraps work in RxJava
 * observables that run on IO threads and deliver on the main thread. Each subscription's
 * disposable goes into a lazily built composite, which onConfirm and onCancel both clear;
 * BasePresenter calls these from onStop and stop. The model also unregisters itself from a
 * lifecycle on ON_DESTROY.
 */
package com.belrevel.common.mvp;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.mars.GlobalMarsHandler;
import com.belrevel.common.http.mars.net.RequestUtils;
import com.belrevel.surelive.ActionCallback;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import com.google.protobuf.Message;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * @file MVP 基类
 */
public class MvpBaseModel implements ActionCallback, LifecycleObserver {
    private CompositeDisposable disposables;
    protected GlobalMarsHandler marsHandler;
    public MvpBaseModel(GlobalMarsHandler marsHandler) {
        this.marsHandler = marsHandler;
    }
    @Override
    public void onConfirm() {
        clearDisposables();
    }
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().removeObserver(this);
    }
    /**
     * Emits the given value once; it is passed downstream, not subscribed to.
     */
    protected <T> Observable<T> subscribeIo(T observable) {
        return Observable.just(observable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<Disposable>) disposable ->{
                    // Null disposables are skipped because CompositeDisposable rejects null.
                    if(disposable != null){
                        addDisposable(disposable);
                    }
                });
    }
    protected <T> Observable<JsonResultModel<T>> request(Message protoMessage){
        // The earliest subscribeOn decides the subscribe thread, so the extra one repeats io;
        // observeOn io makes RequestUtils.get run off the main thread, and the final observeOn
        // hands results back to the main thread.
        return subscribeIo(protoMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap((Function<Message, ObservableSource<JsonResultModel<T>>>) protoMessage1 ->
                        RequestUtils.get(protoMessage1,marsHandler))
                .observeOn(AndroidSchedulers.mainThread());
    }
    public <T> Observable<T> createObservable(ObservableOnSubscribe<T> observableOnSubscribe) {
        // The supplied callback runs on an io thread when subscribed, and its emissions reach
        // observers on the main thread.
        return Observable.create(observableOnSubscribe)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<Disposable>) disposable ->{
                    if(disposable != null){
                        addDisposable(disposable);
                    }
                });
    }
    @Override
    public void onCancel() {
        // Same as onConfirm: both only dispose tracked work, and the composite remains for later
        // requests.
        clearDisposables();
    }
    public void addDisposable(Disposable disposable){
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
    protected void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }
}
