/*
 * Looks up each view the RandomFitActivity screen needs in a root view, stores it in the
 * activity's fields, and attaches click listeners that forward taps to activity methods. The
 * constructor does every lookup up front and throws if a required id is absent or has the wrong
 * type, so a layout change that drops or retypes one of these ids fails at bind time. Views that
 * only carry a click handler are kept in this object's own fields, because unbind must reach them
 * later to detach their listeners. unbind reverses the work and may run only once per binding.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RandomFitActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set in the constructor and nulled in unbind, which is how a second
     * unbind call is detected.
     */
    private RandomFitActivity target;

    /**
     * Views kept here so unbind can remove the click listeners attached in the constructor; each
     * anonymous listener captures the activity, so leaving it attached would keep the activity
     * reachable from the view.
     */
    private View viewReport;
    private View viewGood;
    private View viewRecord;
    private View viewOpenUser;
    private View viewBack;
    private View viewShare;
    private View viewRecord2;
    private View viewClickUnLike;
    private View viewPlayBottom;
    private View viewCard;
    private View viewClickLike;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set on the window before this runs, or the required lookups below throw.
     */
    @UiThread
    public RandomFitActivity_ViewBinding(RandomFitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RandomFitActivity_ViewBinding(final RandomFitActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the quoted field when the id is missing,
        // and the typed form also fails when the view is not of the given class.
        target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
        target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
        target.ivMeteor = Utils.findRequiredViewAsType(source, R.id.iv_meteor, "field 'ivMeteor'", ImageView.class);
        target.ivNote = Utils.findRequiredViewAsType(source, R.id.iv_note, "field 'ivNote'", ImageView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // layoutA, layoutB, viewOnline and viewUserInfo are bound as plain View, so any view type
        // with these ids is accepted.
        target.layoutA = Utils.findRequiredView(source, R.id.layoutA, "field 'layoutA'");
        target.layoutB = Utils.findRequiredView(source, R.id.layoutB, "field 'layoutB'");
        target.clConchB = Utils.findRequiredViewAsType(source, R.id.rl_conchB, "field 'clConchB'", ConstraintLayout.class);
        target.ivNoteB = Utils.findRequiredViewAsType(source, R.id.iv_noteB, "field 'ivNoteB'", ImageView.class);
        target.clConch = Utils.findRequiredViewAsType(source, R.id.rl_conch, "field 'clConch'", ConstraintLayout.class);
        target.ivConchWave = Utils.findRequiredViewAsType(source, R.id.iv_conch_wave, "field 'ivConchWave'", ImageView.class);
        target.ivConch = Utils.findRequiredViewAsType(source, R.id.iv_conch, "field 'ivConch'", ImageView.class);
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        target.rlNickName = Utils.findRequiredViewAsType(source, R.id.rl_nickName, "field 'rlNickName'", RelativeLayout.class);
        target.tvNikeName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNikeName'", TextView.class);
        target.ivPlayBottom = Utils.findRequiredViewAsType(source, R.id.iv_play_bottom, "field 'ivPlayBottom'", ImageView.class);
        target.viewOnline = Utils.findRequiredView(source, R.id.ll_online, "field 'viewOnline'");
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.viewUserInfo = Utils.findRequiredView(source, R.id.ll_user_info, "field 'viewUserInfo'");
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
        target.ivAge = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'ivAge'", ImageView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);

        // For an id that is both a field and a click target, the view is found once, cast
        // separately for the field, and also stored here for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_open_user, "field 'tvOpenUser' and method 'openUserInfo'");
        target.tvOpenUser = Utils.castView(view, R.id.tv_open_user, "field 'tvOpenUser'", TextView.class);
        viewOpenUser = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap does not call openUserInfo twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openUserInfo();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_good, "field 'ivGood' and method 'onGood'");
        target.ivGood = Utils.castView(view, R.id.iv_good, "field 'ivGood'", ImageView.class);
        viewGood = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGood();
            }
        });

        // tv_record and tv_record2 both route to record(), so the two views behave identically;
        // the activity has no field for either.
        view = Utils.findRequiredView(source, R.id.tv_record, "method 'record'");
        viewRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.record();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_record2, "method 'record'");
        viewRecord2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.record();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_report, "method 'report'");
        viewReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.report();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'close'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.close();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.share();
            }
        });

        // The click target rl_play_bottom is a different view from the ivPlayBottom field bound
        // above, so taps anywhere on that container reach onPlay.
        view = Utils.findRequiredView(source, R.id.rl_play_bottom, "method 'onPlay'");
        viewPlayBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPlay();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_card, "method 'clickCard'");
        viewCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickCard();
            }
        });

        // clickUnLike and clickLike are wired the same way and differ only in the activity method
        // they call.
        view = Utils.findRequiredView(source, R.id.clickUnLike, "method 'clickUnLike'");
        viewClickUnLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickUnLike();
            }
        });

        view = Utils.findRequiredView(source, R.id.clickLike, "method 'clickLike'");
        viewClickLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickLike();
            }
        });
    }

    /**
     * Subclasses that override this must call super, or the activity's view fields and listeners
     * stay in place.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Reading the target into a local and nulling the field first means a second call hits the
        // null check and throws instead of touching released views.
        RandomFitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree; any later use of
        // these fields in the activity throws a NullPointerException instead of acting on detached
        // views.
        target.rlBackground = null;
        target.ivStart = null;
        target.ivMeteor = null;
        target.ivNote = null;
        target.swipeRefreshLayout = null;
        target.layoutA = null;
        target.layoutB = null;
        target.clConchB = null;
        target.ivNoteB = null;

        target.clConch = null;
        target.ivConchWave = null;
        target.ivConch = null;
        target.ivUserIcon = null;
        target.rlNickName = null;
        target.tvNikeName = null;
        target.ivPlayBottom = null;
        target.viewOnline = null;
        target.tvState = null;
        target.viewUserInfo = null;
        target.tvLocation = null;
        target.tvConstellation = null;
        target.ivAge = null;
        target.tvAge = null;
        target.tvOpenUser = null;
        target.ivGood = null;

        // viewOpenUser and viewGood are the same objects as tvOpenUser and ivGood, which are
        // already nulled in the activity, so their listeners are cleared through these copies
        // along with the click-only views.
        viewOpenUser.setOnClickListener(null);
        viewOpenUser = null;
        viewGood.setOnClickListener(null);
        viewGood = null;
        viewRecord.setOnClickListener(null);
        viewRecord = null;
        viewRecord2.setOnClickListener(null);
        viewRecord2 = null;
        viewReport.setOnClickListener(null);
        viewReport = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewPlayBottom.setOnClickListener(null);
        viewPlayBottom = null;
        viewCard.setOnClickListener(null);
        viewCard = null;
        viewClickUnLike.setOnClickListener(null);
        viewClickUnLike = null;
        viewClickLike.setOnClickListener(null);
        viewClickLike = null;
    }
}
