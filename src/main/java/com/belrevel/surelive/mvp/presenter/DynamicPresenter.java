/*
 * Presenter for the moment feed. It asks its DynamicModel for lists of SquareMomentEntity, runs
 * each request through RxTransformers.applySchedulers and hands the result to the
 * SquareMomentView. The three list loaders differ in how the request is built and in which view
 * method gets the list: showMoments, replaceMoments or appendMoments. Like, unlike and publish
 * report back through hideLikeProgress, scrollToTop and showPublishResult. recordMomentView uses a
 * separate MomentModel, created on first use, and ignores its outcome.
 */
package com.belrevel.surelive.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.CommentListProto;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.SquareMomentContract;
import com.belrevel.surelive.mvp.model.DynamicModel;
import com.belrevel.surelive.mvp.model.MomentModel;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentEntity;

import java.util.ArrayList;
import java.util.List;

public class DynamicPresenter extends BasePresenter<SquareMomentContract.SquareMomentModel, SquareMomentContract.SquareMomentView> {
    /**
     * Created lazily by recordMomentView and reused on later calls; it stays null until the first
     * call with a non-blank id.
     */
    private MomentModel momentModel = null;

    public DynamicPresenter(SquareMomentContract.SquareMomentView view) {
        super(new DynamicModel(), view);
    }

    /**
     * Fetches one page of a user's moments; on failure the view is switched to its empty state
     * instead of showing a list.
     */
    public void loadMoments(String userId, int type, int page, Bundle bundle) {
        // The page index is only sent for content type 2
        if (type != 2) {
            // For example, type 1 with page 5 is sent as page 0, while type 2 with page 5 keeps 5.
            page = 0;
        }
        model.fetchMomentPage(userId, type, page, bundle)
                .compose(RxTransformers.<List<SquareMomentEntity>>applySchedulers())
                .subscribe(new BaseObserver<List<SquareMomentEntity>>() {
                    @Override
                    public void onResult(List<SquareMomentEntity> moments) {
                        view.showMoments(moments);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path checks for a null view before showing the empty state,
                        // while the success path calls the view directly.
                        if (view != null) {
                            view.showEmpty();
                        }
                    }
                });
    }

    /**
     * Builds a protobuf MomentListRequest from type and replaces the view's list with the
     * response; hasMore is not read.
     */
    public void loadSquareMoments(String hasMore, int type) {

        List<Integer> integerList = new ArrayList<>();
        // Content types 2 and 3 are always requested together, whatever type is passed.
        integerList.add(2);
        integerList.add(3);
        Log.v("hahaha", "" + type);

        MomentProto.MomentListRequest.Builder request = MomentProto.MomentListRequest.newBuilder();
        // type becomes the request index, and the page size is fixed at 19.
        request.setIndex(type).setSize(19).addAllContType(integerList);


        model.fetchMomentsByQuery(request.build())
                .compose(RxTransformers.<List<SquareMomentEntity>>applySchedulers())
                .subscribe(new BaseObserver<List<SquareMomentEntity>>() {
                    @Override
                    public void onResult(List<SquareMomentEntity> moments) {
                        view.replaceMoments(moments);
                        Log.v("123456789", moments.size() + "-----");
                    }
                });
    }

    /**
     * Requests the moments for page and appends them to what the view already shows, so callers
     * pass successive pages.
     */
    public void loadMomentList(int page) {
        model.fetchMoments(page)
                .compose(RxTransformers.<List<SquareMomentEntity>>applySchedulers())
                .subscribe(new BaseObserver<List<SquareMomentEntity>>() {
                    @Override
                    public void onResult(List<SquareMomentEntity> momentViewEntities) {
                        view.appendMoments(momentViewEntities);
                    }
                });
    }

    /**
     * Sends a like for momentId and hides the like progress indicator once the server answers.
     */
    public void submitMomentAction(String momentId) {
        model.likeMoment(momentId)
                .compose(RxTransformers.<JsonResultModel>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel>() {
                    @Override
                    public void onResult(JsonResultModel model) {
                        view.hideLikeProgress();
                    }
                });
    }

    /**
     * Sends an unlike for momentId; on success the view scrolls back to the top instead of hiding
     * a progress indicator.
     */
    public void cancelMomentAction(String momentId) {
        model.unlikeMoment(momentId)
                .compose(RxTransformers.<JsonResultModel>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel>() {
                    @Override
                    public void onResult(JsonResultModel model) {
                        view.scrollToTop();
                    }
                });
    }

    /**
     * Publishes a new moment with the given content, media URL, cover and topic, and passes the
     * CommentItems payload from the response to the view.
     */
    public void publishMoment(String content, int contType, String contUrl, String coverPath, int value, String topicId) {
        model.publishMoment(content, contType, contUrl, coverPath, value, topicId)
                .compose(RxTransformers.<JsonResultModel<CommentListProto.CommentItems>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<CommentListProto.CommentItems>>() {
                    @Override
                    public void onResult(JsonResultModel<CommentListProto.CommentItems> model) {
                        view.showPublishResult(model.getData());
                    }
                });
    }

    public void recordMomentView(String momentId) {
        // A null or blank id returns without creating the model or making a request.
        if(TextUtils.isEmpty(momentId)) return;
        if(momentModel == null){
            momentModel = new MomentModel();
        }
        // The result and any error are both discarded.
        momentModel.shareMoment(momentId).subscribe(result -> { }, error -> { });
    }
}
