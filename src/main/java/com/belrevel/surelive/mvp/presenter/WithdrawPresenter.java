/*
 * Drives the withdrawal screen through a code request, a countdown, the withdrawal itself and
 * account binding. sendCode asks a CashModel for a code and, on success, starts startCountdown,
 * which updates the view's code button each second and re-enables it when the timer ends. The
 * withdrawal request, account binding and withdrawal rate go through the red-envelope model or the
 * static repository, each reporting to the view on success.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.RedEnvelopeConfigContract;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.model.CashModel;
import com.belrevel.surelive.mvp.model.RedEnvelopeModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class WithdrawPresenter extends BasePresenter<RedEnvelopeConfigContract.WithdrawContractModel, RedEnvelopeConfigContract.WithdrawView>{
    private StaticDataRepository serverApi;
    /**
     * Created on the first sendCode call and reused after that.
     */
    private CashModel cashModel;
    public WithdrawPresenter(RedEnvelopeConfigContract.WithdrawView view) {
        super(new RedEnvelopeModel(), view);
    }

    public void withdraw(String name,String account,String code){
        // Only the result is switched to the main thread here, so the request runs on whatever
        // scheduler the model uses.
        model.requestWithdraw(name,account,code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> data) {
                        // Only a successful result reaches the view; errors are left to
                        // BaseObserver.
                        view.onWithdrawSuccess();
                    }
                });

    }

    public void sendCode(String mobile){
        if(cashModel == null){
            cashModel = new CashModel();
        }
        cashModel.submitCode(mobile)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Progress is shown on subscription and hidden only after a successful
                        // send or on error.
                        view.showProgress();
                        // Registering the subscription lets the base presenter dispose the request
                        // along with the presenter.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> data) {
                        Logger.e(data.toString());
                        // A response that arrives but reports failure is turned into a
                        // ServerException carrying its state. So the toast, hideProgress and
                        // countdown below run only for a successful send.
                        if(!data.isSuccess()){
                            throw new ServerException(data.getState());
                        }
                        ToastUtil.showToastAsync("短信发送成功，请注意查收！");
                        view.hideProgress();
                        startCountdown();
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        // The view may already be detached when the error arrives, so hiding
                        // progress is skipped then.
                        if (view != null) {
                            view.hideProgress();
                        }
                        super.onError(code, errMsg);
                    }
                });
    }
    /**
     * The button is disabled with "60s" at once, so the label is set before the first tick
     * arrives.
     */
    public void startCountdown() {
        view.showCodeButton(false, "60s");
        // Each emitted value is shown as the remaining seconds, and the button is re-enabled with
        // the retry label on completion.
        RxTimer.countdown(60).subscribe(new DefaultObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                view.showCodeButton(false, integer + "s");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Registering the timer lets the base presenter stop the countdown when the
                // presenter is torn down.
                addDisposable(disposable);
            }

            @Override
            public void onComplete() {
                view.showCodeButton(true, "重获验证码");
            }
        });
    }
    public void loadWithdrawRate(){
        StaticDataRepository.getPublicConfigById(47)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<PublicConfig>() {
                    @Override
                    public void onResult(PublicConfig data) {
                        // The returned id is checked against 47 again, so a config with another id
                        // leaves the view unchanged.
                        if(data.getId()==47) {
                            // The value must parse as a float, or Float.valueOf throws
                            // NumberFormatException.
                            Float rate = Float.valueOf(data.getValue());
                            view.showLimit(rate);
                        }
                    }
                });
    }

    /**
     * The three arguments are passed to the model unchanged.
     */
    public void bindAccount(String alipayNo,String alipayName,String tradePsd){
        model.bindAccount(alipayNo,alipayName,tradePsd)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> Data) {
                        // On success the view moves on to the convert wallet step; errors are left
                        // to BaseObserver.
                        view.openConvertWallet();
                    }
                });
    }
}
