/*
 * Builds advise requests from plain arguments and sends each through BaseModel.request, returning
 * the response stream unchanged; no state is kept between calls.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AdviseCmdProto;
import com.belrevel.surelive.FeedbackProto;
import com.belrevel.surelive.RoomContracts;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserLocation;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Feedback (advise) model: submit, list, read replies and mark them read.
 */
public class FeedbackModel extends BaseModel implements RoomContracts.RoomModel {
    @Override
    public Observable<JsonResultModel<FeedbackProto.AddAdviseResponse>> submitFeedback(String words, List<byte[]> images, String contact, int type) {
        AdviseCmdProto.AddAdviseRequest.Builder addAdviseReqBuilder = AdviseCmdProto.AddAdviseRequest.newBuilder();
        addAdviseReqBuilder.setContent(words);
        // Images are optional. Each byte array is encoded by UserLocation.encodeImage and added in
        // list order, so a null or empty list sends no images.
        if (images != null && images.size() > 0) {
            int count = images.size();
            for (int i = 0; i < count; i++) {
                String image = UserLocation.encodeImage(images.get(i));
                addAdviseReqBuilder.addImgs(image);
            }
        }

        // The contact is sent as the tel field only when non-empty; otherwise the field is left
        // unset. The type argument is not placed in this request.
        if (StringUtils.isNotEmpty(contact)) {
            addAdviseReqBuilder.setTel(contact);
        }

        return request(addAdviseReqBuilder.build());
    }

    @Override
    public Observable<JsonResultModel<FeedbackProto.FeedbackListResponse>> listFeedback(int index, int type) {
        AdviseCmdProto.ListAdviseRequest.Builder listAdviseReqBuilder = AdviseCmdProto.ListAdviseRequest.newBuilder();
        // index becomes the start offset, and the type argument is sent as the page size.
        listAdviseReqBuilder.setStart(index);
        listAdviseReqBuilder.setSize(type);
        return request(listAdviseReqBuilder.build());
    }

    @Override
    public Observable<JsonResultModel<FeedbackProto.FeedbackResponse>> getFeedbackReplies(String adviseId, int index, int type) {
        // Reply paging uses the same mapping as listFeedback (index as start, type as size),
        // scoped to one adviseId.
        AdviseCmdProto.ListAdviseReplyRequest.Builder listAdviseReplyReqBuilder = AdviseCmdProto.ListAdviseReplyRequest.newBuilder();
        listAdviseReplyReqBuilder.setAdviseId(adviseId);
        listAdviseReplyReqBuilder.setStart(index);
        listAdviseReplyReqBuilder.setSize(type);
        return request(listAdviseReplyReqBuilder.build());
    }

    @Override
    public Observable<JsonResultModel<Object>> markFeedbackRead(String adviseId) {
        // Marks an item by sending a DeleteAdviseRequest that carries only its adviseId.
        AdviseCmdProto.DeleteAdviseRequest.Builder builder = AdviseCmdProto.DeleteAdviseRequest.newBuilder();
        builder.setAdviseId(adviseId);
        return request(builder.build());
    }

}
