package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.InteractiveReqProto;
import com.belrevel.surelive.InteractiveRespProto;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ReportContract2;
import com.belrevel.surelive.mvp.model.InteractiveNotificationModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Presenter for the interaction notification list, deletion, read marking and unread counts.
 */
public class NotificationPresenter extends BasePresenter<ReportContract2.ReportModel, ReportContract2.ReportView> {

    public NotificationPresenter(ReportContract2.ReportView baseView) {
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
        InteractiveReqProto.InteractionListRequest.Builder request = InteractiveReqProto.InteractionListRequest.newBuilder();
        request.setLastId(ts).setSize(pg).setType(type);
        model.getInteractionList(request.build()).compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                        // The subscription is registered so that it is disposed along with the
                        // presenter.
                        addDisposable(disposable);
                    }
                }).subscribe(new BaseObserver<JsonResultModel<InteractiveRespProto.NotificationPage>>() {
            @Override
            public void onResult(JsonResultModel<InteractiveRespProto.NotificationPage> renames) {
                if (!renames.isSuccess()) {
                    // A failed result becomes a ServerException, which goes to onError and shows
                    // the detail with null.
                    throw new ServerException(renames.getState());
                }
                view.showReportDetail(renames.getData());
                view.dismissLoading();
            }

            @Override
            public void onError(int code, String msg) {
                if (view == null) return;
                // A null detail tells the view that the load failed.
                view.showReportDetail(null);
            }
        });
    }

    /**
     * The request is built to carry a list of ids, but this method only ever adds one.
     */
    public void deleteNotifications(String id) {
        InteractiveReqProto.DeleteInteractionRequest.Builder request = InteractiveReqProto.DeleteInteractionRequest.newBuilder();
        request.addId(id);
        model.deleteInteractions(request.build()).compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                        addDisposable(disposable);
                    }
                }).subscribe(new BaseObserver<JsonResultModel<Object>>() {
            @Override
            public void onResult(JsonResultModel<Object> response) {
                // On success nothing is passed on to the view.
                if (!response.isSuccess()) {
                    throw new ServerException(response.getState());
                }
            }
        });
    }

    /**
     * 标记已读
     *
     * @param id 互动 id
     */
    public void markAsRead(String id) {
        InteractiveReqProto.MarkReadRequest.Builder req = InteractiveReqProto.MarkReadRequest.newBuilder();
        req.setId(id);
        model.markRead(req.build()).compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                        addDisposable(disposable);
                    }
                }).subscribe(new BaseObserver<JsonResultModel<Object>>() {
            @Override
            public void onResult(JsonResultModel<Object> response) {
                if (!response.isSuccess()) {
                    throw new ServerException(response.getState());
                }
                view.showReportResult(response.getData());
            }
        });
    }

    /**
     * 最新消息未读数
     */
    public void loadUnreadCount(int type) {
        // The unread count is handed to the view through showReportError.
        InteractiveReqProto.UnreadCountRequest.Builder req = InteractiveReqProto.UnreadCountRequest.newBuilder();
        req.setType(type);
        model.getUnreadCount(req.build()).compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                        addDisposable(disposable);
                    }
                }).subscribe(new BaseObserver<JsonResultModel<Object>>() {
            @Override
            public void onResult(JsonResultModel<Object> response) {
                if (!response.isSuccess()) {
                    throw new ServerException(response.getState());
                }
                view.showReportError(response.getData());
            }
        });
    }
}
