/*
 * A GlobalHttpHandler whose request and response hooks both return their argument unchanged.
 * RetrofitFactory passes one to each CommonInterceptor it builds.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultHttpHandler implements GlobalHttpHandler {

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        return request;
    }

    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        return response;
    }
}
