/*
 * Fetches profile data for a batch of user ids and passes the payload to a RefreshView.
 * SayHelloModel is handed to the base class, but the request itself goes through a new
 * CommonUserInfoModel built on each call.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.RefreshContract;
import com.belrevel.surelive.mvp.model.SayHelloModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;

import java.util.List;

public class SayHelloPresenter extends BasePresenter<RefreshContract.RefreshModel, RefreshContract.RefreshView> {

    public SayHelloPresenter(RefreshContract.RefreshView view) {
        super(new SayHelloModel(), view);
    }

    public void loadUserInfos(List<String> userIds) {
        // A null or empty id list returns before any request is made, so no view callback fires.
        if (userIds == null || userIds.size() == 0) {
            return;

        }
        // The fixed value 45879L is sent with the ids.
        new CommonUserInfoModel().fetchUsersInfo(userIds, 45879L)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> baseObjectJsonResultModel) {
                        view.showItem(baseObjectJsonResultModel.getData());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
