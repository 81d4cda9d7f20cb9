/*
 * Collects four target views for the live-room guide and calls onReady whenever all four are
 * non-null. Each setter stores its view and reruns the readiness check, so the views can arrive in
 * any order. Setting a view again after all four are present triggers onReady again. The
 * createPage methods build the four guide pages, each from a layout, a gravity and a 12 dip
 * margin.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class LiveRoomGuide {

    private Activity activity;           // 宿主Activity
    private View firstView;
    private View secondView;
    private View thirdView;
    private View fourthView;
    private boolean initialized = false;
    private GuideItem guideItem;
    /**
     * 设置宿主Activity
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFirstView(View view) {
        this.firstView = view;
        tryShowGuide();
    }

    public void setSecondView(View view) {
        this.secondView = view;
        tryShowGuide();
    }

    public void setThirdView(View view) {
        this.thirdView = view;
        tryShowGuide();
    }

    public void setFourthView(View fourthView) {
        this.fourthView = fourthView;
        tryShowGuide();
    }
    /**
     * 尝试显示新手引导
     */
    private void tryShowGuide() {
        // 必须4个View都已经可用才继续
        if (firstView == null || secondView == null || thirdView == null || fourthView == null) {
            return;
        }
        // Locks on the class object, so onReady calls are serialized across every instance, not
        // only this one.
        synchronized (LiveRoomGuide.class) {
            onReady();
        }
    }


    public GuidePage createPage1(Context context) {
        GuidePage guidePage = new GuidePage(R.layout.guide_live_room_rg_1, Gravity.BOTTOM, DensityUtil.dip2px(context, 12));
        return guidePage;
    }

    public GuidePage createPage2(Context context) {
        // Page 2 is the only page built as an OffsetPage, which moves it 6 dip further left.
        GuidePage guidePage = new OffsetPage(R.layout.guide_live_room_rg_2, Gravity.BOTTOM, DensityUtil.dip2px(context, 12), DensityUtil.dip2px(context, 6));
        return guidePage;
    }

    public GuidePage createPage3(Context context) {
        GuidePage guidePage = new GuidePage(R.layout.guide_live_room_rg_3, Gravity.BOTTOM, DensityUtil.dip2px(context, 12));
        return guidePage;
    }



    public GuidePage createPage4(Context context) {

        // Page 4 is the only page that uses Gravity.TOP; the other three use BOTTOM.
        GuidePage guidePage = new GuidePage(R.layout.guide_live_room_rg_4, Gravity.TOP, DensityUtil.dip2px(context, 12));
        return guidePage;
    }

    /**
     * Empty hook that runs under the class lock each time all four views are set; a subclass can
     * override it to act on readiness.
     */
    public void onReady(){}

    /**
     * Declared as an inner (non-static) class, so each instance needs an enclosing LiveRoomGuide,
     * which createPage2 supplies.
     */
    public class OffsetPage extends GuidePage {
        private int offset;

        public OffsetPage(int layoutResId, int gravity, int margin, int offset) {
            super(layoutResId, gravity, margin);
            this.offset = offset;
        }

        @Override
        protected void adjustLayoutParams(Params params, ViewGroup parent, View component) {
            // The override only subtracts offset from xOffset. For example, an xOffset of 40 and
            // an offset of 12 leave 28.
            params.xOffset -= offset;
        }
    }
}
