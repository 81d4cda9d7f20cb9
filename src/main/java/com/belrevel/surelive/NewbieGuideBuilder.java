/*
 * Collects the settings for one guide through chained setters that each return this same builder,
 * then passes itself to a GuideController, which is given direct access to these package-private
 * fields. build only validates and creates the controller, while show also starts it at once. Both
 * run checkParams first, so bad input fails before any controller exists.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuideBuilder {
    Activity activity;
    /**
     * Pages keep the order addPage was called in, and the same page added twice is kept twice.
     */
    List<GuideItem> guidePages = new ArrayList<>();
    Fragment fragment;
    android.support.v4.app.Fragment supportFragment;
    PageChangeListener pageChangeListener;
    View anchorView;
    /**
     * Stays MODE_SINGLE unless setStyle overrides it.
     */
    int style = NewbieGuide.MODE_SINGLE;
    String label;
    OnGuideListener statusListener;
    boolean alwaysShow;

    public NewbieGuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public NewbieGuideBuilder(Fragment fragment) {
        this.fragment = fragment;
        // The host activity is read once here, so a fragment that is not attached yet leaves
        // activity null, which checkParams then rejects.
        this.activity = fragment.getActivity();
    }

    public NewbieGuideBuilder(android.support.v4.app.Fragment fragment) {
        this.supportFragment = fragment;
        this.activity = fragment.getActivity();
    }

    public NewbieGuideBuilder setAnchorView(View view) {
        this.anchorView = view;
        return this;
    }

    public NewbieGuideBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    public NewbieGuideBuilder setAlwaysShow(boolean isShow) {
        this.alwaysShow = isShow;
        return this;
    }
    public NewbieGuideBuilder addPage(GuideItem page) {
        guidePages.add(page);
        return this;
    }

    public NewbieGuideBuilder setStatusListener(OnGuideListener listener) {
        this.statusListener = listener;
        return this;
    }

    public NewbieGuideBuilder setPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    public NewbieGuideBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public GuideController build() {
        checkParams();
        return new GuideController(this);
    }

    public GuideController show() {
        checkParams();
        GuideController controller = new GuideController(this);
        controller.show();
        return controller;
    }

    private void checkParams() {
        // Both a null label and an empty string count as missing.
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
        // Only builders made from a fragment are checked for a null activity; a builder made
        // directly from a null Activity passes this test.
        if (activity == null && (fragment != null || supportFragment != null)) {
            throw new IllegalStateException("activity is null, please make sure that fragment is showing when call NewbieGuide");
        }
    }
}
