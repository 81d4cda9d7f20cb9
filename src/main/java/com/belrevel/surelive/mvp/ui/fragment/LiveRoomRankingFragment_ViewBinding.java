/*
 * Connects the ranking fragment's fields to views in its inflated layout and routes four clickable
 * views to its onViewClicked. The constructor looks up each id, checks its type and assigns the
 * fragment's package-private field. It keeps the four clicked views so unbind can later detach
 * their listeners. unbind nulls every field and listener and may run only once per binding; a
 * second call throws.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class LiveRoomRankingFragment_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private LiveRoomRankingFragment target;

    /**
     * These four views are kept only so unbind can clear their click listeners after the
     * fragment's fields are gone.
     */
    private View firstUserView;
    private View secondUserView;
    private View thirdUserView;
    private View sendGiftView;

    @UiThread
    public LiveRoomRankingFragment_ViewBinding(LiveRoomRankingFragment target, View source) {
        this.target = target;

        // This single lookup both fills ivFirstUser and receives the click listener.
        View view = Utils.findRequiredView(source, R.id.iv_first_user, "field 'ivFirstUser' and method 'onViewClicked'");
        target.ivFirstUser = Utils.castView(view, R.id.iv_first_user, "field 'ivFirstUser'", ImageView.class);
        firstUserView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks and passes the clicked
        // view on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The live badges are bound as plain View without a cast, matching their field type.
        target.ivFirstLiving = Utils.findRequiredView(source, R.id.iv_first_living, "field 'ivFirstLiving'");
        target.tvFirstUser = Utils.findRequiredViewAsType(source, R.id.tv_first_user, "field 'tvFirstUser'", TextView.class);
        target.tvFirstValue = Utils.findRequiredViewAsType(source, R.id.tv_first_value, "field 'tvFirstValue'", TextView.class);
        // The second and third avatars follow the same pattern as the first: one lookup, a field
        // assignment and a debounced click route.
        view = Utils.findRequiredView(source, R.id.iv_second_user, "field 'ivSecondUser' and method 'onViewClicked'");
        target.ivSecondUser = Utils.castView(view, R.id.iv_second_user, "field 'ivSecondUser'", ImageView.class);
        secondUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ivSecondLiving = Utils.findRequiredView(source, R.id.iv_second_living, "field 'ivSecondLiving'");
        target.tvSecondUser = Utils.findRequiredViewAsType(source, R.id.tv_second_user, "field 'tvSecondUser'", TextView.class);
        target.tvSecondValue = Utils.findRequiredViewAsType(source, R.id.tv_second_value, "field 'tvSecondValue'", TextView.class);
        target.rlSecondRanking = Utils.findRequiredViewAsType(source, R.id.rl_second_ranking, "field 'rlSecondRanking'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_third_user, "field 'ivThirdUser' and method 'onViewClicked'");
        target.ivThirdUser = Utils.castView(view, R.id.iv_third_user, "field 'ivThirdUser'", ImageView.class);
        thirdUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ivThirdLiving = Utils.findRequiredView(source, R.id.iv_third_living, "field 'ivThirdLiving'");
        target.tvThirdUser = Utils.findRequiredViewAsType(source, R.id.tv_third_user, "field 'tvThirdUser'", TextView.class);
        target.tvThirdValue = Utils.findRequiredViewAsType(source, R.id.tv_third_value, "field 'tvThirdValue'", TextView.class);
        target.rlThirdRanking = Utils.findRequiredViewAsType(source, R.id.rl_third_ranking, "field 'rlThirdRanking'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.ivFirstTip = Utils.findRequiredViewAsType(source, R.id.iv_first_tip, "field 'ivFirstTip'", ImageView.class);
        target.ivRichLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_rich_level_1, "field 'ivRichLevel1'", ImageView.class);
        target.ivRichLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_rich_level_2, "field 'ivRichLevel2'", ImageView.class);
        target.ivRichLevel3 = Utils.findRequiredViewAsType(source, R.id.iv_rich_level_3, "field 'ivRichLevel3'", ImageView.class);
        target.tvTotalRank = Utils.findRequiredViewAsType(source, R.id.tv_total_rank, "field 'tvTotalRank'", TextView.class);
        target.rlTopContent = Utils.findRequiredViewAsType(source, R.id.rl_top_content, "field 'rlTopContent'", RelativeLayout.class);
        target.llFirstUser = Utils.findRequiredViewAsType(source, R.id.ll_first_user, "field 'llFirstUser'", LinearLayout.class);
        target.rlSecondUser = Utils.findRequiredViewAsType(source, R.id.rl_second_user, "field 'rlSecondUser'", LinearLayout.class);
        target.rlThirdUser = Utils.findRequiredViewAsType(source, R.id.rl_third_user, "field 'rlThirdUser'", LinearLayout.class);
        target.ivMyIcon = Utils.findRequiredViewAsType(source, R.id.iv_my_icon, "field 'ivMyIcon'", ImageView.class);
        target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
        target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'tvMyRank'", TextView.class);
        target.ivMyLevel = Utils.findRequiredViewAsType(source, R.id.iv_my_level, "field 'ivMyLevel'", ImageView.class);
        // The gift button is the only bound click that onViewClicked acts on.
        view = Utils.findRequiredView(source, R.id.tv_to_send_gift, "field 'tvToSendGift' and method 'onViewClicked'");
        target.tvToSendGift = Utils.castView(view, R.id.tv_to_send_gift, "field 'tvToSendGift'", TextView.class);
        sendGiftView = view;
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
        // target is nulled before the fields are cleared, so any later unbind fails fast instead
        // of clearing fields twice.
        LiveRoomRankingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null, which is why showMyScore checks
        // tvMyRank first.
        target.ivFirstUser = null;
        target.ivFirstLiving = null;
        target.tvFirstUser = null;
        target.tvFirstValue = null;
        target.ivSecondUser = null;
        target.ivSecondLiving = null;
        target.tvSecondUser = null;
        target.tvSecondValue = null;
        target.rlSecondRanking = null;
        target.ivThirdUser = null;
        target.ivThirdLiving = null;
        target.tvThirdUser = null;
        target.tvThirdValue = null;
        target.rlThirdRanking = null;
        target.recyclerView = null;
        target.ivFirstTip = null;
        target.ivRichLevel1 = null;
        target.ivRichLevel2 = null;
        target.ivRichLevel3 = null;
        target.tvTotalRank = null;
        target.rlTopContent = null;
        target.llFirstUser = null;
        target.rlSecondUser = null;
        target.rlThirdUser = null;
        target.ivMyIcon = null;
        target.tvMyName = null;
        target.tvMyRank = null;
        target.ivMyLevel = null;
        target.tvToSendGift = null;

        // If show*User or clearPodiumSlot replaced an avatar listener, setting null removes
        // whichever one is installed now.
        firstUserView.setOnClickListener(null);
        firstUserView = null;
        secondUserView.setOnClickListener(null);
        secondUserView = null;
        thirdUserView.setOnClickListener(null);
        thirdUserView = null;
        sendGiftView.setOnClickListener(null);
        sendGiftView = null;
    }
}
