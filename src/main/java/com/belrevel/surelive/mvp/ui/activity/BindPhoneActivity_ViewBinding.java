/*
 * Connects BindPhoneActivity's fields to the views of its layout and routes clicks on five of them
 * to the activity's onViewClicked, then undoes all of it in unbind. The one-argument constructor
 * uses the activity window's decor view as the search root, and the two-argument one does the
 * lookups. That constructor also stores each clickable view in a private field so unbind can later
 * detach its listener. unbind must run once, after construction; a second call finds target
 * already null and throws.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import com.belrevel.surelive.R;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.widget.ClearEditText;

public class BindPhoneActivity_ViewBinding implements Unbinder {

    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private BindPhoneActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still remove the click listeners after
     * those fields have been nulled.
     */
    private View btnGetCodeView;
    private View etInvitationCodeView;
    private View btnNextView;
    private View tvAgreementView;
    private View ivBackView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Searches the whole window, so the activity's layout must already be set before this runs
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has another type; the quoted
        // text only names the field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", ClearEditText.class);
        // Views that are both fields and click targets are looked up untyped first and cast
        // separately. They then get a debouncing listener that suppresses rapid repeated clicks
        // before calling onViewClicked with the clicked view.
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        btnGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The invitation code edit text forwards taps to the same onViewClicked as the buttons do.
        view = Utils.findRequiredView(source, R.id.et_invitation_code, "field 'etInvitationCode' and method 'onViewClicked'");
        target.etInvitationCode = Utils.castView(view, R.id.et_invitation_code, "field 'etInvitationCode'", ClearEditText.class);
        etInvitationCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four views are bound as fields only and get no listener here.
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        target.tvWechatLogin = Utils.findRequiredViewAsType(source, R.id.tv_wechat_login, "field 'tvWechatLogin'", TextView.class);
        target.tvQqLogin = Utils.findRequiredViewAsType(source, R.id.tv_qq_login, "field 'tvQqLogin'", TextView.class);
        target.tvPasswordLogin = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'tvPasswordLogin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated call fails at the check above.
        this.target = null;

        target.tvTitle = null;
        target.etInputPhone = null;
        target.btnGetCode = null;
        target.etInvitationCode = null;
        target.btnNext = null;
        target.cbAgreement = null;
        target.tvWechatLogin = null;
        target.tvQqLogin = null;
        target.tvPasswordLogin = null;
        target.tvAgreement = null;
        target.ivBack = null;

        // Listeners are removed through the stored views, since the activity's own fields are
        // already null at this point.
        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
        etInvitationCodeView.setOnClickListener(null);
        etInvitationCodeView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
