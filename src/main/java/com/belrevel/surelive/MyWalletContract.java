/*
 * Pairs the recharge screen's callbacks with its model's requests. The view also implements the
 * payment view contract, so recharge screens handle payment callbacks as well as the recharge
 * lists, the resulting wallet and banners.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.CommonBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for recharge. The view receives the recharge list per type, the wallet after a
 * recharge, and banners.
 */
public class MyWalletContract {
    public interface RechargeView extends ActivityNavigator, PaymentContract.PaymentView {
        /**
         * The type tells the view which list this data belongs to.
         */
        void showRechargeList(int type, List<Recharge> data);
        /**
         * Takes the WalletInfo that requestRecharge returns.
         */
        void showRechargeResult(GiftProto2.WalletInfo data);
        /**
         * Receives banners as a List of CommonBanner.
         */
        void showBanners(List<CommonBanner> r);
    }
    public interface RechargeModel extends ActionCallback {
        /**
         * Returns the updated wallet info on success.
         */
        Observable<JsonResultModel<GiftProto2.WalletInfo >>
        requestRecharge(GiftProto.RechargeRequest request);
        /**
         * Banners arrive as ConfigListProto.CountsData, which the caller converts to the list
         * showBanners takes.
         */
        Observable<JsonResultModel<ConfigListProto.CountsData>> requestBanners();
    }
}
