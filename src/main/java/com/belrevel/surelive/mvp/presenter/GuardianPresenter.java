/*
 * Presenter for the guard screens. It loads the guard list, a room's guard detail, guard user
 * profiles and the current guard info, checks a text for sensitive words, submits a guard
 * application and passes payment on. Each request goes through RxTransformers.applySchedulers and
 * reports to the UserView. Most of them skip the view call when the response is not a success.
 * RoomGuardModel and CommonUserInfoModel are created on first use, while a PayPresenter sharing
 * the same view is made in the constructor.
 */
package com.belrevel.surelive.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.SensitiveContentChecker;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserContracts;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.GuardianModel;
import com.belrevel.surelive.mvp.model.RoomGuardModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.entity.param.PayOrderParam;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;
import com.belrevel.surelive.mvp.presenter.common.PayPresenter;
import com.belrevel.surelive.mvp.ui.sensitive.SensitiveWordFilter;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GuardianPresenter extends BasePresenter<UserContracts.UserModel, UserContracts.UserView> {
    /**
     * Created by loadGuardUserInfos on its first call and reused afterwards.
     */
    private CommonUserInfoModel userInfoModel;
    /**
     * Created by loadRoomGuard on its first call and reused afterwards.
     */
    private RoomGuardModel roomGuardModel;
    /**
     * Set in the constructor, so the null checks in pay and onPayResult pass for any instance
     * built through it.
     */
    private PayPresenter payPresenter;

    public GuardianPresenter(UserContracts.UserView view) {
        super(new GuardianModel(), view);
        payPresenter = new PayPresenter(view);
    }

    public void loadGuardians(String roomId, final int start) {
        // The request covers ten positions from start; for example start 0 gives end 10, and start
        // is also handed to the view with the result.
        int end = start + 10;
        model.getGuardList(roomId, start, end)
                .compose(RxTransformers.<JsonResultModel<GuardProto.GuardListResponse>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<GuardProto.GuardListResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<GuardProto.GuardListResponse> result) {
                        // The view is updated only when the response is a success and also carries
                        // a payload.
                        if (result.isSuccess() && result.getData() != null) {
                            view.showGuardList(start, result.getData());
                        }
                    }
                });
    }

    public void loadRoomGuard(String roomId) {
        if (roomGuardModel == null) {
            roomGuardModel = new RoomGuardModel();
        }

        roomGuardModel.requestGuardian(roomId)
                .compose(RxTransformers.<JsonResultModel<GuardProto.GuardDetailResponse>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<GuardProto.GuardDetailResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<GuardProto.GuardDetailResponse> result) {

                        if (result.isSuccess()) {
                            view.showGuardDetail(result.getData());
                        }
                    }
                });
    }

    public void loadGuardUserInfos(String userId) {
        if (userInfoModel == null) {
            userInfoModel = new CommonUserInfoModel();
        }

        userInfoModel.fetchUserInfoById(userId)
                .compose(RxTransformers.<JsonResultModel<UserProto.AnchorInfoEntity>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> result) {
                        // Without a payload nothing is shown.
                        if (result.getData() == null) {
                            return;
                        }
                        // Each entry in the response list is converted to a UserBaseVo and shown
                        // on its own, so the view gets one showUserInfo call per user.
                        for (int i = 0; i < result.getData().getListCount(); i++) {
                            UserBaseVo userBaseVo = UserConvert.userInfo2UserBaseVo(result.getData().getList(i));
                            view.showUserInfo(userBaseVo);
                        }
                    }
                });
    }

    public void loadGuardStatus() {
        model.getGuardInfo()
                .compose(RxTransformers.<JsonResultModel<GuardProto.GuardInfo>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<GuardProto.GuardInfo>>() {
                    @Override
                    public void onResult(JsonResultModel<GuardProto.GuardInfo> model) {
                        if (model.isSuccess()) {
                            view.showGuardInfo(model.getData());
                        }
                    }
                });
    }

    public void filterAndSendMessage(final String text) {
        // The text goes through subscribeIo and then SensitiveWordFilter.getSensitiveWord with the
        // argument 2, which yields the set of sensitive words found.
        subscribeIo(text).flatMap(new Function<String, ObservableSource<Set<String>>>() {
            @Override
            public ObservableSource<Set<String>> apply(String text) throws Exception {
                return SensitiveWordFilter.getSensitiveWord(text, 2);
            }
        }).compose(RxTransformers.<Set<String>>applySchedulers())
                .subscribe(new BaseObserver<Set<String>>() {
                    @Override
                    public void onResult(Set<String> sensitives) {
                        handleSensitiveWords(sensitives);
                    }

                    private void handleSensitiveWords(Set<String> sensitiveWords) {
                        // An empty set means no sensitive word was found, and the view gets result
                        // 0 with the original text.
                        if (sensitiveWords.size() != 0) {
                            // When words are found, the replacement data is loaded as a
                            // SparseArray whose first key is the check result.
                            new SensitiveContentChecker().loadKeywordReplacements(sensitiveWords)
                                    .subscribe(new ApiObserver<SparseArray<Map<String, String>>>() {
                                        @Override
                                        public void onResult(SparseArray<Map<String, String>> sparseArray) {
                                            handleCheckResult(sparseArray);
                                        }

                                        private void handleCheckResult(SparseArray<Map<String, String>> sparseArray) {
                                            if (view == null) {
                                                return;
                                            }
                                            // Only the first key is read; the map stored under it
                                            // holds the replacements passed to the view.
                                            int checkResult = sparseArray.keyAt(0);
                                            Map<String, String> replaceMap = sparseArray.get(checkResult);
                                            // Result 1 sets the view's flag to true and any other
                                            // value sets it to false; the original text is passed
                                            // either way.
                                            if (checkResult == 1) {
                                                view.onEditNameError(text, true, replaceMap);
                                            } else {
                                                view.onEditNameError(text, false, replaceMap);
                                            }
                                        }
                                    });
                        } else {
                            view.onNameCheckResult(0, text);
                        }
                    }
                });
    }

    public void submitGuardRequest(final String msg) {
        // A null message is sent as an empty string.
        model.getApplyRecord(StringUtils.nullToEmpty(msg))
                .compose(RxTransformers.<JsonResultModel<ApiResponses.ApplyRecord>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<ApiResponses.ApplyRecord>>() {
                    @Override
                    public void onResult(JsonResultModel<ApiResponses.ApplyRecord> result) {
                        if (result.isSuccess()) {
                            view.onEditNameSuccess();
                        } else {
                            List<String> contents = new ArrayList<>();
                            // A number in the failure payload is passed on only when it is not
                            // zero; for example 0 leaves the content list empty.
                            if (result.getData() != null && result.getData().getData() != 0) {
                                contents.add(String.valueOf(result.getData().getData()));
                            }
                            // onReplacesError receives the server state code along with those
                            // contents.
                            onReplacesError(result.getState(), contents);
                        }
                    }
                });
    }

    /**
     * Hands the activity and order to the PayPresenter built in the constructor.
     */
    public void pay(Activity activity, PayOrderParam payOrderParam) {
        if (payPresenter != null) {
            payPresenter.pay(activity, payOrderParam);
        }
    }

    /**
     * The activity must pass its result values here for PayPresenter.onActivityResult to receive
     * them.
     */
    public void onPayResult(int requestCode, int resultCode, Intent data) {
        if (payPresenter != null) {
            payPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }


}
