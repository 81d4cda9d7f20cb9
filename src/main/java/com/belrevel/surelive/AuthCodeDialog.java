/*
 * Collects a six-digit SMS code and submits it with a phone number, and posts a PayResultEvent on
 * EventBus when the dialog closes. Every show() sends a code, and a successful send starts a
 * 60-second countdown. While that countdown runs, its Disposable sits in timer and makes sendCode
 * return early, so resend taps do nothing until the countdown completes or a send fails. The code
 * view's change listener enables the sure button only at six characters. A successful submit sets
 * repurchased, so dismiss posts 1 instead of 2.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.surelive.mvp.model.BindPhoneModel;
import com.belrevel.surelive.mvp.ui.view.CodeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * 短信验证码输入弹窗
 */
public class AuthCodeDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Only submitBind uses this number, and it comes from setPhone; sending the code reads
     * AppPrefs instead.
     */
    private String phone;
    /**
     * Holds the last complete six-character entry; it is not cleared when the input shrinks, but
     * the sure button is disabled then.
     */
    private String code;

    private TextView infoView;
    private CodeView codeView;
    private TextView timeView;
    private TextView cancelView;
    private TextView sureView;

    /**
     * Set when a countdown subscribes; cleared when the countdown completes or a send fails.
     */
    private Disposable timer;
    private BindPhoneModel phoneModel = new BindPhoneModel();

    private boolean repurchased = false;

    public AuthCodeDialog(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_auth_code;
    }

    @Override
    protected void initViews() {
        // Clearing this flag lets the dialog window take soft-keyboard input for the code fields.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setCancelableOnTouchOutside(false);
        infoView = findViewById(R.id.tv_info);
        codeView = findViewById(R.id.code_view);
        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_sure);
        timeView = findViewById(R.id.tv_time);
        // Masks the stored number by keeping characters 0–2 and 7–10, so it needs at least 11
        // characters; an 11-digit number shows its first three and last four digits around ****.
        infoView.setText("验证码已发送至" + AppPrefs.getPhone().substring(0, 3) + "****"
                + AppPrefs.getPhone().substring(7, 11) + "，请在下方输入框内输入6位数字验证码");
        timeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);

        codeView.setListener(new CodeView.OnCodeChangedListener() {
            @Override
            public void onCodeChanged(String content) {
                if (content.length() == 6) {
                    code = content;
                    sureView.setClickable(true);
                    sureView.setAlpha(1.0f);
                } else {
                    sureView.setClickable(false);
                    sureView.setAlpha(0.5f);
                }
            }
        });

        codeView.focusFirstInput();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void show() {
        // Skips showing when the owning Activity is finishing, since adding a window for a
        // finishing Activity can fail.
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                return;
            }
        }
        super.show();
        if (codeView != null) {
            codeView.focusFirstInput();
        }
        sendCode();
    }

    @Override
    public void dismiss() {
        // repurchased is never reset, so after one successful submit every later dismiss of this
        // instance posts 1; until then, cancel and every other close post 2.
        if (repurchased) {
            EventBus.getDefault().post(new PayResultEvent(1));
        } else {
            EventBus.getDefault().post(new PayResultEvent(2));
        }
        super.dismiss();

        // Clearing after super.dismiss leaves the inputs empty for the next show.
        if (codeView != null) {
            codeView.clearAll();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel: {
                dismiss();
                break;
            }
            case R.id.tv_sure: {
                submitBind(phone, code);
                break;
            }
            case R.id.tv_time: {
                sendCode();
                break;
            }
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void sendCode() {
        // 倒计时进行中不重复发送
        if (timer != null) {
            return;
        }
        // A non-success result throws ServerException with its state; only a successful result
        // starts the countdown.
        phoneModel.submitWithCount(AppPrefs.getPhone(), 2)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object data) {
                        handleResult((JsonResultModel<Object>) data);
                    }

                    public void handleResult(JsonResultModel<Object> result) {
                        if (!result.isSuccess()) {
                            throw new ServerException(result.getState());
                        }
                        startCountdown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        timeView.setText("短信发送失败，请重试");
                        timeView.setTextColor(context.getResources().getColor(R.color.color_5f6bde));
                        // Drops any running countdown so the guard at the top lets the next resend
                        // tap through.
                        if (timer != null) {
                            timer.dispose();
                            timer = null;
                        }
                    }
                });
    }

    private void submitBind(String phone, String code) {
        phoneModel.submitPair(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object data) {
                        ToastUtil.showToastAsync("回购成功");
                        // Set before dismiss so the event that dismiss posts reports success.
                        repurchased = true;
                        dismiss();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }

    public void startCountdown() {
        RxTimer.countdown(60).subscribe(new DefaultObserver() {

            @Override
            public void onSubscribe(Disposable d) {
                // Keeping the Disposable here is what makes sendCode refuse to resend while the
                // countdown is running.
                timer = d;
            }

            @Override
            public void onNext(Object data) {
                showRetryTime((Integer) data);
            }

            @Override
            public void onComplete() {
                timeView.setText("重新获取");
                timeView.setTextColor(context.getResources().getColor(R.color.color_5f6bde));
                // Clearing on completion lets sendCode send again.
                timer = null;
            }

            public void showRetryTime(Integer time) {
                timeView.setText(time + "秒后可重新获取");
                timeView.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        });
    }
}
