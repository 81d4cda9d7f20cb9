/*
 * Declares Retrofit GET calls that take a full URL at call time and parse the reply into QQ info,
 * WeChat info, WeChat token or IP-info entities as RxJava Observables.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.IpInfo;
import com.belrevel.surelive.mvp.model.entity.QQInfoEntity;
import com.belrevel.surelive.mvp.model.entity.WeChatInfoEntity;
import com.belrevel.surelive.mvp.model.entity.WeChatTokenEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface SocialLoginApi {


    @GET
    Observable<QQInfoEntity> getQqInfo(@Url String url);


    @GET
    Observable<WeChatInfoEntity> getWeChatInfo(@Url String url);

    @GET
    Observable<WeChatTokenEntity> getWeChatToken(@Url String url);


    /**
     * Sends User-Agent with an empty value on this request only.
     */
    @GET
    @Headers("User-Agent: ")
    Observable<IpInfo> getIpInfo(@Url String url);

}
