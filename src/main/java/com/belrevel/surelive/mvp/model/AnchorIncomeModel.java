/*
 * Implements the config-list contract with two requests. One sends a caller-built friend query as
 * it is, and the other sends an income request with no fields set.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.google.protobuf.Message;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.ConfigListContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class AnchorIncomeModel extends BaseModel implements ConfigListContract.ConfigListModel {

    /**
     * The query is cast to a protobuf Message, so its runtime type must implement Message.
     */
    @Override
    public Observable<JsonResultModel<UserProto.AnchorInfoEntity>> fetchUserInfo(FollowProto.FriendQueryProto am) {
        return request((Message) am);
    }

    @Override
    public Observable<JsonResultModel<AnchorProto2.AnchorData>> fetchPublicConfig() {
        return request(AnchorProto.IncomeRequest.newBuilder().build());
    }
}
