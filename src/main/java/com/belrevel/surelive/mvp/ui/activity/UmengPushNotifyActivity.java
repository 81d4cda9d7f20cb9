/*
 * Handles a tapped push notification: reads the message's "body" extra as JSON, takes
 * extra.actionType and extra.extParam, and stores a pending web URL, room id or tab index in
 * SelfPrefs chosen by the action type. After that it opens LoaderActivity and finishes, whether or
 * not the body was usable. A body that is missing, not JSON, or has no usable extra object stores
 * nothing.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.umeng.message.UmengNotifyClickActivity;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;

/**
 * 友盟推送消息跳转处理
 */
public class UmengPushNotifyActivity extends UmengNotifyClickActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umeng_push_notify);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The message arrives as a JSON string in the "body" extra of the intent.
        String body = intent.getStringExtra("body");
        if (StringUtils.isNotEmpty(body)) {
            JsonParser jsonParser = new JsonParser();
            // A body that is not a JSON object leaves json null, so only goToLoader runs.
            JsonObject json = null;
            try {
                // A parse error is caught below, and a valid value that is not an object, such as
                // an array, is also rejected here.
                JsonElement root = jsonParser.parse(body);
                if (root != null && root.isJsonObject()) {
                    json = root.getAsJsonObject();
                }
            } catch (JsonParseException e) {
                json = null;
            }
            if (json != null) {
                // If extra, actionType or extParam is missing, the value is null and the null
                // checks skip it.
                JsonElement extraElement = json.get("extra");
                JsonObject extra = extraElement != null && extraElement.isJsonObject()
                        ? extraElement.getAsJsonObject() : null;
                if (extra != null) {
                    String actionType = getStringField(extra, "actionType");
                    String extParam = getStringField(extra, "extParam");
                    if (StringUtils.isNotEmpty(actionType)) {
                        // "1" stores extParam as a web URL, "2" as a room id, and "3" to "6" store
                        // tab indices 0 to 3; for example {"extra":{"actionType":"4"}} stores tab
                        // index 1, and any other value stores nothing.
                        switch (actionType) {
                            case "1":
                                // extParam is stored as read, including null when the field is
                                // absent.
                                SelfPrefs.setPendingWebUrl(extParam);
                                break;
                            case "2":
                                SelfPrefs.setPendingRoomId(extParam);
                                break;
                            case "3":
                                SelfPrefs.setPendingTabIndex(0);
                                break;
                            case "4":
                                SelfPrefs.setPendingTabIndex(1);
                                break;
                            case "5":
                                SelfPrefs.setPendingTabIndex(2);
                                break;
                            case "6":
                                SelfPrefs.setPendingTabIndex(3);
                                break;
                        }
                    }
                }
            }
        }
        goToLoader();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest notification.
        setIntent(intent);
    }

    private static String getStringField(JsonObject obj, String key) {
        JsonElement element = obj.get(key);
        // Any primitive is read as text, so a numeric actionType of 2 becomes "2" and matches the
        // switch; objects, arrays and missing keys give null.
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    /**
     * Finishing after starting the loader removes this screen from the back stack.
     */
    private void goToLoader() {
        Intent intent = new Intent(this, LoaderActivity.class);
        startActivity(intent);
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UmengPushNotifyActivity.class);
        // The new-task flag is required when the context is not an Activity, for example an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
