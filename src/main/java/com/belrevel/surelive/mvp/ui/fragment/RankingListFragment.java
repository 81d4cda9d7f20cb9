/*
 * Shows one ranking board as three podium slots for the top entries plus a list of rows for the
 * rest, or a placeholder when fewer than four entries arrive. newInstance stores two ints in the
 * arguments. initView reads them: the board index picks the podium background and colours, and the
 * type id is what onResume and refreshIfSameType ask the presenter to load. The presenter answers
 * through showRank or showRankEmpty. showRank keeps the user list for findUserInfo lookups, stores
 * the top three items in fields that the bind methods and the click handler share, and passes the
 * rest to showRankingItems. Tapping a podium avatar opens that user's profile when a user id is
 * known.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrevel.common.base.LazyBaseFragment;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RankResultProto;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.RankingListContract;
import com.belrevel.surelive.mvp.presenter.RankingListPresenter;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;

import java.util.List;

/**
 * The view fields are filled by RankingListFragment_ViewBinding from the layout ids below. They
 * are null before binding and after unbind, so the methods that touch them must run only while the
 * view exists.
 */
public class RankingListFragment extends LazyBaseFragment implements RankingListContract.RankView {
    @BindView(R.id.iv_bg2)
    ImageView ivBg2;
    @BindView(R.id.iv_first_user)
    ImageView ivFirstUser;
    @BindView(R.id.tv_first_user)
    TextView tvFirstUser;
    @BindView(R.id.rl_first_ranking)
    RelativeLayout rlFirstRanking;
    @BindView(R.id.iv_second_user)
    ImageView ivSecondUser;
    @BindView(R.id.tv_second_user)
    TextView tvSecondUser;
    @BindView(R.id.rl_second_ranking)
    RelativeLayout rlSecondRanking;
    @BindView(R.id.iv_third_user)
    ImageView ivThirdUser;
    @BindView(R.id.tv_third_user)
    TextView tvThirdUser;
    @BindView(R.id.rl_third_ranking)
    RelativeLayout rlThirdRanking;
    @BindView(R.id.tv_first_value)
    TextView tvFirstValue;
    @BindView(R.id.tv_second_value)
    TextView tvSecondValue;
    @BindView(R.id.tv_third_value)
    TextView tvThirdValue;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.iv_is_lock1)
    ImageView ivIsLock1;
    @BindView(R.id.iv_is_lock2)
    ImageView ivIsLock2;
    @BindView(R.id.ll_is_living1)
    LinearLayout llIsLiving1;
    @BindView(R.id.ll_is_living2)
    LinearLayout llIsLiving2;
    @BindView(R.id.iv_is_lock3)
    ImageView ivIsLock3;
    @BindView(R.id.ll_is_living3)
    LinearLayout llIsLiving3;
    @BindView(R.id.iv_is_living1)
    ImageView ivIsLiving1;
    @BindView(R.id.iv_is_living2)
    ImageView ivIsLiving2;
    @BindView(R.id.iv_is_living3)
    ImageView ivIsLiving3;
    
    Unbinder unbinder2;
    /**
     * Board index read from the "ranking" argument. Values 0, 1 and 2 choose colours, backgrounds
     * and row labels in initView and showRankingItems, and any other value leaves the layout
     * defaults. showEmptyView uses one image for 0 and another for every other value.
     */
    private int ranking;
    /**
     * Type id read from the "rankType" argument. It is sent to the presenter on each resume and
     * picks the podium score label: 1 to 3 give the first label, 4 to 6 the second, and anything
     * else the third.
     */
    private int rankType;
    
    /**
     * Both ids go into the arguments bundle, so they are still there when the fragment is
     * re-created and initView reads them back. rankId is stored under "ranking" and rankTypeId
     * under "rankType".
     */
    public static RankingListFragment newInstance(int rankId, int rankTypeId) {
        Bundle bundle = new Bundle();
        RankingListFragment rankingListFragment = new RankingListFragment();
        bundle.putInt("rankType", rankTypeId);
        bundle.putInt("ranking", rankId);
        rankingListFragment.setArguments(bundle);
        return rankingListFragment;
    }
    
    @Override
    public BasePresenter createPresenter() {
        // The result is cast back to RankingListPresenter in onResume and refreshIfSameType, so an
        // override of newPresenter must keep returning that type.
        return newPresenter();
    }
    
    @Override
    public void initView(View view) {
        // Without arguments both ids stay 0. The board then takes case 0, and type id 0 falls to
        // the last label branch in the bind methods.
        if (getArguments() != null) {
            ranking = getArguments().getInt("ranking");
            rankType = getArguments().getInt("rankType");
        }
        // Only the podium background and the three podium score colours depend on the board here.
        // Row colours are set for each row in showRankingItems.
        switch (ranking) {
            //魅力榜
            case 0:
                ivBg2.setBackgroundResource(R.mipmap.icon_charm_ranking_bg2);
                tvFirstValue.setTextColor(getResources().getColor(R.color.color_C24FD4));
                tvSecondValue.setTextColor(getResources().getColor(R.color.color_C24FD4));
                tvThirdValue.setTextColor(getResources().getColor(R.color.color_C24FD4));
                break;
            //英雄榜
            case 1:
                ivBg2.setBackgroundResource(R.mipmap.icon_heroic_spirit_ranking_bg2);
                tvFirstValue.setTextColor(getResources().getColor(R.color.color_fea328));
                tvSecondValue.setTextColor(getResources().getColor(R.color.color_fea328));
                tvThirdValue.setTextColor(getResources().getColor(R.color.color_fea328));
                break;
            //人气榜
            case 2:
                ivBg2.setBackgroundResource(R.mipmap.icon_popularity_rianking_bg2);
                tvFirstValue.setTextColor(getResources().getColor(R.color.color_A36DFC));
                tvSecondValue.setTextColor(getResources().getColor(R.color.color_A36DFC));
                tvThirdValue.setTextColor(getResources().getColor(R.color.color_A36DFC));
                break;
            default:
                break;
        }
        
    }
    
    @Override
    public void onResume() {
        // The ranking is requested on every resume rather than once in initData, so coming back to
        // the screen loads it again.
        super.onResume();
        ((RankingListPresenter) presenter).loadRankingPage(rankType);
    }
    
    protected RankingListPresenter newPresenter() {
        return new RankingListPresenter(this);
    }
    
    
    @OnClick({R.id.iv_first_user, R.id.iv_second_user, R.id.iv_third_user})
    public void onViewClicked(View view) {
        // data stays null when the tapped slot has no item. The isNotEmpty check below then skips
        // navigation, so tapping an empty podium slot does nothing.
        String data = null;
        switch (view.getId()) {
            case R.id.iv_first_user:
                if (firstItem != null) {
                    data = firstItem.getUserId();
                }
                break;
            case R.id.iv_second_user:
                if (secondItem != null) {
                    data = secondItem.getUserId();
                }
                break;
            case R.id.iv_third_user:
                if (thirdItem != null) {
                    data = thirdItem.getUserId();
                }
                break;
            default:
                break;
        }
        
        if (StringUtils.isNotEmpty( data)) {
            UserInfoActivity.start( getActivity(), data, 6);
        }
    }
    
    /**
     * Podium entries kept from the latest showRank for the bind methods and onViewClicked. A
     * result with fewer than three items sets thirdItem to null, and a one-item result also sets
     * secondItem to null.
     */
    private RankResultProto.RankingItem firstItem;
    private RankResultProto.RankingItem secondItem;
    private RankResultProto.RankingItem thirdItem;
    
    /**
     * Users that came with the ranking. findUserInfo searches this list to get each item's name
     * and avatar, and showRank replaces it on every call, even when the ranking itself is null.
     */
    private List<UserProto.UserInfo2> userInfoList;
    
    
    @Override
    public void showRank(List<RankResultProto.RankingItem> data, List<UserProto.UserInfo2> userInfoList) {
        this.userInfoList = userInfoList;
        
        // A null ranking returns before any view or podium field changes, so the screen keeps what
        // the last load showed.
        if (data == null) {
            return;
        }
        
        // Example: with five items, items 0 to 2 fill the podium and the two left after the
        // removals become rows in llBg. With exactly three, the remaining list is empty and
        // showRankingItems shows the placeholder.
        if (data.size() >= 3) {       // 展示前三
            // The items are read before removal. Each remove(0) shifts the list left, so three
            // calls drop the original indices 0, 1 and 2 from the list passed in, changing it in
            // place.
            firstItem = data.get(0);
            secondItem = data.get(1);
            thirdItem = data.get(2);
            // 剩余数据
            data.remove(0);
            data.remove(0);
            data.remove(0);
            showRankingItems(data);
        } else {
            // With one or two items no rows remain below the podium, so the list area shows the
            // placeholder.
            if (data.size() == 1) {
                firstItem = data.get(0);
                secondItem = null;
            } else if (data.size() == 2) {
                firstItem = data.get(0);
                secondItem = data.get(1);
            }
            thirdItem = null;
            showEmptyView();
        }
        // All three podium binders run in every case. A slot whose field is null hides its score
        // text, and the second and third also clear the user an earlier load showed.
        bindFirstRanking();
        bindSecondRanking();
        bindThirdRanking();
    }
    
    @Override
    public void showRankEmpty() {
        // Only the list area changes. The podium keeps whatever it last showed.
        showEmptyView();
    }
    
    private void showEmptyView() {
        // A new placeholder is inflated with no parent on each call. It replaces every row in
        // llBg, so repeated calls leave exactly one placeholder.
        View emptyView = View.inflate( getHostActivity(), R.layout.empty_view, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        TextView textView = emptyView.findViewById(R.id.tv_empty_explain);
        imageView.setImageDrawable( getHostActivity().getResources().getDrawable(ranking == 0 ? R.drawable.default_meili  : R.drawable.default_haoqi ));
        textView.setText("虚位以待，等你来哦~");
        textView.setTextColor( Color.parseColor("#BA9AA1") );
        llBg.removeAllViews();
        llBg.addView(emptyView);
    }
    
    private void showRankingItems(List<RankResultProto.RankingItem> items) {
        // Null or empty input shows the placeholder instead of rows.
        if (items == null || items.size() == 0) {
            showEmptyView();
            return;
        }
        
        // Old rows are cleared first so repeated loads do not stack up. Each item then gets a
        // newly inflated row, added to llBg in list order.
        llBg.removeAllViews();
        
        for (int i = 0; i < items.size(); i++) {
            RankResultProto.RankingItem rankingItem = items.get(i);
            View itemView = View.inflate( getHostActivity(), R.layout.item_ranking_list, null);
            llBg.addView(itemView);
            // If no user matches, the row keeps the layout's default name and avatar, while rank,
            // score and live state are still filled in.
            UserProto.UserInfo2 userInfo = findUserInfo(rankingItem.getUserId());
    
            // 头像、名称
            if (userInfo != null) {
                TextView userNickname = itemView.findViewById(R.id.tv_name);
                userNickname.setText(StringUtils.ellipsize(userInfo.getNickName()));
                ImageView userHeadIcon = itemView.findViewById(R.id.iv_avatar);
                ImageUrls.loadCircleLogo( getHostActivity(),userHeadIcon, userInfo);
            }
            
            TextView rankValue = itemView.findViewById(R.id.tv_ranking_num);
            TextView rankIndex = itemView.findViewById(R.id.tv_ranking);
            TextView rankName = itemView.findViewById(R.id.tv_ranking_name);
            // The shown position is the item's own rank field, not the loop index. The first row
            // after the podium shows whatever rank that item carries.
            rankIndex.setText( String.valueOf(rankingItem.getRank()));
            rankValue.setText( String.valueOf(rankingItem.getRankScore()));
    
            View blineView = itemView.findViewById(R.id.view_bottom_line);
            // Row colours and the row score label follow the board index, while the podium labels
            // in the bind methods follow the type id.
            switch (ranking){
                //魅力榜
                case 0:
                    rankValue.setTextColor( ContextCompat.getColor( getHostActivity(), R.color.color_FF6DAB));
                    rankIndex.setTextColor( ContextCompat.getColor( getHostActivity(), R.color.color_FF6DAB));
                    blineView.setBackgroundColor( ContextCompat.getColor( getHostActivity(), R.color.color_FF6C8C));
                    rankName.setText("魅力值");
                    break;
                //土豪榜
                case 1:
                    rankValue.setTextColor( ContextCompat.getColor( getHostActivity(), R.color.color_FF9505));
                    rankIndex.setTextColor( ContextCompat.getColor( getHostActivity(), R.color.color_FF9505));
                    blineView.setBackgroundColor( ContextCompat.getColor( getHostActivity(), R.color.color_FF8206));
                    rankName.setText("土豪值");
                    break;
                //人气榜
                case 2:
                    rankValue.setTextColor( ContextCompat.getColor( getHostActivity(), R.color.color_6f6de8));
                    rankIndex.setTextColor( ContextCompat.getColor( getHostActivity(), R.color.color_6f6de8));
                    blineView.setBackgroundColor( ContextCompat.getColor( getHostActivity(), R.color.color_6f6de8));
                    rankName.setText("人气值");
                    break;
                default:break;
            }
            
            // 是否直播
            LinearLayout llIsLiving = itemView.findViewById(R.id.ll_is_living);
            ImageView ivIsLiving = itemView.findViewById(R.id.iv_is_living);
            // The live badge's background must be an AnimationDrawable, or the cast throws. A
            // non-live row stops the animation only if it is running, and uses INVISIBLE, so the
            // badge keeps its space in the row.
            if (rankingItem.getIsLive()) {
                llIsLiving.setVisibility(View.VISIBLE);
                ((AnimationDrawable) ivIsLiving.getBackground()).start();
            } else {
                llIsLiving.setVisibility(View.INVISIBLE);
                AnimationDrawable background = (AnimationDrawable) ivIsLiving.getBackground();
                if (background.isRunning()) {
                    background.stop();
                }
            }
            
            // 直播、交友中两种类型的字
            TextView tvLiving = itemView.findViewById(R.id.tv_living);
            // Room type 6 selects the first string resource, and every other value selects the
            // second.
            if (rankingItem.getRoomType() == 6) {
                tvLiving.setText(getResources().getString(R.string.txt_blind_dating));
            } else {
                tvLiving.setText(getResources().getString(R.string.broadcasting));
            }
        }
    }
    
    // 通过用户信息id,获取用户信息
    public UserProto.UserInfo2 findUserInfo(String userInfoId) {
        // A linear search that returns null when there is no user list or no match, and callers
        // then skip the name and avatar. With duplicate ids the first match wins. userInfoId must
        // not be null, because equals is called on it.
        if (userInfoList == null) {
            return null;
        }
        for (int i = 0; i < userInfoList.size(); i++) {
            if (userInfoId.equals(userInfoList.get(i).getUserId())) {
                return userInfoList.get(i);
            }
        }
        return null;
    }
    
    // 绑定第一名用户数据
    private void bindFirstRanking() {
        // For a present item this fills the score label, name, avatar and live badge. Only
        // rankType decides the label prefix: for example, rankType 5 gives the second prefix
        // followed by the item's score.
        if (firstItem != null) {
            UserProto.UserInfo2 firstUser = findUserInfo(firstItem.getUserId());
            String value = "";
            if (rankType == 1 || rankType == 2|| rankType == 3) {
                value = "魅力值 " + firstItem.getRankScore();
            } else if (rankType == 4 || rankType == 5|| rankType == 6) {
                value = "土豪值 " + firstItem.getRankScore();
            } else {
                value = "人气值 " + firstItem.getRankScore();
            }
            tvFirstValue.setVisibility(View.VISIBLE);
            tvFirstValue.setText(value);
            // Without matching user info, the name and avatar keep what they showed before.
            if (firstUser != null) {
                tvFirstUser.setText(StringUtils.ellipsize(firstUser.getNickName()));
                GlideManager.loaderCircle( getActivity(), ivFirstUser, ImageUrls.getLogoUrl(firstUser));
            }
            // A non-live item hides the badge with GONE, so it takes no space. Its animation is
            // stopped only if running, and the background must be an AnimationDrawable.
            if (firstItem.getIsLive()) {
                llIsLiving1.setVisibility(View.VISIBLE);
                ((AnimationDrawable) ivIsLiving1.getBackground()).start();
            } else {
                llIsLiving1.setVisibility(View.GONE);
                AnimationDrawable background = (AnimationDrawable) ivIsLiving1.getBackground();
                if (background.isRunning()) {
                    background.stop();
                }
            }
        } else {
            // The score text and avatar view become INVISIBLE, so they keep their space in the
            // podium layout.
            tvFirstValue.setVisibility(View.INVISIBLE);
            ivFirstUser.setVisibility(View.INVISIBLE);
        }
    }
    
    // 绑定第二名用户数据
    private void bindSecondRanking() {
        // Follows the same steps as bindFirstRanking for the second slot, with the same rankType
        // ranges choosing the label.
        if (secondItem != null) {
            UserProto.UserInfo2 secondUser  = findUserInfo(secondItem.getUserId());
            String value = "";
            if (rankType == 1 || rankType == 2|| rankType == 3) {
                value = "魅力值 " + secondItem.getRankScore();
            } else if (rankType == 4 || rankType == 5|| rankType == 6) {
                value = "土豪值 " + secondItem.getRankScore();
            } else {
                value = "人气值 " + secondItem.getRankScore();
            }
            tvSecondValue.setVisibility(View.VISIBLE);
            tvSecondValue.setText(value);
            if (secondUser != null) {
                tvSecondUser.setText(StringUtils.ellipsize(secondUser.getNickName()));
                GlideManager.loaderCircle( getActivity(), ivSecondUser, ImageUrls.getLogoUrl(secondUser));
            }
            if (secondItem.getIsLive()) {
                llIsLiving2.setVisibility(View.VISIBLE);
                ((AnimationDrawable) ivIsLiving2.getBackground()).start();
            } else {
                llIsLiving2.setVisibility(View.GONE);
                AnimationDrawable background = (AnimationDrawable) ivIsLiving2.getBackground();
                if (background.isRunning()) {
                    background.stop();
                }
            }
        } else {
            // For an empty slot the name is blanked, the image dropped and the badge hidden, while
            // the avatar view itself stays visible.
            tvSecondValue.setVisibility(View.INVISIBLE);
            tvSecondUser.setText("");
            ivSecondUser.setImageDrawable(null);
            llIsLiving2.setVisibility(View.GONE);
        }
    }
    
    // 绑定第三名用户数据
    private void bindThirdRanking() {
        // Mirrors bindSecondRanking for the third slot, including the clearing when thirdItem is
        // null.
        if (thirdItem != null) {
            UserProto.UserInfo2 thirdUser  = findUserInfo(thirdItem.getUserId());
            String value = "";
            if (rankType == 1 || rankType == 2|| rankType == 3) {
                value = "魅力值 " + thirdItem.getRankScore();
            } else if (rankType == 4 || rankType == 5|| rankType == 6) {
                value = "土豪值 " + thirdItem.getRankScore();
            } else {
                value = "人气值 " + thirdItem.getRankScore();
            }
            tvThirdValue.setVisibility(View.VISIBLE);
            tvThirdValue.setText(value);
            if (thirdUser != null) {
                tvThirdUser.setText(StringUtils.ellipsize(thirdUser.getNickName()));
                GlideManager.loaderCircle( getActivity(), ivThirdUser, ImageUrls.getLogoUrl(thirdUser));
            }
            if (thirdItem.getIsLive()) {
                llIsLiving3.setVisibility(View.VISIBLE);
                ((AnimationDrawable) ivIsLiving3.getBackground()).start();
            } else {
                llIsLiving3.setVisibility(View.GONE);
                AnimationDrawable background = (AnimationDrawable) ivIsLiving3.getBackground();
                if (background.isRunning()) {
                    background.stop();
                }
            }
        } else {
            tvThirdValue.setVisibility(View.INVISIBLE);
            tvThirdUser.setText("");
            ivThirdUser.setImageDrawable(null);
            llIsLiving3.setVisibility(View.GONE);
        }
    }
    
    
    
    /**
     * Reloads only when a presenter exists and type equals the stored type id. For example, with 4
     * stored, refreshIfSameType(x, 4) reloads type 4 and refreshIfSameType(x, 5) does nothing.
     */
    public void refreshIfSameType(int rankType, int type) {
        if (this.presenter != null && this.rankType == type) {
            ((RankingListPresenter) this.presenter).loadRankingPage(this.rankType);
        }
    }
    
    /**
     * Nothing is loaded here, because onResume requests the ranking.
     */
    @Override
    public void initData() {
    }
    
    
    /**
     * This layout must contain every id that RankingListFragment_ViewBinding looks up, or binding
     * fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking_list;
    }
}
