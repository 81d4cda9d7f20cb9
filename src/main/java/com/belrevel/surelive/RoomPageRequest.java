/*
 * Gathers target views for the room-list guide and calls onReady once the required views are
 * present. The first two views are always required, and the third is required unless setThirdView
 * was called with type 0. Each setter reruns the check, so the setters can be called in any order.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;

public class RoomPageRequest {

    private Fragment fragment;           // 宿主Fragment
    private View firstView;
    private View secondView;
    private View thirdView;
    /**
     * Holds -1 until setThirdView runs, which keeps the third view required; only type 0 lets the
     * third view stay null.
     */
    private int thirdViewType = -1;
    private boolean initialized = false;
    private GuideItem guideItem;

    /**
     * 设置宿主Fragment
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setFirstView(View view) {
        this.firstView = view;
        tryShowGuide();
    }

    public void setSecondView(View view) {
        this.secondView = view;
        tryShowGuide();
    }

    public void setThirdView(View view,int type) {
        this.thirdView = view;
        this.thirdViewType = type;
        tryShowGuide();
    }

    /**
     * 尝试显示新手引导
     */
    private void tryShowGuide() {
        // 前两个View必须可用，第三个View仅在类型不为0时需要
        if (firstView == null || secondView == null ||(thirdView == null && thirdViewType != 0)) {
            return;
        }
        // Locks on the class object, so onReady calls are serialized across all instances. For
        // example, setThirdView(null, 0) together with both other views set still reaches onReady.
        synchronized (RoomPageRequest.class) {
            onReady();
        }
    }

    /**
     * All three pages use Gravity.TOP with a 12 dip margin and differ only in their layout.
     */
    private GuidePage createPage1(Context context) {
        GuidePage guidePage = new GuidePage(R.layout.guide_room_list_rg_1, Gravity.TOP, DensityUtil.dip2px(context, 12));
        return guidePage;
    }

    private GuidePage createPage2(Context context) {
        GuidePage guidePage = new GuidePage(R.layout.guide_room_list_rg_2, Gravity.TOP, DensityUtil.dip2px(context, 12));
        return guidePage;
    }

    private GuidePage createPage3(Context context) {
        GuidePage guidePage = new GuidePage(R.layout.guide_room_list_rg_3, Gravity.TOP, DensityUtil.dip2px(context, 12));
        return guidePage;
    }


    /**
     * Returns NewbieGuide.shouldShow for the key "RoomListGuide"; no instance state is read.
     */
    public static boolean isShown(Context context){
        return NewbieGuide.shouldShow(context,"RoomListGuide");
    }
    /**
     * Empty hook that runs under the class lock each time the readiness check passes.
     */
    public void onReady() {}
}
