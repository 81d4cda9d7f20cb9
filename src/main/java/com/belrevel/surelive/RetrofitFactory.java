/*
 * Builds Retrofit instances and service proxies whose base URL is picked from ServerUrls by the
 * service interface class. Any other class, or an empty URL, falls back to apiBaseUrl. Each build
 * creates a new OkHttpClient with 30-second timeouts, plus Gson conversion and RxJava 2 call
 * adapters, so clients are not shared between calls.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.CommonInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * Classes are matched by identity, so a subinterface of one of these services gets the
     * fallback URL.
     */
    public static Retrofit createRetrofit(Class<?> clazz) {
        String baseUrl = null;
        if (clazz == ApkService.class) {
            baseUrl = ServerUrls.apiBaseUrl;
        } else if (clazz == RawUrlApi.class) {
            baseUrl = ServerUrls.getApiHost();
        } else if (clazz == MediaApi.class) {
            baseUrl = ServerUrls.getMediaHost();
        } else if (clazz == ShortUrlApi.class) {
            baseUrl = ServerUrls.getShortLinkUrl();
        } else if (clazz == FileDownloadApi.class) {
            baseUrl = ServerUrls.getCdnHost();
        } else if (clazz == RawPostApi.class) {
            baseUrl = ServerUrls.getSecondaryHost();
        }
        // Retrofit rejects a base URL whose path does not end with a slash, so each ServerUrls
        // value used here must end with one.
        if (StringUtils.isNotEmpty(baseUrl)) {
            return newRetrofitBuilder()
                    .baseUrl(baseUrl)
                    .build();
        }
        return newRetrofitBuilder()
                .baseUrl(ServerUrls.apiBaseUrl)
                .build();
    }

    private static Retrofit.Builder newRetrofitBuilder() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .client(createHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofitBuilder;
    }

    /**
     * Each call builds a new Retrofit and client. Callers that keep the returned proxy avoid
     * rebuilding them.
     */
    public static <T> T createService(Class<T> clazz) {
        return createRetrofit(clazz)
                .create(clazz);
    }

    @Deprecated
    public static Retrofit createDefaultRetrofit() {
        String host = AppPrefs.getString("base_url_save");
        if (StringUtils.isEmpty(host)) {
            host = ServerUrls.getApiHost();
        } else {
            host = "http://" + host;
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(createHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    private static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        if (FileLogger.isDebug) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }

        // Application interceptors run in the order they are added. In debug builds, the first
        // logger sees each request before CommonInterceptor and the second sees it after.
        CommonInterceptor commonInterceptor = new CommonInterceptor(new DefaultHttpHandler());
        builder.addInterceptor(commonInterceptor);


        // 请求体可能含有会话信息，只在调试时输出
        if (FileLogger.isDebug) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }

        return builder.build();
    }

    /**
     * 创建读、连接、写超时均为指定秒数的客户端
     *
     * @param waitSeconds
     * @return
     */
    public static OkHttpClient createTimeoutClient(int waitSeconds) {
        // Unlike createHttpClient, this adds no interceptors. In OkHttp a waitSeconds of 0 means
        // no timeout, and a negative value throws.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(waitSeconds, TimeUnit.SECONDS);
        builder.connectTimeout(waitSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(waitSeconds, TimeUnit.SECONDS);
        return builder.build();
    }

}
