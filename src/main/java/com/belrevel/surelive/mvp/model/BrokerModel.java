/*
 * Broker application model with only fetchHeader, which delegates to a LiveRoomCmdModel created
 * once in the constructor.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.SimpleContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

/**
 * description ：经纪人申请
 */
public class BrokerModel extends BaseModel implements SimpleContract.SimpleModel {
    private LiveRoomCmdModel liveRoomCmd = null;

    public BrokerModel() {
        liveRoomCmd = new LiveRoomCmdModel();
    }

    /**
     * Returns the room-tags Observable typed as broker apply info; nothing is mapped here.
     */
    @Override
    public Observable<JsonResultModel<AnchorProto2.BrokerApplyInfo>> fetchHeader() {
        return liveRoomCmd.getRoomTags();
    }
}
