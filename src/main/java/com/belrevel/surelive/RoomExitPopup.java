/*
 * Full-screen popup that offers two actions: shrink the room or leave it. Each button calls the
 * optional listener and then dismisses the popup. A touch that reaches the content frame dismisses
 * it without any callback. Showing the popup plays a springy scale-in on the content frame.
 */
package com.belrevel.surelive;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * 退出房间或缩小房间提示列表
 */
public class RoomExitPopup extends PopupWindow {

    private FrameLayout contentLayout;
    private OnExitPopupListener listener;

    public RoomExitPopup(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 初始化设置
     */
    private void initView(Context context) {
        // With clipping turned off, the popup window may extend past the screen edges.
        setClippingEnabled(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_exit_room_popup, null);
        setContentView(contentView);
        // -1 is the value of MATCH_PARENT, so the popup takes the full width and height.
        setHeight(-1);
        setWidth(-1);
        // A background drawable is set, and outside touches and focus are enabled, so touches
        // outside and the back key can dismiss the popup.
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pop_common_bg_gray));
        setAnimationStyle(R.style.common_pop_style1);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        contentLayout = (FrameLayout) contentView.findViewById(R.id.fl_content);
        ImageView retractView = (ImageView) contentView.findViewById(R.id.iv_retract);
        ImageView closeView = (ImageView) contentView.findViewById(R.id.iv_close);

        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Dismisses on the first touch event the frame receives; returning false leaves
                // that event unconsumed.
                dismiss();
                return false;
            }
        });

        retractView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRetract();
                }
                // Dismisses after the callback, so the listener runs while the popup is still
                // showing.
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
        });
    }

    private void playEnterAnimation() {
        // Both axes scale from 0 to 1 about the view's pivot point.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(contentLayout, "scaleX", 0, 1);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(contentLayout, "scaleY", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators run together over 800 ms, shaped by a spring interpolator.
        animatorSet.setDuration(800);
        animatorSet.setInterpolator(new SpringInterpolator(0.3f));
        animatorSet.playTogether(animator1, animator2);
        animatorSet.start();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // If showing throws, the exception is printed and swallowed, no animation plays, and the
        // caller sees no error.
        try {
            super.showAtLocation(parent, gravity, x, y);
            playEnterAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(OnExitPopupListener listener) {
        this.listener = listener;
    }

    public interface OnExitPopupListener {
        void onRetract();   // 点击 缩小房间
        void onClose(); // 点击 退出房间
    }
}
