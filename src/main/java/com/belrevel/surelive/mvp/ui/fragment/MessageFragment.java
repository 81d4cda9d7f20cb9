/*
 * Hosts two tabs, a conversation list and a friend list, in a ViewPager under a tab strip whose
 * titles scale and change colour. initView builds the indicator first and the pager second. Both
 * the title click handler and the page listener read the fragments list that initViewPager fills,
 * and both report the shown page's class name through UmengPushHelper.trackPage. refresh, and
 * initData when MainActivity.isLogon is set, call refreshChildFragments. That method relies on the
 * list order: index 0 is the conversation page and index 1 is the friend page. The CountryView
 * callbacks do nothing here.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.CountryContract;
import com.belrevel.surelive.DensityUtil;
import com.belrevel.surelive.FragmentListPagerAdapter;
import com.belrevel.surelive.GuidePopup;
import com.belrevel.surelive.MagicIndicatorHelper;
import com.belrevel.surelive.MessageMenuPopup;
import com.belrevel.surelive.NavigatorAdapter;
import com.belrevel.surelive.PagerIndicator;
import com.belrevel.surelive.PagerTitleView;
import com.belrevel.surelive.R;
import com.belrevel.surelive.UmengPushHelper;
import com.belrevel.surelive.mvp.model.entity.CountryEntity;
import com.belrevel.surelive.mvp.model.entity.FriendUserInfo;
import com.belrevel.surelive.mvp.presenter.MessagePresenter;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageFragment extends BaseFragment implements CountryContract.CountryView {

    /**
     * Tab labels in page order. The navigator builds one title per entry, and a title's index is
     * also used as a page index, so the labels must line up with the two pages added in
     * initViewPager.
     */
    private final String[] titles = new String[]{
            "聊天", "好友"
    };
    private ArrayList<Fragment> fragments;
    /**
     * Fixed-size list view over titles, read by the navigator adapter.
     */
    private final List<String> titleList = Arrays.asList(titles);
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_page)
    ViewPager viewPage;

    private MessageMenuPopup menuPopup;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView(View view) {
        initMagicIndicator();
        initViewPager();
        // The guide is shown only once, because the flag is cleared after showing it. post defers
        // the popup until ivRight has been laid out, so showAsDropDown has a positioned anchor.
        if (SelfPrefs.isShowGuide()) {
            ivRight.post(new Runnable() {
                @Override
                public void run() {
                    new GuidePopup(getHostActivity()).showAsDropDown(ivRight);
                    SelfPrefs.setShowGuide(false);
                }
            });
        }
    }


    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getHostActivity());
        // Horizontal point, as a fraction of the strip width, that the navigator scrolls the
        // selected title toward.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                // index is the tab position and doubles as the page position used in the click
                // handler below.
                colorTransitionPagerTitleView.setText(titleList.get(index));
                colorTransitionPagerTitleView.setMinScale(0.88f);
                colorTransitionPagerTitleView.setTypeface(Typeface.SANS_SERIF);
                colorTransitionPagerTitleView.setPadding(DensityUtil.dip2px(context, 12.0), 0, DensityUtil.dip2px(context, 12.0), 0);
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF909090"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF333333"));
                colorTransitionPagerTitleView.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        viewPage.setCurrentItem(index);
                        // If the page list has not been built, the tap still switches pages but
                        // nothing is tracked.
                        if (fragments == null) {
                            return;
                        }
                        // Reports the page's simple class name, for example ConversationFragment
                        // when index is 0.
                        UmengPushHelper.trackPage(fragments.get(index).getClass().getSimpleName());
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {

                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                // Indicator sizes are given in dp and converted to pixels for the current screen
                // density.
                linePagerIndicator.setLineHeight(DensityUtil.dip2px(context, 4.0));
                linePagerIndicator.setLineWidth(DensityUtil.dip2px(context, 13.0));
                linePagerIndicator.setRoundRadius(DensityUtil.dip2px(context, 5.0));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setYOffset(0);
                return linePagerIndicator;
            }


        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with the pager's scrolling and selection.
        MagicIndicatorHelper.bind(magicIndicator, viewPage);
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        // The order of the adds sets the indices that refreshChildFragments and the tab titles
        // rely on.
        ConversationFragment conversationFragment = ConversationFragment.newInstance(0);
        MessageFriendFragment friendFragment = MessageFriendFragment.newInstance();
        fragments.add(conversationFragment);
        fragments.add(friendFragment);
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPage.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so refreshChildFragments can reach the friend page
        // even while the chat tab is shown.
        viewPage.setOffscreenPageLimit(fragments.size());
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (fragments == null) {
                    return;
                }
                // Tracks a page each time the pager selects it, whether by swipe or by
                // setCurrentItem.
                UmengPushHelper.trackPage(fragments.get(position).getClass().getSimpleName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Public entry point for other screens that need both tabs reloaded.
     */
    public void refresh() {
        refreshChildFragments();
    }


    @Override
    public void initData() {
        // Loads tab data only for a logged-in user.
        if (MainActivity.isLogon) {
            refreshChildFragments();
        }
    }

    protected MessagePresenter newPresenter() {
        return new MessagePresenter(this);
    }

    @OnClick(R.id.iv_right)
    protected void onRight() {
        // The popup is created on the first tap and reused after that.
        if (menuPopup == null) {
            menuPopup = new MessageMenuPopup(getHostActivity());
        }
        menuPopup.showAsDropDown(ivRight);
    }

    public void refreshChildFragments() {
        // Returns early when the pages have not been built or no presenter exists yet.
        if (fragments == null) {
            return;
        }
        if (presenter == null) {
            return;
        }
        //conversation
        ConversationFragment conversationFragment = (ConversationFragment) fragments.get(0);
        if (conversationFragment != null) {
            conversationFragment.reload();
        }
        //messageFriendFragment
        MessageFriendFragment messageFriendFragment = (MessageFriendFragment) fragments.get(1);
        if (messageFriendFragment != null) {
            // Runs the friend page's refresh path, which either reloads from the presenter or
            // refilters by the current search text.
            messageFriendFragment.reloadFriends();
        }
    }

    @Override
    public void showFriends(ArrayList<FriendUserInfo> list) {


    }

    @Override
    public void showError() {

    }

    @Override
    public void showCountries(List<CountryEntity> list) {

    }

    @Override
    public void showToast(@NonNull String content) {

    }


    public void onDataChanged() {

    }
}
