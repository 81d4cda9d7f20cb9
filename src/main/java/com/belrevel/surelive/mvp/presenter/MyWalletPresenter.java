/*
 * Backs a wallet screen: wallet info, recharge options, banners and payment, each fetched with
 * RxTransformers.applySchedulers and shown through the view. loadCounts leads into the private
 * loadRecharges. It passes the number of entries in the counts data as the type value, or 1 on
 * error, and the view receives that value with the recharge list. Payments and their activity
 * results both go to one PayPresenter built with the same view. loadBanners keeps the latest
 * banners in a field that getBanners exposes.
 */
package com.belrevel.surelive.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.ConfigListProto;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.MyWalletContract;
import com.belrevel.surelive.BannerRepository;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.MyWalletModel;
import com.belrevel.surelive.mvp.model.entity.param.PayOrderParam;
import com.belrevel.surelive.mvp.model.entity.staticentity.CommonBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.presenter.common.PayPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyWalletPresenter extends BasePresenter<MyWalletContract.RechargeModel, MyWalletContract.RechargeView> {
    private PayPresenter payPresenter;
    private StaticDataRepository rechargeHelper = new StaticDataRepository();

    /**
     * Refilled in place by each loadBanners result, so the reference returned by getBanners stays
     * the same list across reloads.
     */
    private List<CommonBanner> bannerList;

    public MyWalletPresenter(MyWalletContract.RechargeView view) {
        super(new MyWalletModel(), view);
        this.payPresenter = new PayPresenter(view);
        this.bannerList = new ArrayList<>();

    }

    /**
     * The types value is not used for the query. It only travels back to the view alongside the
     * recharge list.
     */
    private void loadRecharges(final int types) {
        StaticDataRepository.getRecharges()
                .compose(RxTransformers.<List<Recharge>>applySchedulers())
                .subscribe(new BaseObserver<List<Recharge>>() {
                    @Override
                    public void onResult(List<Recharge> recharges) {
                        view.showRechargeList(types, recharges);
                    }
                });
    }

    public void pay(Activity activity, PayOrderParam param) {
        payPresenter.pay(activity, param);
    }

    /**
     * Passes the activity result to the same PayPresenter that started the payment through pay.
     */
    public void onPayResult(int requestCode, int resultCode, Intent data) {
        payPresenter.onActivityResult(requestCode, resultCode, data);
    }

    public void loadWalletInfo() {
        GiftProto.RechargeRequest.Builder builder = GiftProto.RechargeRequest.newBuilder();
        model.requestRecharge(builder.build())
                .compose(RxTransformers.<JsonResultModel<GiftProto2.WalletInfo>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<GiftProto2.WalletInfo>>() {
                    @Override
                    public void onResult(JsonResultModel<GiftProto2.WalletInfo> result) {
                        // A reply that isn't a success throws a ServerException carrying its state
                        // instead of showing data.
                        if (result.isSuccess()) {
                            view.showRechargeResult(result.getData());
                        } else {
                            throw new ServerException(result.getState());
                        }
                    }
                });
    }

    public void loadCounts() {
        model.requestBanners()
            .compose(RxTransformers.<JsonResultModel<ConfigListProto.CountsData>>applySchedulers())
            .subscribe(new BaseObserver<JsonResultModel<ConfigListProto.CountsData>>() {
                @Override
                public void onResult(JsonResultModel<ConfigListProto.CountsData> counts) {
                    final ConfigListProto.CountsData result = counts.getData();
                    // Example: counts data with three entries loads the recharges with a types
                    // value of 3.
                    loadRecharges(result.getCountsCount());
                }

                @Override
                public void onError(Throwable e) {
                    // Any failure still loads the recharges, with the types value defaulting to 1.
                    loadRecharges(1);
                }
            });
    }
    public void loadBanners() {
        BannerRepository.getBanners(1)
                .compose(RxTransformers.<List<CommonBanner>>applySchedulers())
                .subscribe(new BaseObserver<List<CommonBanner>>() {
                    @Override
                    public void onResult(List<CommonBanner> banners) {
                        // Clearing and then adding keeps the same list object. The view gets the
                        // fresh result only while it is still present.
                        bannerList.clear();
                        bannerList.addAll(banners);
                        if(view != null){
                            view.showBanners(banners);
                        }

                    }
                });
    }

    /**
     * Returns the field itself, not a copy, so callers see later reloads.
     */
    public List<CommonBanner> getBanners(){
        return bannerList;
    }
}
