package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.FeedbackProto;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.CuteNumberContract;
import com.belrevel.surelive.CuteNumberModel;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.ResultCallback;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.FeedbackModel;
import com.belrevel.surelive.mvp.model.MineModel;
import com.belrevel.surelive.mvp.model.entity.CuteNumberEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.Medal;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class MinePresenter extends BasePresenter<CuteNumberContract.CuteNumberModel,CuteNumberContract.CuteNumberView>{
    private FeedbackModel feedbackModel = new FeedbackModel();
    public MinePresenter(CuteNumberContract.CuteNumberView view) {
        super(new MineModel(), view);
    }

    public void loadCuteNumber(String userId) {
        // A fresh model per call; this request does not go through the presenter's model.
        CuteNumberModel mineModel = new CuteNumberModel();
        mineModel.loadCuteNumber(userId)
                .compose(RxTransformers.<CuteNumberEntity>applySchedulers())
                .subscribe(new BaseObserver<CuteNumberEntity>() {
                    @Override
                    public void onResult(CuteNumberEntity response) {
                        handleCuteNumber(response);
                    }
                    protected void handleCuteNumber(CuteNumberEntity cn) {
                        if (view == null) return;
                        // A null result is ignored and the view is left as it was.
                        if (cn != null) {
                            view.onCuteNumberLoaded(cn);
                        }
                    }
                });
    }

    public void loadUserMedals(final List<String> medalIds) {
        // Zip emits once, pairing the given ids with the static medal list.
        Observable.zip(Observable.just(medalIds), StaticDataRepository.getMedals(), new BiFunction<List<String>, List<Medal>, List<Medal>>() {
            @Override
            public List<Medal> apply(List<String> medalIds, List<Medal> medalList) throws Exception {
                List<Medal> medals = new ArrayList<>();
                // Result follows the id order; an id with no match is skipped, and an id matching
                // several medals adds each.
                for (int i = 0; i < medalIds.size(); i++) {
                    for (int j = 0; j < medalList.size(); j++) {
                        Medal medal = medalList.get(j);
                        if (medalIds.get(i).equals(medal.getMedalid())) {
                            medals.add(medal);
                        }
                    }
                }
                return medals;
            }
        }).compose(RxTransformers.<List<Medal>>applySchedulers()).subscribe(new ResultCallback<List<Medal>>() {
            @Override
            public void onResult(List<Medal> medals) {
                // View is used without a null check here.
                view.onMedalsLoaded(medals);
            }
        });
    }

    /**
     * Shows a dot if any item in the requested page has status 1; items on other pages are not
     * checked.
     */
    public void checkUnreadFeedback(int page,int size) {
        feedbackModel.listFeedback(page,size).compose(RxTransformers.<JsonResultModel<FeedbackProto.FeedbackListResponse>>applySchedulers()).subscribe(new ResultCallback<JsonResultModel<FeedbackProto.FeedbackListResponse>>() {
            @Override
            public void onResult(JsonResultModel<FeedbackProto.FeedbackListResponse> result) {
                if (result.isSuccess()) {
                    FeedbackProto.FeedbackListResponse response = result.getData();
                    boolean hasUnread = false;
                    // Null or empty page counts as nothing unread.
                    if (response != null && response.getListCount() > 0) {
                        int count = response.getListCount();
                        for (int i = 0; i < count; i++) {
                            // The scan stops at the first unread item.
                            if (response.getList(i).getStatus() == 1) {
                                hasUnread = true;
                                break;
                            }
                        }
                    }
                    if (view != null) {
                        view.onIssueRedPointChanged(hasUnread);
                    }
                }
            }
        });
    }

    public void loadFeedbackCount() {
        // Requests page 0 with size 1 and shows the list count of that page.
        feedbackModel.listFeedback(0, 1).compose(RxTransformers.<JsonResultModel<FeedbackProto.FeedbackListResponse>>applySchedulers()).subscribe(new BaseObserver<JsonResultModel<FeedbackProto.FeedbackListResponse>>() {
            @Override
            public void onResult(JsonResultModel<FeedbackProto.FeedbackListResponse> result) {
                handleFeedbackCount(result);
            }

            protected void handleFeedbackCount(JsonResultModel<FeedbackProto.FeedbackListResponse> result) {
                // Failed results leave the view unchanged; a success with no data shows 0.
                if (result.isSuccess()) {
                    FeedbackProto.FeedbackListResponse response = result.getData();
                    if (response != null) {
                        view.onHelpClick(response.getListCount());
                    } else {
                        view.onHelpClick(0);
                    }
                }
            }
        });
    }

    public void loadUserInfo() {
        model.getBrokerApplyInfo().compose(RxTransformers.<JsonResultModel<AnchorProto2.BrokerApplyInfo>>applySchedulers()).subscribe(new ResultCallback<JsonResultModel<AnchorProto2.BrokerApplyInfo>>() {
            @Override
            public void onResult(JsonResultModel<AnchorProto2.BrokerApplyInfo> result) {
                view.onBrokerInfoLoaded(result.getData());
            }
        });
    }
}
