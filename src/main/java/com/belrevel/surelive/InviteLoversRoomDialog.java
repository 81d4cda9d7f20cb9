/*
 * A centered dialog inviting the user into a couples' room, with both users' circular avatars, a
 * duration line and an enter button that shows the seconds left. Construction starts a 30-second
 * countdown at once; each tick rewrites the button as the current enterText plus the remaining
 * seconds, and reaching zero cancels the dialog without calling the listener. Tapping enter
 * switches enterText to the waiting label, disables the button and reports onInvite(true). Tapping
 * close stops the timer, reports onInvite(false) and cancels. enterText doubles as the dialog's
 * state: isWaiting compares it, and resetEnterButton restores the enter label while the countdown
 * keeps running.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevel.common.http.glide.GlideManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

/**
 * 情侣邀请功能
 */

public class InviteLoversRoomDialog extends BaseCenterDialog implements View.OnClickListener {


    private TextView tvTitle, tvDuration, tvEnter;

    private DecimalFormat durationFormat;
    private Disposable timerDisposable;

    /**
     * Besides labelling the button, this string is the waiting flag that isWaiting tests, so the
     * two labels here must match the literals used in onClick and isWaiting.
     */
    private String enterText = "进入";
    /**
     * The remaining time shown is totalSeconds minus elapsedSeconds, so 30 here gives a countdown
     * that starts at 29 after the first tick.
     */
    private long totalSeconds = 30;
    private long elapsedSeconds = 0;
    private ImageView ivRightAvatar;

    public InviteLoversRoomDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvDuration = contentView.findViewById(R.id.tv_lover_room_duration);
        ImageView ivLeftAvatar = contentView.findViewById(R.id.iv_lover_left_avatar);
        ivRightAvatar = contentView.findViewById(R.id.iv_lover_right_avatar);
        tvEnter = contentView.findViewById(R.id.tv_enter);

        ivClose.setOnClickListener(this);
        tvEnter.setOnClickListener(this);

        // Hours are shown with at most one decimal place, for example 1.5 shows as "1.5" and 2.0
        // as "2".
        durationFormat = new DecimalFormat("#.#");

        GlideManager.loaderCircle(context, ivLeftAvatar, SelfPrefs.getAvatarUrl());

        // The timer starts during construction, so the 30 seconds run from when the dialog is
        // built rather than when it is shown.
        startCountdown();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_close:
                enterText = "进入";
                // stopCountdown also reports onInvite(false), so closing counts as declining.
                stopCountdown();
                cancel();
                break;
            case R.id.tv_enter:
                enterText = "等待对方";
                // After 12 ticks this reads "等待对方(18s)"; later ticks keep the waiting label
                // because they read enterText.
                String t = enterText + "(" + (totalSeconds - elapsedSeconds) + "s)";
                tvEnter.setText(t);
                //禁止再点
                tvEnter.setClickable(false);
                if (listener != null) {
                    listener.onInvite(true);
                }
                break;
        }
    }


    /**
     * Only the label and the clickable state are restored; the running countdown and its elapsed
     * time are left as they are.
     */
    public void resetEnterButton(){
        enterText = "进入";
        String t = enterText + "(" + (totalSeconds - elapsedSeconds) + "s)";
        tvEnter.setText(t);
        tvEnter.setClickable(true);
    }


    /**
     * 设置邀请的人
     *
     * @param name
     */
    public void setInviteText(String name) {
        if (tvTitle != null) {
            tvTitle.setText(name + "邀请你进入情侣房");
        }
    }

    /**
     * duration is taken as seconds. 5400 gives 1.5 hours and shows "1.5小时"; 1800 gives 0.5 hours
     * and falls back to 30 minutes, "30分钟". Anything under 60 shows "0分钟".
     */
    public void setDuration(long duration) {
        if (tvDuration != null) {
            double hours = (double) duration / 60 / 60;
            long minutes = duration / 60;
            String text;
            if (hours >= 1) {
                text = durationFormat.format(hours) + "小时";
            } else {
                text = minutes + "分钟";
            }
            tvDuration.setText(text);
        }
    }

    public void loadRightAvatar(String avatarUrl){
        GlideManager.loaderCircle(context, ivRightAvatar, avatarUrl);
    }


    public boolean isWaiting(){
        return "等待对方".equals(enterText);
    }


    private void startCountdown() {
        // Disposes any earlier subscription first so that two timers never update the same button.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        elapsedSeconds = 0; // 重置已倒计时时间
        // 从totalSeconds倒计时到0
        Observable.interval(1, TimeUnit.SECONDS)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        timerDisposable = disposable; // 保存订阅
                    }
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Long>() {
                    @Override
                    public void onResult(Long tick) {
                        // interval emits 0 after the first second, so tick + 1 is the number of
                        // seconds actually elapsed.
                        elapsedSeconds = tick + 1;
                        // 更新按钮上的剩余秒数
                        if (tvEnter != null) {
                            String text = enterText + "(" + (totalSeconds - elapsedSeconds) + "s)";
                            tvEnter.setText(text);
                        }
                        // 检查是否到达结束时间
                        if (elapsedSeconds >= totalSeconds) {
                            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                                timerDisposable.dispose();
                                timerDisposable = null;
                            }
                            cancel();
                        }
                    }
                });
    }

    // 停止倒计时
    private void stopCountdown() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        // Callers receive a refusal whenever the countdown is stopped this way, not only when an
        // invite was pending.
        if (listener != null) {
            listener.onInvite(false);
        }
    }


    private InviteListener listener;

    public void setOnInviteListener(InviteListener listener) {
        this.listener = listener;
    }

    public interface InviteListener {
        void onInvite(boolean agree);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invite_lovers_room;
    }


}
