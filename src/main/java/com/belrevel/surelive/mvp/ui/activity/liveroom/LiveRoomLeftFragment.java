/*
 * Shows a side panel of member lists for a live room: room online, guardian group and square
 * online, in a swipeable pager with a tab strip. Room details arrive as fragment arguments through
 * newInstance and are read in initView. updateRoom and selectPage later change them and rewrite
 * the same arguments bundle. The pager holds all three child fragments, while updateTitles chooses
 * two or three tab titles from jobId, roomId and guardUserId and rebuilds the indicator each time.
 * Tab taps and updateRoom reload the shown page with the current room fields.
 */
package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.indicators.GradLinePagerIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.DensityUtil;
import com.belrevel.surelive.FragmentListPagerAdapter;
import com.belrevel.surelive.MagicIndicatorHelper;
import com.belrevel.surelive.NavigatorAdapter;
import com.belrevel.surelive.PagerIndicator;
import com.belrevel.surelive.PagerTitleView;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ReadyBroadcastingContract;
import com.belrevel.surelive.app.widget.CustomScrollViewPager;
import com.belrevel.surelive.mvp.ui.fragment.GuardianFragment;
import com.belrevel.surelive.mvp.ui.fragment.OnlineMemberFragment;
import com.belrevel.surelive.mvp.ui.fragment.SquareOnlineFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveRoomLeftFragment extends BaseFragment<BasePresenter> {

    /**
     * This argument key is shared by putArguments and initView.
     */
    public static final String GUARD_USER_ID = "guard_user_id";
    /**
     * With these two titles the third page stays in the pager but has no tab.
     */
    private final String[] roomTitles = new String[]{"房间在线", "守护团"};
    private final String[] guardTitles = new String[]{"房间在线", "守护团", "广场在线"};
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    CustomScrollViewPager viewPager;
    private List<String> titles;
    private ArrayList<Fragment> fragments;
    private FragmentListPagerAdapter pagerAdapter;
    private int roomType;
    private String roomId;
    private String guardUserId;
    private int jobId;
    private int roomMode;
    private boolean roomLock;

    /**
     * The values go into the arguments bundle, which Android keeps when it recreates the fragment.
     */
    public static LiveRoomLeftFragment newInstance(int roomType, final String roomId, String guardUserId, int jobId, int roomMode, boolean roomLock) {
        LiveRoomLeftFragment fragment = new LiveRoomLeftFragment();
        Bundle args = new Bundle();
        putArguments(roomType, args, roomId, guardUserId, jobId, roomMode, roomLock);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * updateRoom also uses this to overwrite the existing bundle, so these keys must match the
     * reads in initView.
     */
    private static void putArguments(int roomType, Bundle args, final String roomId, String guardUserId, int jobId, int roomMode, boolean roomLock) {
        args.putInt("room_type", roomType);
        args.putString("room_id", roomId);
        args.putString(GUARD_USER_ID, guardUserId);
        args.putInt("job_id", jobId);
        args.putInt("room_mode", roomMode);
        args.putBoolean("room_lock", roomLock);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_slide_left_live_room;
    }

    @Override
    public void initView(View rootView) {
        // For a missing key, getInt returns 0 and getBoolean returns false.
        roomType = getArguments().getInt("room_type");
        roomId = getArguments().getString("room_id");
        guardUserId = getArguments().getString(GUARD_USER_ID);
        jobId = getArguments().getInt("job_id");
        roomMode = getArguments().getInt("room_mode");
        roomLock = getArguments().getBoolean("room_lock");
        // Titles are set before the pager is built, and initMagicIndicator binds to viewPager,
        // which the view binding has already filled.
        updateTitles();
        initViewPager();
    }

    @Override
    public void initData() {

    }

    /**
     * isGuard is passed on only to the online page's update.
     */
    public void updateRoom(int roomType, final String roomId, String guardUserId, boolean isGuard, int jobId, int roomMode, boolean roomLock) {
        this.roomId = roomId;
        this.guardUserId = guardUserId;
        // A jobId change can switch between two and three tabs, so the titles are rebuilt and the
        // pager goes back to the first page.
        if (this.jobId != jobId) {
            this.jobId = jobId;
            updateTitles();
            viewPager.setCurrentItem(0);
        }
        this.roomMode = roomMode;
        this.roomLock = roomLock;
        Bundle args = getArguments();
        if (args != null) {
            putArguments(roomType, args, roomId, guardUserId, jobId, this.roomMode, this.roomLock);
        }

        // Only the page in view is reloaded here; the other pages reload when their tab is tapped.
        if (viewPager != null) {
            // Positions follow the order initViewPager added the fragments: 0 online, 1 guardian,
            // 2 square.
            int currentItem = viewPager.getCurrentItem();
            if (currentItem == 0) {
                ((OnlineMemberFragment) (fragments.get(currentItem))).updateRoomInfo(roomId, guardUserId, isGuard, jobId, false);
            } else if (currentItem == 1) {
                ((GuardianFragment) (fragments.get(currentItem))).reload(roomId, guardUserId);
            } else if (currentItem == 2) {
                ((SquareOnlineFragment) (fragments.get(currentItem))).reload(roomId, guardUserId, jobId, this.roomMode, this.roomLock);
            }
        }
    }

    public void selectPage(int jobId, int pagePosition) {
        if (this.jobId != jobId) {
            this.jobId = jobId;
            updateTitles();
        }

        if (viewPager != null) {
            // The page jumps without smooth scrolling. If setCurrentItem throws, the exception is
            // printed and the page stays where it was.
            try {
                viewPager.setCurrentItem(pagePosition, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateTitles() {
        // jobId values 0, 2 and 3 always get three tabs. Any other value gets three only when
        // roomId hasTPrefix and guardUserId equals the signed-in uid.
        if (jobId != 2 && jobId != 3 && jobId != 0) {
            //守护用户为当前用户时显示广场在线
            if (ReadyBroadcastingContract.hasTPrefix(roomId) && guardUserId.equals(AppPrefs.getUid())) {
                titles = Arrays.asList(guardTitles);
            } else {
                titles = Arrays.asList(roomTitles);
            }
        } else {
            titles = Arrays.asList(guardTitles);
        }
        // The navigator is rebuilt on each call so its tab count follows the new titles.
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.TRANSPARENT);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                // Shows zero tabs while titles is unset.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setPadding(DensityUtil.dip2px(context, 33), 0, DensityUtil.dip2px(context, 33), 0);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#909090"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tab tap reloads the guardian and square pages with the field values at
                        // that moment, and leaves the online page alone.
                        viewPager.setCurrentItem(index);
                        Fragment fragment = (fragments.get(index));
                        if (fragment instanceof OnlineMemberFragment) {

                        } else if (fragment instanceof GuardianFragment) {
                            ((GuardianFragment) fragment).reload(roomId, guardUserId);
                        } else if (fragment instanceof SquareOnlineFragment) {
                            ((SquareOnlineFragment) fragment).reload(roomId, guardUserId, jobId, roomMode, roomLock);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                GradLinePagerIndicator gradLinePagerIndicator = new GradLinePagerIndicator(context);
                gradLinePagerIndicator.setMode(2);
                gradLinePagerIndicator.setLineHeight(DensityUtil.dip2px(context, 3));
                gradLinePagerIndicator.setLineWidth(DensityUtil.dip2px(context, 20));
                gradLinePagerIndicator.setRoundRadius(DensityUtil.dip2px(context, 2));
                gradLinePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                gradLinePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                gradLinePagerIndicator.setYOffset(0);
                return gradLinePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the tab strip to the pager so that swiping moves the indicator.
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
    }

    private void initViewPager() {
        // The fragments are created once with the values read in initView; later room changes
        // reach them only through reload and update calls.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(OnlineMemberFragment.newInstance(roomType, roomId, guardUserId));
            fragments.add(GuardianFragment.newInstance(roomId, guardUserId));
            fragments.add(SquareOnlineFragment.newInstance(roomType, roomId, guardUserId));
        }
        // The adapter is created once. A later call reuses the same fragment list, so the adapter
        // and the fragments field always hold the same pages.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        }
        viewPager.setAdapter(pagerAdapter);
        // With the limit set to the page count, every page stays alive offscreen, so switching
        // tabs does not destroy the other lists.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns no presenter; this fragment only hosts its child pages.
        return null;
    }


}
