package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for the gift list and gift detail screens.
 */
public class GiftContracts {

    public interface GiftView extends ActivityNavigator {
        void showGiftList(List<GiftListEntity> tetsData);

        void showFlowRecords(AnchorProto2.FlowRecordListResponse response);
    }
    public interface GiftModel extends ActionCallback {
        /**
         * Fetches one page of flow records between two dates; lastId is the paging cursor.
         */
        Observable<JsonResultModel<AnchorProto2.FlowRecordListResponse>> fetchFlowRecords(String startDate, String endDate, String lastId);
    }
}
