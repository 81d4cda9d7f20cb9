/*
 * Manages a user's dress-up items, using the current car id when type is 3 and the head-frame id
 * otherwise. It loads owned items and the one in use, sends unlock, wear, rename and visibility
 * changes, lists avatar boxes and cars that pass validity and server-time checks, delegates
 * payment to a PayPresenter, and decodes an animated WebP stream for preview. Calls made through
 * the model subscribe without choosing schedulers, so their threading comes from the model's
 * observables. The static-data and image loaders subscribe on io and observe on the main thread
 * themselves.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.surelive.MiscUtils;
import android.app.Activity;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.WebpSequenceDrawable;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AvatarContract;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.PersonalityDressModel;
import com.belrevel.surelive.mvp.model.entity.param.PayOrderParam;
import com.belrevel.surelive.mvp.model.entity.staticentity.AvatarBox;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;
import com.belrevel.surelive.mvp.presenter.common.PayPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PersonalityDressPresenter extends BasePresenter<AvatarContract.AvatarModel, AvatarContract.AvatarView> {
    /**
     * Created in the constructor with the same view, so payment feedback goes to this presenter's
     * AvatarView; payOrder only forwards to it.
     */
    private PayPresenter payPresenter;

    public PersonalityDressPresenter(AvatarContract.AvatarView view) {
        super(new PersonalityDressModel(), view);
        payPresenter = new PayPresenter(view);
    }

    /**
     * Sends the unlock through setAvatarLevel and hides loading on any result, without inspecting
     * the result's success or data.
     */
    public void unlockItem(String idx, int type) {
        model.setAvatarLevel(idx, type).subscribe(new BaseObserver<JsonResultModel<Object>>() {
            @Override
            public void onResult(JsonResultModel<Object> result) {
                view.hideLoading();
            }
        });
    }

    /**
     * The type selects which id counts as "in use": type 3 reads getUseCarId, and every other type
     * reads getUseHeadFrameId. Null data returns without touching the view.
     */
    public void loadCurrentDress(final int type) {
        model.requestAvatarInfo(type)
                .subscribe(new BaseObserver<JsonResultModel<GiftProto2.DressInfo>>() {
                    @Override
                    public void onResult(JsonResultModel<GiftProto2.DressInfo> result) {
                        if (result.getData() == null) {
                            return;
                        }
                        String index;
                        if (type == 3) {
                            index = result.getData().getUseCarId();
                        } else {
                            index = result.getData().getUseHeadFrameId();
                        }
                        view.showAvatarList(index, result.getData().getGoodsList());
                    }
                });
    }

    /**
     * The requested state, not anything from the response, is echoed back to the view once the
     * call returns a result.
     */
    public void setItemEnabled(final String index, final boolean state) {
        model.setAvatarVisible(index, state)
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        view.showAvatarState(index, state);
                    }
                });
    }

    /**
     * Wearing goes through setCarLevel, and loading is hidden on any result.
     */
    public void wearItem(String index, int type) {
        model.setCarLevel(index, type).subscribe(new BaseObserver<JsonResultModel<Object>>() {
            @Override
            public void onResult(JsonResultModel<Object> result) {
                view.hideLoading();
            }
        });
    }

    /**
     * The rename result is not checked; loading is hidden in every case.
     */
    public void renameItem(String index, String name) {
        model.setAvatarName(index, name).subscribe(new BaseObserver<JsonResultModel<Object>>() {
            @Override
            public void onResult(JsonResultModel<Object> result) {
                view.hideLoading();
            }
        });
    }

    /**
     * The visible flag goes only to the model. Once a result arrives, the view is told through
     * showAvatarError with just the index.
     */
    public void setItemVisible(final String index, boolean visible) {
        model.setCarVisible(index, visible).subscribe(new BaseObserver<JsonResultModel<Object>>() {
            @Override
            public void onResult(JsonResultModel<Object> result) {
                view.showAvatarError(index);
            }
        });
    }

    public void loadAvatarBoxes() {
        StaticDataRepository.getAvatarBoxes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<AvatarBox>>() {
                    @Override
                    public void onResult(List<AvatarBox> result) {
                        List<AvatarBox> avatarBoxes = new ArrayList<>();
                        // An entry is kept only if getValid is true and compareWithServerTime
                        // returns true both for its start time with flag true and for its end time
                        // with flag false. The first failing check skips the entry, and the server
                        // order of kept entries is preserved.
                        for (int i = 0; i < result.size(); i++) {
                            if (!result.get(i).getValid()
                                    || !MiscUtils.compareWithServerTime(result.get(i).getStarttime(), true)
                                    || !MiscUtils.compareWithServerTime(result.get(i).getEndtime(), false)) {
                                continue;
                            }
                            avatarBoxes.add(result.get(i));
                        }
                        view.showAvatarBoxes(avatarBoxes);
                    }
                });
    }

    public void loadCarList() {
        StaticDataRepository.getCarLists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<CarList>>() {
                    @Override
                    public void onResult(List<CarList> result) {
                        List<CarList> carLists = new ArrayList<>();
                        // The same validity and time-window filter as for avatar boxes, applied to
                        // the car catalog.
                        for (int i = 0; i < result.size(); i++) {
                            if (!result.get(i).getValid()
                                    || !MiscUtils.compareWithServerTime(result.get(i).getStarttime(), true)
                                    || !MiscUtils.compareWithServerTime(result.get(i).getEndtime(), false)) {
                                continue;
                            }
                            carLists.add(result.get(i));
                        }
                        view.showCarList(carLists);
                    }
                });
    }

    public void payOrder(Activity activity, PayOrderParam param) {
        payPresenter.pay(activity, param);
    }

    /**
     * The subscription is handed to the presenter's disposable tracking in doOnSubscribe, so
     * teardown in BasePresenter can cancel an in-flight download.
     */
    public void loadDressImage(String path) {
        model.downloadAvatarStream(path)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<InputStream>() {
                    @Override
                    public void onResult(InputStream result) {
                        // The downloaded stream is decoded into a frame sequence on the main
                        // thread and wrapped in a drawable, which is configured before the view
                        // receives it.
                        FrameSequence decode = FrameSequence.decodeStream(result);
                        WebpSequenceDrawable drawable = new WebpSequenceDrawable(decode);
                        drawable.setLoopCount(-1);
                        drawable.setLoopBehavior(1);
                        view.showAvatarDrawable(drawable);
                    }
                });
    }
}
