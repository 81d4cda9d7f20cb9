/*
 * Issues live-room anchor queries. Each method builds an AnchorProto request with no fields set
 * and returns the inherited request's Observable. getRoomRankList and getRoomInfo are
 * package-private, so only classes in this package can call them, while getRoomTags and
 * getRoomNotice are public. The class implements no contract interface.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class LiveRoomCmdModel extends BaseModel {

    /**
     * 获取上麦列表
     */
    Observable<JsonResultModel<AnchorProto2.AnchorData>> getRoomRankList() {
        AnchorProto.AnchorDataRequest.Builder builder = AnchorProto.AnchorDataRequest.newBuilder();

        return request(builder.build());
    }

    /**
     * 获取房间信息
     */
    Observable<JsonResultModel<ApiResponses.ApplyRecord>> getRoomInfo() {
        AnchorProto.BrokerApplyRequest.Builder builder = AnchorProto.BrokerApplyRequest.newBuilder();
        return request(builder.build());
    }

    /**
     * 获取房间标签
     */
    public Observable<JsonResultModel<AnchorProto2.BrokerApplyInfo>> getRoomTags() {
        AnchorProto.BrokerApplyInfoRequest.Builder builder = AnchorProto.BrokerApplyInfoRequest.newBuilder();

        return request(builder.build());
    }

    /**
     * 获取房间公告
     */
    public Observable<JsonResultModel<AnchorProto2.OnMicInfo>> getRoomNotice() {

        AnchorProto.OnMicRequest.Builder builder = AnchorProto.OnMicRequest.newBuilder();

        return request(builder.build());
    }
}
