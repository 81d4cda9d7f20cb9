/*
 * Shows one leaderboard type, chosen by the "rankType" argument, as three child
 * RankingListFragment instances for day, week and month over a type-specific background. initView
 * creates the children and the fragments array, and loadData adds only the child for currentTab.
 * Tab clicks restyle the tabs, call switchFragment and refresh the chosen child with a code that
 * depends on type and period: type 0 uses 1, 2 and 3; type 1 uses 4, 5 and 6; type 2 uses 11, 12
 * and 13. refreshList lets outside code refresh the visible child when its rank type matches.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.LazyBaseFragment;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RankingListContract;
import com.belrevel.surelive.RankResultProto;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.presenter.RankingListPresenter;

import java.util.List;

/**
 * A simple Fragment subclass.
 */
public class RankingFragment extends LazyBaseFragment implements RankingListContract.RankView{

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_week_ranking)
    TextView tvWeekRanking;
    @BindView(R.id.tv_month_ranking)
    TextView tvMonthRanking;
    @BindView(R.id.tv_day_ranking)
    TextView tvDayRanking;

    /**
     * Indexes both fragments and FRAGMENT_TAGS: 0 is day, 1 is week, 2 is month. It starts on
     * week, which matches the styling set in initView.
     */
    public int currentTab = 1;
    /*日榜*/
    private RankingListFragment dayList;
    /*周榜*/
    private RankingListFragment weekList;
    /*月榜*/
    private RankingListFragment monthList;
    /**
     * Ordered day, week, month so each index matches FRAGMENT_TAGS and currentTab.
     */
    private Fragment[] fragments;
    private static final String[] FRAGMENT_TAGS = {"dayFragment", "weekFragment", "monthFragment"};

    public RankingFragment() {
    }


    public static RankingFragment newInstance(int rankType) {

        RankingFragment fragment = new RankingFragment();
        Bundle args = new Bundle();
        args.putInt("rankType", rankType);
        fragment.setArguments(args);
        return fragment;
    }
    //0魅力榜 1英雄榜 2人气榜
    private int rankType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(View rootView) {

        // With no arguments the type stays 0. A value other than 0, 1 or 2 matches no case below,
        // so the three children stay null.
        if (getArguments() != null) {
            rankType = getArguments().getInt("rankType");
        }
        switch (rankType){
            case 0:
                //魅力榜
                ivBg.setBackgroundResource(R.mipmap.icon_charm_ranking_bg);
                dayList = RankingListFragment.newInstance(0, 1);
                weekList = RankingListFragment.newInstance(0, 2);
                monthList = RankingListFragment.newInstance(0, 3);
                break;
            case 1:
                //英雄榜
                ivBg.setBackgroundResource(R.mipmap.icon_heroic_spirit_ranking_bg);
                dayList = RankingListFragment.newInstance(1, 4);
                weekList = RankingListFragment.newInstance(1, 5);
                monthList = RankingListFragment.newInstance(1, 6);
                break;
            case 2:
                //人气榜
                ivBg.setBackgroundResource(R.mipmap.icon_popularity_rianking_bg);
                dayList = RankingListFragment.newInstance(2, 11);
                weekList = RankingListFragment.newInstance(2, 12);
                monthList = RankingListFragment.newInstance(2, 13);
                break;
        }


        // The week tab is styled as selected at first, to match currentTab = 1.
        tvDayRanking.setTextColor(getResources().getColor(R.color.white));
        tvDayRanking.setBackgroundResource(R.drawable.shape_19ffffff_r11);
        tvWeekRanking.setTextColor(getResources().getColor(R.color.color_A36DFC));
        tvWeekRanking.setBackgroundResource(R.drawable.shape_ffffff_r11);
        tvMonthRanking.setTextColor(getResources().getColor(R.color.white));
        tvMonthRanking.setBackgroundResource(R.drawable.shape_19ffffff_r11);
        // Built after the switch so the array holds the children created for this type.
        fragments = new Fragment[]{dayList,weekList,monthList};
    }

    @Override
    public void loadData() {
        // Adds only the current tab's child. The others are added the first time switchFragment
        // selects them.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_content, fragments[currentTab], FRAGMENT_TAGS[currentTab]);
        fragmentTransaction.show(fragments[currentTab]).commit();
    }

    protected RankingListPresenter newPresenter() {
        return new RankingListPresenter(this);
    }

    @Override
    public void showRankEmpty() {

    }

    @Override
    public void showRank(List<RankResultProto.RankingItem> rankingItems, List<UserProto.UserInfo2> userInfo2s) {

    }

    @OnClick({R.id.tv_week_ranking, R.id.tv_month_ranking, R.id.tv_day_ranking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_day_ranking:
                tvDayRanking.setTextColor(getResources().getColor(R.color.color_A36DFC));
                tvDayRanking.setBackgroundResource(R.drawable.shape_ffffff_r11);
                tvWeekRanking.setTextColor(getResources().getColor(R.color.white));
                tvWeekRanking.setBackgroundResource(R.drawable.shape_19ffffff_r11);
                tvMonthRanking.setTextColor(getResources().getColor(R.color.white));
                tvMonthRanking.setBackgroundResource(R.drawable.shape_19ffffff_r11);
                currentTab = 0;
                switchFragment();
                // Any rank type other than 0 and 1 falls to the else branch and uses the type-2
                // codes.
                if (rankType == 0){
                    //魅力榜日榜
                    dayList.refreshIfSameType(rankType,1);
                }else if (rankType == 1){
                    //英雄榜日榜
                    dayList.refreshIfSameType(rankType,4);
                }else {
                    //人气榜日榜
                    dayList.refreshIfSameType(rankType,11);
                }
                break;
            case R.id.tv_week_ranking:
                tvDayRanking.setTextColor(getResources().getColor(R.color.white));
                tvDayRanking.setBackgroundResource(R.drawable.shape_19ffffff_r11);
                tvWeekRanking.setTextColor(getResources().getColor(R.color.color_A36DFC));
                tvWeekRanking.setBackgroundResource(R.drawable.shape_ffffff_r11);
                tvMonthRanking.setTextColor(getResources().getColor(R.color.white));
                tvMonthRanking.setBackgroundResource(R.drawable.shape_19ffffff_r11);
                currentTab = 1;
                switchFragment();
                if (rankType == 0){
                    //魅力榜周榜
                    weekList.refreshIfSameType(rankType,2);
                }else if (rankType == 1){
                    //英雄榜周榜
                    weekList.refreshIfSameType(rankType,5);
                }else {
                    //人气榜周榜
                    weekList.refreshIfSameType(rankType,12);
                }
                break;
            case R.id.tv_month_ranking:
                tvDayRanking.setTextColor(getResources().getColor(R.color.white));
                tvDayRanking.setBackgroundResource(R.drawable.shape_19ffffff_r11);
                tvWeekRanking.setTextColor(getResources().getColor(R.color.white));
                tvWeekRanking.setBackgroundResource(R.drawable.shape_19ffffff_r11);
                tvMonthRanking.setTextColor(getResources().getColor(R.color.color_A36DFC));
                tvMonthRanking.setBackgroundResource(R.drawable.shape_ffffff_r11);
                currentTab = 2;
                switchFragment();
                if (rankType == 0){
                    //魅力榜月榜
                    monthList.refreshIfSameType(rankType,3);
                }else if (rankType == 1){
                    //英雄榜月榜
                    monthList.refreshIfSameType(rankType,6);
                }else {
                    //人气榜月榜
                    monthList.refreshIfSameType(rankType,13);
                }
                break;
        }
    }

    private void switchFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // A child added in this same transaction is not yet isAdded, so the loop below does not
        // hide it. Every child that is already added is hidden, and then show makes the current
        // one visible again.
        if (!fragments[currentTab].isAdded()) {
            fragmentTransaction.add(R.id.fl_content, fragments[currentTab], FRAGMENT_TAGS[currentTab]);
        }
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                fragmentTransaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets a tab click after the state is saved go through instead of
        // throwing.
        fragmentTransaction.show(fragments[currentTab]).commitAllowingStateLoss();
    }


    /**
     * position is compared with rankType, so it is a rank-type index. Only the visible tab's child
     * is refreshed. Example: position 1 with currentTab 2 calls monthList.refreshIfSameType(1, 6).
     * Nothing happens before the presenter exists or when the type differs.
     */
    public void refreshList(int position) {
        if(presenter == null)return;

        if(rankType != position)return;

        switch (currentTab){
            case 0:
                //日榜
                if (position == 0){
                    dayList.refreshIfSameType(rankType,1);
                }else {
                    dayList.refreshIfSameType(rankType,position == 1 ? 4 : 11);
                }
                break;
            case 1:
                //周榜
                if (position == 0){
                    weekList.refreshIfSameType(rankType,2);
                }else {
                    weekList.refreshIfSameType(rankType,position == 1 ? 5 : 12);
                }
                break;
            case 2:
                //月榜
                if (position == 0){
                    monthList.refreshIfSameType(rankType,3);
                }else {
                    monthList.refreshIfSameType(rankType,position == 1 ? 6 : 13);
                }
                break;
        }

    }
}
