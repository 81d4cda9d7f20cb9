/*
 * Handles cash withdrawal. A withdraw request is built from the payee name, account, SMS code and
 * amount, and its result is shown. A separate SMS request starts a 60-second resend countdown only
 * after a successful send. The SMS and countdown subscriptions register their disposables through
 * addDisposable, while the withdraw call does not.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.ReportContract;
import com.belrevel.surelive.mvp.model.CashModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CashPresenter extends BasePresenter<ReportContract.ReportModel,ReportContract.ReportView> {

    public CashPresenter(ReportContract.ReportView view) {
        super(new CashModel(), view);
    }

    /**
     * count is written into the amount field. The response data goes to showDetail without an
     * isSuccess check.
     */
    public void withdraw(String realName,String account,String code,int count){
        AnchorProto.WithdrawRequest.Builder builder=AnchorProto.WithdrawRequest.newBuilder();
        builder.setPayeeRealName(realName).setPayeeAccount(account)
                .setSmsCode(code).setAmount(count);
        model.fetchDetail(builder.build())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<AnchorProto2.CashResult>) o);
                    }

                    public void handleResult(JsonResultModel<AnchorProto2.CashResult> result) {
                        view.showDetail(result.getData());
                    }
                });
    }


    public void sendSmsCode(String phone) {

        model.submitCode(phone)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs at subscription, before the response, together with registering the
                        // disposable for this request.
                        view.hideProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<Object>) o);
                    }

                    public void handleResult(JsonResultModel<Object> result) {
                        Logger.e(result.toString());
                        // On success the toast, showSmsSent and then the countdown run in that
                        // order. On failure the state is rethrown as a ServerException and no
                        // countdown starts.
                        if (result.isSuccess()) {
                            ToastUtil.showToastAsync("短信发送成功，请注意查收！");
                            view.showSmsSent();
                            startCountdown();
                        } else {
                            throw new ServerException(result.getState());
                        }
                    }
                });
    }

    public void startCountdown() {
        // The disposable is captured by overriding onSubscribe. No initial label is set at
        // subscription, so the view changes only when the first tick arrives.
        RxTimer.countdown(60).subscribe(new DefaultObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(Object o) {
                handleTick((Integer) o);
            }

            public void handleTick(Integer integer) {
                // Each emitted integer becomes a seconds label, with the control passed false
                // while counting.
                view.showResult(false, integer + "s");
            }

            @Override
            public void onComplete() {
                // On completion the control is passed true with the label "重获验证码".
                view.showResult(true, "重获验证码");
            }
        });
    }


}
