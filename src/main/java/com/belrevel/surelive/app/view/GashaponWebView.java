/*
 * Hosts a WebView that loads the gashapon page from ServerUrls.getTertiaryHost with the current
 * user id from AppPrefs. The page reaches back into this view through a WebJsBridge exposed as
 * "Android", whose callbacks arrive at the WebJsCallback methods here: recharge, profile and room
 * requests go to WebViewPresenter, and a close request hides the view and reports GONE to the
 * VisibilityCallback. The view also subscribes to EventBus and tells the page when a
 * PayResultEvent with result code 1 arrives. It registers in the constructor, registers again on
 * attach only if it is not already registered, and unregisters on detach.
 */
package com.belrevel.surelive.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.DefaultObserver;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.PayResultEvent;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.WebJsBridge;
import com.belrevel.surelive.mvp.presenter.WebViewPresenter;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GashaponWebView extends LinearLayout implements WebJsBridge.WebJsCallback {

    private final String url;
    private WebView webView;
    private final WebViewPresenter presenter;
    private final VisibilityCallback visibilityCallback;

    /**
     * The visibilityCallback must be non-null, since onClose calls it without a check.
     */
    public GashaponWebView(Context context, String url, final VisibilityCallback visibilityCallback) {
        super(context);
        // Registering in the constructor lets payment results arrive even before the view is
        // attached; the attach hook then skips a second registration, which EventBus would reject.
        EventBus.getDefault().register(this);
        this.url = url;
        this.visibilityCallback = visibilityCallback;
        presenter = new WebViewPresenter(context);
        initWebView();
        setupListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComingEvent(PayResultEvent event) {
        // Any result code other than 1 is ignored, so the page is only notified on that one code.
        if (event.getResultCode() != 1) {
            return;
        }
        // Posting runs the script on the WebView's own thread after the current event finishes;
        // evaluateJavascript has to be called on that thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Calls the page's global rechargeSuccess function; the returned value reaches
                // onJsResult, which does nothing with it.
                webView.evaluateJavascript("javascript:rechargeSuccess()", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        onJsResult((String) value);
                    }

                    public void onJsResult(String data) {

                    }
                });
            }
        });
    }

    private void initWebView() {
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_web, this);
        webView = findViewById(R.id.webView);
        // Clearing the cache, including disk files, and the history means each new instance
        // fetches the page fresh and cannot go back to an earlier one.
        webView.clearCache(true);
        webView.clearHistory();
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // Zero is a fully transparent colour, so whatever lies behind this view shows through
        // empty parts of the page.
        webView.setBackgroundColor(0);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        // 设置滚动条不可见
        webView.setHorizontalScrollBarEnabled(false);
        // 滚动条位于内容之上
        webView.setVerticalScrollbarOverlay(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(new GashaponChromeClient());
        webView.setWebViewClient(new GashaponWebViewClient());
        WebJsBridge webJsBridge = new WebJsBridge(this);
        // Page scripts call the bridge as window.Android, and the bridge forwards those calls to
        // this view's callback methods.
        webView.addJavascriptInterface(webJsBridge, "Android");
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // The page address is the tertiary host, then the fixed gashapon path, then the uid as the
        // userId query parameter.
        String pageUrl = ServerUrls.getTertiaryHost() + "/h5activity/gashapon?userId=" + AppPrefs.getUid();
        webView.loadUrl(pageUrl);
    }

    public class GashaponChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }
    }

    class GashaponWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never navigates by itself. Links on the page's
            // own host load here, other http links go to WebViewActivity.startFromPage, and other
            // schemes go nowhere.
            if (MiscUtils.isHttpUrl(url)) {
                if (isPageHost(url)) {
                    view.loadUrl(url);
                } else {
                    WebViewActivity.startFromPage(view.getContext(), url);
                }
                return true;
            } else {
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            super.onPageStarted(view, url, icon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

        }
    }

    private void setupListeners() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already registered, so this only matters after a detach has unregistered
        // the view and it is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching a view that is no longer shown and
        // keeps the bus from holding it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    private static boolean isPageHost(String url) {
        String host = Uri.parse(url).getHost();
        String pageHost = Uri.parse(ServerUrls.getTertiaryHost()).getHost();
        // Hosts compare case-insensitively. A URL without a host never matches.
        return host != null && pageHost != null && host.equalsIgnoreCase(pageHost);
    }


    @Override
    public void onClose() {
        // Bridge calls from page script arrive on a WebView background thread, so the hide is
        // routed through an Rx chain using RxTransformers.applySchedulers before the view is
        // changed.
        Observable.just("").compose(RxTransformers.applySchedulers()).subscribe(new DefaultObserver() {
            @Override
            public void onNext(Object value) {
                hideView((String) value);
            }

            public void hideView(String s) {
                setVisibility(GONE);
                visibilityCallback.onVisibilityChanged(GONE);
            }

        });
    }

    @Override
    public void onAutoModes(int autoNum) {

    }

    public void onGashaponItem(GiftProto2.GashaponItem item) {

    }

    @Override
    public void onRecharge(String channel) {
        // Recharge requests from the page are handed to the presenter, which shows the dialog for
        // the given channel.
        presenter.showRechargeDialog(channel);
    }

    @Override
    public void onRechargeDetailed(String payChannel, String scene, String productId) {
        // Passes the page's pay channel, scene and product id straight to the presenter's payment
        // call; the page is told of success later through the PayResultEvent handler.
        presenter.payRecharge(payChannel, scene, productId);
    }

    @Override
    public void onOpenUserInfo(String userId) {
        presenter.openUserInfo(userId);
    }

    @Override
    public void onOpenLiveRoom(String userId) {
        presenter.enterRoom(userId);
    }

    @Override
    public void onWebViewJumpUrl(String url) {
        // Unlike the link handling in the WebViewClient, this opens any URL the page asks for in
        // WebViewActivity, without a host check.
        WebViewActivity.startFromPage(this.getContext(), url);
    }

    @Override
    public void onShareInviteImage(int taskId) {

    }

    /**
     * Receives GONE when the page asks to close this view.
     */
    public interface VisibilityCallback {
        void onVisibilityChanged(int visibility);
    }
}
