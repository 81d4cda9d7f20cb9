/*
 * Shows one of two tips panels for the room guard feature and loads a privilege icon. Which panel
 * appears depends on a boolean that newInstance stores in the fragment arguments and that initView
 * reads back once the views are bound. Because the flag is kept in the arguments, it survives when
 * the fragment is re-created. There is no presenter and no data loading.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ImageUrls;

/**
 * 房间守护提示
 */
public class RoomGuardTipsFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = "room_guard_tips_fragment";

    /**
     * Argument key that newInstance writes and initView reads. Both must use the same key.
     */
    public static final String GUARDIAN_MEMBER_KEY = "is_guardian_member";

    @BindView(R.id.v_un_guard_room_tips)
    View vUnGuardRoomTips;
    @BindView(R.id.v_guard_room_tips)
    View vGuardRoomTips;
    @BindView(R.id.iv_privilege_one)
    ImageView ivPrivilegeOne;

    private boolean isGuardianMember;

    /**
     * Use this factory instead of the constructor so that the flag travels in the arguments
     * Bundle.
     */
    public static RoomGuardTipsFragment newInstance(boolean isGuardianMember) {
        RoomGuardTipsFragment tipsFragment = new RoomGuardTipsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(GUARDIAN_MEMBER_KEY, isGuardianMember);
        tipsFragment.setArguments(bundle);
        return tipsFragment;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments, isGuardianMember keeps its default of false and the non-member panel
        // is shown.
        if (bundle != null) {
            isGuardianMember = bundle.getBoolean(GUARDIAN_MEMBER_KEY, false);
        }
        GlideManager.loader(getActivity(), ivPrivilegeOne, ImageUrls.getPublicPngUrl("icon_guard_privilege.png"));
        // Exactly one panel is visible: members see v_guard_room_tips, and everyone else sees
        // v_un_guard_room_tips.
        if (isGuardianMember){
            vUnGuardRoomTips.setVisibility(View.GONE);
            vGuardRoomTips.setVisibility(View.VISIBLE);
        } else {
            vUnGuardRoomTips.setVisibility(View.VISIBLE);
            vGuardRoomTips.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_guard_tips;
    }


    @Override
    public void initData() {
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null because this fragment issues no requests.
        return null;
    }
}
