/*
 * Shows a confirmation dialog with an agreement link and negative and positive buttons, and hands
 * each tap to an optional listener the caller sets. initViews looks up the three views and
 * bindListeners attaches the click handlers. Each click reads its listener field at the moment it
 * fires, so listeners can be set or replaced at any time, even after the dialog is shown.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class AgreementDialog extends BaseDialog {
    private TextView agreementView, negativeView, positiveView;
    private PositiveListener positiveListener;
    private NegativeListener negativeListener;
    /**
     * Each listener is optional; while a field is null, taps on the matching view do nothing.
     */
    private AgreementListener agreementListener;

    public AgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog_new;
    }

    @Override
    protected void initViews() {
        agreementView = findViewById(R.id.tv_agreement);
        negativeView = findViewById(R.id.tv_negative);
        positiveView = findViewById(R.id.tv_positive);
        // Must be set inside initViews because BaseDialog.onCreate applies the flag only after
        // initViews returns.
        setCancelableOnTouchOutside(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListeners() {
        // Each view is null-checked, so a layout missing any of the three ids still binds the
        // others instead of throwing.
        if (agreementView != null) agreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementListener != null) {
                    agreementListener.onAgreementClick();
                }
            }
        });
        if (negativeView != null) negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onNegativeClick();
                }
            }
        });
        if (positiveView != null) positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onPositiveClick();
                }
            }
        });
    }

    /**
     * Replaces any earlier agreement listener; passing null makes agreement taps do nothing.
     */
    public void setAgreementListener(AgreementListener listener) {
        this.agreementListener = listener;
    }

    public void setNegativeListener(NegativeListener listener) {
        this.negativeListener = listener;
    }

    public void setPositiveListener(PositiveListener listener) {
        this.positiveListener = listener;
    }

    public interface AgreementListener {
        void onAgreementClick();
    }

    public interface NegativeListener {
        void onNegativeClick();
    }

    public interface PositiveListener {
        void onPositiveClick();
    }
}
