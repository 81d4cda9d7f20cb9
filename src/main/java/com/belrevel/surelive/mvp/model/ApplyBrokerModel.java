/*
 * Implements the matchmaker contract by delegation to two helper models created with each
 * instance. fetchBanner returns the certification status call. fetchMatchmakerInfo, fetchRules and
 * fetchStatus return the live-room model's room tags, room notice and room info calls.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.MatchmakerContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class ApplyBrokerModel extends BaseModel implements MatchmakerContract.MatchmakerModel {

    /**
     * Each instance owns its own pair of helpers, created with it.
     */
    private UserCertificationCmdModel certificationModel = new UserCertificationCmdModel();
    private LiveRoomCmdModel liveRoomModel = new LiveRoomCmdModel();

    @Override
    public Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> fetchBanner() {
        return certificationModel.getCertificationStatus();
    }

    @Override
    public Observable<JsonResultModel<AnchorProto2.BrokerApplyInfo>> fetchMatchmakerInfo() {
        return liveRoomModel.getRoomTags();
    }

    @Override
    public Observable<JsonResultModel<AnchorProto2.OnMicInfo>> fetchRules() {
        return liveRoomModel.getRoomNotice();
    }

    @Override
    public Observable<JsonResultModel<ApiResponses.ApplyRecord>> fetchStatus() {
        return liveRoomModel.getRoomInfo();
    }
}
