/*
 * Shows the H5Entity page passed in the intent and closes at once if there is none or its url is
 * empty. A WebChromeClient drives the progress bar, falls back to the page title, and answers file
 * inputs through the presenter's permission request, whose pick result comes back in
 * onActivityResult under request 100. Bridge callbacks move to the main thread and then reach the
 * presenter or startFromPage. onDestroy stops the presenter and removes the bridge before
 * destroying the web view.
 */
package com.belrevel.surelive.mvp.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.PaymentContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.WebJsBridge;
import com.belrevel.surelive.WebViewContract;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.presenter.WebViewPresenter;
import com.google.protobuf.Message;

/**
 * Shows an H5 page (H5Entity's url) in a WebView. The page reaches the app through WebJsBridge
 * ("Android"): it can open a user or a room, recharge, open another page or close this screen.
 */
public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewContract.WebViewView,
        PaymentContract.PaymentView, WebJsBridge.WebJsCallback {
    private static final String EXTRA_H5 = "h5Entity";

    private WebView webView;
    private TextView tvTitle;
    private ProgressBar progressBar;
    private H5Entity h5Entity;
    /** The page's file input waiting for the picture WebViewPresenter picks (request 100). */
    private ValueCallback<Uri[]> fileCallback;

    public static void start(Context context, H5Entity entity) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_H5, entity);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens an address a page passes on. Only a page of the app's own H5 or API host opens in this
     * screen, which gives it the bridge; another http(s) address opens outside the app, and any
     * other address nowhere.
     */
    public static void startFromPage(Context context, String url) {
        // Addresses that MiscUtils.isHttpUrl rejects are dropped without any screen opening.
        if (!MiscUtils.isHttpUrl(url)) {
            return;
        }
        if (isServerHost(url, ServerUrls.getTertiaryHost()) || isServerHost(url, ServerUrls.getApiHost())) {
            start(context, new H5Entity(url, 3));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The outside viewer also gets a new task, since the context need not be an Activity; with
        // no app to handle the address, the error is only logged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(e);
        }
    }

    private static boolean isServerHost(String url, String server) {
        String host = Uri.parse(url).getHost();
        // A missing host on either side gives false, so an unparseable address never counts as the
        // app's own.
        return host != null && server != null && host.equalsIgnoreCase(Uri.parse(server).getHost());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected WebViewPresenter createPresenter() {
        return new WebViewPresenter(this);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = findViewById(R.id.web_view);
        tvTitle = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.progress_bar);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Pages reach the bridge under JS_INTERFACE_NAME; onDestroy removes it under the same
        // name.
        webView.addJavascriptInterface(new WebJsBridge(this), WebJsBridge.JS_INTERFACE_NAME);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar stays visible until progress reaches 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is used only when the entity brings no title of its own.
                if (h5Entity == null || TextUtils.isEmpty(h5Entity.getH5Titlt())) {
                    tvTitle.setText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Returning true tells the WebView the app will answer the callback;
                // onActivityResult answers it, with null for a cancelled pick.
                fileCallback = callback;
                presenter.requestPermissions();
                return true;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        h5Entity = (H5Entity) getIntent().getSerializableExtra(EXTRA_H5);
        if (h5Entity == null || TextUtils.isEmpty(h5Entity.getUrl())) {
            finish();
            return;
        }
        // An entity title is shown at once, before the page reports its own.
        tvTitle.setText(h5Entity.getH5Titlt());
        webView.loadUrl(h5Entity.getUrl());
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen only when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onStop();
        }
        if (webView != null) {
            // The bridge is removed before destroy so the page can no longer reach the activity.
            webView.removeJavascriptInterface(WebJsBridge.JS_INTERFACE_NAME);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture for the page's file input; none when the pick was cancelled.
        if (requestCode == 100 && fileCallback != null) {
            // A cancelled pick or a result without data answers null, which ends the page's
            // pending file input.
            fileCallback.onReceiveValue(resultCode == RESULT_OK && data != null && data.getData() != null
                    ? new Uri[]{data.getData()} : null);
            // Cleared so a later result for request 100 is not passed to an answered callback.
            fileCallback = null;
        }
    }

    /** A game push the presenter forwards reaches the page, as the room's game view passes it on. */
    @Override
    public void onPushMessage(int protoId, Message message) {
        // The message is serialized to JSON and passed as a literal second argument to the page's
        // onBroadcastCallJS.
        webView.evaluateJavascript("javascript:onBroadcastCallJS(" + protoId + "," + GsonUtils.toJson(message) + ")", null);
    }

    // Bridge calls come on a WebView thread; everything they touch runs on the main thread.

    @Override
    public void onAutoModes(int type) {
    }

    @Override
    public void onClose() {
        runOnUiThread(this::finish);
    }

    @Override
    public void onOpenLiveRoom(final String rid) {
        runOnUiThread(() -> presenter.enterRoom(rid));
    }

    @Override
    public void onOpenUserInfo(final String uid) {
        runOnUiThread(() -> presenter.openUserInfo(uid));
    }

    @Override
    public void onRecharge(final String rechargeJsonStr) {
        runOnUiThread(() -> presenter.showRechargeDialog(rechargeJsonStr));
    }

    /**
     * The three strings go to payRecharge in the order the bridge passes them.
     */
    @Override
    public void onRechargeDetailed(final String gold, final String outUid, final String outType) {
        runOnUiThread(() -> presenter.payRecharge(gold, outUid, outType));
    }

    @Override
    public void onShareInviteImage(int imgUrlResId) {
    }

    @Override
    public void onWebViewJumpUrl(final String url) {
        // Goes through the same host check as other callers, so a page can give the bridge only to
        // pages on the app's own hosts.
        runOnUiThread(() -> startFromPage(this, url));
    }
}
