/*
 * Provides the broker apply info for its contract by forwarding to a LiveRoomCmdModel created once
 * in the constructor. getBrokerApplyInfo returns whatever getRoomTags emits.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.CuteNumberContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class MineModel extends BaseModel implements CuteNumberContract.CuteNumberModel
{

	private LiveRoomCmdModel liveRoomCmdModel;

	public MineModel()
	{
		liveRoomCmdModel=new LiveRoomCmdModel();
	}

	@Override
	public Observable<JsonResultModel<AnchorProto2.BrokerApplyInfo>> getBrokerApplyInfo()
	{
		return liveRoomCmdModel.getRoomTags();
	}
}
