/*
 * Presenter for user feedback: it submits a message with optional images, pages through past
 * feedback, loads the replies to one entry and marks entries read. Submission first reads each
 * image file into bytes inside an Rx map, then sends the text, bytes and contact through
 * FeedbackModel. The uploading flag blocks a second submission until either step ends. Paging
 * keeps the next offset in currentPage, which loadFeedbackPage sets and advances and loadNextPage
 * reads. Marking entries read posts an UPDATE_FEEDBACK_READ_POINT message on the default EventBus.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.surelive.ApiObserver;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.FeedbackProto;
import com.belrevel.surelive.FileUploader;
import com.belrevel.surelive.RoomContracts;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.model.FeedbackModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class FeedbackPresenter extends BasePresenter<RoomContracts.RoomModel, RoomContracts.RoomView> {
    /**
     * Offset for the next page: it is set to the requested offset when a page load starts and
     * moved forward by limit when that load succeeds.
     */
    private int currentPage;
    /**
     * True while a submission is in flight; submitFeedback returns at once while it is set.
     */
    private boolean uploading = false;
    public FeedbackPresenter(RoomContracts.RoomView view) {
        super(new FeedbackModel(), view);
    }

    /**
     * images may be null or empty, in which case an empty byte list is sent with the text.
     */
    public void submitFeedback(final String content, final List<LocalMedia> images, final String contact) {
        if(uploading){
            return;
        }
        // The upload's success and error handlers reset this flag, as does the error handler
        // that runs when reading the images fails.
        uploading = true;
        // hideProgress is called before the work starts, not after it ends.
        view.hideProgress();
        Observable.just(images)
                .map(new Function<List<LocalMedia>, List<byte[]>>() {
                    @Override
                    public List<byte[]> apply(List<LocalMedia> mediaList) throws Exception {
                        List<byte[]> result = new ArrayList<>();
                        if (mediaList != null && mediaList.size() > 0) {
                            int size = mediaList.size();
                            // Images are read in list order, so the byte list lines up with the
                            // selected media.
                            for (int i = 0; i < size; i++) {
                                LocalMedia media = mediaList.get(i);
                                if (media == null) {
                                    // A null entry stops the loop and drops every later image; for
                                    // example [a, null, b] uploads only a.
                                    break;
                                }

                                String url = media.getPath();
                                if (StringUtils.isBlank(url)) {
                                    // A blank path also ends the loop rather than skipping just
                                    // that entry.
                                    break;
                                }
                                // Reading happens inside map, so an I/O exception here ends the
                                // stream in the error handler below and the upload is never made.
                                byte[] bytes = FileUploader.readAllBytes(new FileInputStream(url));
                                result.add(bytes);
                            }
                        }
                        return result;
                    }
                })
                .compose(RxTransformers.<List<byte[]>>applySchedulers())
                .subscribe(new ApiObserver<List<byte[]>>() {
                    @Override
                    public void onResult(List<byte[]> result) {
                        uploadImages(result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        uploading = false;
                    }

                    private void uploadImages(List<byte[]> bytes) {
                        model.submitFeedback(content, bytes, contact, 0)
                                .compose(RxTransformers.<JsonResultModel<FeedbackProto.AddAdviseResponse>>applySchedulers())
                                .subscribe(new ApiObserver<JsonResultModel<FeedbackProto.AddAdviseResponse>>() {
                                    @Override
                                    public void onResult(JsonResultModel<FeedbackProto.AddAdviseResponse> result) {
                                        handleResult(result);
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        uploading = false;
                                        // Every upload error shows the same toast, whatever code
                                        // or message came back.
                                        ToastUtil.showToastAsync("上传图片失败");
                                    }

                                    private void handleResult(JsonResultModel<FeedbackProto.AddAdviseResponse> result) {
                                        // The flag is cleared on every response, successful or
                                        // not, but only a success notifies the view.
                                        uploading = false;
                                        if (result.isSuccess()) {
                                            view.onFeedbackCommitted();
                                        }
                                    }
                                });
                    }

                });
    }

    /**
     * Loads limit entries starting at offset; for example offset 0 and limit 20 leave currentPage
     * at 20 after success, so loadNextPage then asks for offset 20.
     */
    public void loadFeedbackPage(final int offset, final int limit) {
        view.hideProgress();
        currentPage = offset;
        model.listFeedback(offset,limit)
                .compose(RxTransformers.<JsonResultModel<FeedbackProto.FeedbackListResponse>>applySchedulers())
                .subscribe(new ApiObserver<JsonResultModel<FeedbackProto.FeedbackListResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<FeedbackProto.FeedbackListResponse> result) {
                        handleResult(result);
                    }

                    private void handleResult(JsonResultModel<FeedbackProto.FeedbackListResponse> result) {
                        if (result.isSuccess()) {
                            // The offset advances even when the response carries no data, so the
                            // next call moves past this page either way.
                            currentPage += limit;
                            FeedbackProto.FeedbackListResponse data = result.getData();
                            if (data == null) {
                                return;
                            }
                            // The view gets the offset this load was started with, not the
                            // advanced currentPage.
                            view.onFeedbackListLoaded(offset, data);
                        }
                    }

                });
    }

    /**
     * Relies on currentPage from the last loadFeedbackPage; if that load failed, the same offset
     * is requested again.
     */
    public void loadNextPage(final int limit) {
        loadFeedbackPage(currentPage, limit);
    }

    /**
     * Loads one page of size replies for feedbackId and passes the response data to the view only
     * on success.
     */
    public void loadFeedbackDetail(final String feedbackId, final int page, final int size) {
        model.getFeedbackReplies(feedbackId, page, size)
                .compose(RxTransformers.<JsonResultModel<FeedbackProto.FeedbackResponse>>applySchedulers())
                .subscribe(new ApiObserver<JsonResultModel<FeedbackProto.FeedbackResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<FeedbackProto.FeedbackResponse> result) {
                        handleResult(result);
                    }

                    private void handleResult(JsonResultModel<FeedbackProto.FeedbackResponse> result) {
                        if (result.isSuccess()) {
                            view.onFeedbackResponseLoaded(result.getData());
                        }
                    }
                });
    }

    /**
     * feedbackIds is one string handed to the model as it is; the view is not called, and a
     * success only posts the EventBus message.
     */
    public void markFeedbackRead(String feedbackIds) {
        model.markFeedbackRead(feedbackIds)
                .compose(RxTransformers.<JsonResultModel<Object>>applySchedulers())
                .subscribe(new ApiObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        handleResult(result);

                    }

                    private void handleResult(JsonResultModel<Object> result) {
                        if (result.isSuccess()) {
                            EventBus.getDefault().post(new EventMessage("UPDATE_FEEDBACK_READ_POINT"));
                        }
                    }
                });
    }
}
