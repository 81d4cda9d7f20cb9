/*
 * Declares a pair where fetchDetail sends an AnchorProto.WithdrawRequest and returns a CashResult
 * inside a JsonResultModel, which showDetail takes unwrapped; submitCode returns only an Object
 * payload.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class ReportContract {
    public interface ReportView extends ActivityNavigator {
        /**
         * Takes a success flag and a message, the same two parts StatusMessage holds.
         */
        void showResult(boolean flag, String message);

        /**
         * 显示详情
         * @param data
         */
        void showDetail(AnchorProto2.CashResult data);

        /** The withdrawal SMS code was sent. */
        void showSmsSent();

    }

    public interface ReportModel extends ActionCallback {
        /**
         * 获取详情
         *
         * @return
         */
        Observable<JsonResultModel<AnchorProto2.CashResult>> fetchDetail(AnchorProto.WithdrawRequest request);

        /**
         * @return
         */
        Observable<JsonResultModel<Object>> submitCode(String data);
    }
}
