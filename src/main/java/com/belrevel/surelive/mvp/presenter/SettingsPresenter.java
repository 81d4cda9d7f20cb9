/*
 * Sends privacy and switch settings through a SettingsModel and reports accepted values to a
 * PrivacyView. setSwitchA, setSwitchB and setInvisible each build a request proto, throw a
 * ServerException on a failed result and echo the requested status to a view method. setSwitchD
 * and setSwitchE pass the boolean straight to the model; setSwitchE stores it through SelfPrefs
 * instead of updating the view.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.PrivacyContract;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.mvp.model.SettingsModel;

/**
 * Description:设置页面表述器
 */

public class SettingsPresenter extends BasePresenter<PrivacyContract.PrivacyModel, PrivacyContract.PrivacyView> {

    /**
     * 构造方法
     *
     * @param view
     */
    public SettingsPresenter(PrivacyContract.PrivacyView view) {
        super(new SettingsModel(), view);
    }


    /**
     * 设置开关A
     *
     * @param status
     */
    public void setSwitchA(final boolean status) {
        FollowProto.SwitchRequest.Builder builder = FollowProto.SwitchRequest.newBuilder();
        builder.setType(status);
        // The SwitchRequest goes to requestPrivacyC, and a success is reported through
        // showPrivacyA. The value shown is the one requested, not one read back from the response.
        model.requestPrivacyC(builder.build())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> model) {
                        handleResult(model);
                    }

                    private void handleResult(JsonResultModel<Object> model) {
                        if (!model.isSuccess()) {
                            throw new ServerException(model.getState());
                        }
                        view.showPrivacyA(status);

                    }
                });
    }

    /**
     * 设置开关B
     *
     * @param status
     */
    public void setSwitchB(final boolean status) {
        FollowProto.SwitchBRequest.Builder builder = FollowProto.SwitchBRequest.newBuilder();
        builder.setType(status);
        // A SwitchBRequest goes to requestPrivacyB; on success showPrivacyB gets the same status
        // that was sent.
        model.requestPrivacyB(builder.build())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> model) {
                        handleResult(model);
                    }

                    private void handleResult(JsonResultModel<Object> model) {
                        if (!model.isSuccess()) {
                            throw new ServerException(model.getState());
                        }
                        view.showPrivacyB(status);

                    }
                });
    }

    /**
     * 设置开关C
     *
     * @param status
     */
    public void setInvisible(final boolean status) {
        FollowProto.InvisibleRequest.Builder builder = FollowProto.InvisibleRequest.newBuilder();
        builder.setInvisible(status);
        // The invisible flag goes to requestPrivacyA, and a success is reported through
        // showPrivacyC.
        model.requestPrivacyA(builder.build())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> model) {
                        handleResult(model);
                    }

                    private void handleResult(JsonResultModel<Object> model) {
                        if (!model.isSuccess()) {
                            throw new ServerException(model.getState());
                        }
                        view.showPrivacyC(status);

                    }
                });
    }

    /**
     * 设置开关D
     *
     * @param status
     */
    public void setSwitchD(final boolean status){
        // The boolean goes to requestPrivacyToggle unchanged; no request proto is built here.
        model.requestPrivacyToggle(status)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> model) {
                        handleResult(model);
                    }

                    private void handleResult(JsonResultModel<Object> model) {
                    }
                });
    }

    /**
     * 设置开关E
     *
     * @param status
     */
    public void setSwitchE(final boolean status) {
        model.requestPrivacyToggleB(status)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object model) {
                        SelfPrefs.saveSwitchState(status);
                    }
                });
    }


}
