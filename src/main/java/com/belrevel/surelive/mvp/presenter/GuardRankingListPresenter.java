/*
 * Presenter that loads a room's guard ranking in spans of ten positions and shows each successful
 * page at its start offset. It sends the request through a GuardianModel created on first use, not
 * through the GuardRankingListModel given to the base class.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.GiftRecordContracts;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.mvp.model.GuardRankingListModel;
import com.belrevel.surelive.mvp.model.GuardianModel;


public class GuardRankingListPresenter extends BasePresenter<GiftRecordContracts.GiftRecordModel, GiftRecordContracts.GiftRecordView> {

    /**
     * Created lazily by loadRankingList and kept for later loads.
     */
    private GuardianModel guardianModel;

    public GuardRankingListPresenter(GiftRecordContracts.GiftRecordView view) {
        super(new GuardRankingListModel(), view);
    }

    public void loadRankingList(String roomId, final int start) {
        // For example, start 20 gives end 30; GuardianPresenter.loadGuardians uses the same span
        // of ten.
        int end = start + 10;

        if (guardianModel == null) {
            guardianModel = new GuardianModel();
        }

        guardianModel.getGuardList(roomId, start, end)
                .compose(RxTransformers.<JsonResultModel<GuardProto.GuardListResponse>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<GuardProto.GuardListResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<GuardProto.GuardListResponse> result) {

                        if (result.isSuccess()) {
                            // start is passed back so the view can place the rows it receives.
                            view.showRankingList(start, result.getData());
                        }
                    }
                });
    }
}
