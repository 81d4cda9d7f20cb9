/*
 * Receives callbacks from the WeChat SDK. onCreate and onNewIntent each hand the intent to the
 * app's IWXAPI, which calls onReq or onResp on this object, and the activity then finishes at once
 * without showing anything. onResp forwards a successful login's auth code to the app over
 * LocalBroadcastManager.
 */
package com.belrevel.surelive.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.belrevel.surelive.App;
import com.belrevel.surelive.ThirdPartyConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Where WeChat hands its answers back (the SDK opens <package>.wxapi.WXEntryActivity): the auth
 * code of a login goes to the login screens as the "get_wx_code_handler" broadcast.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent runs the response callback before finish, while the activity is still
        // alive. The activity finishes straight after because it has no screen of its own.
        App.getWxApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback intent; without it, getIntent
        // would keep returning the first one.
        setIntent(intent);
        App.getWxApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A refused or cancelled login has no code; the login screen stays as it is.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The action and the extra key come from ThirdPartyConfig. LoginActivity's receiver
            // must listen for the same action and read the same key, or the code never reaches the
            // presenter.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ThirdPartyConfig.WX_CODE_HANDLER).setPackage(getPackageName())
                    .putExtra(ThirdPartyConfig.WX_AUTH_CODE_KEY, ((SendAuth.Resp) resp).code));
        }
    }
}
