/*
 * Sends two follow-related protobuf requests through the inherited request(). getMakeFriendRecords
 * puts its second argument into the request's last-id field and its third into the row field.
 * submitUserId puts its code argument into a user-target request as the user id.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.PhoneBindContract;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class MakeFriendRecordModel extends BaseModel implements PhoneBindContract.PhoneBindModel
{
	@Override
	public Observable<JsonResultModel<UserProto.LogInfoResponse>> getMakeFriendRecords(String userId, String phone,
	                                                                                   int onlineStatus)
	{
		FollowProto.MakeFriendRecordRequest.Builder builder = FollowProto.MakeFriendRecordRequest.newBuilder();
		builder.setUserId(userId);
		// The value passed in as phone becomes the paging last-id here.
		builder.setLastId(phone);
		// The int passed in as onlineStatus becomes the row field.
		builder.setRow(onlineStatus);
		return request(builder.build());
	}

	@Override
	public Observable<JsonResultModel<Object>> submitUserId(String code)
	{
		FollowProto.UserTargetRequest.Builder builder = FollowProto.UserTargetRequest.newBuilder();
		builder.setUserId(code);
		return request(builder.build());
	}
}
