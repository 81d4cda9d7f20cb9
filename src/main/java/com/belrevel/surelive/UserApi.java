/*
 * Declares Retrofit POST calls to the /base/user endpoints. Each call sends a string map as the
 * request body, serialized by the configured converter, and returns the reply wrapped in
 * JsonResultModel as an RxJava Observable.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.LoginEntity;
import com.belrevel.surelive.mvp.model.entity.PicListEntity;
import com.belrevel.surelive.mvp.model.entity.RandomEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {

    /**
     * Paths start with a slash, so Retrofit resolves them from the host root of the base URL.
     */
    @POST("/base/user/loginByPhone")
    Observable<JsonResultModel<LoginEntity>> loginByPhone(@Body Map<String, String> params);

    @POST("/base/user/sendYzm")
    Observable<JsonResultModel<LoginEntity>> sendVerifyCode(@Body Map<String, String> params);

    @POST("/base/user/updataUserInfo")
    Observable<JsonResultModel<Object>> updateUserInfo(@Body Map<String, String> params);

    @POST("/base/user/userNameRandom")
    Observable<JsonResultModel<RandomEntity>> getRandomUserName(@Body Map<String, String> params);


    @POST("/base/user/userDefaultPicList")
    Observable<JsonResultModel<PicListEntity>> getDefaultPicList(@Body Map<String, String> params);

}
