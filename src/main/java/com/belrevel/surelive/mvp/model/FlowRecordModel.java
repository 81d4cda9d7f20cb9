/*
 * Fetches one page of flow records between two dates, with lastId as the paging cursor and a fixed
 * page size.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.GiftContracts;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class FlowRecordModel extends BaseModel implements GiftContracts.GiftModel {

    @Override
    public Observable<JsonResultModel<AnchorProto2.FlowRecordListResponse>> fetchFlowRecords(String startDate, String endDate, String lastId) {
        AnchorProto.FlowRecordRequest.Builder builder = AnchorProto.FlowRecordRequest.newBuilder();
        builder.setStartDate(startDate);
        builder.setEndDate(endDate);
        // A local constant, so callers cannot change the page size; each call asks for 10 rows.
        int PAGE_SIZE = 10;
        builder.setRow(PAGE_SIZE);
        builder.setLastId(lastId);
        return request(builder.build());
    }

}
