/*
 * The model binds a code and returns an untyped JsonResultModel, and the view's single onSuccess
 * callback is its only outcome signal.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

/**
 * Contract for binding an invite code.
 */
public class FeedbackContracts {
    public interface FeedbackView extends ActivityNavigator {
        void onSuccess();
    }

    public interface FeedbackModel extends ActionCallback {
        Observable<JsonResultModel<Object>> bindInviteCode(String code);
    }
}
