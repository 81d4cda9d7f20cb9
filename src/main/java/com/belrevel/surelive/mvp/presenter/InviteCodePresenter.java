/*
 * Sends a user-entered invite code to the server and calls the FeedbackView's onSuccess when the
 * reply comes back.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.FeedbackContracts;
import com.belrevel.surelive.mvp.model.RedEnvelopeModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Binds an invite code through RedEnvelopeModel, which fills the FeedbackModel slot.
 */
public class InviteCodePresenter extends BasePresenter<FeedbackContracts.FeedbackModel,FeedbackContracts.FeedbackView> {

    public InviteCodePresenter(FeedbackContracts.FeedbackView feedbackView) {
        super(new RedEnvelopeModel(), feedbackView);
    }

    public void bindInviteCode(String code) {
        // The code is passed unchanged and the reply body is not read. Only observeOn is applied,
        // so the request runs on the schedulers of the model's Observable. Errors get only
        // BaseObserver's default handling.
        model.bindInviteCode(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((JsonResultModel<Object>) obj);
                    }

                    public void handleResult(JsonResultModel<Object> model) {
                        view.onSuccess();
                    }
                });
    }

}
