/*
 * Builds bag requests: one submits goods ids, and the other fetches bag contents by type and
 * target user.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class BagModel extends BaseModel {

    /**
     * Ids are added in argument order; a call with no ids sends a request with an empty goods
     * list.
     */
    public Observable<JsonResultModel<Object>> submitBagGoods(String... goodsId) {
        GiftProto.SubmitGoodsRequest.Builder builder = GiftProto.SubmitGoodsRequest.newBuilder();
        for (String id : goodsId)
            builder.addGoodsIds(id);
        return request(builder.build());
    }

    /**
     * type and targetId go into the bag request unchanged.
     */
    public Observable<JsonResultModel<GiftProto2.DressInfo>> useBagItem(int type, String targetId) {
        GiftProto.BagRequest.Builder builder = GiftProto.BagRequest.newBuilder();
        builder.setType(type);
        builder.setTargetUserId(targetId);
        return request(builder.build());
    }
}
