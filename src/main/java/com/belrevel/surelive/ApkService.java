/*
 * Declares Retrofit form-encoded POST calls that send deviceType and channelId and return the
 * parsed reply as an RxJava Observable of ApkBean or AppInitEntity.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.ApkBean;
import com.belrevel.surelive.mvp.model.entity.AppInitEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApkService {

    /**
     * Each path starts with a slash, so Retrofit resolves it from the host root of the base URL.
     */
    public static final String APP_INIT_PATH="/Api/AppInit.do";

    public static final String PAY_ORDER_PATH="/Api/PayOrder.do";

    public static final String APP_LOG_PATH="/applog/appLogData.do";

    public static final String DOWNLOAD_URL_PATH = "/Api/GetDownloadUrl.do";


    /**
     * 获取下载地址
     */
    @FormUrlEncoded
    @POST(DOWNLOAD_URL_PATH)
    Observable<ApkBean> fetchApkInfo(@Field("deviceType") String deviceType, @Field("channelId") String channelId);

    /**
     * 启动配置: 长连接地址端口和各服务地址
     */
    @FormUrlEncoded
    @POST(APP_INIT_PATH)
    Observable<AppInitEntity> fetchAppInit(@Field("deviceType") String deviceType, @Field("channelId") String channelId);

}
