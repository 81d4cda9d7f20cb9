package com.belrevel.surelive;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 用于接收原始的结果。
 */
public interface RawPostApi {

    /**
     * The response body is returned raw and not converted; the caller must close it.
     */
    @POST
    Observable<ResponseBody> postRaw(@Url String url, @Body RequestBody body);
}
