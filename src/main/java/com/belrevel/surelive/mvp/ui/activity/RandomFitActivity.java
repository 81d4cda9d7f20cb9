/*
 * Screen that shows one random voice card at a time, plays its recording in a loop and lets the
 * user like, skip, report, share or open the poster's profile or chat. RandomFitPresenter loads
 * the cards, the poster's details and the animated images, then calls back into showProfile,
 * showUserInfo, showProfileImage and showLoading. Skipping, pull-to-refresh and report all lead to
 * clickUnLike, which asks the presenter for the card at currentItem.getNextIdx(). The flags
 * cardEnabled, liked and pendingUnLike are shared between the click handlers, the animation
 * listeners and the lifecycle callbacks, and they decide whether a tap is acted on and whether
 * returning to the screen advances to the next card.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.rastermill.WebpSequenceDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AppConstants;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.MusicPlayer;
import com.belrevel.surelive.RandomFitContract;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.StatusBarUtil;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.app.view.ShareView;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.presenter.RandomFitPresenter;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements ProfileView so the presenter built in buildPresenter can push cards, user details and
 * drawables back into this screen.
 */
public class RandomFitActivity extends BaseActivity implements RandomFitContract.ProfileView {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_conch)
    ImageView ivConch;
    @BindView(R.id.iv_meteor)
    ImageView ivMeteor;
    @BindView(R.id.iv_conch_wave)
    ImageView ivConchWave;
    @BindView(R.id.iv_good)
    ImageView ivGood;
    @BindView(R.id.iv_start)
    ImageView ivStart;

    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.iv_play_bottom)
    ImageView ivPlayBottom;
    @BindView(R.id.iv_noteB)
    ImageView ivNoteB;
    @BindView(R.id.iv_age)
    ImageView ivAge;

    @BindView(R.id.tv_nickName)
    TextView tvNikeName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_open_user)
    TextView tvOpenUser;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.layoutA)
    View layoutA;
    @BindView(R.id.layoutB)
    View layoutB;
    @BindView(R.id.ll_online)
    View viewOnline;
    @BindView(R.id.ll_user_info)
    View viewUserInfo;
    @BindView(R.id.rl_conch)
    ConstraintLayout clConch;
    @BindView(R.id.rl_conchB)
    ConstraintLayout clConchB;
    @BindView(R.id.rl_nickName)
    RelativeLayout rlNickName;
    @BindView(R.id.iv_note)
    ImageView ivNote;
    @BindView(R.id.rl_background)
    RelativeLayout rlBackground;

    /**
     * Set by showProfile. Until the first card arrives it is null: playVoice and clickUnLike
     * return early, and pull-to-refresh loads index 0 instead.
     */
    private MomentResultProto.RandomFitItem currentItem;
    /**
     * Filled by showUserInfo and read by share to build the share link.
     */
    private UserBaseVo userInfo;

    /**
     * Held rather than shown: showProfileImage stores the like and cancel animations here with a
     * loop count of 1, and onGood plays one on each tap.
     */
    private WebpSequenceDrawable likeDrawable;
    private WebpSequenceDrawable unlikeDrawable;

    /**
     * Read from the "key_from" intent extra, defaulting to 1, and passed to the analytics calls in
     * openUserInfo and clickLike.
     */
    private int fromSource;
    /**
     * The three animator sets are built lazily on first use and reused after that, so each one
     * keeps the targets and values it was first built with.
     */
    private AnimatorSet expandAnimator;
    private AnimatorSet collapseAnimator;
    private AnimatorSet conchAnimator;

    /**
     * Type codes are passed to loadDrawable and come back with each drawable in showProfileImage
     * to pick its target. They must be compile-time constants to serve as switch case labels.
     */
    private final int typeStart = 1;
    private final int typeMeteor = 2;
    private final int typeNote = 3;
    private final int typeNoteB = 4;
    private final int typeConch = 5;
    private final int typeGood = 6;
    private final int typeCancelGood = 7;

    /**
     * Loops (set in initView). It is paused in onPause and released in onDestroy.
     */
    private final MusicPlayer player = new MusicPlayer();
    private ShareView shareView = null;

    /**
     * Like state of the current card only; resetLikeState clears it before the next card is
     * requested.
     */
    private boolean liked = false;

    /**
     * Lets the first showProfile skip the conch swap animation, since there is no earlier card to
     * swap out.
     */
    private boolean firstLoad = true;

    /**
     * False while the conch swap animation runs; clickCard and clickUnLike ignore taps until the
     * animation ends or is cancelled.
     */
    private boolean cardEnabled = true;
    /**
     * Set before leaving for the profile or chat screens so that onRestart skips to the next card
     * on return. record and share clear it, so coming back from those keeps the same card.
     */
    private boolean pendingUnLike = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_random_fit;
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Parallel to gradientColors: one random index picks both the background and the refresh
     * spinner colours, so both arrays must keep the same length.
     */
    private final int[] backgroundResIds = {
            R.drawable.shape_random_bg1,
            R.drawable.shape_random_bg2,
            R.drawable.shape_random_bg3,
            R.drawable.shape_random_bg4
    };

    private final int[][] gradientColors = {
            {Color.parseColor("#C66AEC"), Color.parseColor("#9F55FF")},
            {Color.parseColor("#6F62FC"), Color.parseColor("#AE66FF")},
            {Color.parseColor("#6966FF"), Color.parseColor("#6299FC")},
            {Color.parseColor("#64B4FF"), Color.parseColor("#5BC0EB")}
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        // The room voice is paused so it does not play over the card recordings.
        StatusBarUtil.setTranslucent(this);

        AudioEngineManager.pauseRoomVoice();

        // 随机选一张背景 + 对应渐变取色
        int index = new Random().nextInt(backgroundResIds.length);
        rlBackground.setBackgroundResource(backgroundResIds[index]);

        // Each row holds two colours, so the spinner cycles between the two ends of the chosen
        // gradient.
        swipeRefreshLayout.setColorSchemeColors(gradientColors[index]);

        // A refresh with no card loaded starts from index 0. Otherwise clickUnLike moves on, and
        // showLoading or showProfile then stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (currentItem == null) {
                    ((RandomFitPresenter) presenter).loadRandomFit(0, true);
                } else {
                    clickUnLike();
                }
            }
        });
        // Without an intent, fromSource falls back to the same default of 1 used for a missing
        // extra.
        if (getIntent() != null) {
            fromSource = getIntent().getIntExtra("key_from", 1);
        } else {
            fromSource = 1;
        }
        ((RandomFitPresenter) presenter).loadDrawable("bg_start", typeStart);
        ((RandomFitPresenter) presenter).loadDrawable("bg_meteor", typeMeteor);
        ((RandomFitPresenter) presenter).loadDrawable("random_fit_note", typeNote);
        ((RandomFitPresenter) presenter).loadDrawable("random_fit_note", typeNoteB);
        ((RandomFitPresenter) presenter).loadDrawable("random_fit_conch", typeConch);
        ((RandomFitPresenter) presenter).loadDrawable("click_good", typeGood);
        ((RandomFitPresenter) presenter).loadDrawable("cancel_good", typeCancelGood);

        // Looping is set once here; every later play call reuses this player.
        player.setLooping(true);

    }

    /**
     * Requests the first card from index 0. Its arrival in showProfile is treated as the first
     * load.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ((RandomFitPresenter) presenter).loadRandomFit(0, false);
    }


    /**
     * Factory used by createPresenter. An override must still return a RandomFitPresenter, because
     * every handler casts presenter to that type.
     */
    protected RandomFitPresenter buildPresenter() {
        return new RandomFitPresenter(this);
    }


    /**
     * A null drawable is ignored. Types 1 to 5 are put into their image views and started at once,
     * while the two like drawables are only stored for onGood.
     */
    @Override
    public void showProfileImage(WebpSequenceDrawable drawable, int type) {
        if (null == drawable) {
            return;
        }

        switch (type) {
            case typeStart:
                ivStart.setImageDrawable(drawable);
                break;
            case typeMeteor:
                ivMeteor.setImageDrawable(drawable);
                break;
            case typeNote:
                ivNote.setImageDrawable(drawable);
                break;
            case typeNoteB:
                ivNoteB.setImageDrawable(drawable);
                break;
            case typeConch:
                ivConchWave.setImageDrawable(drawable);
                break;
            case typeGood:
                this.likeDrawable = drawable;
                this.likeDrawable.setLoopCount(1);
                break;
            case typeCancelGood:
                this.unlikeDrawable = drawable;
                this.unlikeDrawable.setLoopCount(1);
                break;
            default:
                break;
        }

        // The like and cancel animations must not run on arrival; they start only when the user
        // taps the like button.
        if (type != typeGood && type != typeCancelGood) {
            drawable.start();
        }
    }

    /**
     * Tapping the conch or the note opens the recording screen. The pending skip is cleared so the
     * current card stays on return.
     */
    @OnClick({R.id.iv_conch, R.id.iv_note})
    void record() {
        pendingUnLike = false;
        startActivityWithoutExtras(RandomFitVoiceActivity.class);
    }

    /**
     * Shows two options ("block" and "report"). Blocking sends a request for the card and moves
     * on; reporting opens a second list of reasons.
     */
    @OnClick(R.id.iv_report)
    void report() {
        final List<String> items = new ArrayList<>();
        items.add("屏蔽");
        items.add("举报");

        ListDialog listDialog = new ListDialog(this);
        listDialog.setItems(items.toArray(new String[0]));
        listDialog.setListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Matches on the label text rather than the position, so reordering the items list
                // keeps each action tied to its label.
                switch (items.get(pos)) {
                    case "举报":
                        showDislikeOptions();
                        break;
                    case "屏蔽":
                        ((RandomFitPresenter) presenter).sendRequest(currentItem.getDataId());
                        clickUnLike();
                        break;
                    default:
                        break;
                }
            }
        });
        listDialog.show();
    }

    /**
     * Each reason's position is turned into the value sent with the report, then the screen skips
     * to the next card.
     */
    private void showDislikeOptions() {
        ListDialog listDialog = new ListDialog(this);
        listDialog.setItems(AppConstants.REPORT_REASONS);
        listDialog.setListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Mapping: position 0 sends 2, position 1 sends 1, position 2 sends 3, and any
                // other position sends the default 0.
                int choice = 0;
                switch (pos) {
                    case 0:
                        choice = 2;
                        break;
                    case 1:
                        choice = 1;
                        break;
                    case 2:
                        choice = 3;
                        break;
                }
                ((RandomFitPresenter) presenter).sendRequestWithValue(currentItem.getDataId(), choice);
                clickUnLike();
            }
        });
        listDialog.show();
    }

    @OnClick(R.id.iv_close)
    void close() {
        finish();
    }

    /**
     * Builds an H5 link whose query carries the poster's details and recording URL, then opens a
     * freshly built ShareView.
     */
    @OnClick(R.id.iv_share)
    void share() {
        pendingUnLike = false;
        String nickName = "nickName=" + userInfo.getNickName();
        String constellation = "&constellation=" + tvConstellation.getText().toString();
        String sex = "&sex=" + userInfo.getSex();
        String age = "&age=" + userInfo.getAge();
        String headUrl = "&mHeadUrl=" + ImageUrls.getLogoUrl(userInfo);
        String voiceUrl = "&voiceUrl=" + ServerUrls.getMorningRecordPath() + currentItem.getVoice();
        // Resulting form: host +
        // "/h5activity/mathing?nickName=A&constellation=B&sex=S&age=N&mHeadUrl=...&voiceUrl=recordPath+voice".
        String shareUrl = ServerUrls.getTertiaryHost() + "/h5activity/mathing" + "?" + nickName + constellation + sex + age + headUrl + voiceUrl;
        // The ShareView is built on every share, so it carries the URL and title of the card shown.
        shareView = new ShareView(String.valueOf(3), getActivityInstance(),
                StringUtils.nullToEmpty(currentItem.getNickName()) + "分享的声音卡片",
                StringUtils.nullToEmpty(currentItem.getNickName()) + "分享的声音卡片",
                "",
                shareUrl,
                1);
        shareView.show();
    }

    /**
     * Toggles playback according to the player's own state, and the button icon follows it through
     * playVoice and stopVoice.
     */
    @OnClick(R.id.iv_play_bottom)
    protected void onPlay() {
        if (player.isPlaying()) {
            stopVoice();
        } else {
            playVoice();
        }
    }

    /**
     * tvOpenUser visibility is the expanded flag. Expanding sets it to VISIBLE at once, but
     * collapsing sets it to GONE only when the animation ends, so a tap during the collapse starts
     * another collapse.
     */
    @OnClick(R.id.rl_conch)
    void clickCard() {
        if (!cardEnabled) {
            return;
        }
        if (tvOpenUser.getVisibility() == View.GONE) {
            playExpandAnimation();
        } else {
            playCollapseAnimation();
        }
    }

    /**
     * Toggles the like. A live one-shot animation is played, and its finish listener leaves the
     * static icon in place; if the drawable is missing or destroyed the icon is set directly.
     * Unliking calls removeRecord and liking calls deleteRecord plus an analytics event.
     */
    @OnClick(R.id.iv_good)
    void onGood() {
        if (liked) {
            if (unlikeDrawable != null && !unlikeDrawable.isDestroyed()) {
                ivGood.setImageDrawable(unlikeDrawable);
                unlikeDrawable.setOnFinishedListener(new WebpSequenceDrawable.OnFinishedListener() {
                    @Override
                    public void onFinished(WebpSequenceDrawable drawable) {
                        ivGood.setImageResource(R.mipmap.icon_ungood);
                    }
                });
                unlikeDrawable.start();

            } else {
                ivGood.setImageResource(R.mipmap.icon_ungood);
            }
            // The flag flips right away, without waiting for the animation, so a quick second tap
            // acts on the new state.
            liked = false;
            ((RandomFitPresenter) presenter).removeRecord(currentItem.getDataId());
        } else {
            if (likeDrawable != null && !likeDrawable.isDestroyed()) {
                ivGood.setImageDrawable(likeDrawable);
                likeDrawable.setOnFinishedListener(new WebpSequenceDrawable.OnFinishedListener() {
                    @Override
                    public void onFinished(WebpSequenceDrawable drawable) {
                        ivGood.setImageResource(R.mipmap.icon_good);
                    }
                });
                likeDrawable.start();

            } else {
                ivGood.setImageResource(R.mipmap.icon_good);
            }
            liked = true;
            ((RandomFitPresenter) presenter).deleteRecord(currentItem.getDataId());
            AnalyticsEvents.reportEvent0004Third("2", "2", "1");
        }
    }

    /**
     * Opens the poster's profile with the current like state and source code 4. pendingUnLike
     * makes onRestart skip this card on return.
     */
    @OnClick(R.id.tv_open_user)
    void openUserInfo() {
        pendingUnLike = true;
        Intent intent = new Intent(this, UserInfoActivity.class);
        intent.putExtra("user_id", currentItem.getUserId());
        intent.putExtra("start_from", 4);
        intent.putExtra("isGood", liked);
        startActivity(intent);
        AnalyticsEvents.reportEvent0003Second(1, fromSource);
    }

    /**
     * Advances to the next card. Both guards make it a no-op while the swap animation runs or
     * before any card has loaded, which also covers the report and refresh paths that call it.
     */
    @OnClick(R.id.iv_unlike)
    void clickUnLike() {
        if (!cardEnabled) {
            return;
        }

        if (currentItem == null) {
            return;
        }

        // An expanded card is collapsed first. The 300 ms delay matches collapseAnimator's
        // duration, so the next request goes out after the collapse has finished.
        if (tvOpenUser.getVisibility() == View.VISIBLE) {
            // 先收起卡片，收起完再请求
            playCollapseAnimation();
            ivConch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetLikeState();
                    ((RandomFitPresenter) presenter).loadRandomFit(currentItem.getNextIdx(), true);
                }
            }, 300);
        } else {
            resetLikeState();
            ((RandomFitPresenter) presenter).loadRandomFit(currentItem.getNextIdx(), true);
        }
    }

    /**
     * Returns the like button to its unliked icon and state for the incoming card.
     */
    private void resetLikeState() {
        ivGood.setImageResource(R.mipmap.icon_ungood);
        liked = false;
    }

    /**
     * Opens a chat with the poster from source 3 and sets pendingUnLike, so returning from the
     * chat shows a new card.
     */
    @OnClick(R.id.iv_like)
    void clickLike() {
        pendingUnLike = true;
        ChatActivity.startFromSource(getActivityInstance(), currentItem.getUserId(), 3);
        AnalyticsEvents.reportEvent0006First(5);
        AnalyticsEvents.reportEvent0003Second(2, fromSource);
        AnalyticsEvents.reportEvent0004Repeat(3);
    }

    /**
     * The icon and button are made visible before the animation starts so they can scale and fade
     * in. Over 300 ms the conch fades out, the avatar grows from 0 to full size, and the name,
     * online and info rows rise by 130 px while the info row fades in.
     */
    private void playExpandAnimation() {
        ivUserIcon.setVisibility(View.VISIBLE);
        tvOpenUser.setVisibility(View.VISIBLE);

        if (expandAnimator == null) {
            ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(ivUserIcon, "scaleX", 0f, 1f);
            ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(ivUserIcon, "scaleY", 0f, 1f);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(clConch, "alpha", 1f, 0f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(rlNickName, "translationY", 0f, -130f);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(viewOnline, "alpha", 1f, 0f);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(viewOnline, "translationY", 0f, -130f);
            ObjectAnimator animator5 = ObjectAnimator.ofFloat(viewUserInfo, "alpha", 0f, 1f);
            ObjectAnimator animator6 = ObjectAnimator.ofFloat(viewUserInfo, "translationY", 0f, -130f);

            expandAnimator = new AnimatorSet();
            expandAnimator.setDuration(300);
            expandAnimator.playTogether(scaleAnimatorX, scaleAnimatorY, animator1, animator2, animator3, animator4, animator5, animator6);
        }

        expandAnimator.start();
    }

    /**
     * Mirror of the expand animation: the same views return to their rest positions and opacity
     * over 300 ms.
     */
    private void playCollapseAnimation() {
        if (collapseAnimator == null) {
            ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(ivUserIcon, "scaleX", 1f, 0f);
            ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(ivUserIcon, "scaleY", 1f, 0f);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(clConch, "alpha", 0f, 1f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(rlNickName, "translationY", -130f, 0f);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(viewOnline, "alpha", 0f, 1f);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(viewOnline, "translationY", -130f, 0f);
            ObjectAnimator animator5 = ObjectAnimator.ofFloat(viewUserInfo, "alpha", 1f, 0f);
            ObjectAnimator animator6 = ObjectAnimator.ofFloat(viewUserInfo, "translationY", -130f, 0f);

            collapseAnimator = new AnimatorSet();
            collapseAnimator.setDuration(300);
            collapseAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hiding only at the end keeps the icon visible while it shrinks and marks the
                    // card as collapsed for clickCard and clickUnLike.
                    ivUserIcon.setVisibility(View.GONE);
                    tvOpenUser.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            collapseAnimator.playTogether(scaleAnimatorX, scaleAnimatorY, animator1, animator2, animator3, animator4, animator5, animator6);
        }

        collapseAnimator.start();
    }

    /**
     * Swaps cards: over 700 ms the current conch spins a full turn, shrinks, fades and flies 800
     * px left and 300 px up, while clConchB slides in from 800 px to the right. Card taps are
     * blocked for the duration.
     */
    private void playConchAnimation() {
        cardEnabled = false;
        clConchB.setVisibility(View.VISIBLE);

        if (conchAnimator == null) {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(clConch, "rotation", 0f, 360f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(clConch, "alpha", 1f, 0f);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(clConch, "scaleX", 1f, 0f);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(clConch, "scaleY", 1f, 0f);
            ObjectAnimator animator5 = ObjectAnimator.ofFloat(clConch, "translationX", 0f, -800f);
            ObjectAnimator animator6 = ObjectAnimator.ofFloat(clConch, "translationY", 0f, -300f);

            ObjectAnimator animator7 = ObjectAnimator.ofFloat(clConchB, "translationX", 800f, 0f);

            conchAnimator = new AnimatorSet();
            conchAnimator.setDuration(700);
            conchAnimator.playTogether(animator1, animator2, animator3, animator4, animator5, animator6, animator7);
            conchAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The end callback can fire after the views are gone; the null check skips the
                    // reset in that case.
                    if (clConch == null) {
                        return;
                    }
                    // Restoring every animated property puts the conch back at rest, so the new
                    // card shows in place and the next swap starts from the same values.
                    clConch.setRotation(0f);
                    clConch.setAlpha(1f);
                    clConch.setScaleX(1f);
                    clConch.setScaleY(1f);
                    clConch.setTranslationX(0f);
                    clConch.setTranslationY(0f);

                    clConchB.setVisibility(View.GONE);
                    cardEnabled = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled swap unblocks taps but skips the property reset.
                    cardEnabled = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        conchAnimator.start();
    }

    /**
     * Stops the old card's voice and swaps the card layout for the loading layout until the next
     * showProfile.
     */
    @Override
    public void showLoading() {
        stopVoice();
        swipeRefreshLayout.setRefreshing(false);
        layoutA.setVisibility(View.GONE);
        layoutB.setVisibility(View.VISIBLE);
    }

    /**
     * Every card after the first plays the swap animation. The new item is stored before playVoice
     * so that the new recording is the one played.
     */
    @Override
    public void showProfile(MomentResultProto.RandomFitItem randomFitItem, boolean doAnimation) {
        swipeRefreshLayout.setRefreshing(false);

        if (firstLoad) {
            firstLoad = false;
        } else {
            playConchAnimation();
        }

        this.currentItem = randomFitItem;

        playVoice();

        layoutA.setVisibility(View.VISIBLE);
        layoutB.setVisibility(View.GONE);

        tvNikeName.setText(StringUtils.nullToEmpty(currentItem.getNickName()));
        tvState.setText(randomFitItem.getActive());
    }

    /**
     * Empty city and constellation fall back to fixed "unknown" labels. Sex 2 selects the female
     * age icon and any other value the male one.
     */
    @Override
    public void showUserInfo(UserBaseVo userInfo) {
        this.userInfo = userInfo;
        ImageUrls.loadCircleLogo(this, ivUserIcon, userInfo);
        tvLocation.setText(StringUtils.isEmpty(userInfo.getPosition()) ? "未知城市" : userInfo.getPosition());
        tvConstellation.setText(StringUtils.isEmpty(userInfo.getConstellation()) ? "未知星座" : userInfo.getConstellation());
        ivAge.setImageResource(userInfo.getSex() == 2 ? R.mipmap.ic_female3 : R.mipmap.ic_male3);
        tvAge.setText(String.valueOf(userInfo.getAge()));
    }

    /**
     * The recording URL is the record path joined with the card's voice name; the button then
     * shows the pause icon.
     */
    public void playVoice() {
        if (currentItem == null) {
            return;
        }
        String url = ServerUrls.getMorningRecordPath() + currentItem.getVoice();
        player.play(url);
        ivPlayBottom.setImageResource(R.mipmap.ic_pause);
    }

    /**
     * Always sets the play icon, even if nothing was playing.
     */
    public void stopVoice() {
        player.stop();
        ivPlayBottom.setImageResource(R.mipmap.ic_play);
    }

    /**
     * Runs when the user comes back after this screen was stopped. A pending skip advances to a
     * new card, and the flag is then cleared so later returns do not skip again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (pendingUnLike) {
            clickUnLike();
        }

        pendingUnLike = false;
    }

    /**
     * Restarts the current card's voice on every resume. On the first resume no card has loaded
     * yet, so it does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        playVoice();
    }

    /**
     * Playback pauses while the screen is not in the foreground and resumes through onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        player.pause();
    }

    /**
     * The player is released only here, because this screen is its only owner.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
