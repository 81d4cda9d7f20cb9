/*
 * Turns guild (family) actions into protobuf requests for the inherited request method,
 * implementing the shop model contract. Each method builds one message from its arguments and
 * returns the Observable unchanged. getGuildList is the only method that derives a value: the end
 * of its page window.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.ShopContracts;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class GuildInfoModel extends BaseModel implements ShopContracts.ShopModel {

    /**
     * 签约主播
     *
     * @param qq         主播的QQ号
     * @param signYears  签约年限
     * @param anchorType 工会或者经济人
     */
    @Override
    public Observable<JsonResultModel<Object>> signAnchor(String familyId, String qq, int signYears, int anchorType) {
        AnchorProto.SignAnchorRequest.Builder builder = AnchorProto.SignAnchorRequest.newBuilder();

        // All four arguments are copied unchanged into the request through chained setters, with
        // no validation here.
        builder.setFamilyId(familyId).setQq(qq).setSignYears(signYears).setAnchorType(anchorType);
        return request(builder.build());
    }


    /**
     * 搜索工会，每次取20条
     */
    @Override
    public Observable<JsonResultModel<AnchorProto2.FamilyListResponse>> getGuildList(String key, int start) {
        AnchorProto.FamilyListRequest.Builder builder = AnchorProto.FamilyListRequest.newBuilder();
        builder.setKey(key);
        builder.setStart(start);
        // The end is always start + 20, e.g. start 40 sends end 60; a start within 20 of
        // Integer.MAX_VALUE overflows to a negative end.
        builder.setEnd(start + 20);
        return request(builder.build());
    }


    @Override
    public Observable<JsonResultModel<AnchorProto2.GuildDetail>> getGuildRank() {
        AnchorProto.GuildDetailRequest.Builder builder = AnchorProto.GuildDetailRequest.newBuilder();
        return request(builder.build());

    }

    /**
     * 加入工会
     *
     * @param id 工会id
     */
    @Override
    public Observable<JsonResultModel<Object>> joinGuild(String id) {
        AnchorProto.FamilyIdRequest.Builder builder = AnchorProto.FamilyIdRequest.newBuilder();
        builder.setFamilyId(id);
        return request(builder.build());
    }

    /**
     * Forced termination, sent at once rather than as an application.
     */
    @Override
    public Observable<JsonResultModel<Object>> quitGuild(String id) {
        // Unlike leaveGuild, this sends a ForcedFamily message, built and passed to request in one
        // expression.
        return request(AnchorProto.ForcedFamily.newBuilder().setFamilyId(id).build());
    }

    @Override
    public Observable<JsonResultModel<Object>> leaveGuild(String id) {
        AnchorProto.FamilyLeaveRequest.Builder builder = AnchorProto.FamilyLeaveRequest.newBuilder();
        builder.setFamilyId(id);
        return request(builder.build());
    }


}
