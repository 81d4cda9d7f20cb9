/*
 * Shows ranking entries as pages of a ViewFlipper that an RxJava timer advances. The constructor
 * reads styled attributes into timing, text, alignment and animation fields, adds the flipper,
 * starts the timer and sets a click handler that reports the displayed page's list. setDatas or
 * setIconDatas rebuild the pages from a list of lists, one page per inner list, and the click
 * handler reads the same dataList by page index. The running and detached flags, changed by
 * startFlipping, stopFlipping and the window callbacks, decide when the timer subscription held in
 * timerDisposable is created or disposed.
 */
package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.AnimRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.CommonUtils;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.RankUpdateListener;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.mvp.model.entity.room.LiveRankInfoEntity;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 *@Description 排行榜自定义view
 */
public class RankingBannerView extends RelativeLayout {
    private ViewFlipper flipper;
    private Context context;
    /**
     * Page i built by setDatas takes tabTitles[i] as its title, and the empty-data branch builds
     * one title-only page per entry here.
     */
    private final String[] tabTitles = {"魅力排行榜", "土豪排行榜"};

    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;
    private static final int MODE_THREE = 3;

    private static final int ALIGN_START = 0;
    private static final int ALIGN_CENTER = 1;
    private static final int ALIGN_END = 2;

    private static final int DIRECTION_BOTTOM = 0;
    private static final int DIRECTION_TOP = 1;
    private static final int DIRECTION_RIGHT = 2;
    private static final int DIRECTION_LEFT = 3;

    private static final int FLIP_DEFAULT = 0;
    private static final int FLIP_ALTERNATE = 1;

    private static final int DISPLAY_DEFAULT = 0;
    /**
     * One inner list per flipper page, so the click handler can pass dataList.get(position) for
     * the displayed child.
     */
    private List<List<LiveRankInfoEntity>> dataList;

    private RankUpdateListener itemClickListener;

    /**
     * True between startFlipping and stopFlipping; it keeps both from acting twice in a row.
     */
    private boolean running;
    /**
     * Set by the window callbacks; startFlipping refuses to start a timer while this is true.
     */
    private boolean detached;
    private Disposable timerDisposable;
    /**
     * Milliseconds between page changes, not counting the animation: the timer period is interval
     * + animDuration, so 3000 + 1500 = 4500 ms with the defaults.
     */
    private int interval = 3000;
    private boolean autoStart = false;

    private int textColor = Color.BLACK;
    private int textSize = 16;
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    private boolean hasAnimMode = false;
    private int animMode = DIRECTION_BOTTOM;
    @AnimRes
    private int inAnim = R.anim.anim_right_in;
    @AnimRes
    private int outAnim = R.anim.anim_left_out;
    private boolean hasDuration = false;
    private int animDuration = 1500;
    private int flipGravity = -1;
    private int displayMode = DISPLAY_DEFAULT;

    public RankingBannerView(Context context) {
        this(context, null);
    }

    public RankingBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by positional index into TextBannerViewStyle, for example index 4
        // for interval and index 0 for animDuration.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextBannerViewStyle, defStyleAttr, 0);
        interval = ta.getInteger(4, interval);
        autoStart = ta.getBoolean(5, false);

        textColor = ta.getColor(6, textColor);
        // textSize is replaced only when index 7 is set; the dimension comes back in pixels and
        // goes through CommonUtils.px2sp, otherwise the default 16 stays.
        if (ta.hasValue(7)) {
            textSize = (int) ta.getDimension(7, textSize);
            textSize = CommonUtils.px2sp(context, textSize);
        }

        // An align value outside 0..2 falls through the switch and keeps the initial left,
        // vertically centred gravity.
        int align = ta.getInt(3, ALIGN_START);
        switch (align) {
            case ALIGN_START:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case ALIGN_CENTER:
                gravity = Gravity.CENTER;
                break;
            case ALIGN_END:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }

        // animDuration sets both the animation length and part of the timer period.
        hasDuration = ta.hasValue(0);
        animDuration = ta.getInt(0, animDuration);

        hasAnimMode = ta.hasValue(1);
        animMode = ta.getInt(1, animMode);
        // Without a direction attribute the right-in, left-out pair is used; an unmatched
        // direction value also leaves that pair, since it is the fields' initial value.
        if (hasAnimMode) {
            switch (animMode) {
                case DIRECTION_BOTTOM:
                    inAnim = R.anim.anim_bottom_in;
                    outAnim = R.anim.anim_top_out;
                    break;
                case DIRECTION_TOP:
                    inAnim = R.anim.anim_top_in;
                    outAnim = R.anim.anim_bottom_out;
                    break;
                case DIRECTION_RIGHT:
                    inAnim = R.anim.anim_right_in;
                    outAnim = R.anim.anim_left_out;
                    break;
                case DIRECTION_LEFT:
                    inAnim = R.anim.anim_left_in;
                    outAnim = R.anim.anim_right_out;
                    break;
            }
        } else {
            inAnim = R.anim.anim_right_in;
            outAnim = R.anim.anim_left_out;
        }

        flipGravity = ta.getInt(2, flipGravity);
        // Values 0 and 1 map to two fixed constants; anything else, including the absent default
        // of -1, maps to 1.
        switch (flipGravity) {
            case FLIP_DEFAULT:
                flipGravity = 17;
                break;
            case FLIP_ALTERNATE:
                flipGravity = 9;
                break;
            default:
                flipGravity = 1;
                break;
        }

        displayMode = ta.getInt(8, displayMode);
        // Values outside 1..3 pass through the switch unchanged.
        switch (displayMode) {
            case MODE_ONE:
                displayMode = MODE_ONE;
                break;
            case MODE_TWO:
                displayMode = MODE_TWO;
                break;
            case MODE_THREE:
                displayMode = MODE_THREE;
                break;
        }
        flipper = new ViewFlipper(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        flipper.setLayoutParams(lp);
        addView(flipper);
        // The timer starts here, before the view is attached; the later onAttachedToWindow call to
        // startFlipping then does nothing because running is already true.
        startFlipping();
        flipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The displayed child index matches the dataList index because setDatas adds child
                // i at position i; the size check stops callbacks when dataList is null or empty
                // and only placeholder pages exist.
                int position = flipper.getDisplayedChild();
                if (itemClickListener != null && dataList != null && position < dataList.size()) {
                    itemClickListener.onRankUpdated(dataList.get(position), position);
                }
            }
        });
    }


    /**
     * Disposes only while running, then clears running so a later startFlipping can build a new
     * timer.
     */
    public void stopFlipping() {
        if (running) {
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
            running = false;
        }
    }


    public void startFlipping() {
        if (!running && !detached) {
            running = true;
            startTimer();
        }
    }


    private void startTimer() {
        // Disposing any earlier subscription first means a restart does not leave two timers
        // flipping the pages.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        // Initial delay 0, so the first page change happens at once. Observable.interval emits on
        // RxJava's computation scheduler by default, and observeOn moves each tick to the main
        // thread, where the flipper is touched.
        Observable.interval(0, interval + animDuration, TimeUnit.MILLISECONDS)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        storeDisposable(disposable);
                    }

                    // doOnSubscribe hands over the Disposable that stopFlipping and startTimer
                    // dispose; the return value of subscribe() itself is not kept.
                    public void storeDisposable(Disposable disposable) throws Exception {
                        timerDisposable = disposable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return flipAndGetIndex(aLong);
                    }

                    // Each tick makes sure animations are set, then advances one page; ViewFlipper
                    // wraps from the last child back to the first. The tick count is returned as
                    // an int.
                    public Integer flipAndGetIndex(Long aLong) throws Exception {
                        applyAnimations(inAnim, outAnim);
                        flipper.showNext();
                        return aLong.intValue();
                    }
                })
                .subscribe();
    }

    private void applyAnimations(@AnimRes int in, @AnimRes int out) {
        if (flipper == null) {
            return;
        }
        // Animations are loaded only while the flipper has none, so the pair and duration in
        // effect at the first tick are reused for every later flip.
        if (flipper.getInAnimation() == null) {
            Animation inAnim = AnimationUtils.loadAnimation(getContext(), in);
            inAnim.setDuration(animDuration);
            flipper.setInAnimation(inAnim);
        }
        if (flipper.getOutAnimation() == null) {
            Animation outAnim = AnimationUtils.loadAnimation(getContext(), out);
            outAnim.setDuration(animDuration);
            flipper.setOutAnimation(outAnim);
        }
    }

    private void styleItem(TextView item, int position) {

    }

    /**
     * Replaces dataList and rebuilds every page, removing the old pages first so repeated calls do
     * not stack views.
     */
    public void setDatas(List<List<LiveRankInfoEntity>> list) {
        this.dataList = list;
        if (StringUtils.isNotEmpty(dataList)) {
            flipper.removeAllViews();
            for (int i = 0; i < dataList.size(); i++) {
                View view = View.inflate(getContext(), R.layout.layout_ranking_banner, null);
                TextView tvRankingName = (TextView) view.findViewById(R.id.tv_ranking_name);
                ImageView ivUserTop1 = (ImageView) view.findViewById(R.id.iv_avatar_top1);
                ImageView ivUserTop2 = (ImageView) view.findViewById(R.id.iv_avatar_top2);
                ImageView ivUserTop3 = (ImageView) view.findViewById(R.id.iv_avatar_top3);
                // Entry j fills avatar slot j for j of 0, 1 and 2; later entries are visited but
                // load nothing, and a null userBase leaves that slot as inflated.
                for (int j = 0; j < dataList.get(i).size(); j++) {
                    UserBaseVo userBaseVo = dataList.get(i).get(j).userBase();
                    if (userBaseVo != null) {
                        // The avatar URL is built by ImageUrls.resolveLogoUrl from the user id,
                        // logo time and third-party icon URL.
                        String iconUrl = ImageUrls.resolveLogoUrl(userBaseVo.getUserId(), userBaseVo.getLogoTime(), userBaseVo.getThirdIconurl());
                        if (j == 0) {
                            GlideManager.loaderCircle(context, ivUserTop1, iconUrl);
                        } else if (j == 1) {
                            GlideManager.loaderCircle(context, ivUserTop2, iconUrl);
                        } else if (j == 2) {
                            GlideManager.loaderCircle(context, ivUserTop3, iconUrl);
                        }
                    }
                }
                tvRankingName.setText(tabTitles[i]);
                flipper.addView(view, i);
            }
        } else {
            // For a null or empty list, two title-only pages are built; dataList keeps that null
            // or empty value, so clicks report nothing.
            flipper.removeAllViews();
            for (int i = 0; i < tabTitles.length; i++) {
                View view = View.inflate(getContext(), R.layout.layout_ranking_banner, null);
                TextView tvRankingName = (TextView) view.findViewById(R.id.tv_ranking_name);
                tvRankingName.setText(tabTitles[i]);
                flipper.addView(view, i);
            }
        }
    }

    public void setIconDatas(List<List<LiveRankInfoEntity>> list, Drawable drawable, int drawablePadding, int gravity) {
        this.dataList = list;
        // Returns before removeAllViews, so the old pages stay on screen while dataList already
        // refers to the new null or empty list.
        if(StringUtils.isEmpty(dataList)){
            return;
        }
        flipper.removeAllViews();
        for (int position = 0; position < dataList.size(); position++) {
            TextView item = new TextView(getContext());
            styleItem(item, position);
            item.setCompoundDrawablePadding(8);
            // drawablePadding serves as the icon's side length in dp, rounded to pixels: 20 dp at
            // density 2.0 gives 20 * 2 + 0.5 = 40.5, cast to 40 px.
            int size = (int) (drawablePadding * getResources().getDisplayMetrics().density + 0.5f) ;
            // The same drawable instance is shared by every item and gets the same bounds each
            // pass.
            drawable.setBounds(0, 0, size, size);
            // The gravity parameter, not the field, picks the side; any other value leaves the
            // item without a drawable.
            if (gravity == Gravity.LEFT) {
                item.setCompoundDrawables(drawable, null, null, null);
            } else if (gravity == Gravity.TOP) {
                item.setCompoundDrawables(null, drawable, null, null);
            } else if (gravity == Gravity.RIGHT) {
                item.setCompoundDrawables(null, null, drawable, null);
            } else if (gravity == Gravity.BOTTOM) {
                item.setCompoundDrawables(null, null, null, drawable);
            }
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            // this.gravity is the field set from the align attribute, separate from the method's
            // gravity parameter.
            layout.setGravity(this.gravity);
            layout.addView(item, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            flipper.addView(layout, position);
        }
    }

    public void setItemOnClickListener(RankUpdateListener itemOnClickListener) {
        itemClickListener = itemOnClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set before stopping so startFlipping cannot restart the timer while the view is off the
        // window.
        detached = true;
        stopFlipping();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cleared first, because startFlipping refuses to run while detached is true.
        detached = false;
        startFlipping();
    }
}
