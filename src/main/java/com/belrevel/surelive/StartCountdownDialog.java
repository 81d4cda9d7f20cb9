/*
 * Blocking dialog that ignores the back key and outside touches and runs a countdown while
 * visible, showing the remaining value on the cancel button. Pressing cancel, or letting the
 * countdown complete, finishes every activity held in ActivityLifecycleTracker.activityStack,
 * while pressing close opens TeenagerModeActivity. The countdown subscription is kept in
 * countdownDisposable, which show replaces and dismiss disposes, and a main-thread event whose
 * action is "dismiss_dialog" closes the dialog.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belrevel.surelive.mvp.ui.activity.TeenagerModeActivity;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartCountdownDialog extends BaseDialog implements View.OnClickListener{
    private TextView tvCancel;
    private TextView tvClose;
    /**
     * Handle of the running countdown, set in onSubscribe; null until the first show.
     */
    private Disposable countdownDisposable;
    public StartCountdownDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvClose = findViewById(R.id.tv_close);
        setCancelableOnTouchOutside(false);
        // With outside touches already disabled, only the buttons, the countdown's end or a
        // dismiss event can move the user on.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //返回true则屏蔽按键，此时是拦截返回键
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    public void show() {
        // Showing on a finishing activity is skipped, and no countdown starts either.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity.isFinishing()) {
                return;
            }
        }
        super.show();
        startCountdown();
    }

    @Override
    public void dismiss() {
        // Disposing after super.dismiss stops later ticks from writing to the button and keeps
        // onComplete from finishing all activities once the dialog is gone.
        super.dismiss();
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog_start;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListeners() {
        tvCancel.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            finishAllActivities();
        } else if (id == R.id.tv_close) {
            // Opening this activity neither dismisses the dialog nor stops its countdown.
            context.startActivity(new Intent(context, TeenagerModeActivity.class));
        }
    }

    private void finishAllActivities(){
        // Stopping the countdown first keeps its onComplete from running this same finish loop
        // again after cancel.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
         // Every non-null entry of the shared activity stack is asked to finish, and the size is
         // read again on every pass.
         for (int i = 0; i < ActivityLifecycleTracker.activityStack.size(); i++) {
            if(ActivityLifecycleTracker.activityStack.get(i)!= null){
                ActivityLifecycleTracker.activityStack.get(i).finish();
            }
        }
    }
    private void startCountdown(){
        // Calling show again while a countdown runs cancels the old one, so only one timer updates
        // the text.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        RxTimer.countdown(60).subscribe(new DefaultObserver(){

            @Override
            public void onNext(Object o) {
                // Each emitted value is cast to Integer and formatted into R.string.txt_know as
                // the remaining time.
                updateCountdownText((Integer) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The handle is saved here, before any value arrives, which is what lets dismiss
                // and cancel stop this countdown.
                countdownDisposable = d;
            }
         public   void updateCountdownText(Integer time) {
                tvCancel.setText(context.getString(R.string.txt_know, time));
            }

            @Override
            public void onComplete() {
                // Running out the countdown without a button press has the same effect as pressing
                // cancel.
                finishAllActivities();
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComingEvent(EventMessage event) {
        if (event == null) {
            return;
        }
        // Events with any other action are ignored.
        if (event.getAction().equals("dismiss_dialog")) {
            dismiss();
        }
    }
}
