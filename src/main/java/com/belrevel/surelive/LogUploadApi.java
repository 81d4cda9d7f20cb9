/*
 * Retrofit definition that uploads a log file as the raw request body, with file name, user id and
 * signature sent as query parameters.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 日志上传API接口
 */
public interface LogUploadApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL.
     */
    @POST("/applog/uploadLogFile.do")
    Observable<JsonResultModel<Object>> uploadLogFile(
            @Body RequestBody requestBody,
            @Query("fileName") String fileName,
            @Query("userId") String userId,
            @Query("sign") String sign);
}
