/*
 * Issues four read-only anchor and config requests, each an empty or caller-supplied protobuf
 * message passed to the inherited request(). The reply type for each call is fixed by the return
 * signature, not by the method's name. For example, fetchMasterIncome sends an empty message and
 * is typed to receive an auth-status entity.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.ConfigContract;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.IdCardProto;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class MasterCenterModel extends BaseModel implements ConfigContract.ConfigModel
{

    @Override
    public Observable<JsonResultModel<AnchorProto2.AnchorData>> fetchPublicConfig()
    {
        // An empty anchor-data request, so the server answers for the current session's user.
        AnchorProto.AnchorDataRequest req=AnchorProto.AnchorDataRequest.newBuilder().build();
        return request(req);
    }

    @Override
    public Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> fetchMasterIncome()
    {
        // Same empty message and reply type that MainModel.getAuthStatus uses.
        IdCardProto.EmptyMessage b=IdCardProto.EmptyMessage.newBuilder().build();
        return request(b);
    }

    @Override
    public Observable<JsonResultModel<AnchorProto2.AnchorApplyResult>> fetchCharmLvConfig()
    {
        // An empty apply request, with the result typed as an anchor apply result.
        AnchorProto.AnchorApplyRequest req=AnchorProto.AnchorApplyRequest.newBuilder().build();
        return request(req);
    }

    @Override
    public Observable<JsonResultModel<UserProto.AnchorInfoEntity>> fetchUserInfo(FollowProto.FriendQueryProto queryList)
    {
        Logger.e("getUserInfoList-7");
        // The caller's query is forwarded as built.
        return request(queryList);
    }
}
