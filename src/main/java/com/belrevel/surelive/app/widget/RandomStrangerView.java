/*
 * Shows a vertical, auto-scrolling carousel of stranger cards over a framed background image.
 * startMatching maps the user's sex to a head-image gender, then fetches "good heads" and then
 * matching tips in a chain on the main thread. The tips are filtered, one head image per tip is
 * resolved and shuffled, and the scroll view is built on the first load or refreshed after that. A
 * Handler steps the carousel back by one position. Each time scrolling settles, a ripple plays on
 * the centred card, and when it ends the next step is queued while auto-scroll is still enabled.
 */
package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.Orientation;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ScaleItemTransformer;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StrangerAdapter;
import com.belrevel.surelive.StrangerDataSource;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.view.scrollview.DiscreteScrollView;
import com.belrevel.surelive.app.view.scrollview.WaveView;
import com.belrevel.surelive.mvp.model.entity.staticentity.RandomGoodHead;
import com.belrevel.surelive.mvp.model.entity.staticentity.RandomMatchingTip;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RandomStrangerView extends FrameLayout {

    /**
     * These lists are only cleared and refilled, never reassigned, so the list objects handed to
     * the data source at setup stay the ones that later loads update.
     */
    private List<RandomGoodHead> goodHeads;
    private List<RandomMatchingTip> matchingTips;
    private StrangerAdapter wrapperAdapter;
    private StrangerDataSource innerAdapter;
    private DiscreteScrollView scrollView;
    private Context context;
    /**
     * Makes setupScrollView run once; later loads only notify the adapters.
     */
    private boolean initialized = false;
    private List<Integer> imageResIds;
    /**
     * Read when a ripple finishes, to decide whether to queue the next scroll step. stopMatching
     * turns it off.
     */
    private boolean autoScrollEnabled = true;
    /**
     * Set while a ripple is playing, so a scroll that settles during that time does not start a
     * second ripple.
     */
    private boolean rippling = false;

    /**
     * Each message moves the carousel back one position and never reschedules itself; the ripple's
     * end queues the next step. If the scroll view has not been built yet, the message does
     * nothing.
     */
    private Handler autoScrollHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (scrollView == null) {
                return false;
            }
            try {
                int position = scrollView.getCurrentItem();
                // The carousel stops at the first item. For example, current item 5 scrolls to 4,
                // and item 0 stays put.
                if (position == 0) return false;
                scrollView.smoothScrollToPosition(--position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });

    public RandomStrangerView(Context context) {
        this(context, null);
    }

    public RandomStrangerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        goodHeads = new ArrayList<>();
        matchingTips = new ArrayList<>();
        imageResIds = new ArrayList<>();
    }

    private void setupScrollView() {
        // The casing and the scroll view share this 115dp height so the cards line up inside the
        // frame.
        final int height = AutoSizeUtils.dp2px(context, 115);
        ImageView casing = new ImageView(context);
        casing.setLayoutParams(new FrameLayout.LayoutParams(AutoSizeUtils.dp2px(context, 165),
                height));
        casing.setBackgroundResource(R.mipmap.bg_random_stranger_image);
        // Added before the scroll view, so the FrameLayout draws it underneath the cards.
        addView(casing);

        scrollView = new DiscreteScrollView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        scrollView.setLayoutParams(lp);
        scrollView.setOrientation(Orientation.VERTICAL);

        innerAdapter = new StrangerDataSource(context, goodHeads, matchingTips, imageResIds);
        wrapperAdapter = StrangerAdapter.wrap(innerAdapter);
        scrollView.addItemDecoration(
                new SpacingItemDecoration(AutoSizeUtils.dp2px(context, -10)));
        scrollView.setAdapter(wrapperAdapter);
        scrollView.setItemTransitionTimeMillis(300);
        scrollView.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScrollEnd(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Each settled scroll starts the ripple, which in turn queues the next scroll, and
                // this forms the auto-scroll loop.
                if (!rippling) startRipple(holder);
            }

            @Override
            public void onScroll(float scrollPosition, int currentPosition, int newPosition,
                          @Nullable RecyclerView.ViewHolder current, @Nullable RecyclerView.ViewHolder next) {
            }

            @Override
            public void onScrollStart(@NonNull RecyclerView.ViewHolder holder, int position) {
            }
        });
        scrollView.setItemTransformer(new ScaleItemTransformer());
        addView(scrollView);

        initialized = true;
    }

    private void startRipple(RecyclerView.ViewHolder holder) {
        final WaveView rippleImageView = holder.itemView.findViewById(R.id.item_stranger_ripple_iv);
        rippleImageView.setInitialRadius(
                AutoSizeUtils.dp2px(context, 19));
        rippleImageView.setMaxRadius(AutoSizeUtils.dp2px(context, 36));
        rippleImageView.setDuration(3000);
        rippleImageView.setSpeed(500);
        rippleImageView.setStyle(Paint.Style.FILL);
        rippleImageView.setColor(Color.WHITE);
        rippleImageView.setInterpolator(new LinearOutSlowInInterpolator());
        rippleImageView.start();
        rippling = true;
        // Timing: the ripple is stopped after 1950ms (650*3), and the next scroll step is then
        // queued 1050ms later (350+700). With the 300ms item transition, each step takes about
        // 3.3s.
        rippleImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                rippleImageView.stop();
                rippling = false;
                if (autoScrollEnabled)
                    autoScrollHandler.sendEmptyMessageDelayed(0, 350 + 700);
            }
        }, 650 * 3);
    }

    /**
     * Sex 1 selects "female" heads, sex 2 selects "male", and any other value falls back to
     * "female".
     */
    public void startMatching(UserProto.UserInfo3 myInfo) {
        autoScrollEnabled = true;
        String headsGender;
        if (myInfo.getSex() == 1) {
            headsGender = "female";
        } else if (myInfo.getSex() == 2) {
            headsGender = "male";
        } else {
            headsGender = "female";
        }
        loadHeads(headsGender);
        // The first step is queued 3000ms from now, whether or not the data has finished loading
        // by then.
        autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
    }

    public void stopMatching() {
        autoScrollEnabled = false;
        // Passing null removes every pending message. A ripple already playing still stops on
        // time, but it will not queue another step.
        autoScrollHandler.removeCallbacksAndMessages(null);
    }

    private void loadHeads(final String headsGender) {
        StaticDataRepository.getRandomGoodHeads(headsGender)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object t) {
                        handleGoodHeads((List<RandomGoodHead>) t);
                    }

                    public void handleGoodHeads(List<RandomGoodHead> result) {
                        // An empty or null result keeps the previous heads and skips the tips
                        // request, so the view is not updated.
                        if (result == null || result.size() == 0) return;
                        goodHeads.clear();
                        goodHeads.addAll(result);

                        StaticDataRepository.getRandomMatchingTips()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver() {
                                    @Override
                                    public void onResult(Object t) {
                                        handleMatchingTips((List<RandomMatchingTip>) t);
                                    }

                                    public void handleMatchingTips(List<RandomMatchingTip> result) {
                                        if (result == null || result.size() == 0) return;
                                        // Must run before loadHeadImages, because the number of
                                        // images is taken from the filtered tip count.
                                        filterTips(result);
                                        loadHeadImages(headsGender);
                                        if (!initialized) {
                                            setupScrollView();
                                        } else {
                                            innerAdapter.notifyDataSetChanged();
                                            wrapperAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                });
    }

    private void loadHeadImages(String headsGender) {
        imageResIds.clear();
        String fileName;
        int resId;
        // One image is made per tip: names gender+1 to gender+20 are used in order, and any tip
        // past 20 gets a random one from 1 to 20. For example, 23 "male" tips give male1…male20
        // plus three random repeats.
        for (int i = 1; i <= matchingTips.size(); i++) {
            if (i > 20) {
                fileName = headsGender + (new Random().nextInt(20) + 1);
            } else {
                fileName = headsGender + i;
            }
            // getIdentifier returns 0 when no mipmap has that name, and that 0 is still added to
            // the list.
            resId = getResources().getIdentifier(fileName, "mipmap", context.getPackageName());
            imageResIds.add(resId);
        }
        // The shuffle randomises which head goes with which tip while keeping one image per tip.
        Collections.shuffle(imageResIds);
    }

    private void filterTips(List<RandomMatchingTip> result) {
        matchingTips.clear();
        for (RandomMatchingTip tip : result) {
            // Only tips longer than three characters are kept.
            if (tip.getTips().length() > 3) {
                matchingTips.add(tip);
            }
        }
    }

    /**
     * Gives every item the same vertical offset above and below and none at the sides.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingItemDecoration(int mSpacing) {
            spacing = mSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = spacing;
            outRect.top = spacing;
        }
    }

}
