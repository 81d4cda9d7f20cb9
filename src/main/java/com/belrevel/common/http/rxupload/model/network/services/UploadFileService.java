/*
 * Retrofit interface with two POST calls that return RxJava Observables. Each call takes its full
 * target from the @Url argument instead of a fixed path.
 */
package com.belrevel.common.http.rxupload.model.network.services;

import com.belrevel.common.http.rxupload.model.entities.UploadEntities;
import com.belrevel.common.http.rxupload.model.network.result.HttpResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * 功能：上传文件和上传图片的服务
 */
public interface UploadFileService {


  /**
   * Sends a single multipart part and parses the reply into an HttpResult wrapping UploadEntities.
   */
  @Multipart
  @POST
  Observable<HttpResult<UploadEntities>> uploadHead(@Part MultipartBody.Part body, @Url String url);

  /**
   * Posts a raw request body; the reply is declared as a plain String.
   */
  @POST
  Observable<String> uploadPic(@Body RequestBody body, @Url String tag);

}
