/*
 * Wraps a blocking OkHttp call in Observable.fromCallable, so nothing is sent until subscription
 * and the call runs on the subscriber's scheduler. The form body is built once from params and
 * reused for each host. The first successful response with a body is parsed by Gson into clazz. A
 * failing host only records its error before the next one is tried, and if every host fails the
 * last error reaches the subscriber.
 */
package com.belrevel.surelive;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A form POST of one API path, tried on each host in turn until one answers; the JSON answer is
 * read into the given type.
 */
public class HttpRequestTask<T> {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private final Class<T> clazz;
    private final String path;
    private final List<String> hosts;
    private final Map<String, String> params;

    public HttpRequestTask(Class<T> clazz, String path, List<String> hosts, Map<String, String> params) {
        this.clazz = clazz;
        this.path = path;
        this.hosts = hosts;
        this.params = params;
    }

    public Observable<T> execute() {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
                FormBody body = form.build();
                // With an empty host list the loop never runs, so this exception is what the
                // subscriber receives.
                IOException last = new IOException("no host for " + path);
                for (String host : hosts) {
                    String base = host.startsWith("http") ? host : "http://" + host;
                    Request request = new Request.Builder().url(base + path).post(body).build();
                    // try-with-resources closes every response, including failed ones, before the
                    // next host is tried.
                    try (Response response = CLIENT.newCall(request).execute()) {
                        if (response.isSuccessful() && response.body() != null) {
                            // A Gson parse error is not an IOException, so it escapes the loop at
                            // once instead of moving on to the next host.
                            return new Gson().fromJson(response.body().string(), clazz);
                        }
                        last = new IOException("HTTP " + response.code() + " from " + base + path);
                    } catch (IOException e) {
                        last = e;
                    }
                }
                throw last;
            }
        });
    }
}
