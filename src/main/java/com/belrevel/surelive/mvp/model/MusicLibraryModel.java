/*
 * Requests one page of the music library filtered by key, using the current user's id and a fixed
 * page size of 20. It is sent through the inherited request().
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.CenterProto;
import com.belrevel.surelive.MusicContract;
import com.belrevel.surelive.ResourceResultProto;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class MusicLibraryModel extends BaseModel implements MusicContract.MusicModel
{
	@Override
	public Observable<JsonResultModel<ResourceResultProto.MusicListResponse>> fetchMusic(String key, String page)
	{
		CenterProto.MusicListRequest.Builder builder = CenterProto.MusicListRequest.newBuilder();
		builder.setUserId(AppPrefs.getUid());
		builder.setRow(20).setKey(key);
		// The first page sends no last-id; later pages pass the previous page's last id.
		if (StringUtils.isNotEmpty(page))
		{
			builder.setLastId(page);
		}
		return request(builder.build());
	}
}
