/*
 * Binds the views of the profile edit screen into fields of UserInfoEditActivity and sends clicks
 * on seven of them to its single onViewClicked method, which tells them apart by view id. The
 * two-argument constructor does every lookup against one root view. unbind undoes that work: it
 * clears the activity's fields and detaches each click listener. The binding holds the activity
 * between the two calls, and unbind may run only once.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.widget.DragSortGridView;

/**
 * Each viewX field keeps a clickable view so unbind can remove its listener. The rl_nick_name,
 * rl_region, rl_birth_date and rl_personal_signature rows have no field on the activity, so these
 * references are the only way back to them.
 */
public class UserInfoEditActivity_ViewBinding implements Unbinder {
    private UserInfoEditActivity target;
    private View viewCancel;
    private View viewRight;
    private View viewSex;
    private View viewNickName;
    private View viewRegion;
    private View viewBirthDate;
    private View viewPersonalSignature;

    @UiThread
    public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the activity's
        // whole content. The layout must already be set on the window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException that names this description when the id
        // is absent. A layout missing any of these ids therefore fails at bind time rather than
        // later with a null field.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        // castView fails in the same way if the found view is not a TextView.
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        // A DebouncingOnClickListener ignores further clicks until a re-enable posted to the main
        // thread has run. Two taps in the same frame therefore do not both reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // findRequiredViewAsType does the lookup and the type check in one call. These views are
        // only displayed and get no listener.
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
        target.tvBirthDate = Utils.findRequiredViewAsType(source, R.id.tv_birth_date, "field 'tvBirthDate'", TextView.class);
        target.tvPersonalSignature = Utils.findRequiredViewAsType(source, R.id.tv_rl_personal_signature, "field 'tvPersonalSignature'", TextView.class);
        target.dragSortGridView = Utils.findRequiredViewAsType(source, R.id.drag_grid_view, "field 'dragSortGridView'", DragSortGridView.class);

        view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
        target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
        viewSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tvPicCount'", TextView.class);

        // This row is bound only for its click. viewNickName is the single reference kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.rl_nick_name, "method 'onViewClicked'");
        viewNickName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_region, "method 'onViewClicked'");
        viewRegion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_birth_date, "method 'onViewClicked'");
        viewBirthDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_personal_signature, "method 'onViewClicked'");
        viewPersonalSignature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    /**
     * CallSuper requires any subclass override to call this method, so the clearing below still
     * happens.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reading target and then nulling it before anything else makes a second unbind throw
        // instead of clearing fields twice.
        UserInfoEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // After these lines the activity's view fields are null, so code that touches them after
        // unbind fails.
        target.tvCancel = null;
        target.tvRight = null;
        target.tvNickName = null;
        target.tvId = null;
        target.tvGender = null;
        target.tvRegion = null;
        target.tvBirthDate = null;
        target.tvPersonalSignature = null;
        target.dragSortGridView = null;
        target.rlSex = null;
        target.tvPicCount = null;

        // Each anonymous listener holds the activity, so every listener is detached before the
        // stored view reference is dropped.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewSex.setOnClickListener(null);
        viewSex = null;
        viewNickName.setOnClickListener(null);
        viewNickName = null;
        viewRegion.setOnClickListener(null);
        viewRegion = null;
        viewBirthDate.setOnClickListener(null);
        viewBirthDate = null;
        viewPersonalSignature.setOnClickListener(null);
        viewPersonalSignature = null;
    }
}
