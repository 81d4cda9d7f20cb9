/*
 * Acts as the pull-to-refresh header for a RefreshLayout. While the user drags, it steps through
 * 48 pull frames according to how far the drag has gone; when the header springs back, it shows
 * fixed frames instead. On entering Refreshing, it swaps the frame image for an animated WebP
 * loading image, which is fetched once when the header is constructed. None and PullDownToRefresh
 * swap back to the frames. onFinish asks the layout to hold the header for 500 ms before it
 * springs back.
 */
package com.belrevel.surelive.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.rastermill.WebpSequenceDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrevel.surelive.R;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.RefreshHeader;
import com.belrevel.surelive.RefreshKernel;
import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.RefreshState;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.SpinnerStyle;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.WebpStreamLoader;

public class CommonRefreshHeader extends LinearLayout implements RefreshHeader {
    private Context context;
    private ImageView progressView;
    /**
     * Holds 48 frames indexed 0 to 47; onMoving clamps its index into that range.
     */
    private int[] pullFrames = {R.mipmap.pull1, R.mipmap.pull2, R.mipmap.pull3, R.mipmap.pull4, R.mipmap.pull5, R.mipmap.pull6, R.mipmap.pull7,
            R.mipmap.pull8, R.mipmap.pull9, R.mipmap.pull10, R.mipmap.pull11, R.mipmap.pull12, R.mipmap.pull13, R.mipmap.pull14,
            R.mipmap.pull15, R.mipmap.pull16, R.mipmap.pull17, R.mipmap.pull18, R.mipmap.pull19, R.mipmap.pull20,
            R.mipmap.pull21, R.mipmap.pull22, R.mipmap.pull23, R.mipmap.pull24, R.mipmap.pull25, R.mipmap.pull26,
            R.mipmap.pull27, R.mipmap.pull28, R.mipmap.pull29, R.mipmap.pull30, R.mipmap.pull31, R.mipmap.pull32,
            R.mipmap.pull33, R.mipmap.pull34, R.mipmap.pull35, R.mipmap.pull36, R.mipmap.pull37, R.mipmap.pull38,
            R.mipmap.pull39, R.mipmap.pull40, R.mipmap.pull41, R.mipmap.pull42, R.mipmap.pull43, R.mipmap.pull44,
            R.mipmap.pull45, R.mipmap.pull46, R.mipmap.pull47, R.mipmap.pull48,};
    private ImageView pullView;

    public CommonRefreshHeader(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.layout_common_refresh, this);
        progressView = view.findViewById(R.id.progress);
        pullView = view.findViewById(R.id.iv_pull);
        loadLoadingGif();
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isDragging) { //用户拖拽
            if (pullView != null) {
                // The drag is taken as a percent of maxDragHeight and truncated. Example: offset
                // 120 with maxDragHeight 400 gives 30, so pullFrames[30] (pull31) shows, and
                // anything past 47 stays on the last frame. A maxDragHeight of 0 yields infinity
                // or NaN, which the int cast turns into the largest int, the smallest int or 0;
                // each of these still lands in a branch.
                int progress = (int) (100 * (offset / (maxDragHeight * 1.0f)));
                if (progress >= 0 && progress <= 47) {
                    pullView.setImageResource(pullFrames[progress]);
                } else if (progress > 47) {
                    pullView.setImageResource(pullFrames[47]);
                } else if (progress < 0) {
                    pullView.setImageResource(pullFrames[0]);
                }
            }
        } else { //回弹

            // Example: percent 0.15 gives 15 and shows pull54; every value above 20 shows pull53.
            int progress = (int) (percent * 100);

            if (progress <= 20) {
                pullView.setImageResource(R.mipmap.pull54);
            } else if (progress >= 20 && progress <= 40) {
                pullView.setImageResource(R.mipmap.pull53);
            } else if (progress >= 40 && progress <= 60) {
                pullView.setImageResource(R.mipmap.pull53);
            } else if (progress >= 60 && progress <= 80) {
                pullView.setImageResource(R.mipmap.pull53);
            } else {
                pullView.setImageResource(R.mipmap.pull53);
            }
        }
    }

    /**
     * Ignored, so colours passed in by the layout have no effect on this header.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Any other state leaves both views as they were. pullView goes INVISIBLE rather than
        // GONE, so it keeps its layout space while the loading image shows.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                pullView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                break;
            case Refreshing:
                progressView.setVisibility(View.VISIBLE);
                pullView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void loadLoadingGif() {
        // Loaded asynchronously through RxTransformers.applySchedulers; a drawable that has
        // already been destroyed when it arrives is not shown.
        WebpStreamLoader.loadWebpDrawableAsync(ImageUrls.getPublicWebpUrl("loading"))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new DefaultObserver<WebpSequenceDrawable>() {
                    @Override
                    public void onNext(WebpSequenceDrawable drawable) {
                        showDrawable(drawable);
                    }

                    public void showDrawable(WebpSequenceDrawable drawable) {
                        if (!drawable.isDestroyed()) {
                            progressView.setImageDrawable(drawable);
                        }
                    }
                });
    }

    @Override
    public int onFinish(@NonNull final RefreshLayout layout, boolean success) {
        // Returns the same delay for success and failure.
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drags are not supported, so onHorizontalDrag stays empty.
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onHorizontalDrag(float fraction, int offset, int height) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int offset, int extendHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int offset, int extendHeight) {
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

}
