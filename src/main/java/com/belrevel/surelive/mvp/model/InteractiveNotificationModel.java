/*
 * Forwards prebuilt notification requests to the inherited request method, implementing the report
 * model contract. Callers construct the protobuf messages themselves, so this class adds no
 * fields, defaults or checks. A page fetch returns a NotificationPage, while clear, read and
 * delete return an untyped result.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.InteractiveReqProto;
import com.belrevel.surelive.InteractiveRespProto;
import com.belrevel.surelive.NotificationContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class InteractiveNotificationModel extends BaseModel implements NotificationContract.ReportModel {


    @Override
    public Observable<JsonResultModel<InteractiveRespProto.NotificationPage>> getNotificationPage(InteractiveReqProto.NotificationPageRequest id) {
        return request(id);
    }

    @Override
    public Observable<JsonResultModel<Object>> clearNotifications(InteractiveReqProto.ClearNotificationRequest notificationRequest) {
        return request(notificationRequest);
    }

    @Override
    public Observable<JsonResultModel<Object>> readNotifications(InteractiveReqProto.ReadNotificationRequest notificationRequest) {
        return request(notificationRequest);
    }


    @Override
    public Observable<JsonResultModel<Object>> deleteNotifications(InteractiveReqProto.DeleteNotificationRequest notificationRequest) {
        return request(notificationRequest);
    }

}
