/*
 * Shows a random four-digit code and asks the user to type it into a four-cell input, reporting 1
 * to the result listener on a match and 0 on a mismatch or when a 300-second countdown reaches
 * zero. The constructor calls initViews, which shows the first code, prepares the input view and
 * starts the countdown. CodeView2 calls back into onCodeCompleted with the typed text. A wrong
 * entry shows a failure message, clears the input and shows a new code, while the countdown keeps
 * running from the start. A match shows a pass message and dismisses, and dismissing disposes the
 * countdown.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.belrevel.surelive.mvp.ui.adapter.CodeInputAdapter;
import com.belrevel.surelive.mvp.ui.view.CodeView2;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Security verification code dialog with 4-digit code input and 5-minute timeout.
 */
public class SecurityCodeDialog extends BaseCenterDialog implements CodeInputAdapter.CodeCompleteListener {

    /**
     * Countdown length passed to RxTimer, in seconds.
     */
    private static final int TIMEOUT_SECONDS = 300;

    private TextView codeLabel;
    private CodeView2 codeView;
    private TextView failedText;

    private OnCodeResultListener resultListener;
    private Disposable timeoutSubscription;
    /**
     * Kept to look up the pass and fail strings in onCodeCompleted.
     */
    private Context context;

    public interface OnCodeResultListener {
        void onCodeResult(int result);
    }

    public SecurityCodeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // Runs here in the constructor, so contentView must already be set up by the base class
        // constructor.
        initViews();
    }

    private void initViews() {
        codeLabel = (TextView) contentView.findViewById(R.id.tv_security_code);
        codeView = (CodeView2) contentView.findViewById(R.id.code_view);
        failedText = (TextView) contentView.findViewById(R.id.tv_input_failed);

        codeLabel.setText(generateCode());
        // The 4 must match the digit count produced by generateCode, or the typed input could
        // never equal the label.
        codeView.setup(4, this);
        startTimeout();
    }

    /**
     * Rebuilds the input with the same length but leaves the shown code and the countdown
     * unchanged.
     */
    public void resetCodeView() {
        codeView.setup(4, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_security_check;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    public void dismiss() {
        // The countdown is disposed after the base dismiss, so a match cannot be followed by a
        // late timeout result.
        super.dismiss();
        cancelTimeout();
    }

    private void startTimeout() {
        RxTimer.countdown(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The Disposable is stored from onSubscribe so cancelTimeout can stop the
                        // countdown before it ends.
                        timeoutSubscription = d;
                    }

                    @Override
                    public void onResult(Object o) {
                        Long remaining = (Long) o;
                        // Only a remaining value of exactly 0 is acted on, and the subscription is
                        // disposed before the listener hears 0.
                        if (remaining == 0) {
                            cancelTimeout();
                            if (resultListener != null) {
                                resultListener.onCodeResult(0);
                            }
                        }
                    }
                });
    }

    private void cancelTimeout() {
        // The reference is cleared after disposal, so calling this again from dismiss does
        // nothing.
        if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
            timeoutSubscription.dispose();
            timeoutSubscription = null;
        }
    }

    private String generateCode() {
        // Each digit comes from its own Random and is in 0 to 9, so leading zeros survive; digits
        // 0, 7, 3 and 9 become the label "0739".
        int d1 = new Random().nextInt(10);
        int d2 = new Random().nextInt(10);
        int d3 = new Random().nextInt(10);
        int d4 = new Random().nextInt(10);
        // Each argument is a single digit, so MessageFormat adds no grouping separators and the
        // result is always four characters.
        return MessageFormat.format("{0}{1}{2}{3}", d1, d2, d3, d4);
    }

    public void setResultListener(OnCodeResultListener listener) {
        this.resultListener = listener;
    }

    @Override
    public void onCodeCompleted(String input) {
        // Compares the typed text to the label text as strings, so the input must be exactly the
        // four digits on screen.
        if (codeLabel == null) return;

        String expected = codeLabel.getText().toString();
        if (input.equals(expected)) {
            failedText.setVisibility(View.VISIBLE);
            failedText.setText(context.getResources().getString(R.string.txt_input_pass));
            if (resultListener != null) {
                resultListener.onCodeResult(1);
            }
            dismiss();
        } else {
            failedText.setVisibility(View.VISIBLE);
            failedText.setText(context.getResources().getString(R.string.txt_input_failed));
            if (codeView == null) return;
            codeView.clearInputs();
            // A new code is shown on every mismatch, so a retry must match the new label rather
            // than the old one.
            codeLabel.setText(generateCode());
            if (resultListener != null) {
                resultListener.onCodeResult(0);
            }
        }
    }
}
