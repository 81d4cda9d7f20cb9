/*
 * Builds and runs the gift-selection panel of a live room. It inflates the layout and shows gift
 * lists in one ViewPager whose pages are 4-column grids, in this order: normal gifts, treasure
 * boxes, then backpack. It tracks the selected gift and quantity, and passes send, recharge, like,
 * heart and user-info actions to a GiftPanelListener. loadGiftList zips five sources on an IO
 * thread into three lists; setGiftLists and refreshPages then recompute page counts, tab colors
 * and indicator dots on the main thread. giftPageCount, boxPageCount and backpackPageCount are
 * shared by the page listener, the adapter, the tab clicks and getGiftAtPage. showForAllMembers or
 * showForPerson must run before loadUserInfo, so that roomData and the recipient list are already
 * set.
 */
package com.belrevel.surelive;

import android.support.annotation.NonNull;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.http.mars.net.RequestUtils;
import com.belrevel.surelive.app.view.liveroom.gift.GiftAdapter;
import com.belrevel.surelive.app.view.liveroom.gift.GiftRecipientView;
import com.belrevel.surelive.app.widget.ArcProgress;
import com.belrevel.surelive.app.widget.GiveAllBtn;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.CS_TreasureBox;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftLabel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianTask;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function5;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 礼物选择面板
 */
public class GiftPanelView extends ActivityBaseView implements View.OnClickListener {

    /**
     * Seconds left before the free gift can be sent again; static, so every panel instance shares
     * it. A value of 0 or less allows a send. A send sets it to 180, updateFreeGiftCountdown
     * overwrites it, and showForAllMembers and showForPerson reset it to -1.
     */
    public static long freeGiftCountdown = -1;

    /**
     * Set true at the end of onShow and false at the end of onHide; static, so it can be checked
     * without a panel reference.
     */
    public static boolean isShowing = false;

    private Context context;

    /**
     * Shown only while a treasure-box page is current; clicking it opens the TreasureBoxDialog.
     */
    private LinearLayout boxDescriptionLayout;
    private TextView descriptionText;

    /**
     * The tab of the current section has white text and the other two use color_99ffffff;
     * refreshPages and the page listener both keep this in step with the pager.
     */
    private TextView giftTab;
    private TextView boxTab;
    private TextView mGiftTab;
    /**
     * boxNotifyDot is shown by updateBoxNotify when the box count grows, and mGiftNotifyDot when
     * the free-gift countdown reaches 0; clicking the matching tab hides each one.
     */
    private ImageView boxNotifyDot;
    private ImageView mGiftNotifyDot;

    /**
     * One pager holds the pages of all three sections in sequence, so a position only maps to a
     * section through the three page counts.
     */
    private ViewPager giftPager;
    private GiftPagerAdapter pagerAdapter;

    private ImageView diamondImage;
    private TextView moneyText;
    /**
     * tipsText and giveText are shown only in the alternate-mode layout that showForPerson
     * applies.
     */
    private TextView tipsText;
    private TextView giveText;
    private LinearLayout pageIndicatorLayout;

    /**
     * updateRechargeTip swaps between bottomLayout (normal send bar) and differenceLayout
     * (balance-shortage bar); only one is visible at a time.
     */
    private RelativeLayout selectLayout, bottomLayout, differenceLayout;
    private TextView selectText;
    // 心动图标
    private ImageView heartIcon;

    // 个人模式
    private FrameLayout userInfoFrame;
    /**
     * Person-mode header; clicking it reports the recipient view's selected user id to
     * onUserInfoClick.
     */
    private LinearLayout userInfoLayout;
    private ImageView userIcon;
    private TextView userNameText;
    private TextView likeText;
    private TextView localRechargeText;  // 立即充值

    /**
     * Shows the shortage text with the missing amount colored, built in updateRechargeTip.
     */
    private TextView differenceMoneyText;

    // 多人模式
    private LinearLayout recipientLayout;
    /**
     * Holds the selected recipient; every send reads getSelectUserId from it, and most methods use
     * it without a null check.
     */
    private GiftRecipientView recipientView;
    /**
     * Its checked state is passed as the give-all flag on every send and selection report.
     */
    private GiveAllBtn giveAllButton;

    /**
     * Compared with the selected user in updateHeartState and passed to onHeartClick when the
     * heart row is tapped.
     */
    private String heartbeatUserId;

    // 个人模式下收礼对象的昵称
    private String targetNickname = "";

    // 送礼礼物列表
    private List<GiftListEntity> normalGifts = new ArrayList<>();

    // 宝箱列表
    private List<GiftListEntity> boxGifts = new ArrayList<>();

    // 礼物背包
    private List<GiftListEntity> backpackGifts = new ArrayList<>();

    // 礼物标签
    private List<GiftLabel> giftLabels = new ArrayList<>();

    /**
     * Total page count across the three sections, 0 until refreshPages first runs; the adapter
     * reports 1 page while it is 0.
     */
    private int pageCount;

    // 单次礼物数
    private int giftQuantity = 1;

    // 宝箱说明弹窗
    private TreasureBoxDialog boxDescriptionDialog;

    /**
     * The zip function in loadGiftList replaces this id with the value from PublicConfig, so a
     * value set here lasts only until the next load.
     */
    public void setFreeGiftId(String freeGiftId) {
        this.freeGiftId = freeGiftId;
    }

    /**
     * Default free-gift id, used until loadGiftList sets the configured one.
     */
    private String freeGiftId = "G101";

    /**
     * Debounce stamp for the give button: a send is accepted only when more than 1000 ms have
     * passed since the last accepted one.
     */
    private long lastClickTime = 0;

    /**
     * Last shortfall passed to updateRechargeTip, forwarded by the local recharge button to
     * onLocalRecharge.
     */
    private long diamondShortage;

    /**
     * Set by showForAllMembers or showForPerson; null before that, and bindRecipients calls
     * getCreateId on it without a check.
     */
    private RoomDataEntity roomData = null;

    /**
     * Set by loadUserInfo when the fetched user is the room creator; updateRecipients prepends it
     * to new recipient lists.
     */
    private UserBaseVo hostUser;

    /**
     * Does nothing if the activity is already dead or the banner view was not found; otherwise
     * Glide loads the image with the top corners rounded by 12 dp.
     */
    public void loadBanner(String banner) {

        if (ActivityGuard.isActivityDead(context)) {
            return;
        }

        if (bannerImage == null) {
            return;
        }

        Glide.with(context)
                .load(banner)
                .apply(new RequestOptions().transform(new RoundedCornersTransform(
                        context,
                        AutoSizeUtils.dp2px(context, 12),
                        RoundedCornersTransform.CornerType.TOP)))
                .into(bannerImage);
    }

    /**
     * Switches the person-mode layout and the description text. onHide resets it to false, so
     * callers must set it again before each showForPerson and onShow.
     */
    private boolean isAlternateMode = false;

    /**
     * Replaced by showForAllMembers and showForPerson; loadUserInfo may insert the host at index
     * 0.
     */
    private List<UserBaseVo> recipients = new ArrayList<>();

    /**
     * Returns the field itself, so the caller sees whatever list setGiftLists last stored.
     */
    public List<GiftListEntity> getGifts() {
        return normalGifts;
    }

    /**
     * Returns an empty string when the recipient view is absent.
     */
    public String getSelectedUserId() {
        if (recipientView != null) {
            return recipientView.getSelectUserId();
        }
        return "";
    }

    /**
     * Preselects the user at once. An empty id only rebinds the current recipients. Otherwise the
     * user's info is fetched with the fixed flag argument 2097159L, delayed 500 ms and bound on
     * the main thread, where the host rule and a second bindRecipients run.
     */
    public void loadUserInfo(String userId) {

        if (recipientView != null) {
            recipientView.selectUser(userId);
        }
        if (StringUtils.isEmpty(userId)) {
            bindRecipients();
            return;
        }

        new CommonUserInfoModel()
                .fetchUserInfo(userId, 2097159L)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onResult(Object obj) {
                        bindUserInfo((JsonResultModel<UserProto.AnchorInfoEntity>) obj);
                    }

                    public void bindUserInfo(JsonResultModel<UserProto.AnchorInfoEntity> result) {

                        // Only the first user in the response is used; its nickname is kept for
                        // onLike.
                        UserProto.UserInfo3 userInfo = result.getData().getList(0);

                        targetNickname = userInfo.getNickName();
                        GlideManager.loaderCircle(context, userIcon, ImageUrls.getLogoUrl(userInfo));

                        userNameText.setText(StringUtils.nullToEmpty(targetNickname));

                        // The friend status decides whether the like button shows, unless
                        // alternate mode is on.
                        updateLikeVisibility(userInfo.getFriendStatus());

                        UserBaseVo userBaseVo = UserConvert.userInfo2UserBaseVo(userInfo);
                        // If the conversion yields null, nothing more happens: the recipient list
                        // and the selection stay as they were.
                        if (userBaseVo == null) {
                            return;
                        }

                        // The host goes into the recipient list, and becomes hostUser, only if the
                        // fetched user is the room creator.
                        if (roomData != null && StringUtils.isNotEmpty(roomData.getCreateId())) {
                            if (roomData.getCreateId().equals(userBaseVo.getUserId())) {
                                // Only index 0 is checked. Example: recipients [A, B] and fetched
                                // creator C gives [C, A, B]; with recipients [C, A], nothing is
                                // inserted.
                                boolean siteListHostExist = recipients.size() > 0 && roomData.getCreateId().equals(recipients.get(0).getUserId());
                                if (!siteListHostExist) {//麦位上没有，索引是0的就不是房主
                                    recipients.add(0, userBaseVo);
                                }
                                // hostUser is set even when no insert happened, so
                                // updateRecipients can prepend it later.
                                hostUser = userBaseVo;
                            }
                        }

                        // Selecting before binding makes setRecipientsAndSelect receive this user
                        // as the current selection.
                        recipientView.selectUser(userBaseVo.getUserId());
                        bindRecipients();
                    }

                });
    }

    /**
     * Pushes recipients, the creator id and the current selection into the recipient view. A tap
     * on a recipient unchecks give-all and loads that user's avatar into the header.
     */
    private void bindRecipients() {
        recipientView.setRecipientsAndSelect(recipients, roomData.getCreateId(), recipientView.getSelectUserId());
        recipientView.setOnGiftRecipientListener(new GiftRecipientView.OnGiftRecipientListener() {
            @Override
            public void onRecipientClick(UserBaseVo userBaseVo) {
                giveAllButton.setChecked(false);
                GlideManager.loaderCircle(
                        context,
                        userIcon,
                        ImageUrls.resolveLogoUrl(userBaseVo.getUserId(), userBaseVo.getLogoTime(), userBaseVo.getThirdIconurl())
                );
            }
        });
    }

    /**
     * Does nothing in alternate mode. Statuses 3 and 4 show the like button and any other status
     * hides it; hideLikeButton relies on this by passing 2.
     */
    private void updateLikeVisibility(int friendStatus) {
        if (isAlternateMode) {
            return;
        }

        if (friendStatus == 3 || friendStatus == 4) {
            likeText.setVisibility(View.VISIBLE);
        } else {
            likeText.setVisibility(View.GONE);
        }
    }

    private ImageView bannerImage;

    /**
     * The context is stored before initViews, which uses it to inflate the layout and load images.
     */
    public GiftPanelView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Inflates into the container from ActivityBaseView, binds the views and wires the listeners.
     * The pager adapter must exist before setMoney(0) at the end, because setMoney reads
     * giftPager.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_gift_panel_view, container);

        bannerImage = findView(R.id.iv_1);

        giftTab = findView(R.id.tv_gift);
        boxTab = findView(R.id.tv_box);
        boxNotifyDot = findView(R.id.iv_box_notify);
        mGiftTab = findView(R.id.tv_mGift);
        mGiftNotifyDot = findView(R.id.iv_mGift_notify);
        diamondImage = findView(R.id.google_sequence_image);

        selectText = findView(R.id.tv_select);
        heartIcon = findView(R.id.iv_xin);
        descriptionText = findView(R.id.tv_description);
        selectLayout = findView(R.id.rl_select);
        boxDescriptionLayout = findView(R.id.ll_box_description);

        giftPager = findView(R.id.gift_view_page);
        moneyText = findView(R.id.tv_money);
        tipsText = findView(R.id.tv_tips);
        pageIndicatorLayout = findView(R.id.layout_scr_bottom);

        groupLayout = findView(R.id.rl_select_group);
        contentLayout = findView(R.id.ll_content);
        groupNumText = findView(R.id.tv_group_num);
        comboLayout = findView(R.id.rl_combo);
        recipientLayout = findView(R.id.rl_select_recipient);
        recipientView = findView(R.id.rv_select_recipient);
        userInfoFrame = findView(R.id.fl_user_info);
        userInfoLayout = findView(R.id.rl_user_info);
        userIcon = findView(R.id.iv_user_icon);
        userNameText = findView(R.id.tv_user_name);
        likeText = findView(R.id.tv_like);
        TextView rechargeText = findView(R.id.tv_recharge);   // 充值按钮
        giveText = findView(R.id.txt_give);
        giveButton = findView(R.id.tv_give);
        giveAllButton = findView(R.id.btn_give_all);
        countdownProgress = findView(R.id.count_down_progress);

        bottomLayout = findView(R.id.rl_bottom);
        differenceLayout = findView(R.id.rl_bottom2);
        differenceMoneyText = findView(R.id.tv_difference_money);
        localRechargeText = findView(R.id.tv_local_recharge);

        // The adapter gets the current label list here; setGiftLabels replaces it later.
        pagerAdapter = new GiftPagerAdapter();
        pagerAdapter.setLabels(giftLabels);
        giftPager.setAdapter(pagerAdapter);
        // Only the neighbours of the current page are kept; pages further away are destroyed and
        // rebuilt through instantiateItem.
        giftPager.setOffscreenPageLimit(1);

        // 默认不送全麦
        giveAllButton.setChecked(false);

        rechargeText.setOnClickListener(this);
        giveButton.setOnClickListener(this);
        comboLayout.setOnClickListener(this);
        groupLayout.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        localRechargeText.setOnClickListener(this);

        selectLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        likeText.setOnClickListener(this);

        giftTab.setOnClickListener(this);
        boxTab.setOnClickListener(this);
        mGiftTab.setOnClickListener(this);

        // Starts with the gift tab marked as current, matching page 0.
        GlideManager.loader(context, diamondImage, R.mipmap.pink_diamonds);
        giftTab.setTextColor(context.getResources().getColor(R.color.white));
        boxTab.setTextColor(context.getResources().getColor(R.color.color_99ffffff));
        mGiftTab.setTextColor(context.getResources().getColor(R.color.color_99ffffff));

        giftPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // currentPage is stored for refreshPages and the backpack-empty check on
                        // the give button. Example: with 3 gift pages, 1 box page and 2 backpack
                        // pages, position 4 falls in the backpack branch and lights dot 4-3-1 = 0
                        // of 2.
                        currentPage = position;
                        if (position < giftPageCount) {
                            updateIndicator(position, giftPageCount);
                            giftTab.setTextColor(context.getResources().getColor(R.color.white));
                            boxTab.setTextColor(context.getResources().getColor(R.color.color_99ffffff));
                            mGiftTab.setTextColor(context.getResources().getColor(R.color.color_99ffffff));
                            boxDescriptionLayout.setVisibility(View.GONE);
                        } else if (position < giftPageCount + boxPageCount) {
                            updateIndicator(position - giftPageCount, boxPageCount);
                            giftTab.setTextColor(context.getResources().getColor(R.color.color_99ffffff));
                            boxTab.setTextColor(context.getResources().getColor(R.color.white));
                            mGiftTab.setTextColor(context.getResources().getColor(R.color.color_99ffffff));
                            boxDescriptionLayout.setVisibility(View.VISIBLE);
                        } else {
                            updateIndicator(position - giftPageCount - boxPageCount, backpackPageCount);
                            giftTab.setTextColor(context.getResources().getColor(R.color.color_99ffffff));
                            boxTab.setTextColor(context.getResources().getColor(R.color.color_99ffffff));
                            mGiftTab.setTextColor(context.getResources().getColor(R.color.white));
                            boxDescriptionLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

        // Shows 0 before any balance arrives. No gift is dispatched here, because the lists are
        // still empty and getGiftAtPage returns null.
        setMoney(0);

        giveAllButton.setOnBtnSwitchListener(new GiveAllBtn.OnBtnSwitchListener() {
            @Override
            public void onSwitch(boolean ischecked) {

                // While give-all is checked, choosing a single recipient is suppressed in the
                // recipient view.
                recipientView.setSelectionSuppressed(ischecked);

                int page = giftPager.getCurrentItem();
                GiftListEntity gift = getGiftAtPage(page);

                if (gift != null) {
                    // Gifts of type 3 are refused for give-all: a toast names the free gift or a
                    // guardian gift depending on the id, then the switch is unchecked again.
                    if (3 == gift.getGifttype()) {
                        if (freeGiftId.equals(gift.getGiftid())) {
                            ToastUtil.showToastAsync("免费礼物不支持送全麦哦");
                        } else {
                            ToastUtil.showToastAsync("守护礼物不支持送全麦哦");
                        }
                        resetGiveAll();
                    } else {
                        // Any other gift is reported again so the listener sees the new give-all
                        // state.
                        dispatchGift(getGiftAtPage(page));
                    }
                }
            }
        });
        boxDescriptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is created once and reused on later taps.
                if (boxDescriptionDialog == null) {
                    boxDescriptionDialog = new TreasureBoxDialog(context);
                }
                boxDescriptionDialog.show();
            }
        });
    }

    /**
     * Unchecks give-all and lets the recipient view accept a single selection again.
     */
    public void resetGiveAll() {
        recipientView.setSelectionSuppressed(false);
        giveAllButton.setChecked(false);
    }

    /**
     * 为全麦送礼初始化礼物面板
     */
    public void showForAllMembers(List<UserBaseVo> members, RoomDataEntity roomData) {

        // Resets the free-gift countdown, shows the recipient list instead of the person header
        // and copies the members into recipients; bindRecipients later shows them.
        freeGiftCountdown = -1;

        if (recipientView != null) {
            recipientView.setGiftForPerson(false);
        }

        recipientLayout.setVisibility(View.VISIBLE);
        userInfoFrame.setVisibility(View.GONE);

        recipients.clear();
        recipients.addAll(members);

        this.roomData = roomData;
    }

    /**
     * 为某个用户送礼初始化礼物面板
     */
    public void showForPerson(List<UserBaseVo> members, RoomDataEntity roomData) {

        // Person mode hides the recipient list, clears give-all and its suppression, then shows
        // the user header; the alternate flag picks which texts and background the header uses.
        freeGiftCountdown = -1;

        if (recipientView != null) {
            recipientView.setGiftForPerson(true);
        }

        recipientLayout.setVisibility(View.GONE);
        // 清除选中的麦位
        giveAllButton.setChecked(false);
        recipientView.setSelectionSuppressed(false);

        userInfoFrame.setVisibility(View.VISIBLE);

        recipients.clear();
        recipients.addAll(members);

        this.roomData = roomData;

        if (isAlternateMode) {
            userInfoLayout.setBackgroundResource(0);
            likeText.setVisibility(View.GONE);
            giveText.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.VISIBLE);
        } else {
            tipsText.setVisibility(View.GONE);
            likeText.setVisibility(View.VISIBLE);
            giveText.setVisibility(View.GONE);
            userInfoLayout.setBackgroundResource(R.drawable.bg_black0e_r14_shape);
        }

    }

    /**
     * Ignored in person mode. In multi-recipient mode the host, if known, is prepended to the list
     * passed in. That changes the caller's list, not the recipients field, which this parameter
     * shadows. compereId stays empty unless the host was added.
     */
    public void updateRecipients(List<UserBaseVo> recipients) {

        if (recipientView != null && recipientView.getGiftForPerson()) {
            //个人模式下不用改变人员列表
            return;
        }

        String compereId = "";

        if (roomData != null && StringUtils.isNotEmpty(roomData.getCreateId())) {

            if (hostUser != null) {
                compereId = roomData.getCreateId();
                if (StringUtils.isNotEmpty(compereId)) {
                    recipients.add(0, hostUser);
                }
                GlideManager.loaderCircle(
                        context,
                        userIcon,
                        ImageUrls.resolveLogoUrl(hostUser.getUserId(), hostUser.getLogoTime(), hostUser.getThirdIconurl())
                );
            }
        }

        recipientView.setRecipients(recipients, compereId);
    }

    /**
     * Shows the balance, then reports the current selection to onGiftSend again after each balance
     * update.
     */
    public void setMoney(long money) {
        if (moneyText != null) {
            moneyText.setText(String.valueOf(money));
        }
        int page = giftPager.getCurrentItem();
        if (getGiftAtPage(page) != null) {
            dispatchGift(getGiftAtPage(page));
        }
    }

    public void setHeartbeatUserId(String heartbeatUserId) {
        this.heartbeatUserId = heartbeatUserId;
    }

    /**
     * The heart row's visibility follows showHeart. The text reads "取消心动" only when the selected
     * user already equals heartbeatUserId; otherwise it offers "选为心动" and shows the heart icon.
     */
    public void updateHeartState(boolean showHeart, String selectUserId) {

        if (showHeart) {
            selectLayout.setVisibility(View.VISIBLE);
        } else {
            selectLayout.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(selectUserId) && selectUserId.equals(heartbeatUserId)) {
            selectText.setText("取消心动");
            heartIcon.setVisibility(View.GONE);
        } else {
            selectText.setText("选为心动");
            heartIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the gift, giftQuantity and the give-all state to onGiftSend. It runs on selection,
     * quantity, balance and give-all changes, not only on the give button, and the gift passed may
     * be null.
     */
    private void dispatchGift(GiftListEntity gift) {
        if (actionListener != null) {
            actionListener.onGiftSend(gift, giftQuantity, giveAllButton.isChecked());
        }
    }

    /**
     * Same report as dispatchGift but for the current page's selection, read at call time; the
     * gift can be null when no list is loaded.
     */
    public void sendSelectedGift() {
        if (actionListener != null) {
            int page = giftPager.getCurrentItem();
            actionListener.onGiftSend(getGiftAtPage(page), giftQuantity, giveAllButton.isChecked());
        }
    }

    /**
     * currentGift must be non-null when showTip is true. Type 3 gifts never show the shortage bar.
     */
    public void updateRechargeTip(boolean showTip, long difference, GiftListEntity currentGift) {

        if (showTip && 3 != currentGift.getGifttype()) {
            differenceLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);

            diamondShortage = difference;

            String differText = "余额不足，还差" + diamondShortage + "钻石";
            SpannableString spannableString = new SpannableString(differText);
            // The fixed prefix "余额不足，还差" is 7 characters, so the span covers just the number.
            // Example: difference 250 gives "余额不足，还差250钻石" with characters 7 to 10 colored.
            int length = String.valueOf(diamondShortage).length();
            spannableString.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(R.color.color_d454ff)),
                    7, 7 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            differenceMoneyText.setText(spannableString);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            differenceLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Eight gifts fill one page of the 4-column grid in two rows. Example: 17 gifts give ceil(17 /
     * 8f) = 3 pages.
     */
    public static final int GIFTS_PER_PAGE = 8;

    /**
     * Defaults until refreshPages runs: one gift page, one backpack page, no box page.
     */
    private int giftPageCount = 1;
    private int backpackPageCount = 1;
    private int boxPageCount = 0;
    private int currentPage = 0;

    /**
     * A null or empty gift list is ignored, and the previous lists stay in place.
     */
    private void setGiftLists(List<GiftListEntity> gifts, List<GiftListEntity> boxGifts, List<GiftListEntity> backpackGifts) {
        if (gifts == null || gifts.size() == 0) {
            return;
        }
        this.normalGifts = gifts;
        this.boxGifts = boxGifts;
        this.backpackGifts = backpackGifts;

        refreshPages();
    }

    /**
     * Replaces only the box list; refreshPages does nothing until normal gifts have loaded.
     */
    public void setBoxGifts(List<GiftListEntity> boxGifts) {
        this.boxGifts = boxGifts;
        refreshPages();
    }

    /**
     * The current selection is reported first, using the page counts from before this refresh. An
     * empty box or backpack section still counts one page for its empty view, while hidden boxes
     * count zero pages.
     */
    private void refreshPages() {

        if (normalGifts == null) {
            return;
        }

        if (normalGifts.size() > 0) {
            int selectPage = giftPager.getCurrentItem();
            dispatchGift(getGiftAtPage(selectPage));

            giftPageCount = (int) Math.ceil(normalGifts.size() / (float) GIFTS_PER_PAGE);

            if (boxGifts == null || boxGifts.size() == 0) {
                boxPageCount = 1;
            } else {
                boxPageCount = (int) Math.ceil(boxGifts.size() / (float) GIFTS_PER_PAGE);
            }
            if (boxTab!=null){
                boxTab.setVisibility(View.VISIBLE);
            }
            // When TreasureBoxManager hides boxes for the current channel or app version name, the
            // box section gets no pages and its tab is hidden.
            if (TreasureBoxManager.isChannelHidden(ChannelManager.getChannel()) || TreasureBoxManager.isVersionHidden(AppVersionUtils.getVersionName())) {
                boxPageCount = 0;
                if (boxTab!=null){
                    boxTab.setVisibility(View.GONE);
                }
            }

            if (backpackGifts == null || backpackGifts.size() == 0) {
                backpackPageCount = 1;
            } else {
                backpackPageCount = (int) Math.ceil(backpackGifts.size() / (float) GIFTS_PER_PAGE);
            }

            //背包的页数也需要计算在内
            pageCount = giftPageCount + boxPageCount + backpackPageCount;
            // Same section mapping as the page listener, plus the box dot is cleared when a box
            // page is current.
            if (currentPage < giftPageCount) {
                updateIndicator(currentPage, giftPageCount);
                giftTab.setTextColor(context.getResources().getColor(R.color.white));
                boxTab.setTextColor(context.getResources().getColor(R.color.color_99ffffff));
                mGiftTab.setTextColor(context.getResources().getColor(R.color.color_99ffffff));
                boxDescriptionLayout.setVisibility(View.GONE);
            } else if (currentPage < giftPageCount + boxPageCount) {
                updateIndicator(currentPage - giftPageCount, boxPageCount);
                giftTab.setTextColor(context.getResources().getColor(R.color.color_99ffffff));
                boxTab.setTextColor(context.getResources().getColor(R.color.white));
                mGiftTab.setTextColor(context.getResources().getColor(R.color.color_99ffffff));
                boxDescriptionLayout.setVisibility(View.VISIBLE);
                boxNotifyDot.setVisibility(View.GONE);
            } else {
                updateIndicator(currentPage - boxPageCount - giftPageCount, backpackPageCount);
                giftTab.setTextColor(context.getResources().getColor(R.color.color_99ffffff));
                boxTab.setTextColor(context.getResources().getColor(R.color.color_99ffffff));
                mGiftTab.setTextColor(context.getResources().getColor(R.color.white));
                boxDescriptionLayout.setVisibility(View.GONE);
            }

            // getItemPosition returns POSITION_NONE, so this rebuilds every page; setCurrentItem
            // then returns to the stored page.
            pagerAdapter.notifyDataSetChanged();
            giftPager.setCurrentItem(currentPage);
        }
    }

    /**
     * Rebuilds all dots on every call: 7 dp dots with an 8 dp left margin, the current one at full
     * alpha and the rest at 0.2. The margin still applies after setLayoutParams because the same
     * params object is changed.
     */
    private void updateIndicator(int page, int pageCount) {

        // 更新页面指示器
        if (pageIndicatorLayout.getChildCount() > 0) {
            pageIndicatorLayout.removeAllViews();
        }

        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(7), DensityUtils.dp2px(7));
            imageView.setLayoutParams(lp);
            lp.leftMargin = DensityUtils.dp2px(8);
            imageView.setBackgroundResource(R.drawable.bg_white_r50_normal_shape);
            pageIndicatorLayout.addView(imageView);

            if (i == page) {
                imageView.setAlpha(1.0f);
            } else {
                imageView.setAlpha(0.2f);
            }
        }
    }

    /**
     * Restores the give button, stops the combo countdown and any gift load still running, reports
     * an analytics event with sendSource, then clears alternate mode and isShowing.
     */
    @Override
    public void onHide() {
        comboLayout.setVisibility(View.GONE);
        giveButton.setVisibility(View.VISIBLE);

        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }

        if (loadDisposable != null) {
            loadDisposable.dispose();
        }

        // Rooms of type 6 report a separate event that also carries the mode: "1" for alternate,
        // "2" otherwise.
        if (roomData != null && roomData.getRoomType() == 6) {
            AnalyticsEvents.reportEvent0010ThirdPair(isAlternateMode() ? "1" : "2",
                    String.valueOf(sendSource));
        } else {
            AnalyticsEvents.reportEvent0005Fourth(
                    String.valueOf(sendSource));
        }

        isAlternateMode = false;
        super.onHide();
        isShowing = false;
    }

    public void setAlternateMode(boolean alternateMode) {
        isAlternateMode = alternateMode;
    }

    public boolean isAlternateMode() {
        return isAlternateMode;
    }

    /**
     * Returns early while the activity is finishing, so isShowing stays false and no load starts.
     * Otherwise each showing reloads the gift list.
     */
    @Override
    public void onShow() {

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        if (isAlternateMode) {
            descriptionText.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setVisibility(View.GONE);
        }

        super.onShow();
        isShowing = true;

        loadGiftList();
    }

    /**
     * Views bound in initViews and declared down here; comboLayout and giveButton swap places
     * during the combo countdown.
     */
    private RelativeLayout groupLayout;
    private FrameLayout contentLayout;
    private TextView groupNumText;
    private RelativeLayout comboLayout;
    private ImageView giveButton;
    private ArcProgress countdownProgress;
    /**
     * Held so a running combo countdown can be disposed before a new one starts or when the panel
     * hides.
     */
    private Disposable countdownDisposable;

    /**
     * Clicks from the buttons and tabs wired in initViews all come here and are told apart by view
     * id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 礼物倒数
            case R.id.rl_combo:
                // The combo button sends again with the quantity shown, with the "个" suffix
                // stripped and an empty text read as 1. It then restarts the 5-second countdown
                // from 100%.
                int page = giftPager.getCurrentItem();
                if (getGiftAtPage(page) == null) {
                    ToastUtil.showToastById(R.string.tip_select_pic);
                    return;
                }
                if (actionListener != null) {

                    String giftNum = groupNumText.getText().toString().replace("个", "");
                    giftNum = StringUtils.isEmpty(giftNum) ? "1" : giftNum;
                    actionListener.onGiftSendCount(getGiftAtPage(page),
                            recipientView.getSelectUserId(), giveAllButton.isChecked(), Integer.parseInt(giftNum), isAlternateMode());
                }
                countdownProgress.setProgress(100);
                if (countdownDisposable != null) {
                    countdownDisposable.dispose();
                }
                startCountdown();
                break;
            case R.id.rl_select_group:
                // The popup is placed centred on groupLayout, assuming a 95 dp popup width, and
                // 140 dp above it.
                GiftCountPopup countPopup = new GiftCountPopup(context);
                int[] location = new int[2];
                groupLayout.getLocationOnScreen(location);
                countPopup.showAtLocation(groupLayout, Gravity.NO_GRAVITY,
                        location[0] + groupLayout.getWidth() / 2 - DensityUtils.dp2px(95) / 2,
                        location[1] - DensityUtils.dp2px(140));
                countPopup.setOnCountSelectListener(new GiftCountPopup.OnCountSelectListener() {
                    @Override
                    public void onCountSelected(String num) {
                        int position = giftPager.getCurrentItem();
                        //锁定礼物数量
                        GiftListEntity giftItem = getGiftAtPage(position);
                        // Types 3 and 7 are locked to a quantity of 1 whatever was picked.
                        if (giftItem != null && (3 == giftItem.getGifttype()
                                || 7 == giftItem.getGifttype())) {
                            num = "1";
                        }
                        giftQuantity = Integer.valueOf(num);
                        groupNumText.setText(num + "个");
                        countPopup.dismiss();
                        // Picking a quantity ends any combo state: the give button returns and the
                        // countdown is disposed.
                        comboLayout.setVisibility(View.GONE);
                        giveButton.setVisibility(View.VISIBLE);
                        dispatchGift(getGiftAtPage(position));
                        if (countdownDisposable != null) {
                            countdownDisposable.dispose();
                        }
                        dispatchGift(getGiftAtPage(position));
                    }
                });
                break;
            case R.id.rl_user_info:
                if (actionListener != null) {
                    actionListener.onUserInfoClick(recipientView.getSelectUserId());
                }
                break;
            // 切换礼物宝箱TAB
            case R.id.tv_box:
                boxNotifyDot.setVisibility(View.GONE);
                // pageCount - boxPageCount - backpackPageCount equals giftPageCount, the first box
                // page. Example: 6 - 1 - 2 = 3.
                giftPager.setCurrentItem(pageCount - boxPageCount - backpackPageCount, false);

                break;
            // 切换到单个礼物TAB
            case R.id.tv_gift:
                giftPager.setCurrentItem(0, false);
                break;
            case R.id.tv_give:
                // currentPage equal to giftPageCount + boxPageCount means the first backpack page;
                // with an empty backpack it shows a toast instead of sending.
                if (currentPage == pageCount - backpackPageCount && ListUtils.isEmpty(backpackGifts)) {
                    ToastUtil.showToastById(R.string.tip_gift_package_empty);
                    return;
                }
                int selectPage = giftPager.getCurrentItem();
                GiftListEntity selectGift = getGiftAtPage(selectPage);
                if (selectGift == null) {
                    ToastUtil.showToastById(R.string.tip_select_pic);
                    return;
                }
                // The free gift bypasses the combo and debounce. It is sent only when the
                // countdown is at 0 or below, and then it locally becomes 180.
                if (selectGift.getGiftid().equals(freeGiftId)) {
                    if (freeGiftCountdown <= 0) {
                        freeGiftCountdown = 180;
                        actionListener.onGiftSendToUser(selectGift, recipientView.getSelectUserId(), isAlternateMode());
                    } else {
                        ToastUtil.showToastAsync("免费礼物还在倒计时哦");
                    }
                    return;
                }
                if (countdownDisposable != null) {
                    countdownDisposable.dispose();
                }
                // Taps within 1000 ms of the last accepted send are dropped.
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastClickTime > 1000) {
                    lastClickTime = currentTimeMillis;

                    String giftCount = groupNumText.getText().toString().replace("个", "");

                    // Type 0 gifts and type 3 gifts other than the free one switch to the combo
                    // button and start the 5-second countdown.
                    if (getGiftAtPage(selectPage).getGifttype() == 0 ||
                            (getGiftAtPage(selectPage).getGifttype() == 3
                                    && !selectGift.getGiftid().equals(freeGiftId))) {
                        comboLayout.setVisibility(View.VISIBLE);
                        giveButton.setVisibility(View.INVISIBLE);
                        countdownProgress.setProgress(100);
                        startCountdown();
                    }
                    if (actionListener != null) {
                        // Marks the send as coming from this button; onHide reports the value.
                        sendSource = 1;
                        actionListener.onGiftSendCount(getGiftAtPage(selectPage),
                                recipientView.getSelectUserId(), giveAllButton.isChecked(), Integer.parseInt(StringUtils.isEmpty(giftCount) ? "1" : giftCount), isAlternateMode());
                    }
                }
                break;

            // 选择红心
            case R.id.rl_select:
                if (actionListener != null) {
                    actionListener.onHeartClick(heartbeatUserId);
                }
                break;

            case R.id.tv_like:
                if (actionListener != null) {
                    actionListener.onLike(recipientView.getSelectUserId(), targetNickname);
                }
                break;

            // 切换背包礼物TAB
            case R.id.tv_mGift:
                mGiftNotifyDot.setVisibility(View.GONE);
                // Jumps to the first backpack page and reloads all lists so backpack counts are
                // current.
                giftPager.setCurrentItem(pageCount - backpackPageCount, false);
                loadGiftList();
                break;

            case R.id.tv_recharge:
                // 充值
                if (actionListener != null) {
                    actionListener.onRecharge();
                }
                break;
            case R.id.tv_local_recharge:
                if (actionListener != null) {
                    actionListener.onLocalRecharge(diamondShortage);
                }
                break;

            default:
                break;
        }
    }


    /**
     * defaultGift is the selection for gift pages; otherGift serves every later page, so boxes and
     * backpack share one selection.
     */
    private GiftListEntity defaultGift;
    private GiftListEntity otherGift;

    /**
     * With no selection yet, a gift page falls back to the first normal gift and any other page to
     * the first backpack gift. Once set, a selection stays until setGiftAtPage replaces it.
     */
    private GiftListEntity getGiftAtPage(int page) {
        if (page < giftPageCount) {
            if (defaultGift == null && normalGifts != null && normalGifts.size() > 0) {
                defaultGift = normalGifts.get(0);
            }
            return defaultGift;
        } else {
            if (otherGift == null && backpackGifts != null && backpackGifts.size() > 0) {
                otherGift = backpackGifts.get(0);
            }
            return otherGift;
        }
    }

    /**
     * Uses the same split as getGiftAtPage, so a gift chosen on a box page lands in otherGift.
     */
    private void setGiftAtPage(GiftListEntity gift, int page) {
        if (page < giftPageCount) {
            this.defaultGift = gift;
        } else {
            otherGift = gift;
        }
    }

    // 首次加载不延迟，之后延迟500毫秒
    private int loadDelayMs = 0;

    /**
     * Stored in doOnSubscribe so onHide can cancel a load still in progress.
     */
    private Disposable loadDisposable;

    /**
     * zip emits only after each of the five sources has emitted, so one slow source delays the
     * whole panel. The combined result is built on the IO scheduler and bound on the main thread.
     */
    public void loadGiftList() {
        Observable.zip(
                        requestGiftPackage(),
                        StaticDataRepository.getGiftListEntities(),
                        StaticDataRepository.getGuardianTasks(),
                        StaticDataRepository.getCSTreasureBoxes(),
                        StaticDataRepository.getPublicConfigById(39),
                        new Function5<JsonResultModel<GiftProto2.DressInfo>,
                                List<GiftListEntity>,
                                List<GuardianTask>,
                                List<CS_TreasureBox>,
                                PublicConfig,
                                SparseArray<List<GiftListEntity>>>() {
                            @Override
                            public SparseArray<List<GiftListEntity>> apply(JsonResultModel<GiftProto2.DressInfo> g2List,
                                                                           List<GiftListEntity> gift,
                                                                           List<GuardianTask> guardianTasks,
                                                                           List<CS_TreasureBox> treasureBoxes,
                                                                           PublicConfig publicConfig) throws Exception {

                                FileLogger.error("--------------禮物列表數據----GiftListEntities------>" + gift.size());

                                FileLogger.error("---------gift--->" + GsonUtils.toJson(gift));

                                SparseArray<List<GiftListEntity>> sparseArray = new SparseArray<>();
                                List<GiftListEntity> giftlist = new ArrayList<>();
                                List<GiftListEntity> giftBackpack = new ArrayList<>();
                                List<GiftListEntity> giftTreasureBox = new ArrayList<>();
                                // The free-gift id comes from PublicConfig 39; a null config
                                // leaves it empty.
                                if (publicConfig == null) {
                                    freeGiftId = "";
                                } else {
                                    freeGiftId = publicConfig.getValue();
                                }

                                // Backpack matching runs only when the response carries at least
                                // one goods entry.
                                boolean ifSet = g2List.getData() != null && g2List.getData().getGoodsList() != null && g2List.getData().getGoodsList().size() != 0;
                                for (int i = 0; i < gift.size(); i++) {
                                    GiftListEntity giftListEntity = gift.get(i);
                                    // Counts are reset on every load, so a gift missing from the
                                    // backpack response shows 0.
                                    giftListEntity.setCount(0);
                                    // A gift is listed only if it is valid, its id contains "G",
                                    // and the server time lies within its start and end times.
                                    // Type 5 gifts also need the current room id in getRoomidArray().
                                    if (giftListEntity.getValid() &&
                                            (5 != giftListEntity.getGifttype() || (roomData != null && ListUtils.containsString(giftListEntity.getRoomidArray(), roomData.getRoomId()))) &&
                                            giftListEntity.getGiftid().contains("G") &&
                                            MiscUtils.compareWithServerTime(giftListEntity.getStarttime(), true) &&
                                            MiscUtils.compareWithServerTime(giftListEntity.getEndtime(), false)) {

                                        // True whenever roomData exists and its type is not 6;
                                        // false without roomData.
                                        boolean isPkRoom;
                                        if (roomData != null) {
                                            isPkRoom = roomData.getType() == 6 ? false : true;
                                        } else {
                                            isPkRoom = false;
                                        }

                                        // An empty visibleroomtype shows the gift in every room;
                                        // otherwise it must contain "2" when isPkRoom is true or
                                        // "1" when false. Example: "1,2" is shown in both. The
                                        // free gift is always put first.
                                        String visibleroomtype = giftListEntity.getVisibleroomtype();
                                        if (StringUtils.isEmpty(visibleroomtype)) {
                                            if (giftListEntity.getGiftid().equals(freeGiftId)) {
                                                giftlist.add(0, giftListEntity);
                                            } else {
                                                giftlist.add(giftListEntity);
                                            }
                                        } else {

                                            if ((isPkRoom && visibleroomtype.contains("2")) ||
                                                    ((!isPkRoom) && visibleroomtype.contains("1"))
                                            ) {
                                                if (giftListEntity.getGiftid().equals(freeGiftId)) {
                                                    giftlist.add(0, giftListEntity);
                                                } else {
                                                    giftlist.add(giftListEntity);
                                                }
                                            }
                                        }
                                    }
                                    // This runs for every gift, whether or not it passed the
                                    // filter above, and stops at the first goods entry with the
                                    // same id. A count of 0 or less is stored as 0 and the gift is
                                    // still added.
                                    if (ifSet) {
                                        for (int j = 0; j < g2List.getData().getGoodsCount(); j++) {
                                            GiftProto2.GoodsStatus goodsStatus = g2List.getData().getGoods(j);
                                            if (goodsStatus.getGoodsId().equals(giftListEntity.getGiftid())) {
                                                if (goodsStatus.getNum() > 0) {
                                                    giftListEntity.setCount(goodsStatus.getNum());
                                                } else {
                                                    giftListEntity.setCount(0);
                                                }
                                                giftBackpack.add(giftListEntity);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Null boxes and boxes outside their start and end dates are
                                // skipped; the rest become type 7 entries with no label and a
                                // count of 0.
                                int size = treasureBoxes.size();
                                for (int i = 0; i < size; i++) {
                                    GiftListEntity giftListEntity = new GiftListEntity();
                                    CS_TreasureBox treasureBox = treasureBoxes.get(i);
                                    if (treasureBox == null ||
                                            !MiscUtils.compareWithServerTime(treasureBox.getStartdate(), true) ||
                                            !MiscUtils.compareWithServerTime(treasureBox.getEnddate(), false)) {
                                        continue;
                                    }
                                    giftListEntity.setTreasureBox(treasureBox);
                                    giftListEntity.setGiftid(treasureBox.getBoxid());
                                    giftListEntity.setGiftname(treasureBox.getBoxname());
                                    giftListEntity.setDescs(treasureBox.getDetail());
                                    giftListEntity.setEndtime(treasureBox.getEnddate());
                                    giftListEntity.setGiftlabelid(0);
                                    giftListEntity.setPrice(treasureBox.getPrice());
                                    giftListEntity.setStarttime(treasureBox.getStartdate());
                                    giftListEntity.setAlterdatetime(treasureBox.getUpdatedate());
                                    giftListEntity.setCount(0);
                                    giftListEntity.setGifttype(7);
                                    giftTreasureBox.add(giftListEntity);
                                }

                                // The free gift sorts first, then guardian-task award gifts; all
                                // other pairs compare equal. Collections.sort is stable, so those
                                // keep the order of the static gift list.
                                Collections.sort(giftBackpack, new Comparator<GiftListEntity>() {
                                    @Override
                                    public int compare(GiftListEntity o1, GiftListEntity o2) {
                                        if (TextUtils.equals(freeGiftId, o1.getGiftid())) {
                                            return -1;
                                        }
                                        if (TextUtils.equals(freeGiftId, o2.getGiftid())) {
                                            return 1;
                                        }

                                        //守护任务礼物直接靠前
                                        if (guardianTasks != null) {
                                            for (GuardianTask guardianTask : guardianTasks) {
                                                if (TextUtils.equals(guardianTask.getAddAwardsId(), o1.getGiftid())) {
                                                    return -1;
                                                }
                                                if (TextUtils.equals(guardianTask.getAddAwardsId(), o2.getGiftid())) {
                                                    return 1;
                                                }
                                            }
                                        }

                                        return 0;
                                    }
                                });

                                // Keys 0, 1 and 2 are read back by bindGiftLists in that order.
                                sparseArray.put(0, giftlist);
                                sparseArray.put(1, giftTreasureBox);
                                sparseArray.put(2, giftBackpack);
                                return sparseArray;
                            }
                        }
                )
                .delay(loadDelayMs, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public void setLoadDisposable(Disposable d) throws Exception {
                        loadDisposable = d;
                    }

                    @Override
                    public void accept(Disposable o) throws Exception {
                        setLoadDisposable(o);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseObserver() {
                            @Override
                            public void onResult(Object obj) {
                                bindGiftLists((SparseArray<List<GiftListEntity>>) obj);
                            }

                            public void bindGiftLists(SparseArray<List<GiftListEntity>> listSparseArray) {

                                // Anything but exactly three lists is dropped without change.
                                if (listSparseArray == null || listSparseArray.size() != 3) {
                                    return;
                                }

                                List<GiftListEntity> normalGifts = listSparseArray.get(0);
                                List<GiftListEntity> boxGifts = listSparseArray.get(1);
                                List<GiftListEntity> backpackGifts = listSparseArray.get(2);

                                // The box dot is decided before the new lists are applied.
                                updateBoxNotify(boxGifts.size());

                                loadDelayMs = 500;

                                setGiftLists(normalGifts, boxGifts, backpackGifts);
                            }
                        });
    }

    /**
     * Builds box entries the same way as loadGiftList but replaces only the box list, leaving
     * normal and backpack gifts untouched.
     */
    public void loadTreasureBoxes() {
        StaticDataRepository.getCSTreasureBoxes()
                .subscribeOn(Schedulers.io())
                .map(new Function<List<CS_TreasureBox>, List<GiftListEntity>>() {
                    @Override
                    public List<GiftListEntity> apply(List<CS_TreasureBox> treasureBoxes) throws Exception {

                        List<GiftListEntity> boxGifts = new ArrayList<>();

                        int size = treasureBoxes.size();
                        for (int i = 0; i < size; i++) {
                            GiftListEntity giftListEntity = new GiftListEntity();
                            CS_TreasureBox treasureBox = treasureBoxes.get(i);
                            if (treasureBox == null ||
                                    !MiscUtils.compareWithServerTime(treasureBox.getStartdate(), true) ||
                                    !MiscUtils.compareWithServerTime(treasureBox.getEnddate(), false)) {
                                continue;
                            }
                            giftListEntity.setTreasureBox(treasureBox);
                            giftListEntity.setGiftid(treasureBox.getBoxid());
                            giftListEntity.setGiftname(treasureBox.getBoxname());
                            giftListEntity.setDescs(treasureBox.getDetail());
                            giftListEntity.setEndtime(treasureBox.getEnddate());
                            giftListEntity.setGiftlabelid(0);
                            giftListEntity.setPrice(treasureBox.getPrice());
                            giftListEntity.setStarttime(treasureBox.getStartdate());
                            giftListEntity.setAlterdatetime(treasureBox.getUpdatedate());
                            giftListEntity.setCount(0);
                            giftListEntity.setGifttype(7);
                            boxGifts.add(giftListEntity);
                        }

                        return boxGifts;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ApiObserver() {
                            @Override
                            public void onResult(Object obj) {
                                bindBoxGifts((List<GiftListEntity>) obj);
                            }

                            public void bindBoxGifts(List<GiftListEntity> boxGifts) {
                                updateBoxNotify(boxGifts.size());
                                setBoxGifts(boxGifts);
                            }
                        }
                );
    }

    /**
     * The dot is shown only when the count is above the last stored count, and the count is always
     * stored. Example: stored 3, new 5 shows the dot and stores 5; another 5 shows nothing.
     */
    private void updateBoxNotify(int boxGiftCount) {
        if (SelfPrefs.getGiftSeenCount() < boxGiftCount) {
            if (boxNotifyDot != null) {
                boxNotifyDot.setVisibility(View.VISIBLE);
            }
        }
        SelfPrefs.setGiftSeenCount(boxGiftCount);
    }

    /**
     * Builds one RecyclerView grid per page over an 8-gift slice of one list. A GiftAdapter is
     * kept per position, so selection clearing, countdown updates and deductions can reach it.
     */
    class GiftPagerAdapter extends PagerAdapter {

        /**
         * Entries are replaced when a page is rebuilt and not removed in destroyItem.
         */
        private SparseArray<GiftAdapter> adapters = new SparseArray<>();

        private List<GiftLabel> labels = new ArrayList<>();

        private GiftPagerAdapter() {
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes notifyDataSetChanged drop and rebuild every page.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        public GiftAdapter getAdapter(int position) {
            return adapters.get(position);
        }

        @Override
        public int getCount() {
            // Never returns 0, so the pager has a page before the first load.
            return pageCount == 0 ? 1 : pageCount;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {

            GiftAdapter adapter;

            // The start index is the page offset within its section times 8. Example: gift page 2
            // starts at 16, and the first box page starts at 0. The last argument marks the
            // section as 0, 1 or 2.
            if (position < giftPageCount) {
                adapter = new GiftAdapter(context, normalGifts, position * GiftPanelView.GIFTS_PER_PAGE, 0);
            } else if (position < boxPageCount + giftPageCount) {
                // An empty section returns a placeholder view; no GiftAdapter is stored for that
                // position.
                if (boxGifts == null || boxGifts.size() == 0) {
                    //空宝箱数据空态显示
                    View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_gift, null);
                    container.addView(emptyView);
                    return emptyView;
                } else {
                    adapter = new GiftAdapter(context, boxGifts,
                            (position - giftPageCount) * GiftPanelView.GIFTS_PER_PAGE, 1);
                }
            } else {
                if (backpackGifts == null || backpackGifts.size() == 0) {
                    //空背包数据空态显示
                    View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_gift, null);
                    container.addView(emptyView);
                    return emptyView;
                } else {
                    adapter = new GiftAdapter(context, backpackGifts,
                            (position - giftPageCount - boxPageCount) * GiftPanelView.GIFTS_PER_PAGE, 2);
                }
            }

            // The grid starts with its section's current selection marked and knows the free-gift
            // id.
            adapter.setSelectedGift(getGiftAtPage(position));
            adapter.setFreeGiftId(freeGiftId);

            adapters.put(position, adapter);

            RecyclerView recyclerView = new RecyclerView(context);
            // Four columns with 6 dp spacing, matching the 8-per-page split into two rows.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            int hGap = AutoSizeUtils.dp2px(context, 6);
            SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(0, hGap, 0, hGap, 4);
            recyclerView.addItemDecoration(spacingItemDecoration);
            container.addView(recyclerView);

            adapter.setLabels(labels);
            // Copied into a final variable so the click listener can compare other adapters
            // against this one.
            GiftAdapter finalAdapter = adapter;
            adapter.setOnGiftClickListener(new GiftAdapter.OnGiftClickListener() {
                @Override
                public void onGiftClick(GiftListEntity gift) {
                    // When the clicked gift differs from the section's current selection, the
                    // combo button is hidden and the give button shown again.
                    if (getGiftAtPage(position) != null) {
                        String oldId = gift.getGiftid();
                        if (StringUtils.isNotEmpty(oldId) &&
                                !oldId.equals(getGiftAtPage(position).getGiftid())) {
                            comboLayout.setVisibility(View.INVISIBLE);
                            giveButton.setVisibility(View.VISIBLE);
                        }
                    }

                    // Type 3 gifts cannot go to everyone, so give-all is reset as soon as one is
                    // picked.
                    if (gift != null && 3 == gift.getGifttype()) {
                        resetGiveAll();
                    }

                    dispatchGift(gift);
                    // Each new pick resets the quantity label to "1个" and giftQuantity to 1.
                    groupNumText.setText("1个");
                    giftQuantity = 1;
                    setGiftAtPage(gift, position);
                    // 标记选中的项，取消其它项的选中状态
                    int size = adapters.size();
                    for (int i = 0; i < size; i++) {
                        int key = adapters.keyAt(i);
                        GiftAdapter oldAdapter = adapters.get(key);
                        if (oldAdapter != finalAdapter) {
                            oldAdapter.clearSelection();
                        }
                    }
                }
            });

            return recyclerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only removes the view; the stored adapter stays in adapters.
            container.removeView((View) object);
        }


        /**
         * 更新免费礼物的倒计数
         */
        public void updateFirstCount(long seconds) {

            if (adapters == null) {
                return;
            }

            int key = adapters.indexOfKey(0);

            GiftAdapter adapter = adapters.get(key);
            if (adapter == null) {
                return;
            }

            adapter.updateCountDown((int) seconds);
            if (seconds == 0 && mGiftNotifyDot != null) {
                mGiftNotifyDot.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Returns the first item of the adapter looked up the same way, or null when none is
         * stored.
         */
        public GiftListEntity getFirstGift() {

            if (adapters == null) {
                return null;
            }

            int key = adapters.indexOfKey(0);
            GiftAdapter adapter = adapters.get(key);
            if (adapter == null) {
                return null;
            }
            return adapter.getItem(0);
        }

        /**
         * The list is shared by reference with every page built afterwards; notifyDataSetChanged
         * rebuilds pages so they pick it up.
         */
        public void setLabels(List<GiftLabel> labels) {
            this.labels = labels;
            notifyDataSetChanged();
        }
    }

    /**
     * 2 by default and 1 after a give-button send; onHide reports it.
     */
    private int sendSource = 2;

    /**
     * 扣除背包对应礼物的数量
     */
    public void deductGifts(int num, int giftIndex) {

        boolean isNeedNotifyDataSetChanged = false;
        int page = giftPager.getCurrentItem();
        GiftAdapter adapter = pagerAdapter.getAdapter(page);
        GiftListEntity currentGiftItem = getGiftAtPage(page);

        if (currentGiftItem != null && backpackGifts != null) {
            for (int i = 0; i < backpackGifts.size(); i++) {
                if (getGiftAtPage(page).getGiftid().equals(backpackGifts.get(i).getGiftid())) {
                    int count = giftIndex * num;
                    if (getGiftAtPage(page).getCount() <= 0) {
                        isNeedNotifyDataSetChanged = true;
                        backpackGifts.remove(i);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    }
                    if (getGiftAtPage(page).getCount() < count) {
                        backpackGifts.get(i).setCount(0);
                        isNeedNotifyDataSetChanged = true;
                        backpackGifts.remove(i);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    } else {
                        int realCount = backpackGifts.get(i).getCount() - count;
                        backpackGifts.get(i).setCount(realCount);
                        if (realCount == 0) {
                            isNeedNotifyDataSetChanged = true;
                            backpackGifts.remove(i);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
        if (isNeedNotifyDataSetChanged) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 倒计时进度
     */
    private void startCountdown() {
        // Each value from RxTimer is divided by 5000 and shown as a percentage, so 2500 shows 50.
        // On completion the combo button is replaced by the give button.
        RxTimer.timer(5000, TimeUnit.MILLISECONDS)
                .subscribe(new ResultCallback() {
                    @Override
                    public void onNext(Object o) {
                        onTick((Long) o);
                    }

                    public void onTick(Long aLong) {
                        float progress = aLong / 5000f;
                        countdownProgress.setProgress(progress * 100);
                    }

                    @Override
                    public void onComplete() {
                        comboLayout.setVisibility(View.GONE);
                        giveButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the handle so a newer countdown or onHide can stop this one.
                        countdownDisposable = d;
                    }
                });
    }

    /**
     * Most calls check it for null; the free-gift send on the give button does not.
     */
    private GiftPanelListener actionListener;

    public void setActionListener(GiftPanelListener l) {
        actionListener = l;
    }

    /**
     * Passes 2, which is neither 3 nor 4 and so hides the button; in alternate mode nothing
     * changes.
     */
    public void hideLikeButton() {
        updateLikeVisibility(2);
    }

    /**
     * Stores the labels and, once the pager adapter exists, rebuilds the pages with them.
     */
    public void setGiftLabels(List<GiftLabel> giftLabels) {
        this.giftLabels = giftLabels;
        if (pagerAdapter != null) {
            pagerAdapter.setLabels(this.giftLabels);
        }
    }

    /**
     * Does nothing before the pager adapter exists; otherwise updates the grid first, then the
     * shared countdown.
     */
    public void updateFreeGiftCountdown(long countdown) {
        if (pagerAdapter == null) {
            return;
        }
        pagerAdapter.updateFirstCount(countdown);
        freeGiftCountdown = countdown;
    }

    /**
     * The bag request asks for type 2 with an empty target user id; its goods list becomes the
     * backpack section in loadGiftList.
     */
    private Observable<JsonResultModel<GiftProto2.DressInfo>> requestGiftPackage() {
        GiftProto.BagRequest.Builder builder = GiftProto.BagRequest.newBuilder();
        builder.setType(2);// 礼物背包
        builder.setTargetUserId("");
        return RequestUtils.get(builder.build(), new MarsResultHandler());
    }


    /**
     * Callbacks the panel raises; the host screen does the actual sending, following, recharging
     * and heart selection.
     */
    public interface GiftPanelListener {

        /**
         * 充值
         */
        void onRecharge();

        /**
         * 立即充值
         */
        void onLocalRecharge(long difference);

        /**
         * 送礼物
         */
        void onGiftSend(GiftListEntity giftItem, int giftCount, boolean isAll);

        /**
         * 送免费礼物
         */
        void onGiftSendToUser(GiftListEntity giftItem, String selectUserId, boolean alternateMode);

        /**
         * 送礼物
         */
        void onGiftSendCount(GiftListEntity giftItem, String selectUserId, boolean isAll, int giftCount, boolean alternateMode);

        /**
         * 关注
         */
        void onLike(String userId, String targetNickname);

        /**
         * 查看个人信息
         */
        void onUserInfoClick(String userId);

        /**
         * 选为心动
         */
        void onHeartClick(String userId);
    }
}
