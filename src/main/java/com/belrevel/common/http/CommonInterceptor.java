package com.belrevel.common.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Lets a GlobalHttpHandler rewrite every request before it is sent and every response after its
 * (text) body has been read.
 */
public class CommonInterceptor implements Interceptor {

    /** Text bodies larger than this are not handed to the handler. */
    private static final long MAX_PEEK = 1024 * 1024;

    private final GlobalHttpHandler mHandler;

    public CommonInterceptor(GlobalHttpHandler handler) {
        this.mHandler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request the handler returns replaces the original and must not be null.
        Request request = mHandler.onHttpRequestBefore(chain, chain.request());
        Response response = chain.proceed(request);
        // Stays null when the body is absent or not text, so the handler must accept null.
        String httpResult = null;
        ResponseBody body = response.body();
        if (body != null && isText(body.contentType())) {
            // peekBody leaves the body unread for the caller.
            httpResult = response.peekBody(MAX_PEEK).string();
        }
        // Whatever response the handler returns is what the caller receives.
        return mHandler.onHttpResultResponse(httpResult, chain, response);
    }

    /**
     * A null type counts as non-text. Matches, for example, text/html, application/json and
     * application/problem+json.
     */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        // Lowercased so that a subtype such as JSON also matches.
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("plain");
    }
}
