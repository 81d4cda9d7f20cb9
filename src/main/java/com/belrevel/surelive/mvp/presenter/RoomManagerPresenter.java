/*
 * Adds a room manager and loads the contributor list for a ContributorView through
 * RoomManagerModel. Both callbacks act only when the response reports success and a view is still
 * attached, and a missing list is replaced by an empty one before it reaches the view.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ContributorContract;
import com.belrevel.surelive.mvp.model.RoomManagerModel;

import java.util.ArrayList;

public class RoomManagerPresenter extends BasePresenter<ContributorContract.ContributorModel, ContributorContract.ContributorView> {

    public RoomManagerPresenter(ContributorContract.ContributorView view) {
        super(new RoomManagerModel(), view);
    }

    public void addRoomManager(String roomId, String userId) {
        // The third argument is fixed at -1. On success only the loading indicator is hidden; the
        // manager list is not reloaded by this method.
        model.requestContributorRank(roomId, userId, -1)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        if (result.isSuccess() && view != null) {
                            view.hideLoading();
                        }
                    }
                });
    }

    public void loadRoomManagers(String roomId) {
        model.requestContributor(roomId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.ContributorResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.ContributorResponse> baseObjectJsonResultModel) {
                        if (baseObjectJsonResultModel.isSuccess() && view != null) {
                            RoomProto2.ContributorResponse list = baseObjectJsonResultModel.getData();
                            // A successful response without data becomes an empty ArrayList, so
                            // showContributors is never given null from this branch; otherwise the
                            // response's list is passed as is.
                            if (list == null) {
                                view.showContributors(new ArrayList<>());
                            } else {
                                view.showContributors(list.getListList());
                            }
                        }
                    }
                });
    }
}
