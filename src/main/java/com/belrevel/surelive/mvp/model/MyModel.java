/*
 * Sends two character-test requests through the inherited request(). fetchTestInfo sends an empty
 * message, and submitCharacterTest places the caller's result string into the request as is.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class MyModel extends BaseModel
{

	public Observable<JsonResultModel<Object>> fetchTestInfo()
	{
		FollowProto.TestInfoRequest req = FollowProto.TestInfoRequest.newBuilder().build();
		return request(req);
	}

	public Observable<JsonResultModel<Object>> submitCharacterTest(String result)
	{
		FollowProto.CharacterTestRequest.Builder builder = FollowProto.CharacterTestRequest.newBuilder();
		builder.setCharacterTest(result);
		return request(builder.build());
	}


}
