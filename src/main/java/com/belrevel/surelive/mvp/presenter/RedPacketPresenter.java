/*
 * Joins a room and loads the center command payload for a RoomStatusView, passing each result to
 * the view through a BaseObserver. enterRoomAndShow builds a fresh EnterRoomModel on every call,
 * while cmdModel is created once and then reused. Both success callbacks return early when the
 * view is null. The command request also registers its Disposable with the base presenter and
 * hides the loading indicator on error.
 */
package com.belrevel.surelive.mvp.presenter;

import android.text.TextUtils;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RoomStatusContract;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.mvp.model.CenterCmdModel;
import com.belrevel.surelive.mvp.model.RedEnvelopeModel;
import com.belrevel.surelive.mvp.model.common.EnterRoomModel;

import io.reactivex.disposables.Disposable;

public class RedPacketPresenter extends BasePresenter<RoomStatusContract.RoomStatusModel, RoomStatusContract.RoomStatusView> {

    /**
     * Created by the first loadRedPacketCommands call and reused by later ones.
     */
    private CenterCmdModel cmdModel;

    public RedPacketPresenter(RoomStatusContract.RoomStatusView view) {
        super(new RedEnvelopeModel(), view);
    }

    public void enterRoomAndShow(String roomId, String roomPwd, final int type) {
        // A new EnterRoomModel is made for each call, and no reference to it is kept in the
        // presenter.
        new EnterRoomModel().joinRoom(roomId, roomPwd)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {

                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> result) {
                        if (view == null) {
                            return;
                        }
                        // The event gets the caller-supplied type and the room type read from the
                        // response; for example, type 3 in a room whose type is 1 reports (3, 1).
                        AnalyticsEvents.reportEvent0005First(type, result.getData().getRoomType());
                        view.hideProgress();
                        view.showStatusToggle(result.getData(), false);
                    }

                });
    }

    public void loadRedPacketCommands() {
        if (cmdModel == null) {
            cmdModel = new CenterCmdModel();
        }
        cmdModel.getCenterInfo()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<ApiResponses.CenterCmdResponse>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onResult(JsonResultModel<ApiResponses.CenterCmdResponse> result) {
                        if (view == null) {
                            return;
                        }

                        // TextUtils.isEmpty is true for both null and "", so either one only hides
                        // the loading indicator; any non-empty string passes the whole response to
                        // showStatusItem.
                        if (TextUtils.isEmpty(result.getData().getData())) {
                            view.hideLoading();
                        } else {
                            view.showStatusItem(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
    }
}
