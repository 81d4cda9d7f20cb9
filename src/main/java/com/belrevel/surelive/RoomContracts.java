/*
 * Listing and reply lookups page by start offset and limit; submission sends text, byte arrays, a
 * request type and an int feedback id; marking read returns an untyped result. The view gets one
 * callback per load or commit.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for the feedback screens: list, detail, submit and mark read.
 */
public class RoomContracts {
    public interface RoomView extends ActivityNavigator {

        void onFeedbackCommitted();

        void onFeedbackListLoaded(int result, FeedbackProto.FeedbackListResponse data);

        void onFeedbackResponseLoaded(FeedbackProto.FeedbackResponse feedbackResponse);
    }

    public interface RoomModel extends ActionCallback{
        Observable<JsonResultModel<FeedbackProto.FeedbackListResponse>> listFeedback(int start, int limit);

        /**
         * The feedback id is a String here but an int in submitFeedback.
         */
        Observable<JsonResultModel<FeedbackProto.FeedbackResponse>> getFeedbackReplies(String feedbackId, int start, int limit);

        Observable<JsonResultModel<FeedbackProto.AddAdviseResponse>> submitFeedback(String content, List<byte[]> backups, String requestType, int feedbackId);

        Observable<JsonResultModel<Object>> markFeedbackRead(String ruseId);
    }
}
