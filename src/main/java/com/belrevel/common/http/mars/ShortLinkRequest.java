/*
 * Sends a protobuf message as a blocking HTTP POST and hands back either the raw reply bytes or
 * the failure, wrapped in ResponseData. The constructor builds the OkHttp client with the
 * HttpDnsManager resolver and, when file logging is on, full body logging. request frames the
 * message with getBody and executes the call on that client. The client is static, so each
 * construction replaces it.
 */
package com.belrevel.common.http.mars;

import com.belrevel.common.http.HttpDnsManager;
import com.google.protobuf.Message;
import com.belrevel.surelive.FileLogger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 短链接请求http post
 */

public class ShortLinkRequest {
    private static OkHttpClient client;

    public ShortLinkRequest() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.dns(HttpDnsManager.dns);

        // Body-level logging prints whole payloads, so it is added only when FileLogger is
        // enabled.
        if (FileLogger.enabled) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder = builder.addInterceptor(interceptor);
        }
        client = builder.build();
    }

    /**
     * 发送请求
     */
    public ResponseData request(String url, int taskId, int cmdId, Message messageLite) {
        //构造请求
        RequestBody requestBody = getBody(taskId, cmdId, messageLite);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        ResponseData responseData;
        try {
            // execute blocks the calling thread until the reply arrives.
            Response response = client.newCall(request).execute();
            // The body is read without checking the HTTP status, so an error page's bytes are
            // passed on as data too.
            byte[] buffer = response.body().bytes();
            responseData = new ResponseData(buffer, null);
        } catch (Exception e) {
            responseData = new ResponseData(null, e);
        }
        return responseData;
    }

    /**
     * 构造Body
     */
    private RequestBody getBody(int taskId, int cmd, Message messageLite) {
        // The frame is four big-endian 32-bit ints (client version, cmd, taskId, body length)
        // followed by the body. For example, a 10-byte message gives 16 + 10 = 26 bytes.
        byte[] bodyBytes = messageLite.toByteArray();

        ByteArrayOutputStream bodyBuffer = new ByteArrayOutputStream(bodyBytes.length + 6);
        DataOutputStream bodySteam = new DataOutputStream(bodyBuffer);
        try {
            bodySteam.writeInt(MarsServiceNative.CLIENT_VERSION);
            bodySteam.writeInt(cmd);
            bodySteam.writeInt(taskId);
            bodySteam.writeInt(bodyBytes.length);
            // An empty message still gets a full header, with its length field set to 0.
            if (bodyBytes.length > 0) {
                bodySteam.write(bodyBytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return RequestBody.create(MediaType.parse("application/octet-stream"), bodyBuffer.toByteArray());
    }


    /**
     * 返回数据的解析类
     */
    public static class ResponseData extends CustomMessageData {
        /**
         * Null on success. request always sets exactly one of buffer and exception.
         */
        public final Exception responseException;

        private ResponseData(byte[] buffer, Exception responseException) {
            super(buffer);
            this.responseException = responseException;
        }
    }
}
