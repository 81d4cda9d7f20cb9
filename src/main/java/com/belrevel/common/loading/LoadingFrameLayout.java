/*
 * Covers an area with one of four status panels (loading, load error, network error, no data)
 * inflated from a single layout. An int state picks the panel: setState stores it, and
 * updateVisibility shows the matching frame, hides the rest, and hides the whole layout in the
 * content state. While loading, an animated WebP asset is decoded on an IO thread and set on the
 * loading icon on the main thread. The setters fill in the no-data and net-error panels and their
 * click callbacks.
 */
package com.belrevel.common.loading;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.WebpSequenceDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevel.common_base.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * @file 载入动画
 */
public class LoadingFrameLayout extends FrameLayout {

    /**
     * The state codes are private, so setState callers pass the raw numbers 1 to 5; any other
     * value hides all four frames but leaves this layout visible.
     */
    private static final int STATE_LOADING = 1;
    private static final int STATE_LOADING_ERROR = 2;
    private static final int STATE_NET_ERROR = 3;
    private static final int STATE_NO_DATA = 4;
    private static final int STATE_CONTENT = 5;

    /**
     * Starts at loading, so the first updateVisibility run from a constructor begins the animation
     * decode.
     */
    private int state = STATE_LOADING;

    private View loadingFrame;
    private View loadErrorFrame;
    private View netErrorFrame;
    private View noDataFrame;

    private ImageView loadingIcon;
    private TextView noDataContent;
    private TextView noDataButton;
    private ImageView noDataIcon;

    private Context context;

    public LoadingFrameLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LoadingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public LoadingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * Every constructor ends here; the lookups must follow inflate because the child views exist
     * only once the layout is attached, and updateVisibility needs every frame field non-null.
     */
    private void initViews() {
        inflate(context, R.layout.loading_frame_layout, this);

        loadingFrame = findViewById(R.id.frame_loading);
        loadErrorFrame = findViewById(R.id.frame_load_error);
        netErrorFrame = findViewById(R.id.frame_net_error);
        noDataFrame = findViewById(R.id.frame_no_data);

        loadingIcon = (ImageView) findViewById(R.id.iv_loading_icon);
        noDataIcon = (ImageView) findViewById(R.id.iv_no_data_icon);
        noDataContent = (TextView) findViewById(R.id.tv_no_data_content);

        updateVisibility();
    }

    private void updateVisibility() {
        if (state == STATE_LOADING) {
            // Looked up again because leaving the loading state nulls the field; for example,
            // states 1, then 4, then 1 clear it and then restore it before a fresh decode starts.
            loadingIcon = (ImageView) findViewById(R.id.iv_loading_icon);
            loadLoadingAnimation();
        } else {
            if (loadingIcon != null) {
                // Clearing it makes a decode still in flight skip setImageDrawable in onNext,
                // since onNext checks for null.
                loadingIcon = null;
            }
        }
        loadingFrame.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        loadErrorFrame.setVisibility(state == STATE_LOADING_ERROR ? VISIBLE : GONE);
        netErrorFrame.setVisibility(state == STATE_NET_ERROR ? VISIBLE : GONE);
        noDataFrame.setVisibility(state == STATE_NO_DATA ? VISIBLE : GONE);
        // State 5 hides every panel and then this whole layout.
        if (state == STATE_CONTENT) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    private void loadLoadingAnimation() {
        // Each call starts a new decode: the asset is opened and decoded on Schedulers.io, and the
        // drawable is delivered on the main thread, where views may be touched.
        Observable.just(context.getAssets()).subscribeOn(Schedulers.io())
                .map(new Function<AssetManager, WebpSequenceDrawable>() {
                    @Override
                    public WebpSequenceDrawable apply(AssetManager assetManager) throws Exception {
                        FrameSequence frameSequence = FrameSequence.decodeStream(assetManager.open("loading_icon.webp"));
                        WebpSequenceDrawable webpDrawable = new WebpSequenceDrawable(frameSequence);
                        webpDrawable.setLoopCount(-1);
                        webpDrawable.setLoopBehavior(0x1);
                        return webpDrawable;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WebpSequenceDrawable>() {
                    @Override
                    public void onNext(WebpSequenceDrawable webpSequenceDrawable) {
                        if (loadingIcon != null && webpSequenceDrawable != null) {
                            loadingIcon.setImageDrawable(webpSequenceDrawable);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    public void setNoDataParams(@DrawableRes int resId, String content) {
        // A null button text leaves the no-data button's visibility, text and click handler as
        // they were.
        setNoDataParamsWithButton(resId, content, null, null);
    }

    public void setNetErrorParams(String content) {
        // Writes to the network-error text view, found by id on each call; the local name shadows
        // the no-data field without touching it.
        TextView noDataContent = (TextView) findViewById(R.id.tv_neterror_content);
        noDataContent.setText(content);
    }

    public void setNoDataParamsWithButton(@DrawableRes int resId, String content,
                                          String buttonText, final NoDataButtonListener listener) {
        // Uses the views found in initViews; resId must name an existing drawable, or the resource
        // lookup throws.
        noDataIcon.setImageDrawable(context.getResources().getDrawable(resId));
        noDataContent.setText(content);
        if (buttonText != null) {
            // The button view is fetched only when text is given, so noDataButton stays null until
            // the first call with button text.
            noDataButton = (TextView) findViewById(R.id.tv_no_data_button);
            noDataButton.setVisibility(VISIBLE);
            noDataButton.setText(buttonText);
            noDataButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            });
        }
    }

    public void setNoDataContentTextColor(@ColorRes int colorRes) {
        if (noDataContent != null) {
            noDataContent.setTextColor(context.getResources().getColor(colorRes));
        }
    }

    public void setNetErrorListener(final NetErrorListener listener) {
        // The whole net-error frame is the click target; a null listener is accepted, and clicks
        // then do nothing. Calling again replaces the previous handler.
        netErrorFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    public void setState(int state) {
        // Setting the same state again still reruns updateVisibility, which in the loading state
        // starts another decode.
        this.state = state;
        updateVisibility();
    }

    public int getCurrentState() {
        return this.state;
    }

    public interface NetErrorListener {
        void onRetry();
    }

    public interface NoDataButtonListener {
        void onClick();
    }

}
