/*
 * Connects the activity's annotated view fields and click handler to the layout. The constructor
 * looks up each view by id in a source view, which is the window's decor view by default, and
 * assigns it to the activity's field. Five clickable views get debouncing listeners that forward
 * to onViewClicked. unbind reverses this: it clears the activity's fields, removes the listeners
 * and drops the target, and it can succeed only once.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.surelive.R;
import com.belrevel.surelive.app.widget.CarImageView;
import com.belrevel.surelive.app.widget.HeaderImageView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalityDressActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the bindings as cleared.
     */
    private PersonalityDressActivity target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View viewTvRecharge;
    private View viewBtnBuy;
    private View viewTvLocalRecharge;
    private View viewTvDetail;
    private View viewIvBack;

    @UiThread
    public PersonalityDressActivity_ViewBinding(PersonalityDressActivity target) {
        // Searches the whole window, since the decor view is the root of the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalityDressActivity_ViewBinding(final PersonalityDressActivity target, View source) {
        this.target = target;

        View view;
        // A view that is missing or of the wrong type causes an exception whose message names the
        // field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", HeaderImageView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        // Found first as a plain View so the same instance can fill the field and also receive the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
        target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        viewTvRecharge = view;
        // Butter Knife's DebouncingOnClickListener filters out rapid repeated clicks before
        // calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
        target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
        viewBtnBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
        target.tvDifferenceMoney = Utils.findRequiredViewAsType(source, R.id.tv_difference_money, "field 'tvDifferenceMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_local_recharge, "field 'tvLocalRecharge' and method 'onViewClicked'");
        target.tvLocalRecharge = Utils.castView(view, R.id.tv_local_recharge, "field 'tvLocalRecharge'", TextView.class);
        viewTvLocalRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlRecharge = Utils.findRequiredViewAsType(source, R.id.rl_recharge, "field 'rlRecharge'", RelativeLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
        target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        viewTvDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.carImage = Utils.findRequiredViewAsType(source, R.id.car, "field 'carImage'", CarImageView.class);
        // The back view gets only a listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalityDressActivity target = this.target;
        // A second unbind call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.ivAvatar = null;
        target.rlHeader = null;
        target.tvMoney = null;
        target.tvRecharge = null;
        target.btnBuy = null;
        target.rlBuy = null;
        target.tvDifferenceMoney = null;
        target.tvLocalRecharge = null;
        target.rlRecharge = null;
        target.rlBottom = null;
        target.tvPrice = null;
        target.tvDetail = null;
        target.carImage = null;

        // Removing the listeners drops the references that the anonymous listeners hold to the
        // activity.
        viewTvRecharge.setOnClickListener(null);
        viewTvRecharge = null;
        viewBtnBuy.setOnClickListener(null);
        viewBtnBuy = null;
        viewTvLocalRecharge.setOnClickListener(null);
        viewTvLocalRecharge = null;
        viewTvDetail.setOnClickListener(null);
        viewTvDetail = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
