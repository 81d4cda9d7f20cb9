/*
 * Binds one guard relationship per row, showing the partner's avatar, nickname, guard days, level
 * badge and intimacy progress. Expired entries get grey colours and the "over" drawables.
 * bindGuard fills the static fields, then starts loadGuardLevel, which looks up level data
 * asynchronously and calls itself once for the next level, so the progress bar and its text finish
 * updating after binding returns. setExpiredInfo must be called before rows bind so that the "已失效"
 * section header lands on the right row.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.rastermill.WebpSequenceDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.WebpStreamLoader;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianLevel;

import java.text.NumberFormat;

public class MyGuardAdapter extends BaseQuickAdapter {
    /**
     * Position of the first expired row; 0 means no expired header, since row 0 always shows the
     * active-count header instead.
     */
    private int expiredPosition = 0;
    /**
     * Must be above 0, together with expiredPosition, for the expired header to appear.
     */
    private int expiredFlag = 0;

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindGuard(helper, (GuardProto.GuardItem) item);
    }

    public MyGuardAdapter() {
        super(R.layout.item_my_guard);
    }

    public void setExpiredInfo(int position, int expiredFlag) {
        this.expiredPosition = position;
        this.expiredFlag = expiredFlag;
    }

    protected void bindGuard(BaseViewHolder helper, GuardProto.GuardItem item) {
        GuardProto.GuardMember mGurardMember = item.getInfo();
        UserProto.UserInfo2 userInfo = mGurardMember.getBase();

        boolean isExpired = item.getIsOverTime() == 1;

        // Hides the label before deciding, so a recycled holder does not keep a header from the
        // position it was bound to before.
        helper.setGone(R.id.ll_label, false);
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.ll_label, true).setText(R.id.tv_label, "正在守护" + getData().size() + "人");
        }
        // Runs after the row-0 check, but expiredPosition must be above 0, so the two headers can
        // never share a row.
        if (expiredPosition > 0 && expiredFlag > 0 && helper.getLayoutPosition() == expiredPosition) {
            helper.setVisible(R.id.ll_label, true).setText(R.id.tv_label, "已失效");
        }

        // Assumes the live indicator's background is an AnimationDrawable; the cast fails if the
        // layout uses another background type.
        AnimationDrawable anim = (AnimationDrawable) ((ImageView) helper.getView(R.id.iv_is_living)).getBackground();
        anim.start();//开始动画

        helper.setText(R.id.tv_nickName, StringUtils.nullToEmpty(userInfo.getNickName()))
                .setText(R.id.tv_guard_days, (isExpired ? "已离开" : "已守护TA ") + item.getGuardTime())
                .setTextColor(R.id.tv_guard_days, mContext.getResources().getColor(isExpired ? R.color.color_aaaaaa : R.color.color_9013fe))
                .setBackgroundRes(R.id.tv_guard_days, isExpired ? R.drawable.shape_bg_guard_overtime : R.drawable.shape_bg_guard_time)
                .setGone(R.id.rl_live_status, item.getRoomStatus() == 1 || item.getRoomStatus() == 2)
                .setTextColor(R.id.tv_guard_next_level, mContext.getResources().getColor(isExpired ? R.color.color_aaaaaa : R.color.color_9013fe))
                .setText(R.id.tv_guard_upgrade, isExpired ? "守护Ta" : "守护升级")
                .setText(R.id.tv_guard_level, String.valueOf(mGurardMember.getLevel()))
                .setText(R.id.tv_guardian_name, TextUtils.isEmpty(item.getGuardName()) ? "守护团" : StringUtils.nullToEmpty(item.getGuardName()))
                .setTextColor(R.id.tv_guard_progress, mContext.getResources().getColor(isExpired ? R.color.color_aaaaaa : R.color.color_9013fe))
                .addOnClickListener(R.id.iv_avatar)
                .addOnClickListener(R.id.tv_guard_upgrade)
                .addOnClickListener(R.id.rl_live_status);

        ProgressBar bar = (ProgressBar) helper.getView(R.id.progress_guard);
        bar.setProgressDrawable(mContext.getDrawable(isExpired ? R.drawable.progress_bar_guard_over : R.drawable.progress_bar_guard2));
        TextView tv = (TextView) helper.getView(R.id.tv_guard_progress);

        //头像
        final ImageView iv = (ImageView) helper.getView(R.id.iv_avatar);
        GlideManager.loaderCircle(mContext, iv, ImageUrls.getLogoUrl(userInfo));


        // Passes false so the first lookup covers the member's current level: it sets the badge,
        // then chains to the next level for the progress bar.
        loadGuardLevel(helper, item, bar, tv, mGurardMember.getIntimacy(), false, mGurardMember.getLevel());
    }

    /**
     * 加载守护等级
     *
     * @param showCurLevelOrNextLevel 是否显示本级进度还是显示下一等级进度
     */
    public void loadGuardLevel(BaseViewHolder helper, GuardProto.GuardItem item, ProgressBar bar, TextView tv,
                               long value, boolean showCurLevelOrNextLevel, int mGuardLevel) {
        // Works in two passes. The first call (flag false) writes "value/exp" and "<level>级" for
        // the current level and sets the badge. It then calls itself with level+1 and true, and
        // that call overwrites the same two texts and fills the bar against the next level's exp.
        // For example, intimacy 150 with a next-level exp of 600 gives 150/600*100 = 25, so the
        // bar shows 25. Nothing stops a row being recycled before the callbacks arrive.
        StaticDataRepository.getGuardianLevelById(mGuardLevel).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver<GuardianLevel>() {
            @Override
            public void onResult(GuardianLevel guardianLevel) {
                if (guardianLevel == null) {
                    return;
                }
                // An ids value of -1 fills the bar and returns before the recursive call, so no
                // next-level lookup follows.
                if (guardianLevel.getIds() == -1) {
                    bar.setProgress(100);
                    return;
                }
                if (showCurLevelOrNextLevel) {
                    // A zero exp fills the bar instead of dividing, and leaves the texts written
                    // by the first pass.
                    if (guardianLevel.getExp() == 0) {
                        bar.setProgress(100);
                    } else {
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        numberFormat.setMaximumFractionDigits(0);
                        // Rounds to whole digits so the string parses as an int; 0.5 of the
                        // threshold becomes "50".
                        String data90 = numberFormat.format((float) value / (float) guardianLevel.getExp() * 100);
                        bar.setProgress(Integer.parseInt(data90));
                        tv.setText(value + "/" + guardianLevel.getExp() + "亲密值");
                        helper.setText(R.id.tv_guard_next_level, mGuardLevel + "级");
                    }
                } else {
                    tv.setText(value + "/" + guardianLevel.getExp() + "亲密值");
                    helper.setText(R.id.tv_guard_next_level, mGuardLevel + "级");
                    setGuardBadge(helper, item, guardianLevel.getIconLevel());
                }
                // Only the first pass chains; the second pass has the flag set to true, so the
                // recursion stops after one extra level.
                if (!showCurLevelOrNextLevel) {
                    loadGuardLevel(helper, item, bar, tv, value, true, mGuardLevel + 1);
                }
            }
        });
    }

    /**
     * Only icon levels 10, 20 and 30 map to a badge. Expired members get a static mipmap. Active
     * ones get an animated WebP fetched by name, and an unmatched level leaves the name empty, so
     * no load happens.
     */
    private void setGuardBadge(BaseViewHolder helper, GuardProto.GuardItem item, int level) {
        boolean isExpired = item.getIsOverTime() == 1;
        ImageView iv = (ImageView) helper.getView(R.id.iv_guard);
        if (isExpired) {
            int resId = 0;
            switch (level) {
                case 10:
                    resId = R.mipmap.ic_guard_lv10_over;
                    break;
                case 20:
                    resId = R.mipmap.ic_guard_lv20_over;
                    break;
                case 30:
                    resId = R.mipmap.ic_guard_lv30_over;
                    break;
            }
            iv.setImageResource(resId);
        } else {
            String url = "";
            switch (level) {
                case 10:
                    url = "screen_guard_ten";
                    break;
                case 20:
                    url = "screen_guard_twenty";
                    break;
                case 30:
                    url = "screen_guard_thirty";
                    break;
            }
            loadWebpSequence(iv, url);
        }
    }

    /**
     * Loads the named public WebP sequence off the main thread and sets it on the view only if the
     * drawable has not already been destroyed when it arrives.
     */
    public void loadWebpSequence(ImageView iv, String filename) {
        if (TextUtils.isEmpty(filename)) {
            return;
        }
        WebpStreamLoader.loadWebpDrawableAsync(ImageUrls.getPublicWebpUrl(filename)).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver<WebpSequenceDrawable>() {
            @Override
            public void onResult(WebpSequenceDrawable drawable) {
                if (!drawable.isDestroyed()) {
                    iv.setImageDrawable(drawable);
                }
            }
        });
    }

}
