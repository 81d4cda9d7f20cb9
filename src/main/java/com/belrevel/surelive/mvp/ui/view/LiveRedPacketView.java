/*
 * Shows a live-room red packet icon with a progress bar that drains over a countdown. At zero, the
 * icon wobbles in a loop and a tap claims the packet. getLiveRemainTime fetches the remaining
 * seconds and passes them to setRedPacketData. That method hides the view for negative values,
 * starts the wobble for zero, and starts the draining bar otherwise. A tap before zero shows a tip
 * popup with the time left. A tap at zero calls getRedPacket, which shows RedPacketDialog with the
 * amount and then fetches the next countdown. countdown is shared state: the progress animator
 * writes it, and the click handler and tip text read it.
 */
package com.belrevel.surelive.mvp.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ActivityGuard;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.InvitationProtocol;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RedPacketDialog;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.mvp.model.RedEnvelopeModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 描述:直播间红包
 */
public class LiveRedPacketView extends LinearLayout {

    private final RedEnvelopeModel model = new RedEnvelopeModel();

    private ImageView redPacketIcon;
    private RelativeLayout redPacketLayout;
    private ProgressBar progressBar;
    private PopupWindow tipPopup;
    private TextView tipText;
    /**
     * Lets only the first setRedPacketData call auto-show the tip.
     */
    private boolean firstLoad = true;

    private ObjectAnimator rotateAnimator = null;
    /**
     * Seconds used as the progress animation's duration; set along with countdown and left
     * unchanged while the bar drains.
     */
    public long remainTime = 0;

    /**
     * Holds the latest remaining-time request. Each fetch overwrites it, and it is disposed on
     * detach.
     */
    private Disposable liveTimeDisposable;
    /**
     * Seconds left before the packet can be claimed; 0 means it can be claimed now.
     */
    public int countdown = 0;
    /**
     * Property name that ObjectAnimator resolves to ProgressBar's setProgress.
     */
    public String progressProperty = "progress";

    private RedPacketListener listener;

    private int popupWidth;
    private int popupHeight;

    public LiveRedPacketView(Context context) {
        super(context);
        initViews();
    }

    public LiveRedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveRedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_live_redpacket_view, this);
        redPacketLayout = findViewById(R.id.rl_redPacket);
        redPacketIcon = findViewById(R.id.iv_redPacket);
        progressBar = findViewById(R.id.pb_redPacket);

        redPacketLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRedPacketClick();
            }
        });
    }

    public void refreshRemainTime() {
        getLiveRemainTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the remaining-time request is tracked, so only its callback is stopped from
        // updating this view after detach.
        if (liveTimeDisposable != null && !liveTimeDisposable.isDisposed()) {
            liveTimeDisposable.dispose();
        }
    }

    private void startProgressAnimation() {
        // The bar starts full. With countdown 90, it goes from 90/90 to 0 over 90000ms, one unit
        // per second under the linear interpolator.
        progressBar.setMax(countdown);
        progressBar.setProgress(countdown);

        // 动画
        ObjectAnimator animator = ObjectAnimator
                .ofInt(progressBar, progressProperty, 0)
                .setDuration(remainTime * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writing the animated value back keeps countdown live for the tip text and the
                // click check; reaching 0 starts the wobble.
                LiveRedPacketView.this.countdown = (int) animation.getAnimatedValue();
                if (LiveRedPacketView.this.countdown == 0) {
                    startRotateAnimation();
                }
            }
        });
        animator.start();
    }

    /**
     * 开始旋转动画
     */
    private void startRotateAnimation() {
        // Created once and reused. The 10 values give 9 steps of about 89ms each in 800ms: about
        // 356ms of swinging, then rest at 0 until the loop restarts.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(redPacketIcon, "rotation", 0f, 15f, -15f, 15f, 0f, 0f, 0f, 0f, 0f, 0f);
            rotateAnimator.setDuration(800);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        rotateAnimator.start();
    }

    private void onRedPacketClick() {
        // Zero claims the packet; any other value only shows the tip with the time left.
        if (countdown == 0) {
            // 倒计时结束时启用
            getRedPacket();
            if (rotateAnimator != null) {
                // Freezes the wobble at its current angle; a later startRotateAnimation restarts
                // it.
                rotateAnimator.pause();
            }
        } else {
            showTipPopup();
        }
    }

    /**
     * 设置红包信息
     *
     * @param countdown 红包倒计时，-1不显示红包在直播中,0倒计时结束开始抢红包
     */
    public void setRedPacketData(int countdown) {
        Logger.e("直播间红包数据" + countdown);
        // Negative values hide the whole view; zero and positive values show it.
        setVisibility(countdown < 0 ? GONE : VISIBLE);

        // Math.max folds every negative value into -1, so -5 takes the do-nothing branch.
        switch (Math.max(countdown, -1)) {
            case -1:
                break;
            case 0:
                // 0倒计时结束
                startRotateAnimation();
                break;
            default:
                this.remainTime = countdown;
                this.countdown = countdown;
                startProgressAnimation();

                // 根据时间显示倒计时文字
                if (firstLoad && countdown >= 0 && getVisibility() == VISIBLE) {
                    redPacketLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showTipPopup();
                        }
                    }, 500);
                }
                break;
        }
        // Cleared after any call, including -1 or 0, so later positive countdowns no longer
        // auto-show the tip.
        firstLoad = false;
    }

    public void getLiveRemainTime() {
        model.loadRedEnvelopeHistory().compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        liveTimeDisposable = disposable;
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<ApiResponses.ApplyRecord>>() {
                    @Override
                    public void onResult(final JsonResultModel<ApiResponses.ApplyRecord> result) {
                        // The inner value is the seconds left; it assumes result.getData() is
                        // non-null.
                        setRedPacketData(result.getData().getData());
                    }
                });
    }

    //领取红包
    public void getRedPacket() {
        model.loadRedEnvelopeSummary().compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<InvitationProtocol.RedPacketRecord>>() {
                    @Override
                    public void onResult(JsonResultModel<InvitationProtocol.RedPacketRecord> result) {
                        InvitationProtocol.RedPacketRecord data = result.getData();
                        // With null data, no dialog is shown and the countdown is not fetched
                        // again.
                        if (null != data) {
                            // Returns before the dialog when the activity is gone, which also
                            // skips the refetch.
                            if (ActivityGuard.isActivityDead(getContext())) {
                                return;
                            }
                            RedPacketDialog dialog = new RedPacketDialog(getContext(), data.getMoney());
                            dialog.show();
                            // 重新获取倒计时
                            getLiveRemainTime();
                        }
                    }
                });
    }

    /**
     * 显示文字提示气泡
     */
    private void showTipPopup() {
        // No popup is shown once the hosting activity is dead.
        if (ActivityGuard.isActivityDead(getContext())) {
            return;
        }
        // The popup is built once, and its content is measured unconstrained to get its natural
        // size for positioning.
        if (tipPopup == null) {
            LayoutInflater inflater = ((LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE));
            View popContent = inflater.inflate(R.layout.redpacket_txt_popupwindow, null, false);
            tipText = popContent.findViewById(R.id.tv_txt);
            tipPopup = new PopupWindow(popContent, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            popContent.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            popupHeight = popContent.getMeasuredHeight();
            popupWidth = popContent.getMeasuredWidth();
        }

        int[] location = new int[2];
        redPacketLayout.getLocationInWindow(location);

        // Minutes use integer division, so 150 shows 2min and 45 shows 45s. A missing listener
        // counts as not on the mic, which adds the longer text.
        String txt = (listener != null && listener.isOnMic())
                ? "再收听" + (countdown < 60 ? (countdown + "s") : (countdown / 60 + "min")) + "可领取下一个红包"
                : "再收听" + (countdown < 60 ? (countdown + "s") : (countdown / 60 + "min")) + "可领取下一个红包，上麦参与互动红包额度更大哦！";
        tipText.setText(txt);
        // Centres the popup horizontally over the icon and puts its bottom at the icon's top. For
        // example, icon x 300, width 60 and popup width 200 give x 230.
        tipPopup.showAtLocation(redPacketLayout, Gravity.START | Gravity.TOP,
                location[0] - popupWidth / 2 + redPacketLayout.getWidth() / 2, location[1] - popupHeight);
        // Each call posts its own dismiss after 3 seconds, wrapped so that a failing dismiss is
        // only logged.
        new Handler(getContext().getMainLooper()).postDelayed(
                new Runnable() {
                    public void run() {
                        try {
                            tipPopup.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                3000);
    }

    public void setListener(RedPacketListener listener) {
        this.listener = listener;
    }

    /**
     * The host supplies the on-mic state, which here only changes the tip text.
     */
    public interface RedPacketListener {

        //是否在麦上
        boolean isOnMic();

        //能否领取红包
        boolean canGrabRedPacket();
    }

}
