/*
 * Presenter that loads flow records for a position, item type and step from FlowRecordModel, and
 * the gift list from StaticDataRepository, passing each to the GiftView. Neither call applies
 * RxTransformers.applySchedulers, so callbacks run on whatever scheduler the source observable
 * uses.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.GiftContracts;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.FlowRecordModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import java.util.List;


public class FlowRecordPresenter extends BasePresenter<GiftContracts.GiftModel, GiftContracts.GiftView> {

    public FlowRecordPresenter(GiftContracts.GiftView view) {
        super(new FlowRecordModel(), view);
    }

    public void loadFlowRecords(String position, String itemType, String step) {
        model.fetchFlowRecords(position, itemType, step).subscribe(new BaseObserver<JsonResultModel<AnchorProto2.FlowRecordListResponse>>() {
            @Override
            public void onResult(JsonResultModel<AnchorProto2.FlowRecordListResponse> flowRecord) {
                // Only the payload of the response is handed to the view.
                view.showFlowRecords(flowRecord.getData());
            }
        });
    }

    /**
     * Gift data comes from StaticDataRepository, not from this presenter's model.
     */
    public void loadGiftList() {
        StaticDataRepository.getGiftListEntities().subscribe(new BaseObserver<List<GiftListEntity>>() {
            @Override
            public void onResult(List<GiftListEntity> momentViewEntities) {
                view.showGiftList(momentViewEntities);
            }
        });
    }
}
