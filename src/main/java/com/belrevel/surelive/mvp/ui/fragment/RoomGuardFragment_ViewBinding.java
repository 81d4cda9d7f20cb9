/*
 * Binds the views of a RoomGuardFragment layout into the fragment's fields and wires five
 * clickable views to the fragment's onViewClick, then undoes both in unbind. The constructor
 * resolves each id under the source view. Utils.findRequiredView throws if an id is missing, and
 * findRequiredViewAsType or castView also throw if the view has the wrong type, so a layout that
 * drops or retypes one of these ids fails when binding starts. The five clickable views are also
 * held in this binder's own fields, so unbind can detach their listeners after it clears the
 * fragment's references.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import com.belrevel.surelive.app.widget.CircleImageView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomGuardFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, and a null value is how a second unbind call
     * is detected.
     */
    private RoomGuardFragment target;

    /**
     * Each clickable view is kept here as well as in the fragment. tv_apply_guard and
     * tv_guard_upgrade have no fragment field, so these fields are the only references unbind can
     * use to remove their listeners.
     */
    private View vGuardListView;
    private View ivLeftAvatarView;
    private View ivRightAvatarView;
    private View tvApplyGuardView;
    private View tvGuardUpgradeView;

    /**
     * Stores each resolved view in the matching field of target and attaches click listeners. The
     * description strings passed to Utils name the field and/or method, and they appear in the
     * exception message when a view is missing or has the wrong type.
     */
    @UiThread
    public RoomGuardFragment_ViewBinding(final RoomGuardFragment target, View source) {
        this.target = target;

        target.ivPrivilegeOne = Utils.findRequiredViewAsType(source, R.id.iv_privilege_one, "field 'ivPrivilegeOne'", ImageView.class);
        target.vUnGuardRoom = Utils.findRequiredView(source, R.id.v_un_guard_room, "field 'vUnGuardRoom'");
        // Reused for every view that needs a click listener, whether or not it also fills a
        // fragment field.
        View view;
        // The description names both a field and a method because this one view fills vGuardList
        // and also receives clicks.
        view = Utils.findRequiredView(source, R.id.v_guard_list, "field 'vGuardList' and method 'onViewClick'");
        target.vGuardList = view;
        vGuardListView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same onViewClick with the clicked view, so the
                // fragment has to tell them apart by view id.
                target.onViewClick(v);
            }
        });
        target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", CircleImageView.class);
        target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", CircleImageView.class);
        target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", CircleImageView.class);
        target.tvGuardDesc = Utils.findRequiredViewAsType(source, R.id.tv_guard_desc, "field 'tvGuardDesc'", TextView.class);
        target.ivGuardNext = Utils.findRequiredViewAsType(source, R.id.iv_guard_next, "field 'ivGuardNext'", ImageView.class);
        target.vGuardRoom = Utils.findRequiredView(source, R.id.v_guard_room, "field 'vGuardRoom'");
        // The view is looked up untyped first so that one reference can be cast for the ImageView
        // field and also kept as a plain View for listener removal.
        view = Utils.findRequiredView(source, R.id.iv_left_avatar, "field 'ivLeftAvatar' and method 'onViewClick'");
        target.ivLeftAvatar = Utils.castView(view, R.id.iv_left_avatar, "field 'ivLeftAvatar'", ImageView.class);
        ivLeftAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_guard_medal, "field 'ivMedal'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvGuardianName = Utils.findRequiredViewAsType(source, R.id.tv_guardian_name, "field 'tvGuardianName'", TextView.class);
        // Follows the same pattern as the left avatar: the view is cast into the fragment field
        // and kept untyped here for unbind.
        view = Utils.findRequiredView(source, R.id.iv_right_avatar, "field 'ivRightAvatar' and method 'onViewClick'");
        target.ivRightAvatar = Utils.castView(view, R.id.iv_right_avatar, "field 'ivRightAvatar'", ImageView.class);
        ivRightAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
        target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", TextView.class);
        target.tvIntimateValue = Utils.findRequiredViewAsType(source, R.id.tv_intimate_value, "field 'tvIntimateValue'", TextView.class);
        target.tvIntimatePercent = Utils.findRequiredViewAsType(source, R.id.tv_intimate_percent, "field 'tvIntimatePercent'", TextView.class);
        target.tvGuardProgress = Utils.findRequiredViewAsType(source, R.id.tv_guard_progress, "field 'tvGuardProgress'", TextView.class);
        target.guardProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_guard, "field 'guardProgressBar'", ProgressBar.class);
        target.tvGuardNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_guard_next_level, "field 'tvGuardNextLevel'", TextView.class);
        target.tvGuardDays = Utils.findRequiredViewAsType(source, R.id.tv_guard_days, "field 'tvGuardDays'", TextView.class);
        target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
        target.vGuardSign = Utils.findRequiredView(source, R.id.v_guard_sign, "field 'vGuardSign'");
        target.rvGuardSign = Utils.findRequiredViewAsType(source, R.id.rv_guard_sign, "field 'rvGuardSign'", RecyclerView.class);
        target.vGuardTask = Utils.findRequiredView(source, R.id.v_guard_task, "field 'vGuardTask'");
        target.llSignLast = Utils.findRequiredView(source, R.id.ll_sign_last, "field 'llSignLast'");
        target.tvSignLastDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_last_day, "field 'tvSignLastDay'", TextView.class);
        target.ivSignLastGift = Utils.findRequiredViewAsType(source, R.id.iv_sign_last_gift, "field 'ivSignLastGift'", ImageView.class);
        target.ivLastGiftReceived = Utils.findRequiredViewAsType(source, R.id.iv_last_gift_received, "field 'ivLastGiftReceived'", ImageView.class);
        target.tvLastGiftName = Utils.findRequiredViewAsType(source, R.id.tv_last_gift_name, "field 'tvLastGiftName'", TextView.class);
        target.tvIntimateInteractive = Utils.findRequiredViewAsType(source, R.id.tv_intimate_interactive, "field 'tvIntimateInteractive'", TextView.class);
        target.tvIntimateTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_intimate_task_desc, "field 'tvIntimateTaskDesc'", TextView.class);
        target.rvGuardTask = Utils.findRequiredViewAsType(source, R.id.rv_guard_task, "field 'rvGuardTask'", RecyclerView.class);
        // Only a listener is bound here because the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_apply_guard, "method 'onViewClick'");
        tvApplyGuardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Like tv_apply_guard, this view gets only a click listener and is reachable only through
        // tvGuardUpgradeView.
        view = Utils.findRequiredView(source, R.id.tv_guard_upgrade, "method 'onViewClick'");
        tvGuardUpgradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Takes the target out first, so a second call throws instead of running again. It then nulls
     * every view field of the fragment and finally detaches the five listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        RoomGuardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPrivilegeOne = null;
        target.vUnGuardRoom = null;
        target.vGuardList = null;
        target.ivOne = null;
        target.ivTwo = null;
        target.ivThree = null;
        target.tvGuardDesc = null;
        target.ivGuardNext = null;
        target.vGuardRoom = null;
        target.ivLeftAvatar = null;
        target.ivMedal = null;
        target.tvLevel = null;
        target.tvGuardianName = null;
        target.ivRightAvatar = null;
        target.tvLeftName = null;
        target.tvRightName = null;
        target.tvIntimateValue = null;
        target.tvIntimatePercent = null;
        target.tvGuardProgress = null;
        target.guardProgressBar = null;
        target.tvGuardNextLevel = null;
        target.tvGuardDays = null;
        target.tvValidDate = null;
        target.vGuardSign = null;
        target.rvGuardSign = null;
        target.vGuardTask = null;
        target.llSignLast = null;
        target.tvSignLastDay = null;
        target.ivSignLastGift = null;
        target.ivLastGiftReceived = null;
        target.tvLastGiftName = null;
        target.tvIntimateInteractive = null;
        target.tvIntimateTaskDesc = null;
        target.rvGuardTask = null;

        // Each anonymous listener captured target. Clearing the listeners here removes the views'
        // link back to the fragment.
        vGuardListView.setOnClickListener(null);
        vGuardListView = null;
        ivLeftAvatarView.setOnClickListener(null);
        ivLeftAvatarView = null;
        ivRightAvatarView.setOnClickListener(null);
        ivRightAvatarView = null;
        tvApplyGuardView.setOnClickListener(null);
        tvApplyGuardView = null;
        tvGuardUpgradeView.setOnClickListener(null);
        tvGuardUpgradeView = null;
    }
}
