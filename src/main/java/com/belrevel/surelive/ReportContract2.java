package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class ReportContract2 {
    public interface ReportView extends ActivityNavigator {
        void showReportResult(Object data);
        void showReportError(Object data);
        void showReportDetail(InteractiveRespProto.NotificationPage data);
    }
    public interface ReportModel extends ActionCallback {
        Observable<JsonResultModel<Object >> submitReportA(InteractiveReqProto.ReportRequestA request);
        Observable<JsonResultModel<Object >> submitReportC(InteractiveReqProto.ReportRequestC request);
        /**
         * The only report call whose result feeds showReportDetail.
         */
        Observable<JsonResultModel<InteractiveRespProto.NotificationPage >> submitReportE(InteractiveReqProto.ReportRequestE request);
        Observable<JsonResultModel<Object >> submitReportI(InteractiveReqProto.ReportRequestI request);
    }
}
