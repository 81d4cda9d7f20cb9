/*
 * Builds the user's medal list by zipping the bag-item reply with the static medal catalogue.
 * Owned goods are matched to catalogue medals by id, flagged from the locally saved selection, and
 * ordered. saveMedals stores a selection locally and also submits it to the bag service. Both
 * methods go through one BagModel instance.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.MedalContract;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.Medal;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MedalModel extends BaseModel implements MedalContract.MedalModel
{
	private BagModel bagModel=new BagModel();
	@Override
	public Observable<List<Medal>> getMedals()
	{
		// Both sources must emit before zip produces a list, and an error in either one fails the
		// whole result.
		Observable<JsonResultModel<GiftProto2.DressInfo>> observable = bagModel.useBagItem(7, "");
		Observable<List<Medal>> medals = StaticDataRepository.getMedals();
		return Observable.zip(observable, medals, new BiFunction<JsonResultModel<GiftProto2.DressInfo>, List<Medal>, List<Medal>>()
		{
			@Override
			public List<Medal> apply(JsonResultModel<GiftProto2.DressInfo> statusList, List<Medal> medals) throws Exception
			{
				List<GiftProto2.GoodsStatus> goodsList = statusList.getData().getGoodsList();
				List<Medal> resultList = new ArrayList<>();
				int size = goodsList.size();
				int size1 = medals.size();
				// Each owned good is compared with every catalogue medal. A match copies the
				// remaining time and new flag onto the medal itself, and a good that matches two
				// catalogue entries adds both.
				for (int i = 0; i < size; i++)
				{
					GiftProto2.GoodsStatus goodsStatus = goodsList.get(i);
					for (int j = 0; j < size1; j++)
					{
						Medal medal = medals.get(j);
						if (goodsStatus.getGoodsId().equals(medal.getMedalid()))
						{
							medal.setRemainTime(goodsStatus.getRemainTime());
							medal.setNew(goodsStatus.getIsNew());
							resultList.add(medal);
						}
					}
				}
				// Medals whose id is in the locally saved selection are marked selected, and ids
				// not owned are ignored.
				List<String> selectedMedals = SelfPrefs.getSelectedMedals();
				for (int i = 0; i < resultList.size(); i++)
				{
					Medal medal = resultList.get(i);
					for (int j = 0; j < selectedMedals.size(); j++)
					{
						if (medal.getMedalid().equals(selectedMedals.get(j)))
						{
							resultList.get(i).setSelect(true);
						}
					}
				}
				//先按id排序
				Collections.sort(resultList, new Comparator<Medal>()
				{
					@Override
					public int compare(Medal o1, Medal o2)
					{
						return Integer.compare(o1.getId(), o2.getId());
					}
				});

				//再排序期限型勋章
				Collections.sort(resultList, new Comparator<Medal>()
				{
					@Override
					public int compare(Medal o1, Medal o2)
					{
						return Long.compare(o2.getRemainTime(), o1.getRemainTime());
					}
				});
				return resultList;
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public void saveMedals(List<String> selected)
	{
		String[] goods = new String[selected.size()];
		// The selection is saved locally before the server call, so it stays stored whatever the
		// submit result.
		SelfPrefs.setSelectedMedals(selected);
		// The array is sized to the list, so toArray fills it in place.
		selected.toArray(goods);
		bagModel.submitBagGoods(goods).observeOn(AndroidSchedulers.mainThread()).subscribe();
	}


}
