/*
 * Declares a recharge pair whose model only fetches a balance, as an unwrapped Observable of Long
 * rather than a JsonResultModel. The view also shows a Recharge list and a count that no model
 * method here supplies.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;

import io.reactivex.Observable;

import java.util.List;

public class RechargeContract {

    public interface RechargeView extends ActivityNavigator {
        /**
         * 显示数据
         *
         * @param data
         */
        void showRechargeList(List<Recharge> data);

        /**
         * @param data
         */
        void showBalance(Long data);

        /**
         * 展示用户数量
         *
         * @param data
         */
        void showCount(int data);
    }

    public interface RechargeModel extends ActionCallback {
        /**
         * 获取余额
         *
         * @return
         */
        Observable<Long> fetchBalance();

    }
}
