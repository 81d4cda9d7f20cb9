package com.belrevel.surelive;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 下载非JSON格式文件
 */
public interface FileDownloadApi {

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);
}
