package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.ConfigListProto;
import com.belrevel.surelive.ConfigProto;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.ProfileContracts;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

/**
 * Profile records: gift history, income, gift, anchor and record lists, plus configs and user
 * info.
 */
public class GiftHistoryModel extends BaseModel implements ProfileContracts.ProfileModel {

    @Override
    public Observable<JsonResultModel<GiftProto2.GiftHistoryResponse>> getGiftHistory(GiftProto.GiftHistoryRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<AnchorProto2.IncomeRecordResponse>> getIncomeRecords(AnchorProto.IncomeRecordRequest giftListRequestBuilder) {
        return request(giftListRequestBuilder);
    }

    @Override
    public Observable<JsonResultModel<ApiResponses.GiftRecordResponse>> getGiftRecords(AnchorProto.GiftRecordRequest giftListRequestBuilder) {
        return request(giftListRequestBuilder);
    }

    @Override
    public Observable<JsonResultModel<UserProto.AnchorInfoEntity>> getUserInfoList(FollowProto.FriendQueryProto request) {
        Logger.e("getUserInfoList-6");
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<ConfigListProto.ConfigListResponse>> getConfigs(ConfigProto.ConfigRequest configRequestBuilder) {
        return request(configRequestBuilder);
    }

    @Override
    public Observable<JsonResultModel<AnchorProto2.AnchorRecordResponse>> getAnchorRecords(AnchorProto.AnchorRecordRequest anchorRecordRequestBuilder) {
        return request(anchorRecordRequestBuilder);
    }

    @Override
    public Observable<JsonResultModel<AnchorProto2.RecordListResponse>> getRecordList(String startDate, String endDate, String lastId) {
        AnchorProto.RecordListRequest.Builder recordListRequest = AnchorProto.RecordListRequest.newBuilder();
        // Record lists page 20 rows at a time, with lastId as the cursor.
        recordListRequest.setStartDate(startDate).setEndDate(endDate).setRow(20).setLastId(lastId);
        return request(recordListRequest.build());
    }

}
