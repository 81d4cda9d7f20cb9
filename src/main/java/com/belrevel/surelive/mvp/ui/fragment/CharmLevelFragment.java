/*
 * Shows a user's charm level as an icon, current and next level names, a progress bar and the
 * experience still needed. initData asks the presenter for the charm level table. showCharmLevels
 * stores that table and only then requests the user's level, so on that path the table is filled
 * before showUserLevel runs. showUserLevel matches the user's level against the table to fill the
 * views. showCar queues car data into a helper created on first use, and the rich and user level
 * callbacks do nothing.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.CarEntranceHelper;
import com.belrevel.surelive.LevelConfigContract;
import com.belrevel.surelive.LevelIcons;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.R;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;
import com.belrevel.surelive.mvp.model.entity.staticentity.CharmLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.UserLv;
import com.belrevel.surelive.mvp.presenter.LevelDescriptionPresenter;

import java.util.ArrayList;
import java.util.List;

public class CharmLevelFragment extends BaseFragment implements LevelConfigContract.LevelConfigView {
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
    @BindView(R.id.tv_exp)
    TextView tvExp;

    /**
     * Read from the fragment arguments in initView and passed to the presenter once the level
     * table arrives; it stays null if no arguments were set.
     */
    private String userId;
    private int charmLevel;
    /**
     * Every list given to showCharmLevels is appended here, never replaced.
     */
    private List<CharmLv> charmLevels = new ArrayList<>();
    private CarEntranceHelper carListPopup;

    /**
     * The head URL is stored in the arguments, but only the user id is read back in initView.
     */
    public static CharmLevelFragment newInstance(String userHeadUrl, String userId) {
        CharmLevelFragment richLevelFragment = new CharmLevelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_head_url", userHeadUrl);
        bundle.putString("user_id", userId);
        richLevelFragment.setArguments(bundle);
        return richLevelFragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragmenet_charm_level;
    }

    @Override
    public void initView(View mRootView) {
        Bundle bundle=getArguments();
        if(bundle!=null){
            userId=bundle.getString("user_id");
        }
    }

    @Override
    public void initData() {
        // Starts the chain in which loading the table leads to showCharmLevels, which then asks
        // for the user's level.
        if (presenter != null) {
            ((LevelDescriptionPresenter) presenter).loadCharmLevels();
        }
    }

    protected LevelDescriptionPresenter newPresenter(){
        return new LevelDescriptionPresenter(this);
    }

    /**
     * 更新魅力信息
     */
    @Override
    public void showUserLevel(UserProto.UserLevelInfo userLevelInfo) {
        if (isActivityDead(getActivity()))
            return;
        if(userLevelInfo == null) {
            return;
        }
        charmLevel = userLevelInfo.getCharmLv();
        // The icon is set before the table check, so it shows even when no table has arrived.
        int levelResId = LevelIcons.getBigCharmIcon(charmLevel);
        ivLevel.setImageResource(levelResId);

        // Assumes the last entry is the top level; an empty list shows no level data.
        if (charmLevels.isEmpty()) {
            return;
        }
        if (charmLevel == charmLevels.get(charmLevels.size() - 1).getLevel()) {
            // 已是最高级
            String lvName = charmLevels.get(charmLevels.size() - 1).getDesc();
            tvNextLv.setText(lvName);
            tvCurrentLv.setText(lvName);
            progressLv.setMax(100);
            progressLv.setProgress(100);
            tvPaddingNextLvValue.setText("已达到最高等级");
            return;
        }

        // Each entry either names the current level or, if it is charmLevel + 1, fills the next
        // name and the progress; other entries are ignored.
        for (int i = 0; i < charmLevels.size(); i++) {
            CharmLv lv = charmLevels.get(i);
            if (charmLevel == lv.getLevel()) {   //设置当前等级
                tvCurrentLv.setText(lv.getDesc());
            } else {
                //判断升至下一级所需经验
                if (lv.getLevel() == (charmLevel + 1)) {
                    tvNextLv.setText(lv.getDesc());
                    // A next level of 1 means the user is at level 0, so progress runs from zero;
                    // e.g. exp 50 and charm 20 give a bar of 20/50 and 30 still needed.
                    if(lv.getLevel() == 1){
                        progressLv.setMax(lv.getExp());
                        progressLv.setProgress(userLevelInfo.getCharm());
                        FileLogger.error("类型1"+lv.getExp()+"::"+userLevelInfo.getCharm());
                        long nextExp = lv.getExp()-userLevelInfo.getCharm();
                        tvPaddingNextLvValue.setText("升级下一级还需" + nextExp + "经验值");
                        tvExp.setText(getActivity().getString(R.string.txt_rich_level_exp, userLevelInfo.getCharm(), lv.getExp()));
                    }else{
                        if(i-1<charmLevels.size()) {
                            // The preceding entry's exp is taken as the floor of the current band,
                            // which needs the table ordered by level with no gaps; e.g. floor 100,
                            // next exp 300 and charm 150 give bar max 200, progress 50 and 150
                            // still needed.
                            int currentLvExp = charmLevels.get(i - 1).getExp();
                            if (lv.getLevel() == (charmLevel + 1)) {
                                progressLv.setMax(lv.getExp() - currentLvExp);
                                progressLv.setProgress(userLevelInfo.getCharm() - currentLvExp);
                                // The amount still needed is measured against the next level's
                                // total exp, not the band.
                                long nextExp = (lv.getExp()) - userLevelInfo.getCharm();
                                FileLogger.error("类型1"+lv.getExp()+"::"+userLevelInfo.getCharm());
                                tvPaddingNextLvValue.setText("升级下一级还需" + nextExp + "经验值");
                                tvExp.setText(getActivity().getString(R.string.txt_rich_level_exp, userLevelInfo.getCharm(), lv.getExp()));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 魅力等级
     */
    @Override
    public void showCharmLevels(List<CharmLv> charmLevels) {
        if(charmLevels == null) {
            return;
        }
        // Stored before loadUserLevel so that showUserLevel finds the table.
        this.charmLevels.addAll(charmLevels);
        ((LevelDescriptionPresenter) presenter).loadUserLevel(userId);
    }

    /**
     * 座驾
     */
    @Override
    public void showCar(CarList carList) {
         // Created on the first car and reused for later ones.
         if(carListPopup == null) {
            carListPopup = new CarEntranceHelper(getActivity(), true);
        }
        carListPopup.enqueue(true, carList);
    }

    /**
     * 富豪等级
     */
    @Override
    public void showRichLevels(List<RichLv> richLevels) {

    }

    /**
     * Not used by this view; it is left empty to satisfy the interface.
     */
    @Override
    public void showUserLevels(List<UserLv> userLevels) {

    }

    @Override
    public void showRichLevel(RichLv richLv) {

    }
}
