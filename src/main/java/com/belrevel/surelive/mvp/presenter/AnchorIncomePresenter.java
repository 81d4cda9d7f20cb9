/*
 * Drives the anchor income screen: it loads anchor data through the base AnchorIncomeModel, public
 * configs from the static data repository, and authentication status through a separately kept
 * MasterCenterModel, handing each to a matching ConfigListView method. Only the status request
 * sets subscribeOn(Schedulers.io()), registers its subscription with the presenter and checks that
 * the view is still attached before delivering.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ConfigListContract;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.AnchorIncomeModel;
import com.belrevel.surelive.mvp.model.MasterCenterModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for the anchor income screen. masterCenterModel is created lazily and separately from the base
 * model.
 */
public class AnchorIncomePresenter extends BasePresenter<ConfigListContract.ConfigListModel, ConfigListContract.ConfigListView> {

    private MasterCenterModel masterCenterModel;

    public AnchorIncomePresenter(ConfigListContract.ConfigListView view) {
        super(new AnchorIncomeModel(), view);
    }

    public void loadAnchorData() {
        // No scheduler is applied, so the view call runs on whatever thread the model's observable
        // emits on, and the view must still be attached then.
        model.fetchPublicConfig()
                .subscribe(new BaseObserver<JsonResultModel<AnchorProto2.AnchorData>>() {
                    @Override
                    public void onResult(JsonResultModel<AnchorProto2.AnchorData> anchorDataJsonResultModel) {
                        showAnchorData(anchorDataJsonResultModel);
                    }

                    public void showAnchorData(JsonResultModel<AnchorProto2.AnchorData> model) {
                        view.showAnchorData(model.getData());
                    }
                });
    }

    public void loadPublicConfig() {
        // Results are observed on the main thread, but the view is called without a null check, so
        // it must still be attached.
        StaticDataRepository.getPublicConfigs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<PublicConfig>>() {
                    @Override
                    public void onResult(List<PublicConfig> publicConfigs) {
                        showPublicConfig(publicConfigs);
                    }


                    public void showPublicConfig(List<PublicConfig> publicConfigs) {
                        view.showPublicConfigs(publicConfigs);
                    }
                });
    }

    public void loadIncomeInfo() {
        if (masterCenterModel == null) {
            masterCenterModel = new MasterCenterModel();
        }
        // The subscription is registered through addDisposable as soon as subscribe is called,
        // before the io request starts; the status payload is shown on the main thread only if the
        // view is still attached.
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
                            view.showAuthStatus(statusEntity.getData());
                        }
                    }
                });
    }
}
