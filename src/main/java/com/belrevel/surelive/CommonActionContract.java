/*
 * Declares a general action screen: a view with result, status and loading-dialog hooks, and a
 * model of six submit calls. Every model call returns an RxJava Observable of a JsonResultModel
 * with an Object payload, so no result carries a typed value. In the same way, showResult and
 * showResultMessage take a plain Object.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class CommonActionContract {
    public interface CommonActionView extends ActivityNavigator {
        /**
         * 显示结果
         *
         * @param data
         */
        void showResult(Object data);

        /**
         * 显示结果信息
         *
         * @param data
         * @param s
         */
        void showResultMessage(Object data, String s);

        /**
         * 显示状态
         *
         * @param flag
         * @param data
         */
        void showStatus(boolean flag, String data);

        /**
         * 显示加载框
         */
        void showLoading();

        /**
         * 隐藏加载框
         */
        void hideLoading();

        /**
         * 关闭加载框
         */
        void dismissDialog();
    }

    /**
     * Three calls take plain strings (an id, an id with an int count, or a code with a nickname).
     * The other three take protocol request objects that the caller builds.
     */
    public interface CommonActionModel extends ActionCallback {
        Observable<JsonResultModel<Object>> submitById(String id);

        Observable<JsonResultModel<Object>> submitForm(FollowProto.BindPhoneRequest request);

        Observable<JsonResultModel<Object>> submitOrder(FollowProto.ChangePhoneRequest request);

        Observable<JsonResultModel<Object>> submitRequest(EventProto.VerifyRequest request);

        Observable<JsonResultModel<Object>> submitWithCount(String id, int i);

        Observable<JsonResultModel<Object>> submitPair(String code, String nickname);
    }
}
