/*
 * Wraps two moment requests around the inherited request(). publishMoment builds the caller's
 * builder at the last moment. shareMoment puts only the moment id into a top-moment request.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

/**
 * Publishes and shares moments; publishMoment takes a builder so callers can fill fields before
 * build.
 */
public class MomentModel extends BaseModel
{

	public Observable<JsonResultModel<MomentResultProto.MomentItem>> publishMoment(MomentProto.VoiceMomentRequest.Builder request)
	{
		// Any field set on the builder before this call is included in the request.
		return request(request.build());
	}

	public Observable<JsonResultModel<Object>> shareMoment(String momentId)
	{
		MomentProto.TopMomentRequest.Builder builder = MomentProto.TopMomentRequest.newBuilder();
		builder.setMomentId(momentId);
		return request(builder.build());
	}


}
