/*
 * Drives the identity-certification screen by reading the identification mode from the first live
 * setup record and sending two kinds of certification request, one by name and card number and one
 * by business number. Each request is built as a protobuf message and passed to the model created
 * in the constructor. Its stream is moved onto the schedulers given by RxTransformers, and the
 * outcome is routed to the settings view. Requests that show progress also register their
 * subscription with addDisposable at subscription time.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.SettingsContract;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.CertificationModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.LiveSetUp;

import java.util.List;

public class CertificationPresenter extends BasePresenter<SettingsContract.SettingsModel, SettingsContract.SettingsView> {
    public CertificationPresenter(SettingsContract.SettingsView settingsView) {
        // The model is always a new CertificationModel; only the view comes from the caller.
        super(new CertificationModel(), settingsView);
    }

    public void loadIdentifyMode() {
        StaticDataRepository.getLiveSetUps().compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<LiveSetUp>>() {
                    @Override
                    public void onResult(List<LiveSetUp> liveSetUps) {
                        // get(0) needs at least one record, because on an empty list it throws;
                        // the identification mode is passed to showMessage as it stands.
                        LiveSetUp liveSetUp = liveSetUps.get(0);
                        view.showMessage(liveSetUp.getIdentifymode());
                    }
                });
    }

    public void certify(String name, String cardNum) {
        AnchorProto.CertifyRequest.Builder builder = AnchorProto.CertifyRequest.newBuilder();
        // The user-certify flag is always true here, as in certifyByBizNo, and name and card
        // number are set without any checks.
        builder.setCertName(name).setCertNo(cardNum).setUserCertify(true);
        model.fetchItem(builder.build())
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(disposable -> {
                    view.showProgress();
                    addDisposable(disposable);
                })
                .subscribe(new BaseObserver<JsonResultModel<ApiResponses.AuthUrlResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<ApiResponses.AuthUrlResponse> authUrlResponseJsonResultModel) {
                        // On success the auth URL payload goes to showItem before progress is
                        // hidden; a non-success result raises a ServerException that carries the
                        // response state.
                        if (authUrlResponseJsonResultModel.isSuccess()) {
                            view.showItem(authUrlResponseJsonResultModel.getData());
                            view.hideProgress();
                        } else {
                            throw new ServerException(authUrlResponseJsonResultModel.getState());
                        }
                    }
                });
    }

    public void certifyByBizNo(String bizNo) {
        // showProgress is also called again in doOnSubscribe, so the view receives it twice per
        // call.
        view.showProgress();
        AnchorProto.BizCertifyRequest.Builder builder = AnchorProto.BizCertifyRequest.newBuilder();
        builder.setBizNo(bizNo).setUserCertify(true);
        model.submitRequest(builder.build())
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(disposable -> {
                    view.showProgress();
                    addDisposable(disposable);
                })
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> objectJsonResultModel) {
                        // A successful submit clears the view's cache before hiding progress;
                        // otherwise the state is thrown as a ServerException, as in certify.
                        if (objectJsonResultModel.isSuccess()) {
                            view.clearCache();
                            view.hideProgress();
                        } else {
                            throw new ServerException(objectJsonResultModel.getState());
                        }
                    }
                });
    }
}
