/*
 * Backs phone binding and verification. It requests SMS codes and runs a 60-second resend
 * countdown after a successful send. It also submits change-phone, bind-phone and verify requests
 * built as protobuf messages, plus two binding calls that pass an id and code. In most chains the
 * subscription's disposable is handed to addDisposable in doOnSubscribe, so it is registered
 * before any response arrives. Handlers that check isSuccess turn a failed response into a
 * ServerException carrying the response state, thrown from inside the observer.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.EventProto;
import com.belrevel.surelive.InvitationProtocol;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.CommonActionContract;
import com.belrevel.surelive.mvp.model.BindPhoneModel;
import com.belrevel.surelive.mvp.model.RedEnvelopeModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BindPhonePresenter extends BasePresenter<CommonActionContract.CommonActionModel, CommonActionContract.CommonActionView> {


    public BindPhonePresenter(CommonActionContract.CommonActionView view) {
        super(new BindPhoneModel(), view);
    }

    /**
     * The phone and count are forwarded to the model unchanged. The countdown starts only when the
     * response reports success.
     */
    public void sendSmsCode(final String phone, int count) {

        model.submitWithCount(phone, count)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.hideProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<Object>) o);
                    }

                    public void handleResult(JsonResultModel<Object> jsonResultModel) {
                        Logger.e(jsonResultModel.toString());
                        // On success the countdown starts before the toast and the progress
                        // update. Otherwise the state code is rethrown as a ServerException and no
                        // countdown runs.
                        if (jsonResultModel.isSuccess()) {
                            startCountdown();
                            ToastUtil.showToastAsync("短信发送成功，请注意查收！");
                            view.hideProgress();
                        } else {
                            throw new ServerException(jsonResultModel.getState());
                        }
                    }
                });

    }

    /**
     * While counting, showStatus(false, …) shows each integer from RxTimer.countdown(60) as a
     * seconds label. On completion, showStatus(true, "重获验证码") switches the control back.
     */
    public void startCountdown() {
        RxTimer.countdown(60)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        // Sets the "60s" label at subscription so the view shows it before the
                        // first tick arrives.
                        view.showStatus(false, 60 + "s");
                    }
                })
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleTick((Integer) o);
                    }

                    public void handleTick(Integer integer) {
                        view.showStatus(false, integer + "s");
                    }

                    @Override
                    public void onComplete() {
                        view.showStatus(true, "重获验证码");
                    }
                });

    }

    /**
     * msgcode goes into the msgCode field, and phone and code go into the new-phone fields. On
     * success the response data is passed to showResult.
     */
    public void bindNewPhone(String msgcode, String phone, String code) {
        FollowProto.ChangePhoneRequest.Builder builder = FollowProto.ChangePhoneRequest.newBuilder();
        builder.setMsgCode(msgcode);
        builder.setNewPhoneNum(phone).setNewMsgCode(code);
        // Threads are set explicitly here instead of through applySchedulers: the request runs on
        // the io scheduler and the callbacks run on the Android main thread.
        model.submitOrder(builder.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<Object>) o);
                    }

                    public void handleResult(JsonResultModel<Object> jsonResultModel) {
                        if (jsonResultModel.isSuccess()) {
                            view.showResult(jsonResultModel.getData());
                        } else {
                            throw new ServerException(jsonResultModel.getState());
                        }
                    }
                });

    }


    /**
     * phone is captured as final so the success callback can return it to the view together with
     * the response data.
     */
    public void verifyMobileCode(final String phone, String code) {
        FollowProto.BindPhoneRequest.Builder builder = FollowProto.BindPhoneRequest.newBuilder();
        builder.setMsgCode(code).setMobile(phone).setMsgCode(code);
        model.submitForm(builder.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<Object>) o);
                    }

                    public void handleResult(JsonResultModel<Object> jsonResultModel) {
                        if (jsonResultModel.isSuccess()) {
                            view.showResultMessage(jsonResultModel.getData(), phone);
                        } else {
                            throw new ServerException(jsonResultModel.getState());
                        }
                    }
                });
    }

    /**
     * The view's dialog is dismissed for any result delivered to onResult, because isSuccess is
     * not checked here.
     */
    public void verifyCode(String phone, String code) {
        EventProto.VerifyRequest.Builder builder = EventProto.VerifyRequest.newBuilder();
        builder.setPhoneNumber(phone).setCode(code);
        model.submitRequest(builder.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<Object>) o);
                    }

                    public void handleResult(JsonResultModel<Object> result) {
                        view.dismissDialog();
                    }
                });
    }

    /**
     * No scheduler operators and no addDisposable are used, so the callback runs on whatever
     * thread the model's observable emits on.
     */
    public void requestVoiceCode(String phone) {
        model.submitById(phone)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<Object>) o);
                    }

                    public void handleResult(JsonResultModel<Object> result) {
                        view.showLoading();
                    }
                });
    }


    /**
     * The view is null-checked before hideLoading; the response content is not used.
     */
    public void submitBind(String opendId, String code) {
        model.submitPair(opendId, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object raw) {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
    }

    /**
     * A fresh RedEnvelopeModel is created on each call instead of using the presenter's model.
     * Only observeOn is set, so the request runs on whatever thread confirmRecharge's observable
     * uses. The RedEnvelopeData result is ignored apart from hiding the loading state.
     */
    public void bindRedEnvelope(String openId, String code) {
        RedEnvelopeModel redEnvelopeModel = new RedEnvelopeModel();
        redEnvelopeModel.confirmRecharge(openId, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<InvitationProtocol.RedEnvelopeData>) o);
                    }

                    public void handleResult(JsonResultModel<InvitationProtocol.RedEnvelopeData> result) {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
    }
}
