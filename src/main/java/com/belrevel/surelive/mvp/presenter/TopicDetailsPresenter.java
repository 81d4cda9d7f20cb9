/*
 * Loads topic stats for a member and joins a room. Both are Rx chains that run the request on the
 * io scheduler, hand their Disposable to the presenter through addDisposable as soon as they are
 * subscribed, and deliver results on the main thread. loadTopicDetail shows the data only when the
 * result reports success. enterRoom records an analytics event and passes the room detail to the
 * view, or on two specific error codes opens the moment page instead.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.MomentContract;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.mvp.model.TopicModel;
import com.belrevel.surelive.mvp.model.common.EnterRoomModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TopicDetailsPresenter extends BasePresenter<MomentContract.MomentModel, MomentContract.MomentView> {
    public TopicDetailsPresenter(MomentContract.MomentView view) {
        super(new TopicModel(), view);
    }

    public void loadTopicDetail(String memberId) {
        model.requestMoment(memberId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This runs at subscription, before any result, so the request can be
                        // disposed together with the presenter's other subscriptions.
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<MomentResultProto.TopicStats>>() {
                    @Override
                    public void onResult(JsonResultModel<MomentResultProto.TopicStats> result) {
                        // A failed result never reaches the view. It is thrown as a
                        // ServerException carrying the result's state.
                        if (result.isSuccess()) {
                            view.showMoment(result.getData());
                        } else {
                            throw new ServerException(result.getState());
                        }
                    }
                });
    }

    /**
     * The parameters are final because the anonymous observer captures them. source feeds the
     * analytics call, and together with roomId and position it feeds showMomentPage.
     */
    public void enterRoom(final String roomId, final String memberId, final int source, final int position) {
        // A new EnterRoomModel is built for each call; the presenter's own model is not used for
        // joining.
        new EnterRoomModel()
                .joinRoom(roomId, memberId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> result) {
                        // for statistics
                        AnalyticsEvents.reportEvent0005First(source, result.getData().getRoomType());
                        // 中断loading并且跳转至房间
                        view.hideProgress();
                        view.showMomentUser(result.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Progress is hidden before the branch, so both the fallback page and the
                        // default error path end the loading state.
                        view.hideProgress();
                        // these codes open the page instead of reporting the error
                        if (code == -15 || code == 15) {
                            view.showMomentPage(roomId, source, position);
                        } else {
                            // Any other code falls through to BaseObserver's default error
                            // handling.
                            super.onError(code, msg);
                        }
                    }
                });
    }
}
