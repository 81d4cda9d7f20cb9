/*
 * Shows a list of strings one at a time in a ViewFlipper that this RelativeLayout owns, switching
 * to the next string on a timer. The constructor reads the styling and animation attributes into
 * fields once, and styleItem applies them to every item view that setDatas or setDatasWithIcon
 * builds. FlipTask is posted on this view's message queue and reposts itself while the flipping
 * flag is true. Window attach and detach start and stop it through the detached flag. A tap on the
 * flipper reports the shown string and its index to the item click listener.
 */
package com.belrevel.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.AnimRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belrevel.common_base.R;
import com.belrevel.surelive.CommonUtils;
import com.belrevel.surelive.OnTextBannerItemClickListener;
import com.belrevel.surelive.StringUtils;

import java.util.List;

public class TextBannerView extends RelativeLayout {

    private static final int MAX_ANIM_STEPS = 3;
    /**
     * Values of the setGravity attribute; readAttributes turns them into Gravity flags for the
     * item views.
     */
    private static final int GRAVITY_START = 0;
    private static final int GRAVITY_CENTER = 1;
    private static final int GRAVITY_END = 2;

    /**
     * Values of the setDirection attribute, each choosing an in and out animation pair; for
     * example DIRECTION_BOTTOM gives bottom-in with top-out.
     */
    private static final int DIRECTION_BOTTOM = 0;
    private static final int DIRECTION_TOP = 1;
    private static final int DIRECTION_RIGHT = 2;
    private static final int DIRECTION_LEFT = 3;

    /**
     * Values of the setFlags attribute; readAttributes replaces the raw value with Paint flags.
     */
    private static final int FLAG_PLAIN = 0;
    private static final int FLAG_ALT = 1;

    private static final int TYPEFACE_NORMAL = 0;
    private static final int TYPEFACE_BOLD = 1;
    private static final int TYPEFACE_ITALIC = 2;

    /**
     * Strings from the last accepted setDatas or setDatasWithIcon call, stored by reference;
     * flipper child i shows items.get(i), which the click handler relies on.
     */
    private List<String> items;

    private ViewFlipper flipper;
    /**
     * Milliseconds before the first flip; each later flip waits interval plus animDuration.
     */
    private int interval = 3000;
    private boolean singleLine = false;
    private int textColor = Color.BLACK;
    /**
     * Kept in sp, because TextView.setTextSize with a bare number reads the value as sp.
     */
    private int textSize = 16;
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

    private boolean hasDirection = false;
    private int direction = DIRECTION_BOTTOM;
    /**
     * Right-in and left-out are the defaults and stay in use when no direction attribute is given.
     */
    private @AnimRes
    int inAnimRes = R.anim.anim_right_in;
    private @AnimRes
    int outAnimRes = R.anim.anim_left_out;

    private boolean hasAnimDuration = false;
    /**
     * Applied to both loaded animations, and added to the repost delay so that the next pause
     * starts only after the slide has finished.
     */
    private int animDuration = 1500;

    /**
     * Holds -1 until readAttributes maps it to Paint flags; a missing attribute keeps -1, which
     * falls to the default branch and yields anti-aliasing only.
     */
    private int textFlags = -1;
    private int typeface = TYPEFACE_NORMAL;

    /**
     * True while a FlipTask is scheduled; it stops startFlipping from posting a second task.
     */
    private boolean flipping;
    private FlipTask flipTask = new FlipTask();
    /**
     * Set by the window callbacks; startFlipping does nothing while it is true.
     */
    private boolean detached;

    private OnTextBannerItemClickListener itemClickListener;

    public TextBannerView(Context context) {
        this(context, null);
    }

    /**
     * Reads the attributes with defStyleAttr 0 and builds the flipper; the one-argument
     * constructor passes null attrs, so every field keeps its default.
     */
    public TextBannerView(Context context, AttributeSet attrs) {
        super(context,attrs);
        readAttributes(context,attrs,0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextBannerViewStyle, defStyleAttr, 0);
        interval = a.getInteger(R.styleable.TextBannerViewStyle_setInterval, interval);

        singleLine = a.getBoolean(R.styleable.TextBannerViewStyle_setSingleLine, false);
        textColor = a.getColor(R.styleable.TextBannerViewStyle_setTextColor, textColor);

        if (a.hasValue(R.styleable.TextBannerViewStyle_setTextSize)) {
            // getDimension returns pixels, so CommonUtils.px2sp turns the value back into sp
            // before setTextSize uses it.
            textSize = (int) a.getDimension(R.styleable.TextBannerViewStyle_setTextSize, textSize);
            textSize = CommonUtils.px2sp(context, textSize);
        }

        // Any other value leaves gravity at its default of left and vertically centred.
        switch (a.getInt(R.styleable.TextBannerViewStyle_setGravity, GRAVITY_START)) {
            case GRAVITY_START:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case GRAVITY_CENTER:
                gravity = Gravity.CENTER;
                break;
            case GRAVITY_END:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            default:
                break;
        }


        hasAnimDuration = a.hasValue(R.styleable.TextBannerViewStyle_setAnimDuration);
        animDuration = a.getInt(R.styleable.TextBannerViewStyle_setAnimDuration, animDuration);

        // The direction value is only used when the attribute is present; otherwise the default
        // pair is set again below.
        hasDirection = a.hasValue(R.styleable.TextBannerViewStyle_setDirection);
        direction = a.getInt(R.styleable.TextBannerViewStyle_setDirection, direction);

        if (hasDirection) {
            switch (direction) {
                case DIRECTION_BOTTOM:
                    inAnimRes = R.anim.anim_bottom_in;
                    outAnimRes = R.anim.anim_top_out;
                    break;
                case DIRECTION_TOP:
                    inAnimRes = R.anim.anim_top_in;
                    outAnimRes = R.anim.anim_bottom_out;
                    break;
                case DIRECTION_RIGHT:
                    inAnimRes = R.anim.anim_right_in;
                    outAnimRes = R.anim.anim_left_out;
                    break;
                case DIRECTION_LEFT:
                    inAnimRes = R.anim.anim_left_in;
                    outAnimRes = R.anim.anim_right_out;
                    break;
                default:
                    break;
            }
        } else {
            inAnimRes = R.anim.anim_right_in;
            outAnimRes = R.anim.anim_left_out;
        }

        // The raw attribute value is overwritten here with Paint flags, so styleItem receives
        // flags and never the enum value.
        textFlags = a.getInt(R.styleable.TextBannerViewStyle_setFlags, textFlags);
        switch (textFlags) {
            case FLAG_ALT:
                textFlags = Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG;
                break;
            case FLAG_PLAIN:
                textFlags = Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG;
                break;
            default:
                textFlags = Paint.ANTI_ALIAS_FLAG;
                break;
        }

        // Translates the attribute to Typeface style constants; any other value is kept as read
        // and passed to setTypeface.
        typeface = a.getInt(R.styleable.TextBannerViewStyle_setTypeface, typeface);
        switch (typeface) {
            case TYPEFACE_BOLD:
                typeface = Typeface.BOLD;
                break;
            case TYPEFACE_ITALIC:
                typeface = Typeface.ITALIC;
                break;
            case TYPEFACE_NORMAL:
                typeface = Typeface.NORMAL;
                break;
            default:
                break;
        }
        // The flipper is created after the attributes are read and fills this layout; every item
        // view becomes its child.
        flipper = new ViewFlipper(getContext());
        flipper.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(flipper);
        // detached starts false, so the first flip is scheduled here during construction; the
        // later onAttachedToWindow call then finds flipping already true and posts nothing.
        startFlipping();
        flipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed child index is also the index into items, because each child was
                // added at the position of its string.
                int index = flipper.getDisplayedChild();
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(items.get(index),index);
                }
            }
        });
    }

    /**
     * Removes the pending task so that no further flip happens; the string currently shown stays
     * on screen.
     */
    public void stopFlipping() {
        if (flipping) {
            removeCallbacks(flipTask);
            flipping = false;
        }
    }

    /**
     * Schedules the first flip interval milliseconds from now; it does nothing while already
     * flipping or while detached.
     */
    public void startFlipping() {
        if (!flipping && !detached) {
            flipping = true;
            postDelayed(flipTask, interval);
        }
    }

    /**
     * Loads new Animation objects on every flip, and animDuration replaces whatever duration the
     * animation resources set.
     */
    private void setAnimations(@AnimRes int inAnimRes, @AnimRes int outAnimRes) {
        Animation in = AnimationUtils.loadAnimation(getContext(), inAnimRes);
        in.setDuration(animDuration);
        flipper.setInAnimation(in);

        Animation out = AnimationUtils.loadAnimation(getContext(), outAnimRes);
        out.setDuration(animDuration);
        flipper.setOutAnimation(out);
    }

    /**
     * If StringUtils.isNotEmpty rejects the list, the previous items and children stay; otherwise
     * every child is rebuilt in list order.
     */
    public void setDatas(List<String> items) {
        if (StringUtils.isNotEmpty(items)) {
            this.items = items;
            flipper.removeAllViews();
            for (int i = 0; i < this.items.size(); i++) {
                TextView itemView = new TextView(getContext());
                styleItem(itemView, i);
                flipper.addView(itemView, i);
            }
        }
    }

    /**
     * Like setDatas, but each TextView carries the drawable and sits inside a horizontal
     * LinearLayout; the list is rejected in the same way, and one Drawable instance is shared by
     * all items.
     */
    public void setDatasWithIcon(List<String> items, Drawable drawable, int drawableSize, int iconRule) {
        if (StringUtils.isEmpty(items)) return;
        this.items = items;
        flipper.removeAllViews();
        for (int i = 0; i < this.items.size(); i++) {
            TextView itemView = new TextView(getContext());
            styleItem(itemView, i);

            itemView.setCompoundDrawablePadding(8);
            // Converts drawableSize from dp to pixels with rounding; for example 20 at density 3
            // gives 60 + 0.5, which truncates to 60.
            int dp = (int) (drawableSize * getResources().getDisplayMetrics().density + 0.5f);

            drawable.setBounds(0, 0, dp, dp);
            // iconRule must equal one of these four Gravity constants exactly; any other value,
            // such as Gravity.START, leaves the item without an icon.
            if (iconRule == Gravity.LEFT) {
                itemView.setCompoundDrawables(drawable, null, null, null);
            } else if (iconRule == Gravity.TOP) {
                itemView.setCompoundDrawables(null, drawable, null, null);
            } else if (iconRule == Gravity.RIGHT) {
                itemView.setCompoundDrawables(null, null, drawable, null);
            } else if (iconRule == Gravity.BOTTOM) {
                itemView.setCompoundDrawables(null, null, null, drawable);
            }
            // The WRAP_CONTENT wrapper lets the banner gravity place the icon and text as one
            // unit; there is still one child per string, so click indexes stay aligned.
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(gravity);
            linearLayout.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            flipper.addView(linearLayout, i);
        }
    }

    /**
     * Requires items to be assigned already, since it reads items.get(position); text is
     * ellipsized at the end, and setFlags replaces all paint flags with textFlags.
     */
    private void styleItem(TextView itemView, int position) {
        itemView.setText(items.get(position));
        itemView.setSingleLine(singleLine);
        itemView.setEllipsize(TextUtils.TruncateAt.END);
        itemView.setTextColor(textColor);
        itemView.setTextSize(textSize);
        itemView.setGravity(gravity);
        itemView.getPaint().setFlags(textFlags);
        itemView.setTypeface(null, typeface);
    }

    public void setItemOnClickListener(OnTextBannerItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Timeline with the defaults: interval 3000 and animDuration 1500 put the first flip at 3000
     * ms and then one flip every 4500 ms.
     */
    class FlipTask implements Runnable {
        private FlipTask() {}

        @Override
        public void run() {
            if (flipping) {
                setAnimations(inAnimRes, outAnimRes);
                flipper.showNext();
                postDelayed(this, interval + animDuration);
            } else {
                // With flipping false, the task ends without reposting, so the cycle stops.
                stopFlipping();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // detached is set before stopping so that no startFlipping call can restart the timer
        // while the view is off the window.
        detached = true;
        stopFlipping();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // detached must be cleared first, because startFlipping refuses to run while it is true.
        detached = false;
        startFlipping();
    }
}
