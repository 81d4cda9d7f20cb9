/*
 * Sets a first password or changes an existing one for a SettingView through a
 * SetAndChangePwdModel. Both methods follow one pattern. When the request is subscribed, progress
 * is shown and the subscription goes to addDisposable. A result with isSuccess false throws a
 * ServerException, while a success calls showSettingState with a flag telling which operation
 * finished. The error handlers hide progress for an attached view and then defer to the base
 * observer.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.SettingContract;
import com.belrevel.surelive.mvp.model.SetAndChangePwdModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Description: 设置或修改密码表述器
 */

public class SetAndChangePwdPresenter extends BasePresenter<SettingContract.SettingModel, SettingContract.SettingView>{
    /**
     * 构造方法
     *  @param view
     */
    public SetAndChangePwdPresenter(SettingContract.SettingView view) {
        super(new SetAndChangePwdModel(), view);
    }

    /**
     * 设置密码
     * @param password
     */
    public void setPassword(String password) {
        // Only the new password goes to requestSetting.
        model.requestSetting(password)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Delegates to onSubscribed, a helper declared on this anonymous Consumer,
                        // so the progress and disposal steps sit in one place.
                        onSubscribed(disposable);
                    }
                    protected void onSubscribed(Disposable disposable) {
                        view.showProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> model) {
                        handleResult(model);
                    }

                    private void handleResult(JsonResultModel<Object> model) {
                        // A failed result is thrown into the observer's error path, which shows it.
                        if (!model.isSuccess()) {
                            throw new ServerException(model.getState());
                        }
                        // false tells the view the password was set rather than changed.
                        view.showSettingState(false);
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        // Progress is hidden only when a view is still attached; super.onError
                        // runs in either case.
                        if (view != null) {
                            view.hideProgress();
                        }
                        super.onError(code, errMsg);
                    }
                });

    }

    /**
     * 修改密码
     * @param oldPassword
     * @param newPassword
     */
    public void changePassword(String oldPassword, String newPassword) {
        // The old and new passwords go to requestSettingUpdate in that order.
        model.requestSettingUpdate(oldPassword, newPassword)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onSubscribed(disposable);
                    }

                    protected void onSubscribed(Disposable disposable) {
                        view.showProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> model) {
                        handleResult(model);
                    }

                    private void handleResult(JsonResultModel<Object> model) {
                        if (!model.isSuccess()) {
                            throw new ServerException(model.getState());
                        }
                        // true tells the view this was a password change.
                        view.showSettingState(true);
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        // Same handling as in setPassword: hide progress for an attached view,
                        // then run the base error handling.
                        if (view != null) {
                            view.hideProgress();
                        }
                        super.onError(code, errMsg);
                    }
                });

    }

}
