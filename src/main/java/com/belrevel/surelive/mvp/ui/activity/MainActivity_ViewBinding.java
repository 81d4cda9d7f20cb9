/*
 * Binds MainActivity's view fields to the views in its layout, routes clicks on the three tab
 * containers to onViewClicked, and undoes both in unbind. The constructor looks up every view
 * under the given root and keeps the three clickable tab views in its own fields, so unbind can
 * detach their listeners after it has cleared the activity's fields. Each binding can be unbound
 * once: unbind sets target to null, and a second call throws.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The target field also marks the binding state: it is non-null from construction until the first
 * unbind call.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    /**
     * These three are kept apart from the activity's own fields because unbind nulls the
     * activity's references first and still needs these views to remove their click listeners.
     */
    private View tabHomeView;
    private View tabMessageView;
    private View tabMineView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity loginActivity) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        // The activity's content view must therefore already be set when this runs.
        this(loginActivity, loginActivity.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity mainActivity, View view) {
        this.target = mainActivity;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The quoted text names the field in that error message.
        mainActivity.ivBgHome = Utils.findRequiredViewAsType(view, R.id.iv_bg_home, "field 'ivBgHome'", ImageView.class);
        View tabHome = Utils.findRequiredView(view, R.id.ll_tab_home, "field 'llTabHome' and method 'onViewClicked'");
        mainActivity.llTabHome = tabHome;
        this.tabHomeView = tabHome;
        // Each tab's listener passes the clicked view on unchanged, so onViewClicked must tell the
        // tabs apart by view id. The parameter is final so the anonymous listeners can capture it.
        tabHome.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mainActivity.onViewClicked(v);
            }
        });
        mainActivity.ivTabHome = Utils.findRequiredViewAsType(view, R.id.iv_tab_home, "field 'ivTabHome'", ImageView.class);
        mainActivity.ivTabBgHome = Utils.findRequiredViewAsType(view, R.id.iv_tab_bg_home, "field 'ivTabBgHome'", ImageView.class);
        View tabMessage = Utils.findRequiredView(view, R.id.ll_tab_message, "field 'llTabMessage' and method 'onViewClicked'");
        mainActivity.llTabMessage = tabMessage;
        this.tabMessageView = tabMessage;
        tabMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mainActivity.onViewClicked(v);
            }
        });
        mainActivity.ivTabMessage = Utils.findRequiredViewAsType(view, R.id.iv_tab_message, "field 'ivTabMessage'", ImageView.class);
        mainActivity.ivTabBgMessage = Utils.findRequiredViewAsType(view, R.id.iv_tab_bg_message, "field 'ivTabBgMessage'", ImageView.class);
        // The unread-message counter is a TextView, unlike the ImageView icons around it, so any
        // text the activity writes goes here.
        mainActivity.unreadMessage = Utils.findRequiredViewAsType(view, R.id.unread_message, "field 'unreadMessage'", TextView.class);
        View tabMine = Utils.findRequiredView(view, R.id.ll_tab_mine, "field 'llTabMine' and method 'onViewClicked'");
        mainActivity.llTabMine = tabMine;
        this.tabMineView = tabMine;
        tabMine.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mainActivity.onViewClicked(v);
            }
        });
        mainActivity.ivTabMine = Utils.findRequiredViewAsType(view, R.id.iv_tab_mine, "field 'ivTabMine'", ImageView.class);
        mainActivity.ivTabBgMine = Utils.findRequiredViewAsType(view, R.id.iv_tab_bg_mine, "field 'ivTabBgMine'", ImageView.class);
        // The enter-room views are bound as fields only and get no click listener from this
        // binding.
        mainActivity.rlEnterRoom = Utils.findRequiredViewAsType(view, R.id.rl_enter_room, "field 'rlEnterRoom'", RelativeLayout.class);
        mainActivity.ivEnterRoomUser = Utils.findRequiredViewAsType(view, R.id.iv_enter_room_user, "field 'ivEnterRoomUser'", ImageView.class);
        mainActivity.tvEnterRoomTitle = Utils.findRequiredViewAsType(view, R.id.tv_enter_room_title, "field 'tvEnterRoomTitle'", TextView.class);
        mainActivity.ivEnterRoomName = Utils.findRequiredViewAsType(view, R.id.tv_enter_room_name, "field 'ivEnterRoomName'", TextView.class);
        mainActivity.ivEnterRoomExit = Utils.findRequiredViewAsType(view, R.id.iv_enter_room_exit, "field 'ivEnterRoomExit'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity mainActivity = this.target;
        // Guards against a second unbind, which would otherwise dereference tab views that are
        // already null.
        if (mainActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means that any later unbind call, even one made after a failure
        // partway through the clearing below, reports the binding as cleared.
        this.target = null;
        mainActivity.ivBgHome = null;
        mainActivity.llTabHome = null;
        mainActivity.ivTabHome = null;
        mainActivity.ivTabBgHome = null;
        mainActivity.llTabMessage = null;
        mainActivity.ivTabMessage = null;
        mainActivity.ivTabBgMessage = null;
        mainActivity.unreadMessage = null;
        mainActivity.llTabMine = null;
        mainActivity.ivTabMine = null;
        mainActivity.ivTabBgMine = null;
        mainActivity.rlEnterRoom = null;
        mainActivity.ivEnterRoomUser = null;
        mainActivity.tvEnterRoomTitle = null;
        mainActivity.ivEnterRoomName = null;
        mainActivity.ivEnterRoomExit = null;
        // Removing each listener drops the anonymous listener that captures the activity, so the
        // tab view no longer holds a reference to it.
        this.tabHomeView.setOnClickListener(null);
        this.tabHomeView = null;
        this.tabMessageView.setOnClickListener(null);
        this.tabMessageView = null;
        this.tabMineView.setOnClickListener(null);
        this.tabMineView = null;
    }
}
