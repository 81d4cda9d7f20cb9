package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.ResultStatusEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 请求URL地址的接口
 */
public interface RawUrlApi {


    /**
     * The full URL is given per call, which overrides the base URL.
     */
    @GET
    Observable<ResultStatusEntity> fetchContent(@Url String url);
}
