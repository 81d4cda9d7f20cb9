/*
 * Shows one sender's avatar, name and message as a bubble that slides in from the right, stays for
 * a fixed time and then slides out. Calling show fills the child views, makes the bubble visible
 * and starts the show animation. The end of that animation schedules the hide. The end of the hide
 * animation sets the view to GONE and reports onBubbleHidden. A tap anywhere on the bubble is
 * forwarded as onBubbleClick. Both events go through the one listener field, which is read only
 * when they happen, so it must be set before the hide animation ends.
 */
package com.belrevel.surelive.app.view.livemsgbubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.R;

/**
 * 直播间消息气泡
 */

public class MsgBubble extends FrameLayout {

    private Context context;

    /**
     * Length in milliseconds of both the slide-in and the slide-out translation.
     */
    public static final int animDuration = 300;

    /**显示时间*/
    public static final int displayDuration = 2000;
    /**
     * Receives tap and hidden events; when null, both events are dropped.
     */
    private MsgBubbleListener clickListener;

    private ImageView avatarView;
    private TextView nameView;
    private TextView messageView;

    /**
     * Built on first use and reused for every later show or hide on this instance.
     */
    private LayoutAnimationController showAnimation;
    private LayoutAnimationController hideAnimation;

    public MsgBubble(Context context) {
        super(context);
        init(context);
    }

    public MsgBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        this.context = context;

        // Inflates the bubble layout with this FrameLayout as root, so its children are attached
        // directly here.
        LayoutInflater.from(this.context).inflate(R.layout.view_msg_bubble, this);

        this.avatarView = (ImageView)findViewById(R.id.iv_avatar);
        // Each child's layout ID is replaced by a freshly generated one after lookup, so several
        // bubbles in one container don't share child IDs; afterwards the original layout IDs no
        // longer find these children.
        this.avatarView.setId(View.generateViewId());
        this.nameView = (TextView) findViewById(R.id.tv_name);
        this.nameView.setId(View.generateViewId());
        this.messageView = (TextView) findViewById(R.id.tv_message);
        this.messageView.setId(View.generateViewId());

        // Starts hidden; only show makes it visible.
        setVisibility(GONE);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    clickListener.onBubbleClick();
                }
            }
        });
    }

    /**
     * 显示气泡
     * @param avatarUrl 头像
     * @param name 用户名
     * @param message 消息内容
     */
    public void show(String avatarUrl, String name, String message){
        // Loads the avatar as a circle, passing the default head icon resource alongside the URL.
        GlideManager.loaderCircle(context, avatarView, avatarUrl, R.mipmap.default_head_icon);
        nameView.setText(name);
        messageView.setText(message);
        // Made visible first so the children are drawn while they slide in.
        setVisibility(VISIBLE);
        playShowAnimation();
    }

    /**延时移除该View*/
    private void scheduleHide(){

        // Runs 2000 ms after the show animation has ended, not after show was called, then starts
        // the slide-out.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                playHideAnimation();
            }
        }, displayDuration);
    }

    /**
     * 播放显示动画
     */
    private void playShowAnimation(){
        if (this.showAnimation == null){
            // Moves each child from one full own-width to the right back to its laid-out place,
            // with no vertical movement.
            TranslateAnimation showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            showAnim.setInterpolator(new AccelerateInterpolator());
            showAnim.setDuration(animDuration);
            this.showAnimation = new LayoutAnimationController(showAnim);
            // Reverse order with a delay of 1.0 starts the last child first and staggers each
            // earlier child by one full animation duration, so the children arrive one after
            // another.
            this.showAnimation.setOrder(LayoutAnimationController.ORDER_REVERSE);
            this.showAnimation.setDelay(1.0f);
        }

        setLayoutAnimation(this.showAnimation);
        startLayoutAnimation();

        // Replaces any listener left from a previous animation; its end callback is what chains
        // the show phase into the delayed hide.
        setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MsgBubble.this.scheduleHide();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 播放隐藏动画
     */
    private void playHideAnimation(){
        if (this.hideAnimation == null){
            // Mirror of the show translation: each child moves from its place to one own-width to
            // the right.
            TranslateAnimation hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            hideAnim.setInterpolator(new AccelerateInterpolator());
            hideAnim.setDuration(animDuration);
            // Fill-after keeps the children at their off-screen end position until the view is set
            // GONE, so they don't jump back into place.
            hideAnim.setFillAfter(true);
            this.hideAnimation = new LayoutAnimationController(hideAnim);
            this.hideAnimation.setOrder(LayoutAnimationController.ORDER_REVERSE);
            this.hideAnimation.setDelay(1.0f);
        }

        setLayoutAnimation(this.hideAnimation);
        startLayoutAnimation();

        setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding ends the bubble's life; onBubbleHidden is how the owner learns that it
                // may remove the bubble.
                MsgBubble.this.setVisibility(GONE);
                if (clickListener != null){
                    clickListener.onBubbleHidden();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * One listener serves both tap and hidden events; a later call replaces the earlier one.
     */
    public void setOnMsgBubbleClickListener(MsgBubbleListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * onBubbleClick fires on a tap, and onBubbleHidden fires once the hide animation has finished
     * and the view is GONE.
     */
    public interface MsgBubbleListener {
        void onBubbleClick();
        void onBubbleHidden();
    }
}
