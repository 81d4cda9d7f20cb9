/*
 * Requests one page of dating dynamics from DatingModel and hands the response payload to the
 * square banner view while it is attached.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.SquareBannerContract;
import com.belrevel.surelive.mvp.model.DatingModel;

public class DatingDynamicPresenter extends BasePresenter<SquareBannerContract.SquareBannerModel, SquareBannerContract.SquareBannerView> {
    public DatingDynamicPresenter(SquareBannerContract.SquareBannerView squareBannerView) {
        super(new DatingModel(), squareBannerView);
    }

    public void loadDynamicPage(int page) {
        // The second argument is always false and the page number is passed through unchanged;
        // isSuccess is not checked, so whatever getData returns goes to showRoomPage.
        model.fetchRoomPage(page, false)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DatingDynamicResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DatingDynamicResponse> squareBannerResponseJsonResultModel) {
                        showDynamicPage(squareBannerResponseJsonResultModel);
                    }

                    public void showDynamicPage(JsonResultModel<RoomProto2.DatingDynamicResponse> squareBannerResponseJsonResultModel) {
                        if (view != null) {
                            view.showRoomPage(squareBannerResponseJsonResultModel.getData());
                        }
                    }
                });
    }
}
