/*
 * Builds one shared Retrofit service for log upload, created lazily through nested holder classes.
 * The JVM initialises each holder's static field when it first loads that class. The first
 * getApiService call loads ApiServiceHolder, which pulls in RetrofitHolder and then OkHttpHolder
 * in that order, once, with no explicit locking.
 */
package com.belrevel.surelive;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API服务工厂
 */
public abstract class ApiServiceFactory {

    static final class OkHttpHolder {
        private static final int TIMEOUT_SECONDS = 30;
        /**
         * Logs the full request and response bodies of every call made through this client,
         * including uploaded log content.
         */
        private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
    }

    static final class RetrofitHolder {
        /**
         * Takes whatever DeviceConstants.DEVICE_ID held when that class initialised; Retrofit
         * rejects a base URL whose path does not end in a slash.
         */
        private static final String BASE_URL = DeviceConstants.DEVICE_ID;
        private static final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(OkHttpHolder.okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    static final class ApiServiceHolder {
        private static final LogUploadApi apiService = RetrofitHolder.retrofit.create(LogUploadApi.class);
    }

    public static LogUploadApi getApiService() {
        return ApiServiceHolder.apiService;
    }
}
