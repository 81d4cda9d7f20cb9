/*
 * Drives a banner that shows an inviter's avatar and nickname. show slides the banner down 80 dp
 * and fades it in over one second, then schedules dismiss(false) for six seconds later. dismiss
 * cancels that pending call, plays the reverse animation and, once it ends, calls the listener's
 * onDismissByTouch only for touch dismissals and then onDismissed. A tap on the accept text calls
 * onAccept, and a release or cancel outside the root layout dismisses the banner by touch.
 */
package com.belrevel.surelive.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;

public class ResponseInviteView extends LinearLayout {
    private Context context;
    ImageView avatarView;
    TextView nickNameView;

    TextView acceptView;
    private RelativeLayout rootLayout;

    private InviteListener inviteListener;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    // The dismiss that show schedules; an earlier dismiss removes it.
    private Runnable autoDismiss;

    public ResponseInviteView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_response_invite, this);
        avatarView = findViewById(R.id.iv_avatar);
        acceptView = findViewById(R.id.tv_accept);
        nickNameView = findViewById(R.id.tv_nickName);
        rootLayout = findViewById(R.id.rl_root);
        rootLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a release or a cancel is checked against the banner's bounds; a cancel is
                // tested at its last reported position.
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    onOutsideTouch(isOutsideTouch(v, event));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    onOutsideTouch(isOutsideTouch(v, event));
                }
                // Returning true consumes every event, including the initial down, so the root
                // keeps getting the rest of the gesture and touches do not reach views underneath.
                return true;
            }
        });
        acceptView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inviteListener != null) {
                    inviteListener.onAccept();
                }
            }
        });
    }

    public void setData(UserProto.UserInfo2 userInfo2) {
        if (nickNameView != null) {
            // nullToEmpty keeps a missing nickname from appearing as the word null in front of the
            // invite text.
            nickNameView.setText(StringUtils.nullToEmpty(userInfo2.getNickName()) + "向你发出开房邀请…");
        }
        if (avatarView != null) {
            GlideManager.loaderCircle(context, avatarView, ImageUrls.getLogoUrl(userInfo2));
        }
    }

    private void onOutsideTouch(boolean ifOutside) {
        if (ifOutside) {
            dismiss(true);
        }
    }

    public void setUpTouchListener(InviteListener touchListener) {
        inviteListener = touchListener;
    }

    /**
     * 判断触摸点是否在当前View之外
     *
     * @param view  当前View
     * @param event 触摸事件
     * @return true : 在View之外,反之 false
     */
    private static boolean isOutsideTouch(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int w = view.getWidth();
        int x = location[0];
        int y = location[1];
        // Measured in raw screen pixels: a point left of x, right of x + w, or more than 40 px
        // above the top counts as outside. For example, with y = 200, rawY 170 is inside and rawY
        // 150 is outside. A point below the bottom edge is never outside.
        return event.getRawX() < x
                || event.getRawX() > x + w
                || event.getRawY() < y - 40;
    }

    public void dismiss(final boolean click) {
        // Cancels the scheduled auto-dismiss so a touch dismiss is not followed by a second one
        // six seconds later.
        removeCallbacks(autoDismiss);
        AnimatorSet animatorSet = createHideAnimator(this);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // onDismissByTouch fires only when dismissal came from a touch, and always before
                // onDismissed, which fires on every dismissal.
                if (inviteListener != null) {
                    if (click) {
                        inviteListener.onDismissByTouch();
                    }
                }

                if (inviteListener != null) {
                    inviteListener.onDismissed();
                }
            }
        });
        animatorSet.start();
    }

    public void show() {
        final AnimatorSet animatorSet = createShowAnimator(this);
        animatorSet.start();
        // Kept in a field so that dismiss can remove exactly this runnable.
        autoDismiss = new Runnable() {
            @Override
            public void run() {
                dismiss(false);
            }
        };
        // Six seconds from the start of the one-second fade-in, so the banner sits fully shown for
        // about five seconds.
        postDelayed(autoDismiss, 6000);
    }

    private AnimatorSet createShowAnimator(View view) {
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, 0);
        // Starts 80 dp above its resting place and slides down to it; the hide animator runs the
        // same path in reverse.
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -DensityUtils.dp2px(80.0F), 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(interpolator);
        animatorSet.playTogether(translationXAnimator, alphaAnimator, translationYAnimator);
        animatorSet.setTarget(view);
        return animatorSet;
    }

    private AnimatorSet createHideAnimator(final View view) {
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, 0);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, -DensityUtils.dp2px(80.0F));
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(interpolator);
        animatorSet.playTogether(translationXAnimator, alphaAnimator, translationYAnimator);
        animatorSet.setTarget(view);
        return animatorSet;
    }

    /**
     * The listener can be left unset; every call site checks for null first.
     */
    public interface InviteListener {
        void onDismissByTouch();
        void onAccept();
        void onDismissed();
    }
}
