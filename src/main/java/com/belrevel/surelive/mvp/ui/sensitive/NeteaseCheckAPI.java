/*
 * Sends text to a remote content-check service and turns its verdict into an Integer stream.
 * checkContent builds a parameter map, signs it with SignatureUtils, and posts it as a form with a
 * blocking OkHttp call when subscribed. A zero action from the service is emitted as is. Any other
 * action is forwarded to the app's own backend through yellowReport, whose returned integer
 * becomes the final value. Non-200 codes and empty bodies end the stream with an error.
 */
package com.belrevel.surelive.mvp.ui.sensitive;

import com.belrevel.surelive.ThirdPartyConfig;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.mars.net.RequestUtils;
import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.Md5Utils;
import com.belrevel.surelive.NetworkUtils;
import com.belrevel.surelive.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网易敏感词过滤
 */
public class NeteaseCheckAPI {

    private static final String TXT_API_URL = "https://as.dun.163yun.com/v3/text/check";
    /**
     * Credential and business values are read from ThirdPartyConfig once, when the class is
     * loaded.
     */
    private static String SECRET_ID = ThirdPartyConfig.YELLOW_SECRET_ID;
    private static String SECRET_KEY = ThirdPartyConfig.YELLOW_SECRET_KEY;
    private static String TXT_BUSINESS_ID = ThirdPartyConfig.TXT_BUSINESS_ID;

    public static Observable<Integer> checkContent(final int actionType, final String content) {
        // Everything inside subscribe runs on the subscriber's thread, so the blocking network
        // call needs a background scheduler chosen by the caller.
        return Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> emitter) throws Exception {
                Map<String, String> params = new HashMap<String, String>(8);
                params.put("secretId", SECRET_ID);
                params.put("businessId", TXT_BUSINESS_ID);
                params.put("version", "v3.1");
                // The same timestamp feeds both the timestamp field and dataId, so dataId is the
                // MD5 of the content followed by that millisecond string.
                final String currentTime = System.currentTimeMillis() + "";
                params.put("timestamp", currentTime);
                params.put("nonce", String.valueOf(new Random().nextInt()));
                params.put("dataId", Md5Utils.md5Hex(content + currentTime));
                params.put("content", content); // 要检测的文本内容

                params.put("ip", NetworkUtils.getIp());
                params.put("account", AppPrefs.getUid());
                // The signature covers every entry put so far, so it has to be the last parameter
                // added; anything added after it would be sent unsigned.
                params.put("signature", SignatureUtils.genSignature(SECRET_KEY, params));

                emitter.onNext(sentPost(params));
            }
        }).flatMap(new Function<Response, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(Response response) throws Exception {
                ResponseBody responseBody = response.body();
                if (null != responseBody) {
                    // The whole body is read as one JSON object; a body that is not an object
                    // makes getAsJsonObject throw, which ends the stream with an error.
                    JsonObject json = new JsonParser().parse(responseBody.string()).getAsJsonObject();
                    int code = json.get("code").getAsInt();
                    String msg = json.get("msg").getAsString();

                    if (code == 200) {
                        Logger.debug(String.format("checkTxt return=%s, content=%s", response, content));
                        JsonObject result = json.getAsJsonObject("result");
                        int resultAction = result.get("action").getAsInt();
                        // Action 0 is emitted directly and no report is sent.
                        if (resultAction == 0) {
                            return Observable.just(resultAction);
                        }

                        JsonArray labels = result.getAsJsonArray("labels");
                        int level = 0;
                        int label = 0;
                        // Each pass overwrites level and label, so only the last entry in labels
                        // reaches the report; an empty array reports 0 for both.
                        for (JsonElement jsonElement : labels) {
                            JsonObject l = jsonElement.getAsJsonObject();
                            level = l.get("level").getAsInt();
                            label = l.get("label").getAsInt();
                        }
                        final String message = StringUtils.escape(content);
                        // The report call is subscribed on the io scheduler, separately from the
                        // check request.
                        return yellowReport(actionType, resultAction, level, label, message).subscribeOn(Schedulers.io());

                    } else {
                        Logger.e(String.format("checkTxt ERROR: code=%s, msg=%s, content=%s", code, msg, content));
                        return Observable.error(new Exception(String.format("checkTxt ERROR: code=%s, msg=%s, content=%s", code, msg, content)));
                    }
                }
                // A response with no body becomes an error carrying no message.
                return Observable.error(new Exception());
            }
        });

    }

    /**
     * Builds a YellowReport message from the verdict and the escaped text, sends it through
     * RequestUtils.get, and maps the reply to the integer nested in its data field.
     */
    public static Observable<Integer> yellowReport(final int actionType, final int resultAction, final int level, final int label, final String content) {
        ActionProto.YellowReport actionRequest = ActionProto.YellowReport.newBuilder()
                .setActionType(actionType)
                .setAction(resultAction)
                .setLevel(level)
                .setLabel(label)
                .setContent(content).build();

        return RequestUtils.<ApiResponses.ApplyRecord>get(actionRequest).map(new Function<JsonResultModel<ApiResponses.ApplyRecord>, Integer>() {
            @Override
            public Integer apply(JsonResultModel<ApiResponses.ApplyRecord> applyRecordJsonResultModel) throws Exception {
                return applyRecordJsonResultModel.getData().getData();
            }
        });
    }

    /**
     * Keys with null or empty values are left out of the form, but the signature was computed over
     * the full map before this point.
     */
    private static Response sentPost(Map<String, String> param) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> key : param.entrySet()) {
            Logger.debug(key.getKey() + "=" + key.getValue());
            if (!TextUtils.isEmpty(key.getValue())) {
                builder.add(key.getKey(), key.getValue());
            }
        }
        FormBody body = builder.build();
        Request request = new Request.Builder().url(TXT_API_URL).post(body).build();
        // A new client is built for each request, and execute blocks until the response arrives or
        // a timeout fires.
        return create().newCall(request).execute();
    }


    @NonNull
    private static OkHttpClient create() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // Read, connect and write timeouts are each set to 90 seconds, so a stalled request can
        // block the subscribing thread that long per phase.
        builder.readTimeout(90, TimeUnit.SECONDS);
        builder.connectTimeout(90, TimeUnit.SECONDS);
        builder.writeTimeout(90, TimeUnit.SECONDS);
        return builder.build();
    }


}
