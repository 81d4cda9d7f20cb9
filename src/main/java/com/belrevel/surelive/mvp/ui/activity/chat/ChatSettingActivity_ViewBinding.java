/*
 * Connects ChatSettingActivity's layout views to its fields and routes every clickable row to
 * onViewClicked. The constructor looks each view up in the source tree, stores it in the activity,
 * and fits a debouncing listener to it. unbind undoes all of this once by nulling the fields and
 * listeners, and throws if called again.
 */
package com.belrevel.surelive.mvp.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.widget.SwitchButtonView;

public class ChatSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ChatSettingActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners, including the two that
     * have no field on the activity.
     */
    private View viewLlGroup;
    private View viewFlTransfer;
    private View viewRlReport;
    private View viewIvBack;
    private View viewTvExitGroup;
    private View viewRlDelete;

    @UiThread
    public ChatSettingActivity_ViewBinding(ChatSettingActivity target) {
        // With only the activity, the whole window decor view is the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatSettingActivity_ViewBinding(final ChatSettingActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent or of another type, naming the field from
        // the description string.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onViewClicked'");
        target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        viewLlGroup = view;
        // Debouncing drops rapid repeat clicks, so one tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.flName = Utils.findRequiredViewAsType(source, R.id.fl_name, "field 'flName'", FrameLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.switchChat = Utils.findRequiredViewAsType(source, R.id.switch_chat, "field 'switchChat'", SwitchButtonView.class);
        view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onViewClicked'");
        target.rlDelete = Utils.castView(view, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
        viewRlDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_report, "field 'rlReport' and method 'onViewClicked'");
        target.rlReport = Utils.castView(view, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
        viewRlReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit_group, "field 'tvExitGroup' and method 'onViewClicked'");
        target.tvExitGroup = Utils.castView(view, R.id.tv_exit_group, "field 'tvExitGroup'", TextView.class);
        viewTvExitGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The back button and the transfer row are only click targets; the activity holds no field
        // for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_transfer, "method 'onViewClicked'");
        viewFlTransfer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatSettingActivity target = this.target;
        // Guards against a second unbind, after the target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.llGroup = null;
        target.flName = null;
        target.tvName = null;
        target.switchChat = null;
        target.rlDelete = null;
        target.rlReport = null;
        target.tvExitGroup = null;

        // Listeners are removed before the references are dropped, so a detached view cannot call
        // back into the activity.
        viewLlGroup.setOnClickListener(null);
        viewLlGroup = null;
        viewRlDelete.setOnClickListener(null);
        viewRlDelete = null;
        viewRlReport.setOnClickListener(null);
        viewRlReport = null;
        viewTvExitGroup.setOnClickListener(null);
        viewTvExitGroup = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewFlTransfer.setOnClickListener(null);
        viewFlTransfer = null;
    }
}
