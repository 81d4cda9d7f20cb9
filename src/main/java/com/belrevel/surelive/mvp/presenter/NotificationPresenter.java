/*
 * Sends four kinds of notification request (page, read, delete and clear) through the interactive
 * notification model, each built as a protobuf request. Every call follows the same order: show
 * progress and pass the subscription to addDisposable at subscribe time, raise a ServerException
 * on a non-success state, hand the data to the view, then hide progress. The error paths hide
 * progress only while a view is still attached.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.InteractiveReqProto;
import com.belrevel.surelive.InteractiveRespProto;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.NotificationContract;
import com.belrevel.surelive.mvp.model.InteractiveNotificationModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Presenter for the interaction notification list, read marking, deletion and clearing.
 */
public class NotificationPresenter extends BasePresenter<NotificationContract.ReportModel, NotificationContract.ReportView> {

    public NotificationPresenter(NotificationContract.ReportView baseView) {
        super(new InteractiveNotificationModel(), baseView);
    }

    /**
     * 获得互动列表
     *
     * @param ts   上一页最后一条的 id
     * @param pg   每页条数
     * @param type 互动类型
     */
    public void loadNotifications(String ts, int pg, int type) {
        InteractiveReqProto.NotificationPageRequest.Builder request = InteractiveReqProto.NotificationPageRequest.newBuilder();
        // ts is sent as the last id and pg as the page size, so the next page starts after the
        // last item the caller already holds.
        request.setLastId(ts).setSize(pg).setType(type);
        model.getNotificationPage(request.build()).compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                        // Registering here, at subscribe time, hands the request to addDisposable
                        // before any response can arrive.
                        addDisposable(disposable);
                    }
                }).subscribe(new BaseObserver<JsonResultModel<InteractiveRespProto.NotificationPage>>() {
            @Override
            public void onResult(JsonResultModel<InteractiveRespProto.NotificationPage> renames) {
                // A non-success state is raised as a ServerException carrying the state, so
                // showReportDetail and hideProgress are skipped.
                if (!renames.isSuccess()) {
                    throw new ServerException(renames.getState());
                }
                view.showReportDetail(renames.getData());
                view.hideProgress();
            }

            @Override
            public void onError(int code, String msg) {
                if (view == null) return;
                // Unlike the other methods, this error path does not call super.onError. It gives
                // the view a null page instead, which showReportDetail must accept.
                view.showReportDetail(null);
                view.hideProgress();
            }
        });
    }

    /**
     * Called when a row is opened: marks that notification as read.
     */
    public void deleteNotifications(String id) {
        InteractiveReqProto.ReadNotificationRequest.Builder request = InteractiveReqProto.ReadNotificationRequest.newBuilder();
        request.setId(id);
        model.readNotifications(request.build()).compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                        addDisposable(disposable);
                    }
                }).subscribe(new BaseObserver<JsonResultModel<Object>>() {
            @Override
            public void onResult(JsonResultModel<Object> response) {
                if (!response.isSuccess()) {
                    throw new ServerException(response.getState());
                }
                // Success only hides progress; the read response data is not passed to the view.
                view.hideProgress();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (view == null) return;
                view.hideProgress();
            }
        });
    }

    /**
     * Deletes one notification (the row's delete menu); the view then drops the row.
     *
     * @param id 互动 id
     */
    public void markAsRead(String id) {
        InteractiveReqProto.DeleteNotificationRequest.Builder req = InteractiveReqProto.DeleteNotificationRequest.newBuilder();
        // A single id is added to the request's id list.
        req.addId(id);
        model.deleteNotifications(req.build()).compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                        addDisposable(disposable);
                    }
                }).subscribe(new BaseObserver<JsonResultModel<Object>>() {
            @Override
            public void onResult(JsonResultModel<Object> response) {
                if (!response.isSuccess()) {
                    throw new ServerException(response.getState());
                }
                // On success the delete response data is passed to showReportResult.
                view.showReportResult(response.getData());
                view.hideProgress();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (view == null) return;
                view.hideProgress();
            }
        });
    }

    /**
     * Clears all notifications of the type (the delete-all menu).
     */
    public void loadUnreadCount(int type) {
        InteractiveReqProto.ClearNotificationRequest.Builder req = InteractiveReqProto.ClearNotificationRequest.newBuilder();
        // The clear request carries only the type, so every notification of that type is covered.
        req.setType(type);
        model.clearNotifications(req.build()).compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                        addDisposable(disposable);
                    }
                }).subscribe(new BaseObserver<JsonResultModel<Object>>() {
            @Override
            public void onResult(JsonResultModel<Object> response) {
                if (!response.isSuccess()) {
                    throw new ServerException(response.getState());
                }
                // On success the clear response data is passed to showReportError.
                view.showReportError(response.getData());
                view.hideProgress();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (view == null) return;
                view.hideProgress();
            }
        });
    }
}
