/*
 * Binds the fragment's five views from the inflated layout and sends clicks on the three header
 * labels to onViewClicked; unbind undoes both. Each clickable view is kept in its own field so
 * that unbind can remove its listener.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserInfoFragment_ViewBinding implements Unbinder {
    private UserInfoFragment target;

    private View viewDynamicNum;
    private View viewGiftSort;
    private View viewGift;

    /**
     * findRequiredView throws with the quoted description when an id is missing, so the layout
     * must contain all five ids.
     */
    @UiThread
    public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_dynamic_num, "field 'tvDynamicNum' and method 'onViewClicked'");
        target.tvDynamicNum = Utils.castView(view, R.id.tv_dynamic_num, "field 'tvDynamicNum'", TextView.class);
        viewDynamicNum = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gift, "field 'tvGift' and method 'onViewClicked'");
        target.tvGift = Utils.castView(view, R.id.tv_gift, "field 'tvGift'", TextView.class);
        viewGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gift_sort, "field 'tvGiftSort' and method 'onViewClicked'");
        target.tvGiftSort = Utils.castView(view, R.id.tv_gift_sort, "field 'tvGiftSort'", TextView.class);
        viewGiftSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewGift = Utils.findRequiredViewAsType(source, R.id.recycler_view_gift, "field 'recyclerViewGift'", RecyclerView.class);
    }

    /**
     * target is set to null first, so a second call throws. Clearing the fields and listeners
     * leaves the fragment and the views with no references to each other.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvDynamicNum = null;
        target.tvGift = null;
        target.tvGiftSort = null;
        target.recyclerView = null;
        target.recyclerViewGift = null;

        viewDynamicNum.setOnClickListener(null);
        viewDynamicNum = null;
        viewGift.setOnClickListener(null);
        viewGift = null;
        viewGiftSort.setOnClickListener(null);
        viewGiftSort = null;
    }
}
