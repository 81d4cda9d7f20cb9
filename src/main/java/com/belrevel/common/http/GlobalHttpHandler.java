/*
 * Hooks for OkHttp interceptors to rewrite each outgoing request and to replace a response, given
 * its result text.
 */
package com.belrevel.common.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {

  /**
   * 预处理拦截到的请求
   */
  Request onHttpRequestBefore(Interceptor.Chain chain, Request request);

  /**
   * 预处理服务器返回来的响应
   */
  Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);

}
