/*
 * Drives a random-match profile card. It requests a random profile item, shows it, and then
 * fetches full user info for that item's user id. It also loads animated WebP images by URL, posts
 * key-based actions whose results are ignored, and sends like and unlike requests for moments
 * through a separate DynamicModel. The model-based requests only set observeOn to the main thread,
 * so their subscription thread comes from the models. The image loader instead uses
 * RxTransformers.applySchedulers.
 */
package com.belrevel.surelive.mvp.presenter;

import android.support.rastermill.WebpSequenceDrawable;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.RandomFitContract;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.WebpStreamLoader;
import com.belrevel.surelive.mvp.model.DynamicModel;
import com.belrevel.surelive.mvp.model.RandomFitModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RandomFitPresenter extends BasePresenter<RandomFitContract.ProfileModel, RandomFitContract.ProfileView> {
    /**
     * Created lazily on the first loadUserInfo call and reused after that.
     */
    private CommonUserInfoModel userInfoModel;
    /**
     * Created with the presenter and used only by deleteRecord and removeRecord.
     */
    private DynamicModel dynamicModel = new DynamicModel();

    public RandomFitPresenter(RandomFitContract.ProfileView view) {
        super(new RandomFitModel(), view);
    }

    public void loadRandomFit(int type, final boolean visible) {
        model.requestProfile(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<MomentResultProto.RandomFitItem>>() {
                    @Override
                    public void onResult(JsonResultModel<MomentResultProto.RandomFitItem> result) {
                        // With data, the profile is shown along with the caller's visible flag,
                        // and only then is the user info fetched by its user id. Null data falls
                        // back to showLoading.
                        if (result.getData() != null) {
                            view.showProfile(result.getData(), visible);
                            loadUserInfo(result.getData().getUserId());
                        } else {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Only error code 38 reaches the view, through showLoading; other codes
                        // are left to BaseObserver.
                        if (code == 38) {
                            view.showLoading();
                        }
                    }
                });
    }

    private void loadUserInfo(String userId) {
        if (userInfoModel == null) {
            userInfoModel = new CommonUserInfoModel();
        }
        userInfoModel.fetchUserInfoById(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {

                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> result) {
                        // Every entry in the response list is converted and shown separately, so a
                        // list of three users produces three showUserInfo calls in list order.
                        for (int i = 0; i < result.getData().getListCount(); i++) {
                            UserBaseVo userInfo = UserConvert.userInfo2UserBaseVo(result.getData().getList(i));
                            view.showUserInfo(userInfo);
                        }
                    }
                });
    }

    /**
     * The raw url is expanded by ImageUrls.getPublicWebpUrl, and the caller's type is passed back
     * with the drawable so the view can tell which slot it belongs to.
     */
    public void loadDrawable(String url, final int type) {
        WebpStreamLoader.loadWebpDrawableAsync(ImageUrls.getPublicWebpUrl(url))
                .compose(RxTransformers.<WebpSequenceDrawable>applySchedulers())
                .subscribe(new BaseObserver<WebpSequenceDrawable>() {
                    @Override
                    public void onResult(WebpSequenceDrawable result) {
                        view.showProfileImage(result, type);
                    }
                });
    }

    /**
     * Fire-and-forget: the response is received on the main thread and discarded.
     */
    public void sendRequest(String key) {
        model.requestProfileAction(key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        //do nothing
                    }
                });
    }

    /**
     * Same as sendRequest, but it also sends an int state with the key, and the response is also
     * ignored.
     */
    public void sendRequestWithValue(String key, int state) {
        model.requestProfileUpdate(key, state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        //do nothing
                    }
                });
    }

    /**
     * Calls likeMoment for the id, tracks the subscription for teardown, and ignores the result.
     */
    public void deleteRecord(String id) {
        dynamicModel.likeMoment(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                    }
                });
    }

    /**
     * Calls unlikeMoment for the id, with the same tracking and ignored result as deleteRecord.
     */
    public void removeRecord(String id) {
        dynamicModel.unlikeMoment(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                    }
                });
    }
}
