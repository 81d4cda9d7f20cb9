/*
 * Presenter for the about screen: it asks the update service for package info for a package name
 * and the current channel, loads the channel list from static data, and requests update data
 * through its model. All three requests deliver on the main thread, and the package-info and
 * channel results reach the view only while it is still attached.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.ApkService;
import com.belrevel.surelive.ApkUpdateContract;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ChannelManager;
import com.belrevel.surelive.RetrofitFactory;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.AboutSureModel;
import com.belrevel.surelive.mvp.model.entity.ApkBean;
import com.belrevel.surelive.mvp.model.entity.staticentity.ChannelInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AboutSurePresenter extends BasePresenter<ApkUpdateContract.ApkUpdateModel, ApkUpdateContract.ApkUpdateView> {

    public AboutSurePresenter(ApkUpdateContract.ApkUpdateView view) {
        super(new AboutSureModel(), view);
    }

    public void checkUpdate(String packName, String packVersion) {
        // A fresh service is created through RetrofitFactory on each call, and the channel sent
        // alongside the package name is read from ChannelManager at call time.
        ApkService apkService = RetrofitFactory.createService(ApkService.class);
        apkService.fetchApkInfo(packName, ChannelManager.getChannel())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApkBean>() {
                    // The request runs on the io scheduler and this callback on the main thread,
                    // where view can be touched.
                    @Override
                    public void onResult(ApkBean apkBean) {
                        showApkInfo(apkBean);
                    }

                    public void showApkInfo(ApkBean apkBean) {
                        // The view may have been detached by the time the response arrives; in
                        // that case the result is dropped.
                        if (null == view) {
                            return;
                        }
                        view.showApkInfo(apkBean);
                    }
                });
    }

    /**
     * There is no subscribeOn here, so the repository's own scheduling decides which thread does
     * the loading. Delivery returns without touching the view if it is already detached.
     */
    public void loadChannelList() {
        StaticDataRepository.getChannelInfos()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<ChannelInfo>>() {
                    @Override
                    public void onResult(List<ChannelInfo> channelInfos) {
                        showChannels(channelInfos);
                    }

                    public void showChannels(List<ChannelInfo> channelInfos) {
                        if (null == view) {
                            return;
                        }
                        view.showChannelList(channelInfos);
                    }
                });
    }

    public void loadAboutData() {
        // The model call is subscribed on the io scheduler and observed on the main thread, like
        // checkUpdate, but goes through ApiObserver rather than BaseObserver.
        model.checkUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JsonResultModel>() {
                    @Override
                    public void onResult(JsonResultModel jsonResultModel) {
                        onAboutLoaded(jsonResultModel);
                    }

                    public void onAboutLoaded(JsonResultModel<Object> jsonResultModel) {
                    }
                });
    }
}
