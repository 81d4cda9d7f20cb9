/*
 * Fetches gift, income, cash-total, recharge and envelope records for the profile screens. Every
 * method except fetchGiftDetail forwards a request built by the caller to BaseModel.request.
 * fetchGiftDetail builds its own date-ranged record request from plain arguments. No state is
 * kept, so calls can happen in any order.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.ConfigListProto;
import com.belrevel.surelive.ConfigProto;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.ProfileContracts;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class GiftHistoryModel extends BaseModel implements ProfileContracts.ProfileModel {

    @Override
    public Observable<JsonResultModel<GiftProto.GiftRecordsResponse>> fetchGiftHistory(GiftProto.GiftHistoryRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<AnchorProto.IncomeRecordsResponse>> fetchHistoryPage(AnchorProto.HistoryPageRequest giftListRequestBuilder) {
        return request(giftListRequestBuilder);
    }

    @Override
    public Observable<JsonResultModel<ApiResponses.CashTotalResponse>> fetchHistorySummary(AnchorProto.SummaryRequest giftListRequestBuilder) {
        return request(giftListRequestBuilder);
    }

    @Override
    public Observable<JsonResultModel<UserProto.AnchorInfoEntity>> fetchFriendStatus(FollowProto.FriendQueryProto request) {
        // Logs a fixed marker at error level, then sends the friend status request unchanged.
        Logger.e("getUserInfoList-6");
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<ConfigListProto.RechargeRecordsResponse>> fetchGiftRecords(ConfigProto.ConfigRequest configRequestBuilder) {
        return request(configRequestBuilder);
    }

    @Override
    public Observable<JsonResultModel<AnchorProto.ConvertRecordsResponse>> fetchEnvelopeHistory(AnchorProto.EnvelopeHistoryRequest anchorRecordRequestBuilder) {
        return request(anchorRecordRequestBuilder);
    }

    @Override
    public Observable<JsonResultModel<AnchorProto.CashRecordsResponse>> fetchGiftDetail(String startDate, String endDate, String lastId) {
        AnchorProto.RecordListRequest.Builder recordListRequest = AnchorProto.RecordListRequest.newBuilder();
        // Asks for 20 rows between startDate and endDate, continuing after lastId; the dates and
        // cursor are sent exactly as given.
        recordListRequest.setStartDate(startDate).setEndDate(endDate).setRow(20).setLastId(lastId);
        return request(recordListRequest.build());
    }

}
