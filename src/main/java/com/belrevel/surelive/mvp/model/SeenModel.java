package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.MyCmdProto;
import com.belrevel.surelive.CashTotalProto;
import com.belrevel.surelive.ChatResponses;
import com.belrevel.surelive.GiftRoomContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

/**
 * Each method passes the caller-built request through unchanged; the reply type comes from the
 * interface.
 */
public class SeenModel extends BaseModel implements GiftRoomContract.GiftRoomModel {

    @Override
    public Observable<JsonResultModel<ChatResponses.SeenListResult>> requestGiftRoom(MyCmdProto.FollowListRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> requestGiftAction(MyCmdProto.FollowRequest request) {
        return request(request);
    }

    /**
     * The reply is typed as CashTotalProto.ApplyRecord.
     */
    @Override
    public Observable<JsonResultModel<CashTotalProto.ApplyRecord>> requestGiftUser(MyCmdProto.ProfileRequest request) {
        return request(request);
    }
}
