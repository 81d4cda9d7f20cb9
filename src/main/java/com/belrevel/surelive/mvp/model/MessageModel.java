/*
 * Supplies the country picker list, friend and message queries, and a first-letter helper.
 * getCountries reads country.json from assets when subscribed, parses it with Gson, tags each
 * entry with an index letter and sorts the list with CountryHeaderComparator. The three query
 * methods pass protobuf messages straight to the inherited request(). getFirstLetter applies the
 * same pinyin letter rule as the country tagging, but without the country special cases.
 */
package com.belrevel.surelive.mvp.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.CountryContract;
import com.belrevel.surelive.CountryHeaderComparator;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.PinyinIndex;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.CountryEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

public class MessageModel extends BaseModel implements CountryContract.CountryModel
{

	@Override
	public Observable<List<CountryEntity>> getCountries()
	{
		// The single dummy item delays reading and parsing the file until subscription, on
		// whatever scheduler the caller sets.
		return Observable.just("").map(new Function<String, List<CountryEntity>>()
		{
			@Override
			public List<CountryEntity> apply(String s) throws Exception
			{
				String json = MiscUtils.readAssetText("country.json");
				List<CountryEntity> entities = (List<CountryEntity>) GsonUtils.fromJson(json, new TypeToken<List<CountryEntity>>()
				{
				}.getType());
				for (CountryEntity e : entities)
				{
					String headerLetter = getHeaderLetter(e);
					e.setHeader(headerLetter);
				}
				// Sorting runs only after every entry has had its header set.
				Collections.sort(entities, new CountryHeaderComparator());
				return entities;
			}
		});
	}

	@Override
	public Observable<JsonResultModel<UserProto.UserIdListResponse>> fetchFriendList(FollowProto.FriendListQuery query)
	{
		return request(query);
	}

	@Override
	public Observable<JsonResultModel<UserProto.MessageQueryResult>> queryMessageInfo(FollowProto.MessageQueryRequest params)
	{
		return request(params);
	}

	@Override
	public Observable<JsonResultModel<UserProto.AnchorInfoEntity>> getUserInfoList(FollowProto.FriendQueryProto queryList)
	{
		Logger.e("getUserInfoList-4");
		return request(queryList);
	}

	/**
	 * Blank names, names containing the fixed substring checked below, and names starting with a
	 * digit get "#". For example, "9 Islands" gives "#". Other names use the first pinyin token of
	 * their first character.
	 */
	private String getHeaderLetter(CountryEntity e)
	{
		final String name;
		if (!TextUtils.isEmpty(e.getName()))
		{
			// Trimming keeps leading spaces from becoming the first character.
			name = e.getName().trim();
		} else
		{
			name = null;
		}
		String head;
		if (StringUtils.isEmpty(name)
				|| name.contains("中国")
				|| Character.isDigit(name.charAt(0)))
		{
			head = "#";
		} else
		{
			// Only the first token of the first character is used. For example, a token "zhong"
			// gives "Z", and anything outside a–z then falls back to "#".
			PinyinIndex.Token token = PinyinIndex.getInstance().getTokens(name.substring(0, 1)).get(0);
			head = token.pinyin.substring(0, 1).toUpperCase();
			char ch = head.toLowerCase().charAt(0);
			if (ch < 'a' || ch > 'z')
			{
				head = "#";
			}
		}
		return head;
	}

	@Override
	public String getFirstLetter(String name)
	{
		// An empty name returns "" rather than "#", which is different from getHeaderLetter.
		if (StringUtils.isEmpty(name))
		{
			return "";
		}
		PinyinIndex.Token token = PinyinIndex.getInstance().getTokens(name.substring(0, 1)).get(0);
		String head = token.pinyin.substring(0, 1).toUpperCase();
		char ch = head.toLowerCase().charAt(0);
		if (ch < 'a' || ch > 'z')
		{
			head = "#";
		}
		return head;
	}
}
