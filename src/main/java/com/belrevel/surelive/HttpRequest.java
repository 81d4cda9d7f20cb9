/*
 * Contract for a mutable HTTP request covering headers, method, parameters, URL, redirects,
 * timeouts, retries, charset, user agent, extras and the body. Several older accessors are marked
 * deprecated alongside newer ones in the same interface.
 */
package com.belrevel.surelive;

import anet.channel.request.BodyEntry;

import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface HttpRequest {
    void addHeader(HttpHeader httpHeader);

    void addHeader(String name, String value);

    void setHeaders(List<HttpHeader> headerList);

    /**
     * Returns an array because one name can carry several headers.
     */
    HttpHeader[] getHeaders(String name);

    List<HttpHeader> getHeaderList();

    void removeHeader(HttpHeader httpHeader);

    /**
     * @deprecated
     */
    @Deprecated
    URI getUri();

    /**
     * @deprecated
     */
    @Deprecated
    URL getUrl();

    /**
     * @deprecated
     */
    @Deprecated
    void setUri(URI uri);

    String getMethodName();

    void setMethod(String method);

    List<HttpParam> getParams();

    void setParams(List<HttpParam> httpParamList);

    void setParam(String key, String val);

    String getParam(String key);

    /**
     * @deprecated
     */
    @Deprecated
    boolean isRedirect();

    /**
     * @deprecated
     */
    @Deprecated
    void setRedirect(boolean redirect);

    /**
     * The redirect accessors that are not marked deprecated, unlike isRedirect and setRedirect.
     */
    boolean isFollowRedirects();

    void setFollowRedirects(boolean followRedirects);

    String getBizId();

    public int getConnectTimeout();

    public int getReadTimeout();

    public String getProtocol();

    public int getRetryTimes();

    /**
     * @deprecated
     */
    @Deprecated
    void setFlag(int flag);

    void setCharsetName(String charset);

    void setBizId(String bizId);

    void setConnectTimeout(int connectTimeout);

    /**
     * @deprecated
     */
    @Deprecated
    void setRequestConfig(Encoder encoder);

    /**
     * @deprecated
     */
    @Deprecated
    Encoder getRequestConfig();

    String getUrlString();

    String getCharset();

    void setUserAgent(String userAgent);

    Map<String, String> getExtras();

    void setRetryInterval(int retryInterval);

    /**
     * Its parameter is named readTimeout and pairs with getReadTimeout; there is no separate
     * setReadTimeout.
     */
    void setTimeout(int readTimeout);

    void setBodyEntry(BodyEntry bodyEntry);

    BodyEntry getBodyEntry();
}
