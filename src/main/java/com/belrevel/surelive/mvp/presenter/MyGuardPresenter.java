/*
 * Drives a guard screen: it loads the guard list, passes payments to a PayPresenter that shares
 * the same view, and joins a room. The base presenter is built with only the view, so requests go
 * through this class's own GuardianModel and through an EnterRoomModel created on first use. Each
 * request uses RxTransformers.applySchedulers and reports to the view through BaseObserver
 * callbacks.
 */
package com.belrevel.surelive.mvp.presenter;

import android.app.Activity;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ActionContract;
import com.belrevel.surelive.mvp.model.GuardianModel;
import com.belrevel.surelive.mvp.model.common.EnterRoomModel;
import com.belrevel.surelive.mvp.model.entity.param.PayOrderParam;
import com.belrevel.surelive.mvp.presenter.common.PayPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MyGuardPresenter extends BasePresenter<ActionContract.ActionModel, ActionContract.ActionView> {
    private PayPresenter payPresenter;
    private GuardianModel guardianModel = new GuardianModel();
    private EnterRoomModel enterRoomModel = null;

    public MyGuardPresenter(ActionContract.ActionView view) {
        super(view);
        this.payPresenter = new PayPresenter(view);
    }

    /**
     * A non-empty list goes to showItems. Missing data or an empty list calls refresh instead.
     */
    public void loadGuardList() {

        guardianModel.getGuardianList()
                .compose(RxTransformers.<JsonResultModel<GuardProto.GuardListData>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<GuardProto.GuardListData>>() {
                    @Override
                    public void onResult(JsonResultModel<GuardProto.GuardListData> dynamicListDataJsonResultModel) {
                        if (dynamicListDataJsonResultModel.getData() != null && dynamicListDataJsonResultModel.getData().getListList().size() > 0) {
                            view.showItems(dynamicListDataJsonResultModel.getData().getListList());
                        } else {
                            view.refresh();
                        }
                    }
                });

    }

    public void pay(Activity activity, PayOrderParam param) {
        payPresenter.pay(activity, param);
    }

    public void enterRoom(final String userid, final String type) {
        // The room model is created on the first call and reused by later ones.
        if (enterRoomModel == null) {
            enterRoomModel = new EnterRoomModel();
        }
        enterRoomModel.joinRoom(userid, type)
                .compose(RxTransformers.<JsonResultModel<RoomProto2.DynamicDetail>>applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // showProgress runs when the request starts, and hideProgress runs when a
                        // result or an error arrives.
                        view.showProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> detail) {
                        view.hideProgress();

                        view.showDetail(detail.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // An error that arrives when the view is already null is dropped without
                        // touching the progress display.
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        // Codes -15 and 15 both show a message carrying the user id. Every other
                        // code falls back to BaseObserver's own error handling.
                        if (code == -15) {
                            view.showMessage(userid);
                        } else if (code == 15) {
                            view.showMessage(userid);
                        } else {
                            super.onError(code, msg);
                        }
                    }
                });
    }
}
