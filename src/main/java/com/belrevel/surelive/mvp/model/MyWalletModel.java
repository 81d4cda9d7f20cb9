/*
 * Handles the wallet screen's two calls. requestRecharge forwards the caller's recharge request
 * and expects wallet info back, while requestBanners sends an empty banner request. Both go
 * through the inherited request().
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ConfigListProto;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.ConfigProto;
import com.belrevel.surelive.MyWalletContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class MyWalletModel extends BaseModel implements MyWalletContract.RechargeModel
{

	@Override
	public Observable<JsonResultModel<GiftProto2.WalletInfo>> requestRecharge(GiftProto.RechargeRequest params)
	{
		return request(params);
	}

	@Override
	public Observable<JsonResultModel<ConfigListProto.CountsData>> requestBanners()
	{
		ConfigProto.BannerRequest config = ConfigProto.BannerRequest.newBuilder().build();
		return request(config);
	}
}
