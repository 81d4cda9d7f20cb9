/*
 * Wraps the dress-up calls for avatar frames and cars. Each method fills one GiftProto request
 * builder from its arguments, hands the built message to the inherited request call and returns
 * that Observable unchanged. The level and visibility setters differ only in the request type they
 * build. The avatar stream is fetched through a fresh WebpStreamLoader on each call.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.AvatarContract;
import com.belrevel.surelive.WebpStreamLoader;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import java.io.InputStream;

public class PersonalityDressModel extends BaseModel implements AvatarContract.AvatarModel {
    @Override
    public Observable<JsonResultModel<Object>> setAvatarLevel(String dressId, int lv) {
        GiftProto.FrameRequest.Builder builder = GiftProto.FrameRequest.newBuilder();
        builder.setFrameId(dressId);
        // lv is sent as the frame's time type and is not validated here.
        builder.setTimeType(lv);
        Observable<JsonResultModel<Object>> resultModelObservable = request(builder.build());
        return resultModelObservable;
    }

    @Override
    public Observable<JsonResultModel<Object>> setAvatarVisible(String dressId, boolean visible) {
        // Frame visibility goes through GoodsFlagRequest, while setCarVisible uses
        // GoodsSwitchRequest; both carry the same id and flag.
        GiftProto.GoodsFlagRequest.Builder builder = GiftProto.GoodsFlagRequest.newBuilder();
        builder.setGoodsId(dressId);
        builder.setFlag(visible);
        Observable<JsonResultModel<Object>> resultModelObservable = request(builder.build());
        return resultModelObservable;
    }

    @Override
    public Observable<JsonResultModel<Object>> setCarLevel(String dressId, int lv) {
        GiftProto.CarRequest.Builder builder = GiftProto.CarRequest.newBuilder();
        builder.setCarId(dressId);
        builder.setTimeType(lv);
        Observable<JsonResultModel<Object>> resultModelObservable = request(builder.build());
        return resultModelObservable;
    }

    @Override
    public Observable<JsonResultModel<Object>> setCarVisible(String dressId, boolean visible) {
        GiftProto.GoodsSwitchRequest.Builder builder = GiftProto.GoodsSwitchRequest.newBuilder();
        builder.setGoodsId(dressId);
        builder.setFlag(visible);
        Observable<JsonResultModel<Object>> resultModelObservable = request(builder.build());
        return resultModelObservable;
    }

    @Override
    public Observable<JsonResultModel<Object>> setAvatarName(String dressId, String dressId1) {
        GiftProto.BuyRequest.Builder builder = GiftProto.BuyRequest.newBuilder();
        if (StringUtils.isNotEmpty(dressId1)) {
            builder.addGoodsIds(dressId1);
        }
        if (StringUtils.isNotEmpty(dressId)) {
            builder.addGoodsIds(dressId);
        }

        builder.addTimeTypes(1);
        Observable<JsonResultModel<Object>> resultModelObservable = request(builder.build());
        return resultModelObservable;
    }

    @Override
    public Observable<JsonResultModel<GiftProto2.DressInfo>> requestAvatarInfo(int dressType) {
        GiftProto.DressListRequest.Builder builder = GiftProto.DressListRequest.newBuilder();
        // dressType is passed straight through as the list type.
        builder.setType(dressType);
        builder.setTargetUserId("");
        Observable<JsonResultModel<GiftProto2.DressInfo>> resultModelObservable = request(builder.build());
        return resultModelObservable;
    }

    @Override
    public Observable<InputStream> downloadAvatarStream(String url) {
        // A new loader is created for every download, and this model caches nothing.
        return new WebpStreamLoader().loadStreamAsync(url);
    }
}
