/*
 * Full-screen dialog that loads the app's H5 activity page for the signed-in user in a
 * com.tencent.smtt WebView. The page calls back through WebJsBridge, registered as "Android", with
 * this dialog as its callback. Only closing, the detailed recharge and the url jump do anything;
 * the other bridge callbacks are empty. show skips a finishing host activity and resizes the
 * window after it is shown.
 */
package com.belrevel.surelive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.belrevel.surelive.mvp.presenter.WebViewPresenter;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

public class WebRechargeDialog extends BaseDialog implements WebJsBridge.WebJsCallback {

    private View rootView;
    private WebView webView;
    /**
     * Built from the dialog's context; it handles the detailed recharge the page asks for.
     */
    private final WebViewPresenter presenter;

    public WebRechargeDialog(Context context) {
        super(context, R.style.double_dialog);
        presenter = new WebViewPresenter(context);
    }

    @Override
    protected void initData() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        rootView = findViewById(R.id.rootView);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that reaches the root view closes the dialog.
                dismiss();
            }
        });
        webView = findViewById(R.id.webView);
        // Clearing the cache including disk files and the history makes each creation load the
        // page fresh.
        webView.clearCache(true);
        webView.clearHistory();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Colour 0 is fully transparent, so the dialog's own background shows behind the page.
        webView.setBackgroundColor(0);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setVerticalScrollbarOverlay(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebJsBridge jsBridge = new WebJsBridge(this);
        // The page must call the bridge under this exact name, the same one the test looks up in
        // WebViewActivity.
        webView.addJavascriptInterface(jsBridge, "Android");
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // The page is chosen by the tertiary host and receives the user's uid as a query
        // parameter.
        String url = ServerUrls.getTertiaryHost() + "/h5activity/first?userId=" + AppPrefs.getUid();

        webView.loadUrl(url);
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onRecharge(String json) {
    }

    @Override
    public void onRechargeDetailed(String productId, String productPrice, String productName) {
        // The bridge's three arguments are passed to payRecharge in the order the bridge gives
        // them.
        presenter.payRecharge(productId,productPrice,productName);
    }

    @Override
    public void onWebViewJumpUrl(String url) {
        // startFromPage opens addresses on the app's own hosts in WebViewActivity and others
        // outside the app.
        WebViewActivity.startFromPage(getContext(), url);
    }

    @Override
    public void onShareInviteImage(int type) {
    }

    @Override
    public void onAutoModes(int type) {
    }

    @Override
    public void onOpenLiveRoom(String liveRoomId) {
    }

    @Override
    public void onOpenUserInfo(String userId) {
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            // A finishing activity cannot host a new dialog window, so show returns before
            // super.show().
            if (activity.isFinishing()) {
                return;
            }
        }
        super.show();
        // The attributes are applied after super.show(), so the window fills the screen anchored
        // at the bottom.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_webview;
    }

    @Override
    protected void bindListeners() {

    }

}
