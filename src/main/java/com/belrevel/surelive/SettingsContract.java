/*
 * Declares a settings pair in which each fetch call's result type matches one view method.
 * fetchItem sends a CertifyRequest and returns the AuthUrlResponse that showItem takes.
 * fetchItemInfo returns the AuthStatusEntity that captureScreen takes. Both arrive inside a
 * JsonResultModel, while submitRequest returns only an Object payload.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class SettingsContract {

    public interface SettingsView extends ActivityNavigator {
        /**
         * * 展示服务器下发状态数据
         *
         * @param data
         */
        void showItem(ApiResponses.AuthUrlResponse data);

        /**
         * @param bannerList
         */
        void captureScreen(AuthStatusEntities.AuthStatusEntity bannerList);

        /**
         * 展示信息
         *
         * @param data
         */
        void showMessage(String data);

        /**
         * 清理缓存
         */
        void clearCache();
    }


    /**
     * fetchItemInfo takes the IdCardMessage builder itself rather than a built message.
     */
    public interface SettingsModel extends ActionCallback {
        /**
         * 获取服务器下发状态数据
         *
         * @return
         */
        Observable<JsonResultModel<ApiResponses.AuthUrlResponse>> fetchItem(AnchorProto.CertifyRequest request);

        /**
         * 获取IDCard信息
         *
         * @param builder
         * @return
         */
        Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> fetchItemInfo(IdCardProto.IdCardMessage.Builder builder);

        /**
         * 业务认证
         *
         * @param request
         * @return
         */
        Observable<JsonResultModel<Object>> submitRequest(AnchorProto.BizCertifyRequest request);
    }
}
