/*
 * Drives the home tab's love-bell feature for a WebpView. It reports an action type to the server
 * through HomeTabModel and loads an animated WebP icon for the view. The report's reply is not
 * used. loadWebp resolves the public address, loads the drawable with
 * RxTransformers.applySchedulers and passes it to showLoveBellIcon.
 */
package com.belrevel.surelive.mvp.presenter;

import android.support.rastermill.WebpSequenceDrawable;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.WebpContracts;
import com.belrevel.surelive.WebpStreamLoader;
import com.belrevel.surelive.mvp.model.HomeTabModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeTabPresenter extends BasePresenter<WebpContracts.WebpModel,WebpContracts.WebpView> {

    public HomeTabPresenter(WebpContracts.WebpView view) {
        super(new HomeTabModel(), view);
    }

    public void updateLoveBellState(int type) {
        // Sends the action type and discards the reply: handleResult is empty, and the
        // subscription is not given to addDisposable.
        model.reportAction(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((JsonResultModel<Object>) obj);
                    }

                    public void handleResult(JsonResultModel<Object> model) {
                    }
                });
    }

    public void loadWebp(String url) {
        // The given url goes through ImageUrls.getPublicWebpUrl before loading, and the resulting
        // WebpSequenceDrawable goes straight to the view.
        WebpStreamLoader.loadWebpDrawableAsync(ImageUrls.getPublicWebpUrl(url))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((WebpSequenceDrawable) obj);
                    }

                    public void handleResult(WebpSequenceDrawable drawable) {
                        view.showLoveBellIcon(drawable);
                    }
                });
    }

}
