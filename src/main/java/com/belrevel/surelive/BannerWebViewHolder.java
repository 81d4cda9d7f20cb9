/*
 * Builds and binds banner pages whose items are RoomFriendBanner objects, each shown in a
 * FrameLayout made by createView. The first bind of an empty frame fills it once: an image for
 * flag 2, otherwise a WebView loading the banner's h5url with the anchor id appended. Later binds
 * keep the frame's child. If setIsChange(true) was called, such a bind reloads a WebView once and
 * clears the flag. Tapping a WebView opens WebViewActivity with the banner's title, target and
 * share fields instead of letting the page handle the touch.
 */
package com.belrevel.surelive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendBanner;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

public class BannerWebViewHolder implements BannerViewBinder<View> {
    /**
     * Sent with every h5 page as the anchorId query parameter.
     */
    private String createId;
    /**
     * One-shot flag shared by every page this holder binds, so one setIsChange(true) triggers a
     * reload for only the first populated non-flag-2 page bound afterwards.
     */
    private boolean isChange = false;
    public BannerWebViewHolder(String createId) {
        this.createId = createId;
    }

    public void setIsChange(boolean change) {
        isChange = change;
    }

    /**
     * Shared by every WebView created here. URLs that MiscUtils.isHttpUrl accepts are loaded in
     * the same WebView; any other URL is dropped, since true is returned in both cases and the
     * system never handles it.
     */
    private WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (MiscUtils.isHttpUrl(url)) {
                view.loadUrl(url);
                return true;
            } else {
                return true;
            }
        }

    };

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void bindView(Context context, Object data, View view) {
        // The cast expects every item given to this binder to be a RoomFriendBanner.
        RoomFriendBanner banner = (RoomFriendBanner) data;

        FrameLayout bannerView = (FrameLayout) view;

        // A frame that already has a child is never rebuilt, so a later bind with a different flag
        // keeps the original image or WebView.
        if (bannerView.getChildCount() == 0) {
            if (banner.getFlag() == 2) {
                String imgUrl = ImageUrls.getPublicImageUrl(banner.getBannerurl(), false);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                GlideManager.loader(context, imageView, imgUrl);
                bannerView.addView(imageView);
            } else {
                // The default page is written back into the banner object, so later reads of
                // getH5url return it too.
                if (StringUtils.isEmpty(banner.getH5url())) {
                    banner.setH5url("https://static.example/app/html/green/green.html?userId=12345678&version=10");
                }
                // The anchor id is added with "&" when the h5url already has a query, else with "?".
                String url = banner.getH5url() + (banner.getH5url().contains("?") ? "&" : "?") + "anchorId=" + createId;

                WebView webView = new WebView(context);
                // The WebView fills the frame in both directions.
                webView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                webView.setWebViewClient(client);
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.loadUrl(url);
                // The listener returns true for every event, so the WebView never receives touches
                // itself. Only ACTION_UP reports the analytics event with argument "2" and opens
                // the full page, so a tap and the end of a swipe both open it.
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            AnalyticsEvents.reportEvent0007Sixth("2");
                            H5Entity h5Entity = new H5Entity(banner.getTitle(), banner.getTargetobject(),banner.getSharedsubtitle(),banner.getSharediconurl());
                            WebViewActivity.start(context, h5Entity);
                        }
                        return true;
                    }
                });
                bannerView.addView(webView);
            }
        } else {
            // The flag is cleared before the child is checked, so it is consumed even when the
            // child turns out to be an image.
            if(banner.getFlag()!=2 && isChange){
                isChange = false;
                // A non-2 flag page may still hold an image if the same FrameLayout was first
                // built for one; only a WebView is reloaded.
                View childAt = bannerView.getChildAt(0);
                if (childAt instanceof WebView)
                    ((WebView) childAt).reload();
            }
        }

    }

    @Override
    public View createView(Context context) {
        // Starts empty; bindView adds the single child on the first bind.
        return new FrameLayout(context);
    }
}
