/*
 * Base presenter that holds a model and a view, ties both to the view's Android lifecycle, and
 * tracks RxJava subscriptions so they can be disposed together. Every constructor calls onStart,
 * which registers the presenter, and the model if it is a LifecycleObserver, when the view is a
 * LifecycleOwner. stop cancels the model and disposes work but keeps its references; onStop
 * disposes, confirms the model, and drops the model, the view and the composite.
 */
package com.belrevel.common.mvp;

import com.belrevel.surelive.ActionCallback;
import com.belrevel.surelive.ActivityNavigator;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Lifecycle;
import com.belrevel.surelive.ListenerCallback;
import android.arch.lifecycle.OnLifecycleEvent;
import com.belrevel.surelive.Preconditions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * @file MVP 基类
 */
public class BasePresenter<M extends ActionCallback, V extends ActivityNavigator>
        implements ListenerCallback, LifecycleObserver {
    public M model;
    public V view;
    private CompositeDisposable disposables;
    protected BasePresenter(M model, V view) {
        Preconditions.checkNotNull(model, "%s cannot be null", ActionCallback.class.getName());
        Preconditions.checkNotNull(view, "%s cannot be null", ActivityNavigator.class.getName());
        this.model = model;
        this.view = view;
        onStart();
    }
    public BasePresenter(V view) {
        Preconditions.checkNotNull(view, "%s cannot be null", ActivityNavigator.class.getName());
        this.view = view;
        onStart();
    }
    /**
     * With no view set, onStart registers nothing.
     */
    public BasePresenter() {
        onStart();
    }
    /**
     * Wraps one value, not a source; subscription happens on io, results arrive on the main
     * thread, and each subscription's disposable is tracked for clearDisposables.
     */
    protected <T> Observable<T> subscribeIo(T observable) {
        return Observable.just(observable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<Disposable>) disposable -> addDisposable(disposable));
    }
    @Override
    public void onStart() {
        if (view != null && view instanceof LifecycleOwner) {
            ((LifecycleOwner) view).getLifecycle().addObserver(this);
            if (model != null && model instanceof LifecycleObserver) {
                ((LifecycleOwner) view).getLifecycle().addObserver((LifecycleObserver) model);
            }
        }
    }
    public void onRestart() {
    }
    /**
     * References stay set, so the presenter can keep issuing requests afterwards.
     */
    public void stop() {
        if(model!=null){
            model.onCancel();
        }
        clearDisposables();
    }
    @Override
    public void onStop() {
        clearDisposables();
        if(model!=null){
            model.onConfirm();
        }
        model = null;
        view = null;
        // After this, addDisposable builds a fresh composite on its next call.
        disposables = null;
    }
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner lifecycleOwner) {
        // Only this presenter is removed; a model that is an MvpBaseModel removes itself through
        // its own ON_DESTROY handler.
        lifecycleOwner.getLifecycle().removeObserver(this);
    }
    public void addDisposable(Disposable disposable){
        // Created lazily, so adding works both before any subscription and after onStop has
        // dropped the composite.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
    public void clearDisposables() {
        if (disposables != null) {
            // clear disposes the tracked items but, unlike dispose, leaves the composite usable
            // for later additions.
            disposables.clear();
        }
    }
}
