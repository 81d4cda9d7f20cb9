/*
 * Pairs the notification screen's callbacks with the model requests that page, clear, mark read
 * and delete notifications.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class NotificationContract {
    /**
     * The view receives a NotificationPage through showReportDetail, and untyped objects for
     * results and errors.
     */
    public interface ReportView extends ActivityNavigator {
        void showReportResult(Object data);
        void showReportError(Object data);
        void showReportDetail(InteractiveRespProto.NotificationPage data);
    }
    /**
     * Every request takes its own InteractiveReqProto message, and only the page request has a
     * typed result.
     */
    public interface ReportModel extends ActionCallback {
        Observable<JsonResultModel<InteractiveRespProto.NotificationPage>> getNotificationPage(InteractiveReqProto.NotificationPageRequest request);
        Observable<JsonResultModel<Object>> clearNotifications(InteractiveReqProto.ClearNotificationRequest request);
        Observable<JsonResultModel<Object>> readNotifications(InteractiveReqProto.ReadNotificationRequest request);
        Observable<JsonResultModel<Object>> deleteNotifications(InteractiveReqProto.DeleteNotificationRequest request);
    }
}
