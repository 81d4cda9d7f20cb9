/*
 * Drives the anchor center screen: it loads public configs, anchor data, charm levels and the
 * current user's anchor info, submits the anchor contract application and fetches income status,
 * handing each result to a matching ConfigView method. Every request except loadAnchorData is
 * scheduled through RxTransformers.applySchedulers or an explicit main-thread observeOn. The
 * contract application and master-income requests register their subscriptions with the presenter
 * through addDisposable, and the application shows progress on subscribe and hides it on success
 * and on each error that reaches an attached view.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ConfigContract;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.MasterCenterModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.CharmLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for the anchor center screen. masterCenterModel is created lazily and separately from the base
 * model.
 */
public class AnchorCenterPresenter extends BasePresenter<ConfigContract.ConfigModel, ConfigContract.ConfigView> {

    private MasterCenterModel masterCenterModel;

    public AnchorCenterPresenter(ConfigContract.ConfigView view) {
        super(new MasterCenterModel(), view);
    }

    public void loadPublicConfig() {
        StaticDataRepository.getPublicConfigs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<PublicConfig>>() {
                    @Override
                    public void onResult(List<PublicConfig> publicConfigs) {
                        showPublicConfig(publicConfigs);
                    }


                    public void showPublicConfig(List<PublicConfig> publicConfigs) {
                        // Unlike the null-guarded callbacks, this calls the view directly, so the
                        // view must still be attached when the configs arrive on the main thread.
                        view.showPublicConfigs(publicConfigs);
                    }
                });
    }

    public void loadAnchorData() {
        // No scheduler is applied, so both the request and the view call run on whichever thread
        // the model's observable emits on.
        model.fetchPublicConfig()
                .subscribe(new BaseObserver<JsonResultModel<AnchorProto2.AnchorData>>() {
                    @Override
                    public void onResult(JsonResultModel<AnchorProto2.AnchorData> anchorDataJsonResultModel) {
                        showAnchorData(anchorDataJsonResultModel);
                    }

                    public void showAnchorData(JsonResultModel<AnchorProto2.AnchorData> model) {
                        view.showPublicConfig(model.getData());
                    }
                });
    }

    public void applyAnchorContract() {
        // A user type of 0 stops the application locally: a toast is shown and no request is sent.
        if (SelfPrefs.getUserType() == 0) {
            ToastUtil.showToastAsync("申请成为红娘/月老过程中不能同时申请签约公会哦~");
            return;
        }
        model.fetchCharmLvConfig()
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Progress appears as soon as the chain is subscribed, and the
                        // subscription is registered with the presenter through addDisposable.
                        view.showProgress();
                        AnchorCenterPresenter.this.addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<AnchorProto2.AnchorApplyResult>>() {
                    @Override
                    public void onResult(JsonResultModel<AnchorProto2.AnchorApplyResult> anchorApplyResult) {
                        showApplyResult(anchorApplyResult);
                    }

                    public void showApplyResult(JsonResultModel<AnchorProto2.AnchorApplyResult> applyResult) {
                        // Success and the listed error codes both end in showCharmLvAt; here the
                        // payload and the response state are passed, while the error path passes
                        // null data and the error code.
                        view.hideProgress();
                        view.showCharmLvAt(applyResult.getData(), applyResult.getState());
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // With no attached view the error is swallowed: neither the progress
                        // hiding nor the default handling runs.
                        if (view == null) {
                            return;
                        }
                        // These listed error codes are passed to the view with null data so the
                        // screen shows the state for that code. Any other code hides the progress
                        // and falls back to the default error handling.
                        if (errorCode == 70 ||
                                errorCode == 62 ||
                                errorCode == 64 ||
                                errorCode == 57 ||
                                errorCode == 58 ||
                                errorCode == 66 ||
                                errorCode == 61 ||
                                errorCode == 60 ||
                                errorCode == 76 ||
                                errorCode == 59 ||
                                errorCode == 81) {
                            view.hideProgress();
                            view.showCharmLvAt(null, errorCode);
                        } else {
                            view.hideProgress();
                            super.onError(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * fromPage is captured so the result can be handed back with the page that asked for it.
     */
    public void loadIncomeInfo(final int fromPage) {
        model.fetchMasterIncome()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<AuthStatusEntities.AuthStatusEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<AuthStatusEntities.AuthStatusEntity> incomeModel) {
                        showIncomeResult(incomeModel);
                    }

                    /**
                     * 处理返回结果
                     * @param incomeModel
                     */
                    public void showIncomeResult(JsonResultModel<AuthStatusEntities.AuthStatusEntity> incomeModel) {
                        // State 77 is passed on as a newly built entity whose status is 77 and
                        // whose other fields keep builder defaults, instead of the response data;
                        // any other state forwards getData() as is, and fromPage goes back
                        // unchanged in both cases.
                        if (incomeModel.getState() == 77) {
                            AuthStatusEntities.AuthStatusEntity.Builder infoBuilder = AuthStatusEntities.AuthStatusEntity.newBuilder();
                            infoBuilder.setStatus(77);
                            view.showBannerAt(infoBuilder.build(), fromPage);
                        } else {
                            view.showBannerAt(incomeModel.getData(), fromPage);
                        }
                    }
                });
    }

    public void loadMasterIncome() {
        if (masterCenterModel == null) {
            masterCenterModel = new MasterCenterModel();
        }
        // The subscription is registered through addDisposable as soon as subscribe is called,
        // while the request itself runs on the io scheduler; the result reaches captureScreen on
        // the main thread only if the view is still attached.
        masterCenterModel.fetchMasterIncome()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        trackDisposable(disposable);
                    }

                    public void trackDisposable(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<AuthStatusEntities.AuthStatusEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<AuthStatusEntities.AuthStatusEntity> authStatusEntityJsonResultModel) {
                        showIncomeInfo(authStatusEntityJsonResultModel);
                    }

                    public void showIncomeInfo(JsonResultModel<AuthStatusEntities.AuthStatusEntity> statusEntity) {
                        if (null != view) {
                            view.captureScreen(statusEntity.getData());
                        }
                    }
                });
    }


    public void requestUserInfo() {
        FollowProto.FriendQueryProto.Builder builder = FollowProto.FriendQueryProto.newBuilder();
        // The query asks for a single user, the current uid from AppPrefs, with a fixed type of
        // 24582; the returned AnchorInfoEntity goes to the view without a null-view check.
        builder.addUserIds(AppPrefs.getUid()).setType(24582L);
        model.fetchUserInfo(builder.build())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> userInfoEntityJsonResultModel) {
                        showUserInfo(userInfoEntityJsonResultModel);
                    }

                    public void showUserInfo(JsonResultModel<UserProto.AnchorInfoEntity> userInfoEntityJsonResultModel) {
                        view.showUserInfo(userInfoEntityJsonResultModel.getData());
                    }
                });

    }

    public void loadCharmLevels() {
        // Charm levels come from the static data repository rather than the model, scheduled by
        // applySchedulers, and are passed to the view without a null check.
        StaticDataRepository.getCharmLvs()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<CharmLv>>() {
                    @Override
                    public void onResult(List<CharmLv> charmLvs) {
                        showCharmLevels(charmLvs);
                    }

                    public void showCharmLevels(List<CharmLv> charmLvs) {
                        view.showCharmLvs(charmLvs);
                    }
                });

    }
}
