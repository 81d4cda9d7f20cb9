/*
 * Shows the microphone overlay used while recording voice messages, with a frame animation and a
 * tip whose text and background switch between the normal and cancel states. Timed mode needs
 * startTiming before startTimedRecording. startTimedRecording then starts a Timer whose background
 * task increments seconds once a second and posts to the handler. The handler updates the elapsed
 * label and, once the total is reached, hides the view, resets the count and notifies the
 * listener, so seconds is written on the Timer thread and read on the handler's thread.
 */
package com.belrevel.surelive.app.chat.chatview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevel.surelive.Logger;
import com.belrevel.surelive.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 发送语音界面上的麦克风layout
 */
public class VoiceSendingView extends RelativeLayout {
    private TextView tv_time;
    private LinearLayout ll_recorder;
    private AnimationDrawable animationDrawable;
    private Context context;
    private LinearLayout ll_time;
    public interface TimingListener{
        public void onTimingFinished();
    }
    private TimingListener listener;
    private int totalSeconds;
    private final TextView voice_timing_time;
    private final LinearLayout voice_timing;

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    private int seconds=0;
    private Timer timer;

    private LinearLayout timerTip_rl;
    private TextView timerTip;

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.voice_sending, this);
        ImageView microphone_size = (ImageView) findViewById(R.id.microphone_size);
        timerTip_rl = (LinearLayout) findViewById(R.id.timer_tip_container);
        timerTip = (TextView) findViewById(R.id.timer_tip);
        tv_time = ( TextView ) findViewById(R.id.tv_time);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ll_recorder = (LinearLayout) findViewById(R.id.ll_recorder);
        voice_timing = (LinearLayout) findViewById(R.id.ll_voice_timing);
        voice_timing_time = (TextView) findViewById(R.id.tv_voice_timing);
        microphone_size.setBackgroundResource(R.drawable.animation_voice);
        animationDrawable = (AnimationDrawable) microphone_size.getBackground();
    }

    /**
     * Values of 5 or below swap the recorder panel for a countdown digit, and 0 also hides the
     * whole view; for example setTime(3) shows "3", while setTime(6) brings the recorder panel
     * back. Negative values take the countdown branch without hiding.
     */
    public void setTime(int time){
        if(time <= 5){
            if(ll_recorder != null)
                ll_recorder.setVisibility(View.GONE);
            if(ll_time != null)
                ll_time.setVisibility(View.VISIBLE);
            if(tv_time != null)
                tv_time.setText(String.valueOf(time));
            if(time == 0){
                setVisibility(View.GONE);
            }
        }else{
            if(ll_recorder != null)
                ll_recorder.setVisibility(View.VISIBLE);
            if(ll_time != null)
                ll_time.setVisibility(View.GONE);
        }

    }


    /**
     * 开始录音
     */
    public void startRecording() {
        updateCancelTip(false);
        setVisibility(View.VISIBLE);
        if(!animationDrawable.isRunning())
            animationDrawable.start();
    }

    /**
     * 显示取消提示
     */
    public void showCancelTip() {
        updateCancelTip(true);
        animationDrawable.stop();
    }

    /**
     * 录音取消或结束
     */
    public void stopRecording() {
        setVisibility(View.GONE);
        animationDrawable.stop();
        // Only timed mode has a timer to cancel; once startTiming has run, timingEnabled stays
        // true for the life of the view because nothing here clears it.
        if (timingEnabled) {
            resetTiming();
        }
    }

    private void updateCancelTip(boolean isCancel) {
        if (isCancel) {
            timerTip.setText(R.string.recording_cancel_tip);
            timerTip_rl.setBackgroundResource(R.drawable.nim_cancel_record_red_bg);
        } else {
            timerTip.setText(R.string.recording_cancel);
            // Resource 0 clears the red background set for the cancel state.
            timerTip_rl.setBackgroundResource(0);
        }
    }

    private boolean timingEnabled;

    public void startTiming() {
        timingEnabled = true;
        timerTip_rl.setVisibility(View.GONE);
        voice_timing.setVisibility(View.VISIBLE);
    }

    public void startTimedRecording(int total, TimingListener listener) {
        this.listener = listener;
        updateCancelTip(false);
        setVisibility(View.VISIBLE);
        if(!animationDrawable.isRunning())
            animationDrawable.start();
        // Without a prior startTiming this only stores the listener and behaves like
        // startRecording.
        if(timingEnabled) {
            startTimer(total);
        }
    }


    public void startTimer(int total) {
        this.totalSeconds = total;
        // The zero delay makes the first tick immediate, so seconds reaches 1 at once and the
        // label reads 0s.
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                seconds++;
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    /**
     * Built from the constructing thread's Looper, so the label and visibility changes run on that
     * thread rather than on the Timer thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if(message.what == 0){
                // Subtracting 1 shows elapsed whole seconds: with a total of 60, tick n shows
                // (n-1)s, and the 60th tick shows 59s/60s and then ends the recording. A total of
                // 1 or less ends on the first tick.
                voice_timing_time.setText(seconds - 1 + "s/"+totalSeconds+"s");

                Logger.e("seconds:" + seconds+":totalTiming:" + totalSeconds);
                if(seconds >= totalSeconds){
                    setVisibility(View.GONE);
                    // Reset runs before the listener, so seconds is already 0 and the label reads
                    // 0s when onTimingFinished is called.
                    resetTiming();
                    if(listener != null){
                        listener.onTimingFinished();
                    }
                    timer.cancel();
                }
            }
            return false;
        }
    });


    /**
     * Cancels the current timer, so it expects startTimer to have created one.
     */
    public void resetTiming() {
        seconds = 0;
        timer.cancel();
        voice_timing_time.setText("0s/"+totalSeconds+"s");
    }
}
