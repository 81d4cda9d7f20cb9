package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

/**
 * Contract for sending a star rating.
 */
public class FeedbackContracts {
    public interface FeedbackView extends ActivityNavigator {
        void onFeedbackSent();
    }

    public interface FeedbackModel2 extends ActionCallback {
        /**
         * The star count is sent as a string.
         */
        Observable<JsonResultModel<Object>> submitRating(String feedbackStarNum);
    }
}
