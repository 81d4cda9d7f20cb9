/*
 * Wraps a WebView that loads an H5 page for the given user and room, and serves as the Java side
 * of its script bridge, exposed to the page as "Android". Calls from the page go to
 * WebViewPresenter for recharges, profiles and rooms, or to WebViewActivity for URLs. Closing and
 * mode changes reach the EggListener after an Rx step through RxTransformers.applySchedulers.
 * Script calls in the other direction are posted onto the WebView: the recharge-success notice
 * from the event bus, and room broadcasts from onBroadcast. Only links on the page host load
 * inside the WebView; other links are handed out or dropped.
 */
package com.belrevel.surelive.app.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.DefaultObserver;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.PayResultEvent;
import com.google.protobuf.Message;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.WebJsBridge;
import com.belrevel.surelive.mvp.presenter.WebViewPresenter;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EggWebView extends LinearLayout implements WebJsBridge.WebJsCallback {
    private WebView webView;
    private final String roomId;
    private final EggWebView.EggListener listener;
    private final WebViewPresenter presenter;
    /**
     * Set only by onAutoModes, and true only after the page reports state 1; isActive returns it.
     */
    private boolean active = false;

    public EggWebView(Context context, String roomId, EggListener listener) {
        super(context);
        // Registered on the event bus at construction so recharge results reach the page; it is
        // unregistered on detach from the window and registered again on reattach.
        EventBus.getDefault().register(this);
        this.roomId = roomId;
        this.listener = listener;
        presenter = new WebViewPresenter(context);
        initWebView();
        initListeners();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Delivered on the main thread. Only result code 1 calls rechargeSuccess in the page; other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComingEvent(PayResultEvent event) {
        switch (event.getResultCode()) {
            case 1:
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:rechargeSuccess()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                });
                break;

            default:
                break;
        }
    }

    private void initWebView() {
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_web, this);
        webView = findViewById(R.id.webView);
        // Cache and history are cleared on every construction, so each instance starts the page
        // fresh.
        webView.clearCache(true);
        webView.clearHistory();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A transparent background lets the host show through wherever the page draws nothing.
        webView.setBackgroundColor(0);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(new EggChromeClient());

        webView.setWebViewClient(new EggWebClient());
        WebJsBridge webJsBridge = new WebJsBridge(this);
        // Page scripts reach every callback below through this object name, so the name must match
        // what the page calls.
        webView.addJavascriptInterface(webJsBridge, "Android");
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Built from the tertiary host plus a fixed path, with the current uid and the
        // constructor's roomId as query parameters.
        String sb = ServerUrls.getTertiaryHost() + "/h5activity/smashEgg?userId=" + AppPrefs.getUid() + "&roomId=" + roomId;
        webView.loadUrl(sb);
    }

    @Override
    public void onClose() {
        // The view change goes through an Rx chain with RxTransformers.applySchedulers instead of
        // running directly on the caller's thread; the emitted empty string only triggers it.
        Observable.just("")
                .compose(RxTransformers.applySchedulers())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        handleResult(s);
                    }

                    public void handleResult(String s) {
                        setVisibility(GONE);
                        // The listener is told GONE after the view itself has been hidden.
                        listener.onStateChanged(GONE);
                    }
                });
    }

    /**
     * This and the next four callbacks pass their arguments unchanged, on the calling thread, to
     * the presenter or WebViewActivity.
     */
    @Override
    public void onRecharge(String rechargeId) {
        presenter.showRechargeDialog(rechargeId);
    }

    @Override
    public void onRechargeDetailed(String rechargeId, String couponId, String isFirstPay) {
        presenter.payRecharge(rechargeId, couponId, isFirstPay);
    }

    @Override
    public void onOpenUserInfo(String userId) {
        presenter.openUserInfo(userId);
    }

    @Override
    public void onOpenLiveRoom(String roomId) {
        presenter.enterRoom(roomId);
    }

    @Override
    public void onAutoModes(final int state) {
        Observable.just("")
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onResult(String s) {
                        handleResult(s);
                    }

                    public void handleResult(String s) {
                        // State 1 sets active and calls onActivated, and 0 clears active and calls
                        // onDeactivated. Any other value clears active without telling the
                        // listener.
                        active = state == 1;
                        if (state == 0) {
                            listener.onDeactivated();
                        }
                        if (state == 1) {
                            listener.onActivated();
                        }
                    }
                });
    }

    @Override
    public void onWebViewJumpUrl(String url) {
        WebViewActivity.startFromPage(getContext(), url);
    }

    @Override
    public void onShareInviteImage(int flag) {

    }

    public boolean isActive() {
        return active;
    }

    /**
     * Can be called from any thread, because the script runs through webView.post. Example: type 3
     * with a message that serialises to {"a":1} runs javascript:onBroadcastCallJS(3,{"a":1}),
     * which hands the page a JSON object literal.
     */
    public void onBroadcast(int type, Message message) {
        try {
            // A failure in the JSON conversion is caught and logged, so no script runs.
            final String script = "javascript:onBroadcastCallJS(" + type + "," + GsonUtils.toJson(message) + ")";
            webView.post(new Runnable() {
                @Override
                public void run() {
                    Logger.e("通知h5" + script);
                    webView.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            });

        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public class EggChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    class EggWebClient extends WebViewClient {

        private EggWebClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every path returns true, so the WebView never navigates on its own. Page-host links
            // are loaded again explicitly, other links that isHttpUrl accepts go to an external
            // app, and the rest are not loaded.
            if (MiscUtils.isHttpUrl(url)) {
                if (isPageHost(url)) {
                    view.loadUrl(url);
                } else {
                    openExternally(view.getContext(), url);
                }
                return true;
            }
            return true;
        }

        private boolean isPageHost(String url) {
            String host = Uri.parse(url).getHost();
            String pageHost = Uri.parse(ServerUrls.getTertiaryHost()).getHost();
            // The match ignores case, and a null host on either side counts as no match.
            return host != null && pageHost != null && host.equalsIgnoreCase(pageHost);
        }

        private void openExternally(Context context, String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the activity start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // When no app can handle the link, the error is only logged and the page stays
                // where it is.
                Logger.e(e);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    private void initListeners() {

    }

    /**
     * onActivated and onDeactivated come from onAutoModes after its Rx step. onStateChanged
     * receives only GONE, from onClose.
     */
    public interface EggListener {
        void onActivated();

        void onStateChanged(int state);

        void onDeactivated();
    }

}
