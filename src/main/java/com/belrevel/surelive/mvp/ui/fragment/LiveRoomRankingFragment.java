/*
 * Shows one live-room leaderboard: a three-slot podium, a list of the remaining entries, the
 * period total, and the viewer's own profile and score. newInstance stores the board type and ids,
 * and initView reads them back and sets the zero-state texts. initData or requestRanking asks the
 * presenter for the first 10 entries and for the current user, and the presenter answers through
 * showRanking and showCurrentUser. showRanking splits entries between the podium fields and the
 * adapter, then draws each slot by looking up profiles in the online list it has just handed to
 * the adapter, so that hand-over must come before the drawing.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.LevelIcons;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RankContract;
import com.belrevel.surelive.RankResultProto;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.presenter.LiveRoomRankingPresenter;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.BaseLiveRoomActivity;
import com.belrevel.surelive.mvp.ui.adapter.LiveRoomRankingListAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements RankView so the presenter built in newPresenter can push ranking and user data back
 * into this fragment.
 */
public class LiveRoomRankingFragment extends BaseFragment implements RankContract.RankView {


    @BindView(R.id.iv_first_user)
    ImageView ivFirstUser;
    @BindView(R.id.iv_first_living)
    View ivFirstLiving;
    @BindView(R.id.tv_first_user)
    TextView tvFirstUser;
    @BindView(R.id.tv_first_value)
    TextView tvFirstValue;
    @BindView(R.id.iv_second_user)
    ImageView ivSecondUser;
    @BindView(R.id.iv_second_living)
    View ivSecondLiving;
    @BindView(R.id.tv_second_user)
    TextView tvSecondUser;
    @BindView(R.id.tv_second_value)
    TextView tvSecondValue;
    @BindView(R.id.rl_second_ranking)
    RelativeLayout rlSecondRanking;
    @BindView(R.id.iv_third_user)
    ImageView ivThirdUser;
    @BindView(R.id.iv_third_living)
    View ivThirdLiving;
    @BindView(R.id.tv_third_user)
    TextView tvThirdUser;
    @BindView(R.id.tv_third_value)
    TextView tvThirdValue;
    @BindView(R.id.rl_third_ranking)
    RelativeLayout rlThirdRanking;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Read once in initView and never changed afterwards. Types 21–23 select the charm texts and
     * icons; 24–26 select the contribution texts, icons and the gift button.
     */
    private int rankType;
    private LiveRoomRankingListAdapter rankAdapter;
    @BindView(R.id.iv_first_tip)
    ImageView ivFirstTip;
    @BindView(R.id.iv_rich_level_1)
    ImageView ivRichLevel1;
    @BindView(R.id.iv_rich_level_2)
    ImageView ivRichLevel2;
    @BindView(R.id.iv_rich_level_3)
    ImageView ivRichLevel3;
    @BindView(R.id.tv_total_rank)
    TextView tvTotalRank;
    @BindView(R.id.rl_top_content)
    RelativeLayout rlTopContent;
    @BindView(R.id.ll_first_user)
    LinearLayout llFirstUser;
    @BindView(R.id.rl_second_user)
    LinearLayout rlSecondUser;
    @BindView(R.id.rl_third_user)
    LinearLayout rlThirdUser;

    @BindView(R.id.iv_my_icon)
    ImageView ivMyIcon;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_rank)
    TextView tvMyRank;
    @BindView(R.id.iv_my_level)
    ImageView ivMyLevel;
    @BindView(R.id.tv_to_send_gift)
    TextView tvToSendGift;

    /**
     * Holds the first profile from the last non-empty current-user response.
     */
    private UserProto.UserInfo3 myUserInfo;
    /**
     * newInstance always stores both ids, so after initView these hold whatever the caller passed,
     * null included; the empty strings only survive when there are no arguments.
     */
    private String userId = "";
    private String roomId = "";

    /**
     * These hold the podium entries between responses. A later response with fewer entries clears
     * the unused ones.
     */
    private RankResultProto.RankingItem firstRankItem;
    private RankResultProto.RankingItem secondRankItem;
    private RankResultProto.RankingItem thirdRankItem;
    /**
     * Copied from the last non-empty ranking response and kept unchanged when a response is empty;
     * it is 0 until the first one arrives.
     */
    private long myScore;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to the protected newPresenter, so a subclass can supply a different presenter
        // without touching this method.
        return newPresenter();
    }

    /**
     * Packs the board type and both ids under the exact keys initView reads back. Android restores
     * fragment arguments when it recreates the fragment, so these values survive recreation.
     */
    public static LiveRoomRankingFragment newInstance(int rankType, String userId, String roomId) {
        LiveRoomRankingFragment instance = new LiveRoomRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("rankType", rankType);
        bundle.putString("user_id", userId);
        bundle.putString("room_id", roomId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_room_ranking;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            rankType = getArguments().getInt("rankType");
            userId = getArguments().getString("user_id");
            roomId = getArguments().getString("room_id");
        }

        recyclerView.setLayoutManager(new CustomManager(getHostActivity(), LinearLayoutManager.VERTICAL, false));

        // The adapter is built only after rankType has been read, because it receives the type at
        // construction.
        rankAdapter = new LiveRoomRankingListAdapter(getHostActivity(), rankType);
        recyclerView.setAdapter(rankAdapter);

        // Sets placeholder totals and scores of 0 until a response arrives. Only the daily boards
        // (21 and 24) show the first-place tip image, and only 24–26 show the gift button.
        switch (rankType) {
            case 21: //本日进入直播间魅力值排行
                ivFirstTip.setBackgroundResource(R.mipmap.room_charm_today);
                ivFirstTip.setVisibility(View.VISIBLE);
                tvTotalRank.setText("本日累计魅力值：0");
                tvMyRank.setText(MessageFormat.format("魅力值：{0}", 0));
                tvToSendGift.setVisibility(View.GONE);
                break;
            case 22: //本周进入直播间魅力值排行
                ivFirstTip.setVisibility(View.GONE);
                tvTotalRank.setText("本周累计魅力值：0");
                tvMyRank.setText(MessageFormat.format("魅力值：{0}", 0));
                tvToSendGift.setVisibility(View.GONE);
                break;
            case 23: //本月进入直播间魅力值排行
                ivFirstTip.setVisibility(View.GONE);
                tvTotalRank.setText("本月累计魅力值：0");
                tvMyRank.setText(MessageFormat.format("魅力值：{0}", 0));
                tvToSendGift.setVisibility(View.GONE);
                break;
            case 24: //本日直播间土豪榜排行
                ivFirstTip.setBackgroundResource(R.mipmap.room_contribute_today);
                ivFirstTip.setVisibility(View.VISIBLE);
                tvTotalRank.setText("本日累计土豪值：0");
                tvMyRank.setText(MessageFormat.format("土豪值：{0}", 0));
                tvToSendGift.setVisibility(View.VISIBLE);
                break;
            case 25: //本周直播间土豪榜排行
                ivFirstTip.setVisibility(View.GONE);
                tvTotalRank.setText("本周累计土豪值：0");
                tvMyRank.setText(MessageFormat.format("土豪值：{0}", 0));
                tvToSendGift.setVisibility(View.VISIBLE);
                break;
            case 26: //本月直播间土豪榜排行
                ivFirstTip.setVisibility(View.GONE);
                tvTotalRank.setText("本月累计土豪值：0");
                tvMyRank.setText(MessageFormat.format("土豪值：{0}", 0));
                tvToSendGift.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Tapping a list row opens that user's profile page, which is the same target the podium
        // avatars use.
        rankAdapter.setOnUserClickListener(new LiveRoomRankingListAdapter.OnUserClickListener() {
            @Override
            public void onUserClick(String user_id) {
                UserInfoActivity.start(getHostActivity(), user_id, 2);
            }
        });
    }

    /**
     * A public refresh that does nothing when no presenter exists yet. It requests offset 0 and
     * count 10, which fills the 3 podium slots and up to 7 list rows.
     */
    public void requestRanking() {
        if (presenter != null) {
            ((LiveRoomRankingPresenter) presenter).loadRanking(userId, roomId, rankType, 0, 10);
            ((LiveRoomRankingPresenter) presenter).loadCurrentUserInfo();
        }
    }

    /**
     * Sends the same two requests as requestRanking but skips the null check, so it relies on
     * createPresenter having already run.
     */
    @Override
    public void initData() {
        ((LiveRoomRankingPresenter) presenter).loadRanking(userId, roomId, rankType, 0, 10);
        ((LiveRoomRankingPresenter) presenter).loadCurrentUserInfo();
    }

    protected LiveRoomRankingPresenter newPresenter() {
        return new LiveRoomRankingPresenter(this);
    }

    /**
     * Only the gift button acts here. It casts the host to BaseLiveRoomActivity, so this path
     * needs that host type. The avatar listeners that show*User installs replace the ones
     * ButterKnife bound, so the avatar cases here only run before the first draw.
     */
    @OnClick({R.id.iv_first_user, R.id.iv_second_user, R.id.iv_third_user, R.id.tv_to_send_gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_first_user:
                break;
            case R.id.iv_second_user:
                break;
            case R.id.iv_third_user:
                break;
            case R.id.tv_to_send_gift:
                BaseLiveRoomActivity activity = (BaseLiveRoomActivity) getActivity();
                if (activity != null) {
                    activity.closeDrawersAndRefresh();
                }
                break;
        }
    }

    @Override
    public void showRanking(RankResultProto.RankingResponse rankingResponse, UserProto.AnchorInfoEntity onlineUserList) {
        if (rankingResponse == null || rankingResponse.getListList() == null || rankingResponse.getListList().size() < 1) {
            showEmptyView();
            return;
        }

        rlTopContent.setVisibility(View.VISIBLE);

        // Protobuf lists are unmodifiable, so the list is copied here to allow the removals below.
        List<RankResultProto.RankingItem> rankItems = new ArrayList<>(rankingResponse.getListList());
        // onlineUserList is used without a null check, so the presenter must always pass one.
        List<UserProto.UserInfo3> onlineList = onlineUserList.getListList();
        // This must run before the show*User calls, because their findRankingItem lookups search
        // this list.
        rankAdapter.setRankingList(onlineList);

        // With 10 items, 0–2 go to the podium and the 7 that remain go to the list. If 3 or fewer
        // come back, the list is emptied.
        if (rankItems.size() >= 3) {
            firstRankItem = rankItems.get(0);
            secondRankItem = rankItems.get(1);
            thirdRankItem = rankItems.get(2);
            // Each remove(0) shifts the rest left, so the three calls drop the original indices 0,
            // 1 and 2. For example, 10 entries leave 7; exactly 3 leave none.
            rankItems.remove(0);
            rankItems.remove(0);
            rankItems.remove(0);

            rankAdapter.setNewData(rankItems);
        } else {
            // With 1 or 2 items, the unused podium slots are cleared.
            if (rankItems.size() == 1) {
                firstRankItem = rankItems.get(0);
                secondRankItem = null;
                clearPodiumSlot(tvSecondUser, tvSecondValue, ivSecondUser, ivSecondLiving, ivRichLevel2);
            } else if (rankItems.size() == 2) {
                firstRankItem = rankItems.get(0);
                secondRankItem = rankItems.get(1);
            }
            thirdRankItem = null;
            clearPodiumSlot(tvThirdUser, tvThirdValue, ivThirdUser, ivThirdLiving, ivRichLevel3);
            rankAdapter.setNewData(new ArrayList<RankResultProto.RankingItem>());
        }

        // Each method draws only when its field is non-null. Slots whose fields were nulled above
        // have already been blanked by clearPodiumSlot.
        showFirstUser();
        showSecondUser();
        showThirdUser();

        // Stored before showMyScore so that getMyScore returns the value now on screen.
        myScore = rankingResponse.getMyScore();
        long totalScore = rankingResponse.getTotalScore();

        // For a type outside 21–26 the total keeps the text initView set.
        switch (rankType) {
            case 21: //本日进入直播间魅力值排行
                tvTotalRank.setText("本日累计魅力值：" + totalScore);
                break;
            case 22: //本周进入直播间魅力值排行
                tvTotalRank.setText("本周累计魅力值：" + totalScore);
                break;
            case 23: //本月进入直播间魅力值排行
                tvTotalRank.setText("本月累计魅力值：" + totalScore);
                break;
            case 24: //本日直播间土豪榜排行
                tvTotalRank.setText("本日累计土豪值：" + totalScore);
                break;
            case 25: //本周直播间土豪榜排行
                tvTotalRank.setText("本周累计土豪值：" + totalScore);
                break;
            case 26: //本月直播间土豪榜排行
                tvTotalRank.setText("本月累计土豪值：" + totalScore);
                break;
            default:
                break;
        }
        showMyScore(myScore);
    }

    /**
     * Returns 0 until the first non-empty ranking response arrives.
     */
    public long getMyScore() {
        return myScore;
    }

    /**
     * Blanks the slot's texts, clears the avatar image and removes its click listener, which also
     * removes the one ButterKnife bound. It leaves the avatar background, the rank frame, in
     * place.
     */
    private void clearPodiumSlot(TextView tvUser, TextView tvValue, ImageView ivUser, View ivLiving, ImageView ivLevel) {
        tvUser.setText("");
        tvValue.setText("");
        ivUser.setImageDrawable(null);
        ivUser.setOnClickListener(null);
        ivLiving.setVisibility(View.GONE);
        ivLevel.setVisibility(View.GONE);
    }

    /**
     * Each call inflates a fresh empty view and sets it on the adapter. Setting the data to null
     * clears the list rows, and hiding the top container hides whatever the podium showed before.
     */
    private void showEmptyView() {
        rlTopContent.setVisibility(View.GONE);
        View emptyView = View.inflate(getHostActivity(), R.layout.empty_view_room_rank, null);
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty_explain);

        ivEmpty.setImageDrawable(getHostActivity().getResources().getDrawable(R.mipmap.bg_gongxianbang));
        tvEmpty.setText("虚位以待，等你来哦");
        tvEmpty.setTextColor(Color.parseColor("#BA9AA1"));
        rankAdapter.setNewData(null);
        rankAdapter.setEmptyView(emptyView);
    }

    /**
     * Draws the first slot. The rank type picks the frame, the value label and the level icon
     * source; any other type leaves those views untouched but still sets the name, avatar and live
     * badge.
     */
    private void showFirstUser() {
        if (firstRankItem != null) {
            // A ranked user missing from the online list given to the adapter gets an empty
            // profile, so the podium still shows the score.
            UserProto.UserInfo3 userInfo = rankAdapter.findRankingItem(firstRankItem.getUserId());
            if (userInfo == null) {
                // The default profile has protobuf default fields, so the name stays blank and the
                // level lookups get zero levels.
                userInfo = UserProto.UserInfo3.getDefaultInstance();
            }

            switch (rankType) {
                case 21: //本日进入直播间魅力值排行
                case 22: //本周进入直播间魅力值排行
                case 23: //本月进入直播间魅力值排行
                    ivFirstUser.setBackgroundResource(R.mipmap.room_charm_lv_1);
                    tvFirstValue.setText("魅力值：" + firstRankItem.getRankScore());

                    ivRichLevel1.setVisibility(View.VISIBLE);
                    ivRichLevel1.setBackgroundResource(LevelIcons.getCharmIcon(userInfo.getCharmLv()));
                    break;
                case 24: //本日直播间土豪榜排行
                case 25: //本周直播间土豪榜排行
                case 26: //本月直播间土豪榜排行
                    ivFirstUser.setBackgroundResource(R.mipmap.room_contribute_lv_1);
                    tvFirstValue.setText("土豪值：" + firstRankItem.getRankScore());

                    ivRichLevel1.setVisibility(View.VISIBLE);
                    ivRichLevel1.setBackgroundResource(LevelIcons.getRichIcon(userInfo.getContributeLv()));
                    break;
                default:
                    break;
            }

            tvFirstUser.setText(StringUtils.nullToEmpty(userInfo.getNickName()));
            GlideManager.loaderCircle(getActivity(), ivFirstUser, ImageUrls.getLogoUrl(userInfo));
            ivFirstLiving.setVisibility(firstRankItem.getIsLive() ? View.VISIBLE : View.GONE);
            // The listener reads firstRankItem when tapped rather than when created, so after a
            // later response it opens the current holder.
            ivFirstUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoActivity.start(getHostActivity(), firstRankItem.getUserId(), 2);
                }
            });
        }
    }

    /**
     * Mirrors showFirstUser for the second slot, using the level-2 frames.
     */
    private void showSecondUser() {
        if (secondRankItem != null) {
            // The same lookup rule as for first place applies.
            UserProto.UserInfo3 userInfo = rankAdapter.findRankingItem(secondRankItem.getUserId());
            if (userInfo == null) {
                userInfo = UserProto.UserInfo3.getDefaultInstance();
            }

            switch (rankType) {
                case 21: //本日进入直播间魅力值排行
                case 22: //本周进入直播间魅力值排行
                case 23: //本月进入直播间魅力值排行
                    ivSecondUser.setBackgroundResource(R.mipmap.room_charm_lv_2);
                    tvSecondValue.setText("魅力值：" + secondRankItem.getRankScore());

                    ivRichLevel2.setVisibility(View.VISIBLE);
                    ivRichLevel2.setBackgroundResource(LevelIcons.getCharmIcon(userInfo.getCharmLv()));
                    break;
                case 24: //本日直播间土豪榜排行
                case 25: //本周直播间土豪榜排行
                case 26: //本月直播间土豪榜排行
                    ivSecondUser.setBackgroundResource(R.mipmap.room_contribute_lv_2);
                    tvSecondValue.setText("土豪值：" + secondRankItem.getRankScore());

                    ivRichLevel2.setVisibility(View.VISIBLE);
                    ivRichLevel2.setBackgroundResource(LevelIcons.getRichIcon(userInfo.getContributeLv()));
                    break;
                default:
                    break;
            }
            tvSecondUser.setText(StringUtils.nullToEmpty(userInfo.getNickName()));
            GlideManager.loaderCircle(getActivity(), ivSecondUser, ImageUrls.getLogoUrl(userInfo));
            ivSecondLiving.setVisibility(secondRankItem.getIsLive() ? View.VISIBLE : View.GONE);
            // secondRankItem is only nulled alongside clearPodiumSlot, which removes this
            // listener, so a tap cannot read a null field.
            ivSecondUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoActivity.start(getHostActivity(), secondRankItem.getUserId(), 2);
                }
            });
        }
    }

    /**
     * Mirrors showFirstUser for the third slot, using the level-3 frames.
     */
    private void showThirdUser() {
        if (thirdRankItem != null) {
            // The same lookup rule as for first place applies.
            UserProto.UserInfo3 userInfo = rankAdapter.findRankingItem(thirdRankItem.getUserId());
            if (userInfo == null) {
                userInfo = UserProto.UserInfo3.getDefaultInstance();
            }

            switch (rankType) {
                case 21: //本日进入直播间魅力值排行
                case 22: //本周进入直播间魅力值排行
                case 23: //本月进入直播间魅力值排行
                    ivThirdUser.setBackgroundResource(R.mipmap.room_charm_lv_3);
                    tvThirdValue.setText("魅力值：" + thirdRankItem.getRankScore());

                    ivRichLevel3.setVisibility(View.VISIBLE);
                    ivRichLevel3.setBackgroundResource(LevelIcons.getCharmIcon(userInfo.getCharmLv()));
                    break;
                case 24: //本日直播间土豪榜排行
                case 25: //本周直播间土豪榜排行
                case 26: //本月直播间土豪榜排行
                    ivThirdUser.setBackgroundResource(R.mipmap.room_contribute_lv_3);
                    tvThirdValue.setText("土豪值：" + thirdRankItem.getRankScore());

                    ivRichLevel3.setVisibility(View.VISIBLE);
                    ivRichLevel3.setBackgroundResource(LevelIcons.getRichIcon(userInfo.getContributeLv()));
                    break;
                default:
                    break;
            }

            tvThirdUser.setText(StringUtils.nullToEmpty(userInfo.getNickName()));
            GlideManager.loaderCircle(getActivity(), ivThirdUser, ImageUrls.getLogoUrl(userInfo));
            ivThirdLiving.setVisibility(thirdRankItem.getIsLive() ? View.VISIBLE : View.GONE);
            // Like the second slot, this field is only nulled together with removing this
            // listener.
            ivThirdUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoActivity.start(getHostActivity(), thirdRankItem.getUserId(), 2);
                }
            });
        }
    }

    @Override
    public void showCurrentUser(UserProto.AnchorInfoEntity myInfo) {
        if (myInfo == null || myInfo.getListList() == null || myInfo.getListList().size() < 1) {
            return;
        }

        myUserInfo = myInfo.getListList().get(0);
        tvMyName.setText(StringUtils.nullToEmpty(myUserInfo.getNickName()));
        ImageUrls.loadCircleLogo(getActivity(), ivMyIcon, myUserInfo);
        // Types 24–26 show the contribution level; every other value, 0 included, shows the charm
        // level.
        if (24 != rankType && 25 != rankType && 26 != rankType) {
            ivMyLevel.setImageResource(LevelIcons.getCharmIcon(myUserInfo.getCharmLv()));
        } else {
            ivMyLevel.setImageResource(LevelIcons.getRichIcon(myUserInfo.getContributeLv()));
        }
    }

    /**
     * The null check covers calls made after the view binding's unbind has set the views to null,
     * since this method is public and can be called from outside.
     */
    public void showMyScore(long myScore) {
        if (tvMyRank == null) {
            return;
        }

        // As in showCurrentUser, any type outside 24–26 is treated as a charm board.
        if (24 != rankType && 25 != rankType && 26 != rankType) {
            tvMyRank.setText(MessageFormat.format("魅力值：{0}", myScore));
            tvToSendGift.setVisibility(View.GONE);
        } else {
            tvMyRank.setText(MessageFormat.format("土豪值：{0}", myScore));
            tvToSendGift.setVisibility(View.VISIBLE);
        }
    }
}
