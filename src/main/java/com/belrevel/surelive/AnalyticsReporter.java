/*
 * Sends app analytics to the server over two paths: a deduplicated action-type message through
 * MarsServiceProxy, and a signed HTTP form post of event logs. sendAnalyticsLog gathers device and
 * user fields plus the caller's properties into a key-sorted map. buildQueryString turns that map
 * into the string that gets hashed for the sign. The request itself runs on an io scheduler with a
 * client made by createHttpClient.
 */
package com.belrevel.surelive;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.belrevel.common.http.exception.MarsServerException;
import com.belrevel.common.http.mars.net.MarsServiceProxy;
import com.belrevel.common.http.mars.net.task.AbstractMarsTaskWrapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AnalyticsReporter {

    /**
     * Shared by all callers and read and written without locking; it starts at 0, so a first call
     * with actionType 0 counts as a repeat and is skipped.
     */
    public static int lastActionType;

    public static void sendActionType(final int actionType) {
        try {
            // The subscribe body runs on the thread that calls subscribe(), since no scheduler is
            // set; only a type different from the last one sent goes out.
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> e) throws Exception {
                    if (lastActionType == actionType) {
                        //去重
                        return;
                    }

                    // Updated before the send, so a repeat of this type is dropped even if this
                    // send later fails.
                    lastActionType = actionType;
                    ActionProto.ActionMessage.Builder actionMessageBuilder = ActionProto.ActionMessage.newBuilder();
                    actionMessageBuilder.setActionType(actionType);
                    MarsServiceProxy.send(new AbstractMarsTaskWrapper(actionMessageBuilder.build()) {
                        @Override
                        public void onResponse(int cmdID, int errCode, com.google.protobuf.Message pRspMsg) {
                            Logger.e("切换模块-----------------actionType--->"+actionType);
                        }

                        @Override
                        public void onEnd(MarsServerException e) {
                        }
                    });
                }
            }).subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The caller's properties are put after the fixed fields, so a property with the same key
     * (even cid or label) replaces the fixed value.
     */
    public static void sendAnalyticsLog(final String cid, final String label, final Map<String, String> properties) {
        // TreeMap keeps keys sorted, so the signed string has a stable order, for example
        // "age=20&cid=home&..." no matter how properties were inserted.
        final Map<String, String> params = new TreeMap<>();
        params.put("channelId", ChannelManager.getChannel());
        params.put("deviceId", AppInfo.getDeviceId().toUpperCase());
        params.put("deviceType", "1");
        params.put("version", AppVersionUtils.getVersionName());
        params.put("userId", AppPrefs.getUid());
        params.put("release", DeviceInfo.getRelease());
        params.put("model", DeviceInfo.getModel());
        params.put("sex", String.valueOf(SelfPrefs.getSex()));
        params.put("age", String.valueOf(SelfPrefs.getAge()));

        params.put("area", SelfPrefs.getArea());
        params.put("isnew", String.valueOf(SelfPrefs.isNewUser()));

        params.put("cid", cid);
        params.put("label", label);

        if (properties != null && properties.size() > 0) {
            Set<Map.Entry<String, String>> entrySet = properties.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                params.put(entry.getKey(), entry.getValue());
            }
        }

        // The sign is the MD5 hex of the sorted query string with the app key appended directly
        // after its last value.
        String signOriginalStr = buildQueryString(params) + EnvironmentConfig.getAppKey();
        params.put("sign", Md5Utils.md5Hex(signOriginalStr));
        Observable.just(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<Map<String, String>, Object>() {
                    @Override
                    public Object apply(Map<String, String> map) throws Exception {
                        // Only the first host in the list is used.
                        String host = ServerUrls.getHostList().get(0);
                        String url = host + "/applog/appLogData.do";
                        FormBody.Builder formBodyBuilder = new FormBody.Builder();

                        Set<Map.Entry<String, String>> entrySet = map.entrySet();
                        for (Map.Entry<String, String> entry : entrySet) {
                            // Empty values are left out here, the same as in buildQueryString, so
                            // the posted fields match the fields that were signed.
                            if (!TextUtils.isEmpty(entry.getValue())) {
                                formBodyBuilder.add(entry.getKey(), entry.getValue());
                            }
                        }
                        FormBody body = formBodyBuilder.build();
                        Request request = new Request.Builder().url(url).post(body).build();
                        OkHttpClient httpClient = createHttpClient();
                        Response response = httpClient.newCall(request).execute();
                        // The body is closed before the response is passed on, so later code can
                        // read only the status and headers.
                        response.body().close();
                        return response;
                    }
                }).subscribe(new BaseObserver() {
            @Override
            public void onResult(Object o) {
                handleResponse((Response) o);
            }

            public void handleResponse(Response response) {
                // Only the HTTP status is checked; the response body was already closed.
                if (response.isSuccessful()) {
                    try {
                        Logger.e("埋点成功------------cid-->"+cid +"-----label--->"+label+"----property->"+properties);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Joins non-empty entries as key=value with '&' in the map's iteration order; for {a=1, b="",
     * c=3} it yields "a=1&c=3".
     */
    private static String buildQueryString(Map<String, String> params) {
        String queryString = "";
        Set<String> set = params.keySet();
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            String key = it.next();
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                // Leaves any existing sign value out, so the signature never covers itself.
                if(!key.equals("sign"))
                queryString += ("&" + key + "=" + value);
            }
        }
        // Every pair was added with a leading '&', so the first one is stripped.
        if (queryString != null && queryString.startsWith("&")) {
            queryString = queryString.substring(1);
        }
        return queryString;
    }

    @NonNull
    private static OkHttpClient createHttpClient() {
        // Each call builds a new client with 90-second connect, read and write timeouts.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(90, TimeUnit.SECONDS);
        builder.connectTimeout(90, TimeUnit.SECONDS);
        builder.writeTimeout(90, TimeUnit.SECONDS);
        return builder.build();
    }
}
