/*
 * Supplies two user lists to the online-user view: a cached list read from the local static data
 * database, and a paged list fetched from the network through HomeModel. Both queries subscribe on
 * io, pass their subscription to addDisposable and deliver on the main thread.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.OnlineUserContract;
import com.belrevel.surelive.StaticDataDbManager;
import com.belrevel.surelive.mvp.model.HomeModel;
import com.belrevel.surelive.mvp.model.entity.user.OnLineUserInfoVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OnlinePresenter extends BasePresenter<OnlineUserContract.OnlineUserModel, OnlineUserContract.OnlineUserView> {
    /**
     * The constructor passes no contract model to the base class, so network requests go through
     * this HomeModel instance instead.
     */
    HomeModel homeModel = new HomeModel();

    public OnlinePresenter(OnlineUserContract.OnlineUserView baseView) {
        super(baseView);
    }

    public void loadOnlineUsers() {
        // Reads the list from the local database, not the network, and hands it to
        // showOnlineUsers.
        StaticDataDbManager.getInstance().loadOnLineUsersAsync()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<OnLineUserInfoVo>>() {
                    @Override
                    public void onResult(List<OnLineUserInfoVo> onLineUserInfoVos) {
                        view.showOnlineUsers(onLineUserInfoVos);
                    }
                });
    }

    public void loadUsers(int type, long ts, String staionId, int pg) {
        // type, ts, staionId and pg are passed unchanged to HomeModel.getOnlineUsers.
        homeModel.getOnlineUsers(type, ts, staionId, pg)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<OnLineUserInfoVo>>() {
            @Override
            public void onResult(List<OnLineUserInfoVo> result) {
                if (view == null) return;
                // Network results go to showOfflineUsers, while the database list from
                // loadOnlineUsers goes to showOnlineUsers.
                view.showOfflineUsers(result);
            }

            @Override
            public void onError(int code, String msg) {
                if (view == null) return;
                // A failure only hides the loading state; no list is delivered to the view.
                view.hideLoading();
            }
        });
    }
}
