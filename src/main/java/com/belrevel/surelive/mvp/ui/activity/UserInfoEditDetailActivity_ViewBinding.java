/*
 * Binds the detail edit screen's views into UserInfoEditDetailActivity fields and sends clicks on
 * the back icon, the save text and the birth date row to its onViewClicked. The constructor looks
 * up every id under one root view and fails if any id is missing or has the wrong type. unbind
 * clears those fields and listeners, and it may run only once.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.widget.ClearEditText;

/**
 * The three view fields keep the clickable views so unbind can detach their listeners.
 */
public class UserInfoEditDetailActivity_ViewBinding implements Unbinder {
    private UserInfoEditDetailActivity target;
    private View viewBack;
    private View viewRight;
    private View viewBirthDate;

    @UiThread
    public UserInfoEditDetailActivity_ViewBinding(UserInfoEditDetailActivity target) {
        // The decor view is the lookup root, so the content layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoEditDetailActivity_ViewBinding(final UserInfoEditDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException with this description if the id is
        // missing. The layout must therefore contain every id bound here, including the sections
        // the current type hides.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        // The debounced listener ignores further clicks until a re-enable posted to the main
        // thread runs, so two taps in the same frame do not both reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // et_nickname must really be a ClearEditText, or the type check throws.
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", ClearEditText.class);
        target.llEditNickname = Utils.findRequiredViewAsType(source, R.id.ll_edit_nickname, "field 'llEditNickname'", LinearLayout.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_birth_date, "field 'llBirthDate' and method 'onViewClicked'");
        target.llBirthDate = Utils.castView(view, R.id.ll_birth_date, "field 'llBirthDate'", LinearLayout.class);
        viewBirthDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.llPersonalSign = Utils.findRequiredViewAsType(source, R.id.ll_personal_sign, "field 'llPersonalSign'", LinearLayout.class);
        target.etPersonalSign = Utils.findRequiredViewAsType(source, R.id.et_personal_sign, "field 'etPersonalSign'", EditText.class);
        target.tvTxtCount = Utils.findRequiredViewAsType(source, R.id.tv_txt_count, "field 'tvTxtCount'", TextView.class);
        target.rlGroupName = Utils.findRequiredViewAsType(source, R.id.rl_group_name, "field 'rlGroupName'", RelativeLayout.class);
        target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
        target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before the rest makes a second unbind throw.
        UserInfoEditDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // From here on the activity's view fields are null, so code that uses them after unbind
        // fails.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.etNickname = null;
        target.llEditNickname = null;
        target.tvAge = null;
        target.llBirthDate = null;
        target.llPersonalSign = null;
        target.etPersonalSign = null;
        target.tvTxtCount = null;
        target.rlGroupName = null;
        target.etGroupName = null;
        target.tvTextCount = null;

        // Each listener holds the activity, so it is removed before the view reference is dropped.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewBirthDate.setOnClickListener(null);
        viewBirthDate = null;
    }
}
