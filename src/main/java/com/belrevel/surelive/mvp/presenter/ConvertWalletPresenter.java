/*
 * Feeds a recharge view with the wallet balance, recharge options filtered from static data, and a
 * count taken from red-envelope settings. Each load is independent and is delivered on the
 * schedulers from applySchedulers, and every view call is skipped while the view is null. The
 * red-envelope model is created on first use and reused afterwards.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.RechargeContract;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.ConvertWalletModel;
import com.belrevel.surelive.mvp.model.RedEnvelopeModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ConvertWalletPresenter extends BasePresenter<RechargeContract.RechargeModel, RechargeContract.RechargeView> {
    /**
     * The constructor does not set this; it is created on the first loadRedEnvelopeConfig call and
     * kept for later calls.
     */
    private RedEnvelopeModel redEnvelopeModel;

    public ConvertWalletPresenter(RechargeContract.RechargeView rechargeView) {
        super(new ConvertWalletModel(), rechargeView);
    }

    public void loadBalance() {
        model.fetchBalance()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onResult(Long aLong) {
                        showBalance(aLong);
                    }

                    public void showBalance(Long balance) {
                        if (view != null) {
                            view.showBalance(balance);
                        }
                    }
                });
    }

    public void loadRechargeOptions() {
        StaticDataRepository.getRecharges()
                .map(new Function<List<Recharge>, List<Recharge>>() {
                    @Override
                    public List<Recharge> apply(List<Recharge> list) throws Exception {
                        List<Recharge> result = new ArrayList<>();
                        for (int i = 0, size = list.size(); i < size; ++i) {
                            Recharge item = list.get(i);
                            if (item != null && "1".equals(item.getOs())) {
                                result.add(item);
                            }
                        }
                        return result;
                    }
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<List<Recharge>>() {
                    @Override
                    public void onResult(List<Recharge> recharges) {
                        showRechargeOptions(recharges);
                    }

                    public void showRechargeOptions(List<Recharge> list) {
                        if (view != null) {
                            view.showRechargeList(list);
                        }
                    }
                });
    }

    public void loadRedEnvelopeConfig() {
        // Lazy creation means repeated calls share one model instance.
        if (redEnvelopeModel == null) {
            redEnvelopeModel = new RedEnvelopeModel();
        }
        redEnvelopeModel.requestSettingA()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<ApiResponses.ApplyRecord>>() {
                    @Override
                    public void onResult(JsonResultModel<ApiResponses.ApplyRecord> applyRecordJsonResultModel) {
                        showRedEnvelopeConfig(applyRecordJsonResultModel);
                    }

                    public void showRedEnvelopeConfig(JsonResultModel<ApiResponses.ApplyRecord> applyRecordJsonResultModel) {
                        // The view and the payload are checked before the inner data is passed on.
                        if (view != null && applyRecordJsonResultModel.getData() != null) {
                            view.showCount(applyRecordJsonResultModel.getData().getData());
                        }
                    }
                });
    }
}
