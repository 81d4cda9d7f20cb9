/*
 * Connects SquareFragment to its layout. The constructor finds each required view in source,
 * stores it in the fragment's fields and attaches click listeners that call the fragment's
 * @OnClick methods. unbind undoes all of this, and the fragment's fields stay null afterwards.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.surelive.R;
import com.belrevel.surelive.app.view.DatingDynamicEntryView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SquareFragment_ViewBinding implements Unbinder {
    /**
     * Set back to null in unbind, which also marks the binding as already cleared.
     */
    private SquareFragment target;

    /**
     * The four clickable views are kept so unbind can detach their listeners.
     */
    private View filterView;
    private View dynamicView;
    private View retryView;
    private View closeView;

    @UiThread
    public SquareFragment_ViewBinding(final SquareFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
        // Views that are both a field and a click target are found once, cast into the field and
        // then given a listener.
        View view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onFilter'");
        target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        filterView = view;
        // DebouncingOnClickListener swallows rapid repeat taps, so onFilter runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFilter();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_dynamic, "field 'ivDynamic' and method 'onDynamic'");
        target.ivDynamic = Utils.castView(view, R.id.iv_dynamic, "field 'ivDynamic'", ImageView.class);
        dynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDynamic();
            }
        });

        target.viewDatingDynamic = Utils.findRequiredViewAsType(source, R.id.dating_dynamic_view, "field 'viewDatingDynamic'", DatingDynamicEntryView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.rlVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_dynamic, "field 'rlVideoLayout'", RelativeLayout.class);
        target.rlVideoLayoutNormal = Utils.findRequiredViewAsType(source, R.id.rl_video_layout_normal, "field 'rlVideoLayoutNormal'", RelativeLayout.class);
        target.llErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_error_layout, "field 'llErrorLayout'", LinearLayout.class);
        target.progressBarUpload = Utils.findRequiredViewAsType(source, R.id.progress_upload, "field 'progressBarUpload'", ProgressBar.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);

        // Retry and close are only click targets, so no field on the fragment receives them.
        view = Utils.findRequiredView(source, R.id.rl_video_retry, "method 'onVideoRetry'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVideoRetry();
            }
        });


        view = Utils.findRequiredView(source, R.id.rl_video_close, "method 'onVideoClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVideoClose();
            }
        });

    }

    /**
     * After the first unbind, a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        SquareFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulls every view field so the fragment keeps no views once the layout is gone.
        target.refreshLayout = null;
        target.appBarLayout = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.ivFilter = null;
        target.ivDynamic = null;
        target.viewDatingDynamic = null;
        target.ivAvatar = null;
        target.rlVideoLayout = null;
        target.rlVideoLayoutNormal = null;
        target.llErrorLayout = null;
        target.progressBarUpload = null;
        target.tvStatus = null;

        // Removes each click listener so the views no longer hold a reference back to the
        // fragment.
        filterView.setOnClickListener(null);
        filterView = null;
        dynamicView.setOnClickListener(null);
        dynamicView = null;
        retryView.setOnClickListener(null);
        retryView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
