/*
 * Queues server-wide broadcast items and shows them one at a time as animated banners placed over
 * the content view of an activity. enqueue starts a chain only when nothing is running; showItem
 * picks a banner kind from the room type and gift data, usually after an animated WebP background
 * is downloaded and decoded on an io thread and handed to the main thread. Each show method
 * inflates one banner into currentView, attaches it to container, then runs an entry animation and
 * a scrolling text animation whose end listener calls playNext, which removes the banner and shows
 * the next queued item. The multi-gift path instead runs a long marquee with its own end listener.
 * The queueRunning and paused flags together decide when the chain stops and how it restarts.
 */
package com.belrevel.surelive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.WebpSequenceDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.app.widget.SingleLinesTextView;
import com.belrevel.surelive.mvp.model.entity.staticentity.CuteNumberManager;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 全服礼物动效管理器
 */
public class GiftBannerManager {
    /**
     * Pending items in arrival order; pollNext takes from index 0, so the first enqueued item is
     * shown first.
     */
    private List<RoomInfo> queue = new ArrayList<>();
    /**
     * Activity whose content view hosts the banners; showItem replaces it when the instance is not
     * fixed and the top activity changes.
     */
    private Activity activity;
    /**
     * The single banner on screen, or the last one shown; each show method detaches the old one
     * before inflating a new one, and playNext removes it from container.
     */
    private View currentView;
    /**
     * The android.R.id.content view of activity; banners are added here, on top of the page's own
     * content.
     */
    private ViewGroup container;

    /**
     * True only for the constructor given an explicit activity; when false, showItem follows the
     * top activity as pages change.
     */
    private boolean activityFixed = false;
    /**
     * Set when a chain of banners starts and cleared only when the queue is found empty while
     * unpaused; while set, enqueue only appends and leaves playback to the running chain.
     */
    private boolean queueRunning = false;
    /**
     * While set, playNext and the multi-gift end listener stop before taking the next item, so the
     * rest stay queued.
     */
    private boolean paused = false;

    /**
     * Static, so it is shared by every instance; set true when a banner is added to a container
     * and false when one is removed.
     */
    public static boolean isShowing = false;

    /**
     * Used only by the entry slide and fade.
     */
    private Interpolator enterInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Gives the scroll and marquee text a constant speed.
     */
    private Interpolator linearInterpolator = new LinearInterpolator();
    private OnRoomClickListener listener;

    /**
     * Binds to whatever activity the tracker reports on top at construction time; that activity
     * must be non-null, since its window is read here.
     */
    public GiftBannerManager() {
        this.activityFixed = false;
        this.activity = ActivityLifecycleTracker.getInstance().getTopActivity();
        this.container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * Pins banners to the given activity; showItem never re-targets this instance.
     */
    public GiftBannerManager(Activity activity) {
        this.activityFixed = true;
        this.activity = activity;
        this.container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public void enqueue(RoomInfo item) {
        queue.add(item);
        // Starts a chain only when the queue has just gone from empty to one item and nothing
        // runs; otherwise the running chain, or setPaused(false), reaches the new item later.
        // Example: three quick enqueues while idle start one chain on the first, and the other two
        // wait in the queue.
        if (queue.size() == 1 && !queueRunning && !paused) {
            queueRunning = true;
            // pollNext removes the item just added, so the queue is empty again while it is shown.
            showItem(pollNext());
        }
    }

    private void showItem(final RoomInfo item) {
        // A null item skips straight to the next one, so the chain keeps going.
        if(item == null) {
            playNext();
            return;
        }

        // 更新 Activity
        if (!activityFixed) {
            Activity topActivity = ActivityLifecycleTracker.getInstance().getTopActivity();
            // Re-targets only when the top activity differs and the tracker accepts it as a
            // page-stack activity; the banner still on the old page is removed first so it is not
            // left behind there.
            if (this.activity != topActivity) {
                if (ActivityLifecycleTracker.isPageStackActivity(topActivity)) {
                    if (container != null && currentView != null) {
                        container.removeView(currentView);
                        isShowing = false;
                    }
                    this.activity = ActivityLifecycleTracker.getInstance().getTopActivity();
                    this.container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                }
            }
        }

        // Room type 3 uses its own background and layout, so it returns before the shared download
        // below.
        if(item.getRoomType() == 3) {
            showGrabBroadcast(item);
            return;
        }

        // 判断是否是皇冠礼物
        if (item.getGiftList() != null
                && StringUtils.isNotEmpty(item.getGiftList().getInclude())
                && item.getGiftList().getInclude().contains(",")) {
            // A gift list whose include value holds a comma goes to the multi-gift marquee, which
            // looks up each listed id itself.
            showCrownPlay(item);
            return;
        }

        // Downloads the shared banner background, decodes it on an io thread into a looping
        // animated drawable and delivers it on the main thread, where the layout is chosen: room
        // type 5 shows HTML message text, an empty title shows the gift line, any other title
        // shows the title text.
        WebpStreamLoader.downloadStreamAsync(ImageUrls.getWebpUrlWithVersion("server_runway", 2))
                .map(new Function<InputStream, WebpSequenceDrawable>() {
                    @Override
                    public WebpSequenceDrawable apply(InputStream inputStream) throws Exception {
                        FrameSequence frameSequence = FrameSequence.decodeStream(inputStream);
                        WebpSequenceDrawable drawable = new WebpSequenceDrawable(frameSequence);
                        drawable.setLoopCount(-1);
                        drawable.setLoopBehavior(1);
                        return drawable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WebpSequenceDrawable>() {
                    @Override
                    public void onResult(WebpSequenceDrawable o) {
                        if (item.getRoomType() == 5) {
                            // 发送消息
                            showMessagePlay(item, o);
                        } else {
                            if (TextUtils.isEmpty(item.getTitleText())) {
                                // 礼物
                                showGiftPlay(item, o);
                            } else {
                                // 砸蛋
                                showEggPlay(item, o);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed download or decode skips this item instead of stalling the
                        // queue.
                        playNext();
                    }
                });
    }

    /**
     * 全服礼物横幅
     */
    private void showGiftPlay(final RoomInfo item, WebpSequenceDrawable o) {
        // Gift icon URL, used as the inline img source appended to the message below.
        String giftUrl = ImageUrls.getGiftUpdateUrl(item.getGiftList().getGiftid(), item.getGiftList().getAlterdatetime());
        // Only one banner exists at a time; a view still attached somewhere is detached before
        // currentView is replaced.
        if(currentView != null && currentView.getParent() != null) {
            ((ViewGroup)currentView.getParent()).removeView(currentView);
        }

        currentView = View.inflate(activity, R.layout.layout_all_service_gift_play,null);

        ImageView giftImage = currentView.findViewById(R.id.iv_image);
        // The text view is built in code and added to rl_gun so the scroll animator can move it
        // apart from the banner itself.
        SingleLinesTextView tv_num = new SingleLinesTextView(activity);
        tv_num.setTextColor(Color.WHITE);
        tv_num.setSingleLine(true);
        tv_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        RelativeLayout rlGun =  currentView.findViewById(R.id.rl_gun);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The banner is wrap-content wide and 200dp tall inside the content FrameLayout.
        FrameLayout.LayoutParams viewGroup = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(200));
        currentView.setLayoutParams(viewGroup);
        tv_num.setLayoutParams(layoutParams);
        giftImage.setImageDrawable(o);
        // The room prefix is added only when tag is non-empty; e.g. tag "A" puts "A房间里" before the
        // notice, and an empty tag adds nothing.
        String nullToEmpty = StringUtils.isEmpty(item.getTag()) ? "" : StringUtils.nullToEmpty(item.getTag()) + "房间里";
        final String msg = nullToEmpty + StringUtils.nullToEmpty(item.getNotice())
                + "土豪给" + StringUtils.nullToEmpty(item.getLogo()) + "送了" + item.getSeats() + "个" + item.getGiftList().getGiftname()
                + "x" + item.getLevel();

        // The single img tag makes Html.fromHtml call the ImageGetter below once, with giftUrl as
        // its source.
        String content = msg + " <img src='" + giftUrl + "'>";

        // fromHtml needs a drawable at once, so getDrawable returns an empty HtmlEmojiDrawable
        // immediately and Glide fills it later.
        tv_num.setText(Html.fromHtml(content, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                final HtmlEmojiDrawable htmlEmojiDrawable = new HtmlEmojiDrawable();
                final Activity lastActivity = GiftBannerManager.this.activity;
                // When the activity is already dead, the placeholder is returned unfilled and no
                // Glide load is started.
                if (ActivityGuard.isActivityDead(lastActivity)) {
                    return htmlEmojiDrawable;
                }
                Glide.with(lastActivity)
                        .asBitmap()
                        .load(source)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Scales the loaded bitmap to 120px wide while keeping its aspect
                                // ratio; e.g. a 240x200 source gives proportion 0.5 and a 120x100
                                // bitmap. The bounds are then set to 120x100 whatever the scaled
                                // height is.
                                int newWidth = 120;
                                float proportion = (newWidth / (float) resource.getWidth());
                                Matrix matrix = new Matrix();
                                matrix.postScale(proportion, proportion);
                                Bitmap theBitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                                htmlEmojiDrawable.bitmap = theBitmap;
                                htmlEmojiDrawable.setBounds(0, 0, newWidth, 100);
                                tv_num.invalidate();
                                // Setting the same text again makes the view measure the line anew
                                // with the drawable's new bounds; invalidate alone would only
                                // redraw it.
                                tv_num.setText(tv_num.getText());
                            }
                        });
                return htmlEmojiDrawable;
            }
        }, null));

        rlGun.addView(tv_num);
        // Attaching to container is what makes the banner visible; isShowing mirrors that.
        container.addView(currentView);
        isShowing = true;
        // 横幅进入动画
        AnimatorSet enterAnimatorSet = createEnterAnimator(currentView);
        enterAnimatorSet.start();
        // 横幅滚动动画
        AnimatorSet animatorSet = createScrollAnimator(tv_num);
        // The end of the scroll set drives the queue: the listener moves on to the next item and
        // then frees this background drawable. The entry set has no listener, so queue timing
        // rests on the scroll set alone.
        animatorSet.addListener(new DrawableReleaseListener(o)); // 释放内存
        animatorSet.start();

        // 点击
        rlGun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onRoomClick(item.getDesc());
                }
            }
        });
    }

    /**
     * 发送消息
     */
    private void showMessagePlay(final RoomInfo item, WebpSequenceDrawable o) {
        // Built like the gift banner, but the text is the item's icon value parsed as HTML.
        if(currentView != null && currentView.getParent() != null) {
            ((ViewGroup)currentView.getParent()).removeView(currentView);
        }

        currentView = View.inflate(activity, R.layout.layout_all_service_message_play,null);

        ImageView giftImage = (ImageView) currentView.findViewById(R.id.iv_image);
        SingleLinesTextView tv_num = new SingleLinesTextView(activity);
        tv_num.setTextColor(Color.WHITE);
        tv_num.setSingleLine(true);
        tv_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        RelativeLayout rlGun = (RelativeLayout) currentView.findViewById(R.id.rl_gun);
        // The text row is 40dp high and centred in rl_gun.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        FrameLayout.LayoutParams viewGroup = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(200));
        currentView.setLayoutParams(viewGroup);
        tv_num.setLayoutParams(layoutParams);
        giftImage.setImageDrawable(o);

        // Any img tags in the icon HTML load the same way as the gift icon, with smaller bounds.
        tv_num.setText(Html.fromHtml(item.getIcon(), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                final HtmlEmojiDrawable htmlEmojiDrawable = new HtmlEmojiDrawable();
                final Activity lastActivity = GiftBannerManager.this.activity;
                if (ActivityGuard.isActivityDead(lastActivity)) {
                    return htmlEmojiDrawable;
                }
                Glide.with(lastActivity)
                        .asBitmap()
                        .load(source)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Inline images scale to 60px wide, with bounds of 60x60; e.g. a
                                // 120px-wide source is scaled by 0.5.
                                int newWidth = 60;
                                float proportion = (newWidth / (float) resource.getWidth());
                                Matrix matrix = new Matrix();
                                matrix.postScale(proportion, proportion);
                                Bitmap theBitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                                htmlEmojiDrawable.bitmap = theBitmap;
                                htmlEmojiDrawable.setBounds(0, 0, newWidth, 60);
                                tv_num.invalidate();
                                tv_num.setText(tv_num.getText());
                            }
                        });
                return htmlEmojiDrawable;
            }
        }, null));

        rlGun.addView(tv_num);
        container.addView(currentView);
        isShowing = true;
        // 横幅进入动画
        AnimatorSet enterAnimatorSet = createEnterAnimator(currentView);
        enterAnimatorSet.start();
        // 横幅滚动动画
        AnimatorSet animatorSet = createScrollAnimator(tv_num);
        animatorSet.addListener(new DrawableReleaseListener(o)); // 释放内存
        animatorSet.start();

        // 点击
        rlGun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onRoomClick(item.getDesc());
                }
            }
        });
    }

    /**
     * 抢拍广播
     */
    private void showGrabBroadcast(final RoomInfo item) {
        // Grab broadcasts download their own background and build the whole banner inside
        // onResult, once the drawable is ready.
        WebpStreamLoader.downloadStreamAsync(ImageUrls.getWebpUrlWithVersion("grab_broadcast_bg", 2))
                .map(new Function<InputStream, WebpSequenceDrawable>() {
                    @Override
                    public WebpSequenceDrawable apply(InputStream inputStream) throws Exception {
                        FrameSequence frameSequence = FrameSequence.decodeStream(inputStream);
                        WebpSequenceDrawable drawable = new WebpSequenceDrawable(frameSequence);
                        drawable.setLoopCount(-1);
                        drawable.setLoopBehavior(1);
                        return drawable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WebpSequenceDrawable>() {
                    @Override
                    public void onResult(WebpSequenceDrawable o) {
                        if(currentView != null && currentView.getParent() != null) {
                            ((ViewGroup) currentView.getParent()).removeView(currentView);
                        }

                        currentView = View.inflate(activity, R.layout.layout_grab_broadcast, null);

                        SingleLinesTextView tv_num = new SingleLinesTextView(activity);
                        tv_num.setTextColor(Color.WHITE);
                        tv_num.setSingleLine(true);
                        // 14sp text, smaller than the 16sp used by the other banners.
                        tv_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        RelativeLayout rlGun = (RelativeLayout) currentView.findViewById(R.id.rl_gun);
                        ImageView ivAvatar1 = (ImageView) currentView.findViewById(R.id.iv_avatar1);
                        ImageView ivAvatar2 = (ImageView) currentView.findViewById(R.id.iv_avatar2);
                        ImageView ivGrab1 = (ImageView) currentView.findViewById(R.id.iv_grab1);
                        ImageView ivGrab2 = (ImageView) currentView.findViewById(R.id.iv_grab2);
                        ImageView giftImage = currentView.findViewById(R.id.iv_image);
                        // The text is wrap-content wide, full height and bottom-aligned, unlike
                        // the centred text of the other banners.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        FrameLayout.LayoutParams viewGroup = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(200));
                        // Only this banner is offset 15dp from the left edge.
                        viewGroup.leftMargin = DensityUtils.dp2px(15);
                        currentView.setLayoutParams(viewGroup);
                        tv_num.setLayoutParams(layoutParams);
                        giftImage.setImageDrawable(o);
                        // Two avatars load as circles from the name and subtitle values, and two
                        // animated images load from the cover and avatar values.
                        GlideManager.loaderCircle(activity, ivAvatar1, item.getName());
                        GlideManager.loaderCircle(activity, ivAvatar2, item.getSubtitle());
                        GlideManager.loaderWebp(activity, item.getCover(), ivGrab1);
                        GlideManager.loaderWebp(activity, item.getAvatar(), ivGrab2);

                        tv_num.setText(Html.fromHtml(item.getIcon(), new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String source) {
                                final HtmlEmojiDrawable htmlEmojiDrawable = new HtmlEmojiDrawable();
                                final Activity lastActivity = GiftBannerManager.this.activity;
                                if (ActivityGuard.isActivityDead(lastActivity)) {
                                    return htmlEmojiDrawable;
                                }
                                Glide.with(lastActivity)
                                        .asBitmap()
                                        .load(source)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                // Inline images here are 60px wide with 60x50
                                                // bounds.
                                                int newWidth = 60;
                                                float proportion = (newWidth / (float) resource.getWidth());
                                                Matrix matrix = new Matrix();
                                                matrix.postScale(proportion, proportion);
                                                Bitmap theBitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                                                htmlEmojiDrawable.bitmap = theBitmap;
                                                htmlEmojiDrawable.setBounds(0, 0, newWidth, 50);
                                                tv_num.invalidate();
                                                tv_num.setText(tv_num.getText());
                                            }
                                        });
                                return htmlEmojiDrawable;
                            }
                        }, null));

                        rlGun.addView(tv_num);
                        container.addView(currentView);
                        isShowing = true;
                        // 横幅进入动画
                        AnimatorSet enterAnimatorSet = createEnterAnimator(currentView);
                        enterAnimatorSet.start();
                        // 横幅滚动动画
                        AnimatorSet animatorSet = createScrollAnimator(tv_num);
                        animatorSet.addListener(new DrawableReleaseListener(o)); // 释放内存
                        animatorSet.start();

                        // 点击
                        rlGun.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(listener != null) {
                                    listener.onRoomClick(item.getDesc());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // As in showItem, a failed load skips the item and moves on.
                        playNext();
                    }
                });

    }

    /**
     * 砸蛋
     */
    private void showEggPlay(final RoomInfo item, WebpSequenceDrawable o) {

        if(currentView != null && currentView.getParent() != null) {
            ((ViewGroup)currentView.getParent()).removeView(currentView);
        }

        currentView = View.inflate(activity, R.layout.layout_all_service_egg_play,null);

        ImageView giftImage = (ImageView) currentView.findViewById(R.id.iv_image);
        SingleLinesTextView tv_num = new SingleLinesTextView(activity);
        tv_num.setTextColor(Color.WHITE);
        tv_num.setSingleLine(true);
        tv_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        RelativeLayout rlGun =  currentView.findViewById(R.id.rl_gun);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        FrameLayout.LayoutParams viewGroup = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(200));
        currentView.setLayoutParams(viewGroup);
        tv_num.setLayoutParams(layoutParams);
        giftImage.setImageDrawable(o);
        // The title is set as plain text, so there is no HTML parsing and no inline image here.
        tv_num.setText(item.getTitleText());
        rlGun.addView(tv_num);
        container.addView(currentView);
        isShowing = true;
        // 横幅进入动画
        AnimatorSet enterAnimatorSet = createEnterAnimator(currentView);
        enterAnimatorSet.start();
        // 横幅滚动动画
        AnimatorSet animatorSet = createScrollAnimator(tv_num);
        animatorSet.addListener(new DrawableReleaseListener(o)); // 释放内存
        animatorSet.start();

        // 点击
        rlGun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onRoomClick(item.getDesc());
                }
            }
        });
    }

    /**
     * 皇冠
     */
    private void showCrownPlay(final RoomInfo item) {
        // Filled inside the zip callback and read in onResult; the callback runs on an io thread,
        // and onResult runs afterwards on the main thread.
        final List<GiftListEntity> gifts = new ArrayList<>();
        // ids[0] and ids[1] receive display numbers for the headline and the room id; an empty
        // slot makes the text fall back to the raw value. The String[] named ids inside the
        // callback is a separate local.
        final String[] ids = {"", ""};
        // Waits for both static sources, the cute-number list and the gift map, and fills gifts
        // and ids as side effects; the emitted value is only a non-null marker.
        Observable.zip(StaticDataRepository.getCuteNumberManagers(), StaticDataRepository.getGiftListEntityMap(), new BiFunction<List<CuteNumberManager>, Map<String, GiftListEntity>, Object>() {
            @Override
            public Object apply(List<CuteNumberManager> cuteNumberManagers, Map<String, GiftListEntity> giftListEntityMap) throws Exception {
                final String include = item.getGiftList().getInclude();
                if (StringUtils.isNotEmpty(include)) {
                    // split drops trailing empty strings, so "12,34," gives two ids and "," gives
                    // none, which leaves gifts empty.
                    String[] ids = include.split(",");
                    if (ids.length > 0) {
                        for (String id : ids) {
                            // An id missing from the map adds null, which still counts in
                            // gifts.size() but is skipped when the icons are built.
                            gifts.add(giftListEntityMap.get(id));
                        }
                    }
                }
                if(cuteNumberManagers != null) {
                    for (int i = 0; i < cuteNumberManagers.size(); i++) {
                        // Each entry is checked against both values, and a later match overwrites
                        // an earlier one. Headline and room id must be non-null, since equals is
                        // called on them.
                        if (item.getHeadline().equals(cuteNumberManagers.get(i).getSociatynumber())) {
                            ids[0] = cuteNumberManagers.get(i).getCutenumber();
                        }
                        if (item.getRoomId().equals(cuteNumberManagers.get(i).getSociatynumber())) {
                            ids[1] = cuteNumberManagers.get(i).getCutenumber();
                        }
                    }
                }

                return "";
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object o) {

                        // Shows nothing and moves on when no gift id was listed.
                        if(o == null || gifts.size() == 0) {
                            playNext();
                            return;
                        }

                        if(currentView != null && currentView.getParent() != null) {
                            ((ViewGroup)currentView.getParent()).removeView(currentView);
                        }

                        // Uses its own marquee layout; the text goes into rl_des, and taps on
                        // rl_head reach the listener.
                        currentView = View.inflate(activity, R.layout.layout_dialog_dihuang2,null);


                        // 跑马灯
                        final ImageView iv_avatar_small = (ImageView) currentView.findViewById(R.id.iv_avatar_small);
                        RelativeLayout rl_des = (RelativeLayout) currentView.findViewById(R.id.rl_des);
                        RelativeLayout rl_head = (RelativeLayout) currentView.findViewById(R.id.rl_head);


                        final SingleLinesTextView tv_num = new SingleLinesTextView(activity);
                        tv_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tv_num.setTextColor(activity.getResources().getColor(R.color.white));
                        rl_des.addView(tv_num);
                        rl_head.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(listener != null) {
                                    listener.onRoomClick(item.getDesc());
                                }
                            }
                        });
                        // The small avatar loads from the item's password value, with the default
                        // head icon as placeholder.
                        GlideManager.loader(activity, iv_avatar_small, item.getPassword(), R.mipmap.default_head_icon);
                        StringBuilder builder = new StringBuilder();
                        // One img tag per resolved gift, so each listed gift appears as an inline
                        // icon.
                        for (int i = 0; i < gifts.size(); i++) {
                            if (gifts.get(i) != null) {
                                builder.append(" <img src='" + ImageUrls.getGiftUpdateUrl(gifts.get(i).getGiftid(), gifts.get(i).getAlterdatetime()) + "'>");
                            }
                        }
                        // Builds two sentences joined by two em spaces; each ID shows the cute
                        // number when one was found, else the headline or the room id. The price
                        // is divided by 10 before display.
                        String content =
                                "前方高能！超神帝皇 " +
                                        StringUtils.nullToEmpty(item.getNotice()) +
                                        " (ID:" +
                                        (StringUtils.isNotEmpty(ids[0]) ? ids[0] : item.getHeadline()) +
                                        ") " + "给" + " " + StringUtils.nullToEmpty(item.getLogo()) + " (ID:" +
                                        (StringUtils.isNotEmpty(ids[1]) ? ids[1] : item.getRoomId()) +
                                        ") " + "送出了价值" + " " + item.getGiftList().getPrice() / 10 + " " + "元的帝皇套，豪掷千金，闪耀全服"
                                + "&emsp;&emsp;" + StringUtils.nullToEmpty(item.getTag()) + "房间里超神帝皇" + StringUtils.nullToEmpty(item.getNotice())
                                + "(ID:"
                                + (StringUtils.isNotEmpty(ids[0]) ? ids[0] : item.getHeadline())
                                + ")" + "给"
                                + StringUtils.nullToEmpty(item.getLogo())
                                + " (ID:" + (StringUtils.isNotEmpty(ids[1]) ? ids[1] : item.getRoomId()) + ")" + " " + "送了" + item.getSeats() + "个" + builder.toString() + "x1";
                        tv_num.setText(Html.fromHtml(content, new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String source) {
                                final HtmlEmojiDrawable htmlEmojiDrawable = new HtmlEmojiDrawable();
                                final Activity lastActivity = GiftBannerManager.this.activity;
                                if (ActivityGuard.isActivityDead(lastActivity)) {
                                    return htmlEmojiDrawable;
                                }
                                Glide.with(lastActivity)
                                        .asBitmap()
                                        .load(source)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                // Inline icons are 60px wide with 60x50 bounds.
                                                int newWidth = 60;
                                                float proportion = (newWidth / (float) resource.getWidth());
                                                Matrix matrix = new Matrix();
                                                matrix.postScale(proportion, proportion);
                                                Bitmap theBitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                                                htmlEmojiDrawable.bitmap = theBitmap;
                                                htmlEmojiDrawable.setBounds(0, 0, newWidth, 50);
                                                tv_num.invalidate();
                                                tv_num.setText(tv_num.getText());
                                            }
                                        });
                                return htmlEmojiDrawable;
                            }
                        }, null));
                        container.addView(currentView);
                        isShowing = true;
                        iv_avatar_small.setVisibility(View.VISIBLE);
                        // The animator measures the text width when it is built, so the text must
                        // already be set for the marquee distance to cover the full line.
                        AnimatorSet animatorSet = createMarqueeAnimator(tv_num);
                        animatorSet.start();
                        // Adding the listener after start still works, because the end callback
                        // arrives later on the main thread, after the 23 s run.
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                if (currentView != null) {
                                    // Takes the next item before removing the banner; while paused
                                    // nothing is taken and queueRunning stays set, so
                                    // setPaused(false) is what restarts the chain.
                                    final RoomInfo next = paused ? null : pollNext();
                                    container.removeView(currentView);
                                    isShowing = false;
                                    if (next != null) {
                                        // 延时后展示下一条
                                        RxTimer.delayMillis(1L).subscribe(new ResultCallback<Long>() {
                                            @Override
                                            public void onError(Throwable e) {
                                                showItem(next);
                                            }

                                            @Override
                                            public void onComplete() {
                                                showItem(next);
                                            }
                                        });
                                    } else if (!paused) {
                                        queueRunning = false;
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        playNext();
                    }
                });
    }

    /**
     * Pausing only blocks the next banner. The one on screen plays to its end. Unpausing tries the
     * next queued item at once only when no banner is still on screen.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        // A currentView with no parent means nothing is on screen, e.g. after playNext or the
        // marquee end removed it.
        if (!this.paused && (currentView == null || currentView.getParent() == null)) {
            playNext();
        }
    }

    /**
     * Shared continuation, called on download errors, at the end of a scroll animation and on
     * unpause: removes the current banner, then, unless paused, shows the next item or marks the
     * chain idle so the next enqueue can start one.
     */
    private void playNext() {
        // isShowing is cleared whenever a banner object exists, even if it was already detached.
        if (currentView != null && container != null) {
            container.removeView(currentView);
            isShowing = false;
        }

        // While paused the remaining items wait; setPaused(false) calls back here.
        if (paused) {
            return;
        }

        // showItem may fail again and return here, so the loop continues until an item shows or
        // the queue is empty.
        final RoomInfo item = pollNext();
        if (item != null) {
            showItem(item);
        } else {
            queueRunning = false;
        }
    }

    /**
     * Removes and returns the head, or null when the queue is empty; synchronized on this
     * instance.
     */
    private synchronized RoomInfo pollNext() {
        return queue.size() == 0 ? null : queue.remove(0);
    }

    /**
     * 创建开启动画
     */
    private AnimatorSet createEnterAnimator(View view) {
        // Slides the banner on X from 25dp to 20dp, so it comes to rest 20dp from its laid-out
        // position while fading in; the Y animator holds 0.
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, DensityUtils.dp2px(25), DensityUtils.dp2px(20));
        ObjectAnimator translation2 = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, 0, 0);
        // Five evenly spaced alpha keyframes: opacity reaches 1 a quarter of the way through the
        // interpolated progress and then holds.
        ObjectAnimator translation3 = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1, 1, 1, 1);

        AnimatorSet animatorSet1 = new AnimatorSet();
        // 500 ms for all three animators, with accelerate-decelerate easing.
        animatorSet1.setDuration(500);
        animatorSet1.setInterpolator(enterInterpolator);
        animatorSet1.playTogether(translation, translation3, translation2);
        animatorSet1.setTarget(view);

        return animatorSet1;
    }

    /**
     * 创建滚动动画
     */
    private AnimatorSet createScrollAnimator(View view) {
        // First phase: X moves from +180dp through 0 to -180dp over 5000 ms, reaching 0 at 2500 ms
        // under linear timing.
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, DensityUtils.dp2px(180), 0, -DensityUtils.dp2px(180));
        ObjectAnimator translation2 = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, 0, 0);
        ObjectAnimator translation3 = ObjectAnimator.ofFloat(view, View.ALPHA, 1, 1, 1);

        // The second phase covers another 180dp in 2500 ms, the same 72dp per second as the first
        // phase (360dp in 5000 ms), so the text keeps one speed and ends at -360dp after 7500 ms
        // in total.
        ObjectAnimator translation4 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -DensityUtils.dp2px(180), -DensityUtils.dp2px(360));
        translation4.setDuration(2500);

        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.setDuration(5000);
        animatorSet1.playTogether(translation, translation3, translation2);
        animatorSet1.setTarget(view);

        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playSequentially(animatorSet1, translation4);
        // The linear interpolator is passed to the child animators, replacing their default
        // easing.
        animatorSet2.setInterpolator(linearInterpolator);

        return animatorSet2;
    }


    /**
     * 创建文字滚动动画
     */
    private AnimatorSet createMarqueeAnimator(View view) {
        // measure(0, 0) passes UNSPECIFIED specs, so the width is the text's full natural width,
        // not clipped by its parent.
        view.measure(0, 0);
        final int width = view.getMeasuredWidth();
        // Moves from EDGE_OFFSET to minus (width plus EDGE_OFFSET), so the whole line leaves on
        // the left; e.g. a width of 1000px gives a travel of 1000 plus twice EDGE_OFFSET pixels.
        ObjectAnimator translation1 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, DensityUtils.EDGE_OFFSET, -(width + DensityUtils.EDGE_OFFSET));
        ObjectAnimator translation2 = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, 0);
        ObjectAnimator translation3 = ObjectAnimator.ofFloat(view, View.ALPHA, 1, 1);

        AnimatorSet animatorSet1 = new AnimatorSet();
        // A fixed 23 s regardless of width, so longer text scrolls faster.
        animatorSet1.setDuration(23000);
        animatorSet1.playTogether(translation1, translation3, translation2);
        animatorSet1.setTarget(view);

        AnimatorSet animatorSet2 = new AnimatorSet();
        // The outer set exists so the linear interpolator can be applied to the inner one.
        animatorSet2.playSequentially(animatorSet1);
        animatorSet2.setInterpolator(linearInterpolator);

        return animatorSet2;
    }

    /**
     * The listener may stay null; every click handler checks before calling it.
     */
    public void setListener(OnRoomClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked item's desc value.
     */
    public interface OnRoomClickListener {
        void onRoomClick(String roomId);
    }

    /**
     * Ends a banner; attached to the scroll set in the gift, message, grab and egg paths.
     */
    class DrawableReleaseListener extends AnimatorListenerAdapter {

        /**
         * The background drawable shown in the banner's iv_image.
         */
        private WebpSequenceDrawable drawable;

        public DrawableReleaseListener(WebpSequenceDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // playNext detaches the banner before destroy runs, so the drawable is released only
            // after its view has left the screen.
            playNext();
            if (drawable != null) {
                drawable.destroy();
            }
        }
    }
}
