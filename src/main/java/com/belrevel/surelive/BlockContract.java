/*
 * Declares a view that toggles a boolean flag, hides loading and shows a message, and a model
 * whose calls each return an RxJava Observable. Four model methods send an entityJson string and
 * return a JsonResultModel with an Object payload. Two of them, submitRange and fetchRange, also
 * carry an int start and end pair, and submitFlag adds a boolean. Only checkStatus takes no
 * argument, and it returns a bare Boolean instead of an envelope.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class BlockContract {

    public interface BlockView extends ActivityNavigator {

        /**
         * 切换显示状态
         *
         * @param data
         */
        void showFlag(boolean data);

        /**
         * 隐藏状态
         */
        void hideLoading();


        /**
         * @param value
         */
        void showMessage(String value);


    }

    public interface BlockModel extends ActionCallback {
        /**
         * 拉取详情
         *
         * @param entityJson
         * @return
         */
        Observable<JsonResultModel<Object>> submitRange(String entityJson, int start, int end);

        /**
         * 拉取详情
         *
         * @param entityJson
         * @return
         */
        Observable<JsonResultModel<Object>> fetchRange(String entityJson, int start, int end);

        /**
         * 拉取详情
         *
         * @param entityJson
         * @return
         */
        Observable<JsonResultModel<Object>> submitCode(String entityJson);

        /**
         * 拉取详情
         *
         * @param entityJson
         * @return
         */
        Observable<JsonResultModel<Object>> submitFlag(String entityJson, boolean type);

        /**
         * 拉取详情
         *
         * @return
         */
        Observable<Boolean> checkStatus();
    }
}
