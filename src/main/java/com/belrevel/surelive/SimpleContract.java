/*
 * Declares a pair where fetchHeader returns a BrokerApplyInfo inside a JsonResultModel and
 * showHeaderResult takes that same type plus a code string.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class SimpleContract {

    public interface SimpleView extends ActivityNavigator {

        /**
         * 展示头布数据
         */
        void showHeaderResult(AnchorProto2.BrokerApplyInfo data,String code);
    }

    public interface SimpleModel extends ActionCallback {

        /**
         * 拉取头布
         * @return
         */
        Observable<JsonResultModel<AnchorProto2.BrokerApplyInfo>> fetchHeader();
    }
}
