/*
 * Shows one user's level in one of three level tracks, chosen by an int argument: 1 for charm, 2
 * for rich (contribution) and 3 for the user/online level. newInstance packs the track, avatar URL
 * and user id into the arguments, and initView unpacks them. initData then asks the presenter for
 * that track's level table, sets the track's artwork and colours, and fills the rules text. The
 * presenter answers through a show*Levels callback, which stores the table and then requests the
 * user's own level. showUserLevel compares that level with the stored table to fill the current
 * and next labels, the remaining-points text and the progress bar, so the table must arrive first.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.LevelIcons;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.LevelConfigContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.presenter.LevelDescriptionPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are filled by LevelDescriptionFragment_ViewBinding, and the LevelConfigView
 * callbacks are how the presenter hands back loaded data.
 */
public class LevelDescriptionFragment extends BaseFragment implements LevelConfigContract.LevelConfigView {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_charm_level)
    ImageView ivLevel;
    @BindView(R.id.tv_padding_next_lv_value)
    TextView tvPaddingNextLvValue;
    @BindView(R.id.tv_current_lv)
    TextView tvCurrentLv;
    @BindView(R.id.progress_lv)
    ProgressBar progressLv;
    @BindView(R.id.tv_next_lv)
    TextView tvNextLv;
    @BindView(R.id.iv_level_bg)
    ImageView ivLevelBg;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_level)
    TextView tvLevel2;
    @BindView(R.id.tv_des)
    TextView tvDes;
    /**
     * Selects the branch in both initData and showUserLevel; a value other than 1, 2 or 3 matches
     * no case, so no table is loaded and no level is shown.
     */
    private int levelType;
    private String headUrl = "";
    /**
     * Only the list matching levelType is ever filled; each is appended with addAll, so a repeated
     * callback adds its entries again rather than replacing them.
     */
    private List<com.belrevel.surelive.mvp.model.entity.staticentity.CharmLv> charmLvList = new ArrayList<>();
    private List<com.belrevel.surelive.mvp.model.entity.staticentity.RichLv> richLvList = new ArrayList<>();
    private List<com.belrevel.surelive.mvp.model.entity.staticentity.UserLv> userLvList = new ArrayList<>();
    /**
     * An opening HTML font tag in the track's accent colour; it is set in initData just before the
     * rules strings are built from it.
     */
    private String fontColorTag;

    /**
     * The three bundle keys must match the ones read back in initView.
     */
    public static LevelDescriptionFragment newInstance(int type, String headUrl, String userId) {
        LevelDescriptionFragment levelDescriptionFragment = new LevelDescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_dynamic_type", type);
        bundle.putString("user_head_url", headUrl);
        bundle.putString("user_id", userId);
        levelDescriptionFragment.setArguments(bundle);
        return levelDescriptionFragment;
    }

    /**
     * Goes through the protected newPresenter so a subclass can supply a different presenter
     * without overriding this method.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(View rootView) {
        // Falls back to 1, the charm track, when the argument is absent.
        levelType = getArguments().getInt("bundle_dynamic_type", 1);
        headUrl = getArguments().getString("user_head_url");
        // Kept for the loadUserLevel request issued once a level table has arrived.
        userId = getArguments().getString("user_id");
        GlideManager.loaderCircle(getActivity(), ivAvatar, headUrl);
    }

    @Override
    public void initData() {
        // Each case starts the table load first and then sets the artwork; the table arrives later
        // through a show*Levels callback.
        switch (levelType) {
            case 1:
                //加载魅力等级列表
                ((LevelDescriptionPresenter) presenter).loadCharmLevels();
                ivLevelBg.setImageResource(R.mipmap.bg_level_1);
                ivLeft.setImageResource(R.mipmap.icon_meili_left);
                ivRight.setImageResource(R.mipmap.icon_meili_right);
                tvLevel2.setTextColor(Color.parseColor("#FF4DA0"));
                fontColorTag = "<font color=\"#FF4DA0\">";
                break;
            case 2:
                //加载富豪等级列表
                ((LevelDescriptionPresenter) presenter).loadRichLevels();
                ivLevelBg.setImageResource(R.mipmap.bg_level_2);
                ivLeft.setImageResource(R.mipmap.icon_tuhao_left);
                ivRight.setImageResource(R.mipmap.icon_tuhao_right);
                tvLevel2.setTextColor(Color.parseColor("#FF7F19"));
                fontColorTag = "<font color=\"#FF7F19\">";
                break;
            case 3:
                //加载用户等级列表
                ((LevelDescriptionPresenter) presenter).loadUserLevels();
                ivLevelBg.setImageResource(R.mipmap.bg_level_3);
                ivLeft.setImageResource(R.mipmap.icon_zaixian_left);
                ivRight.setImageResource(R.mipmap.icon_zaixian_right);
                tvLevel2.setTextColor(Color.parseColor("#6290FF"));
                fontColorTag = "<font color=\"#8768FF\">";
                break;
        }
        // All three rule lines are built for every track; only the highlight colour changes.
        // Html.fromHtml turns the font tags into coloured spans and each br into a line break.
        String tuhaoLogicStr = "土豪等级：送礼物获得，" + fontColorTag + "1钻石</font>=" + fontColorTag + "1土豪值</font><br/>";
        String meiliLogicStr = "魅力等级：收礼物获得，" + fontColorTag + "1钻石</font>=" + fontColorTag + "1魅力值</font><br/>";
        String onlineLogicStr = "在线等级：在线获得，" + fontColorTag + "10分钟</font>=" + fontColorTag + "1点</font>，上限" + fontColorTag + "5点/天</font><br/>";
        tvDes.setText(Html.fromHtml(tuhaoLogicStr + meiliLogicStr + onlineLogicStr));
    }

    protected LevelDescriptionPresenter newPresenter() {
        return new LevelDescriptionPresenter(this);
    }

    /**
     * A null list is dropped, and the user's level is then never requested. The table is stored
     * before the request because showUserLevel reads it.
     */
    @Override
    public void showCharmLevels(List<com.belrevel.surelive.mvp.model.entity.staticentity.CharmLv> list) {
        if (list == null) {
            return;
        }
        charmLvList.addAll(list);
        ((LevelDescriptionPresenter) presenter).loadUserLevel(userId);
    }

    /**
     * Empty until initView copies the argument into it.
     */
    private String userId = "";

    @Override
    public void showRichLevels(List<com.belrevel.surelive.mvp.model.entity.staticentity.RichLv> list) {

        if (list == null) {
            return;
        }
        richLvList.addAll(list);
        ((LevelDescriptionPresenter) presenter).loadUserLevel(userId);
    }

    @Override
    public void showUserLevels(List<com.belrevel.surelive.mvp.model.entity.staticentity.UserLv> list) {

        if (list == null) {
            return;
        }
        userLvList.addAll(list);
        ((LevelDescriptionPresenter) presenter).loadUserLevel(userId);

    }

    /**
     * Part of the view contract; this screen does nothing with car data.
     */
    @Override
    public void showCar(com.belrevel.surelive.mvp.model.entity.staticentity.CarList carList) {

    }

    /**
     * Left empty; the rich level is shown through showUserLevel instead.
     */
    @Override
    public void showRichLevel(com.belrevel.surelive.mvp.model.entity.staticentity.RichLv richLv) {

    }

    /**
     * Reads the level field for the active track and shows its icon and label. It then finds the
     * table entry for the next level and scales the bar to the span between that entry's exp
     * threshold and the previous entry's threshold.
     */
    @Override
    public void showUserLevel(UserProto.UserLevelInfo level) {
        if (level == null) {
            return;
        }

        switch (levelType) {
            //魅力等级
            case 1:
                // The charm track reads getCharmLv for the level and getCharm for the points.
                int lv = level.getCharmLv();
                int iconId = LevelIcons.getCharmIcon(lv);
                ivLevel.setImageResource(iconId);
                tvCurrentLv.setText("Lv." + lv);
                // The last table entry is treated as the top level. At that level both labels show
                // the same level, the text reports the highest level reached, and the bar is
                // pinned full at 100/100. The return skips the next-level search.
                if (lv == charmLvList.get(charmLvList.size() - 1).getLevel()) {
                    tvNextLv.setText("Lv." + lv);
                    tvPaddingNextLvValue.setText("已达到最高等级");
                    progressLv.setMax(100);
                    progressLv.setProgress(100);
                    return;
                }
                tvNextLv.setText("Lv." + (lv + 1));
                // Scans the whole table for the entry whose level is lv + 1; its exp is the total
                // points needed to reach that level.
                for (int i = 0; i < charmLvList.size(); i++) {
                    com.belrevel.surelive.mvp.model.entity.staticentity.CharmLv charmLv = charmLvList.get(i);
                    if (charmLv.getLevel() == lv + 1) {
                        // A next level of 1 has no earlier entry, so the bar runs from zero. For
                        // example, threshold 100 with 40 charm gives max 100, progress 40 and 60
                        // still needed.
                        if (charmLv.getLevel() == 1) {
                            progressLv.setMax(charmLv.getExp());
                            progressLv.setProgress(level.getCharm());
                            FileLogger.error("类型1" + charmLv.getExp() + "::" + level.getCharm());
                            long nextLvNeedExperience = charmLv.getExp() - level.getCharm();
                            tvPaddingNextLvValue.setText("升级下一级还需" + nextLvNeedExperience + "经验值");
                        } else if (i - 1 < charmLvList.size()) {
                            // Depends on the table being ordered by level, so that index i - 1
                            // holds the threshold of the current level lv.
                            int pre = charmLvList.get(i - 1).getExp();
                            if (charmLv.getLevel() == lv + 1) {
                                progressLv.setMax(charmLv.getExp() - pre);
                                progressLv.setProgress(level.getCharm() - pre);
                                long nextLvNeedExperience = charmLv.getExp() - level.getCharm();
                                FileLogger.error("类型1" + charmLv.getExp() + "::" + level.getCharm());
                                tvPaddingNextLvValue.setText("升级下一级还需" + nextLvNeedExperience + "经验值");
                            }
                        }
                    }
                }
                break;
            case 2:
                // The rich track uses contribute points, which are a long. They are cast to int
                // because ProgressBar only takes int values.
                lv = level.getContributeLv();
                iconId = LevelIcons.getRichIcon(lv);
                ivLevel.setImageResource(iconId);
                tvCurrentLv.setText("Lv." + lv);
                //如果当前等级等于最高等级
                if (lv == richLvList.get(richLvList.size() - 1).getLevel()) {
                    tvNextLv.setText("Lv." + lv);
                    tvPaddingNextLvValue.setText("已达到最高等级");
                    progressLv.setMax(100);
                    progressLv.setProgress(100);
                    return;
                }
                tvNextLv.setText("Lv." + (lv + 1));
                for (int i = 0; i < richLvList.size(); i++) {
                    com.belrevel.surelive.mvp.model.entity.staticentity.RichLv richLv = richLvList.get(i);
                    //找到下一等级的配置
                    if (richLv.getLevel() == lv + 1) {
                        if (richLv.getLevel() == 1) {
                            progressLv.setMax(richLv.getExp());
                            progressLv.setProgress((int) level.getContribute());
                            long nextLvNeedExperience = richLv.getExp() - level.getContribute();
                            tvPaddingNextLvValue.setText("升级下一级还需" + nextLvNeedExperience + "经验值");
                            FileLogger.verbose(lv + "-----" + richLv.getExp() + "-----" + level.getContribute());
                        } else if (i - 1 < richLvList.size()) {
                            // The bar's floor is the previous entry's threshold, so progress
                            // counts only points gained since reaching level lv.
                            int pre = richLvList.get(i - 1).getExp();
                            progressLv.setMax(richLv.getExp() - pre);
                            progressLv.setProgress((int) level.getContribute() - pre);
                            long nextLvNeedExperience = richLv.getExp() - level.getContribute();
                            tvPaddingNextLvValue.setText("升级下一级还需" + nextLvNeedExperience + "经验值");
                            // Also logs the fraction of the current span already filled. With 200,
                            // 500 and 350 it logs 0.5.
                            FileLogger.verbose("土豪等级--------上一级值=" + pre + "当前等级最高值 = " + richLv.getExp()
                                    + "当前值=" + level.getContribute() + "百分比是=" + (level.getContribute() - pre) / (1.0f * (richLv.getExp() - pre)));
                        }
                    }
                }
                break;
            case 3:
                // The user track reads getLevel for the level and getExp for the points.
                lv = level.getLevel();
                iconId = LevelIcons.getLevelIcon(lv);
                ivLevel.setImageResource(iconId);
                tvCurrentLv.setText("Lv." + lv);
                if (lv == userLvList.get(userLvList.size() - 1).getLevel()) {
                    tvNextLv.setText("Lv." + lv);
                    tvPaddingNextLvValue.setText("已达到最高等级");
                    progressLv.setMax(100);
                    progressLv.setProgress(100);
                    return;
                }
                tvNextLv.setText("Lv." + (lv + 1));
                for (int i = 0; i < userLvList.size(); i++) {
                    com.belrevel.surelive.mvp.model.entity.staticentity.UserLv userLv = userLvList.get(i);
                    if (userLv.getLevel() == lv + 1) {
                        // As in the other two tracks, level 1 has no earlier entry, so the bar
                        // runs from zero up to its threshold.
                        if (userLv.getLevel() == 1) {
                            progressLv.setMax(userLv.getExp());
                            progressLv.setProgress(level.getExp());
                            long nextLvNeedExperience = userLv.getExp() - level.getExp();
                            tvPaddingNextLvValue.setText("升级下一级还需" + nextLvNeedExperience + "经验值");
                            FileLogger.verbose(lv + "-----" + userLv.getExp() + "-----" + level.getExp());
                        } else if (i - 1 < userLvList.size()) {
                            // As in the other tracks, the entry at i - 1 supplies the floor of the
                            // bar and of the span.
                            int pre = userLvList.get(i - 1).getExp();
                            progressLv.setMax(userLv.getExp() - pre);
                            progressLv.setProgress(level.getExp() - pre);
                            long nextLvNeedExperience = userLv.getExp() - level.getExp();
                            tvPaddingNextLvValue.setText("升级下一级还需" + nextLvNeedExperience + "经验值");
                            FileLogger.verbose("用户等级--------上一级值=" + pre + "当前等级最高值 = " + userLv.getExp()
                                    + "当前值=" + level.getExp() + "百分比是=" + (level.getExp() - pre) / (1.0f * (userLv.getExp() - pre)));
                        }
                    }
                }
                break;
        }
    }


    @Override
    public int getLayoutId() {
        // This layout must contain every view id bound in LevelDescriptionFragment_ViewBinding.
        return R.layout.fragment_level_description;
    }

    /**
     * Has no body, so calling it changes no state.
     */
    public void reset() {

    }
}
