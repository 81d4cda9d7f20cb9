/*
 * Shows a user's rich level: current and next level names, a progress bar toward the next level,
 * the contribution still needed, and the level icon. initData asks the presenter for the level
 * table; showRichLevels appends it, gathers the distinct two-character description prefixes and
 * then requests the user's level, so showUserLevel always runs against a loaded table.
 * showUserLevel fills the progress views and saves the icon and hint, which showRichLevel restores
 * when asked for the user's own level and replaces for any other level. Car data is passed to a
 * CarEntranceHelper created on first use.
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RichLevelFragment extends BaseFragment<LevelDescriptionPresenter> implements LevelConfigContract.LevelConfigView {
    /**
     * Bound to the iv_charm_level id although this fragment shows rich levels.
     */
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
     * Levels are appended on each showRichLevels call and never cleared, so a repeated load holds
     * duplicates.
     */
    private List<RichLv> levelList = new ArrayList<>();
    private String userId = "";
    /**
     * Keeps the distinct prefixes in first-seen order, while levelPrefixSet only rejects repeats;
     * both are rebuilt from the incoming list on each call.
     */
    private List<String> levelPrefixes;
    private Set<String> levelPrefixSet;

    /**
     * Created on the first showCar call and reused so later cars queue on the same helper.
     */
    private CarEntranceHelper carHelper;

    /**
     * contributeLv and ownLevel get the same value in showUserLevel; ownLevel is what
     * showRichLevel compares against.
     */
    private int contributeLv;
    private int ownLevel;
    private long contribute;
    /**
     * levelIconRes and upgradeTip are saved by showUserLevel for showRichLevel to restore;
     * upgradeTip stays null until a next-level entry is found.
     */
    private int levelIconRes;
    private int shownLevel = 0;
    private String upgradeTip;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    protected LevelDescriptionPresenter newPresenter() {
        return new LevelDescriptionPresenter(this);
    }

    public static RichLevelFragment newInstance(String userHeadUrl, String userId) {
        RichLevelFragment smallCarPageFragment = new RichLevelFragment();

        Bundle bundle = new Bundle();
        bundle.putString("user_head_url", userHeadUrl);
        bundle.putString("user_id", userId);
        smallCarPageFragment.setArguments(bundle);
        return smallCarPageFragment;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key can replace the empty default with null before it is sent to
            // loadUserLevel.
            userId = bundle.getString("user_id");
        }

    }

    @Override
    public void initData() {
        // With no presenter nothing is requested and the views keep their layout defaults.
        if (presenter != null) {
            presenter.loadRichLevels();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rich_level;
    }

    @Override
    public void showRichLevels(List<RichLv> levelList) {
        if (levelList == null) {
            return;
        }
        if (levelPrefixSet == null) {
            levelPrefixSet = new HashSet<>();
        }
        if (levelPrefixes == null) {
            levelPrefixes = new ArrayList<>();
        }
        levelPrefixSet.clear();
        levelPrefixes.clear();
        this.levelList.addAll(levelList);
        for (RichLv richLv : levelList) {
            if (richLv == null || richLv.getDesc().length() < 2) {
                continue;
            }
            // For example a description "AB-3" gives the prefix "AB"; entries whose description is
            // shorter than two characters were skipped above.
            String prefix = richLv.getDesc().substring(0, 2);
            boolean added = levelPrefixSet.add(prefix);
            if (!added) {
                continue;
            }
            levelPrefixes.add(prefix);
        }
        // The user level is requested only once the level table is in, because showUserLevel reads
        // that table.
        presenter.loadUserLevel(userId);
    }
    String descText = "";

    @Override
    public void showUserLevel(UserProto.UserLevelInfo userLevelInfo) {
        if (isActivityDead(getActivity())) {
            return;
        }
        this.contributeLv = userLevelInfo.getContributeLv();
        this.ownLevel = contributeLv;
        this.contribute = userLevelInfo.getContribute();


        levelIconRes = LevelIcons.getBigRichIcon(contributeLv);
        ivLevel.setImageResource(levelIconRes);

        //显示数据

        descText = "";
        // Assumes the last entry is the top level; an empty list shows no level data.
        if (levelList.isEmpty()) {
            return;
        }
        // At the top level both labels show the top description and the bar is forced full at 100
        // of 100.
        if (contributeLv == levelList.get(levelList.size() - 1).getLevel()) {//达到最高等级
            descText = levelList.get(levelList.size() - 1).getDesc();
            tvNextLv.setText(descText);
            tvCurrentLv.setText(descText);
            progressLv.setMax(100);
            progressLv.setProgress(100);
            tvPaddingNextLvValue.setText("已达到最高等级");

            return;

        }
        for (int index = 0; index < levelList.size(); index++) {
            RichLv richLv = levelList.get(index);
            if (richLv.getLevel() == contributeLv) {
                descText = richLv.getDesc();
                tvCurrentLv.setText(descText);
            }
            // The bar measures progress within the current level, taking the previous entry's exp
            // as the floor, so the list must be in level order.
            if (richLv.getLevel() == contributeLv + 1) {

                tvNextLv.setText(richLv.getDesc());
                //下一等级，且更新进度条
                if (richLv.getLevel() == 1) {
                    progressLv.setMax(richLv.getExp());
                    progressLv.setProgress((int) userLevelInfo.getContribute());
                    upgradeTip = "升级下一级还需" + (richLv.getExp() - userLevelInfo.getContribute()) + "土豪值";
                    tvPaddingNextLvValue.setText(upgradeTip);
                    tvExp.setText(getActivity().getString(R.string.txt_rich_level_exp, userLevelInfo.getContribute(), richLv.getExp()));
                } else {
                    // For example, with the previous entry at exp 600, the next at 1000 and
                    // contribution 800, the bar max is 400, progress 200, and the hint says 200
                    // more are needed.
                    int prevExp = (index - 1) < levelList.size() ? levelList.get(index - 1).getExp() : 0;
                    progressLv.setMax(richLv.getExp() - prevExp);
                    progressLv.setProgress((int) userLevelInfo.getContribute() - prevExp);
                    upgradeTip = "升级下一级还需" + (richLv.getExp() - userLevelInfo.getContribute()) + "土豪值";
                    tvPaddingNextLvValue.setText(upgradeTip);
                    tvExp.setText(getActivity().getString(R.string.txt_rich_level_exp, userLevelInfo.getContribute(), richLv.getExp()));
                    // Logs the fraction reached, here (800 - 600) / 400 = 0.5.
                    FileLogger.verbose("土豪等级--------上一级值=" + prevExp + "当前等级最高值 = " + richLv.getExp() + "当前值=" + userLevelInfo.getContribute() + "百分比是=" + (userLevelInfo.getContribute() - prevExp) / ((richLv.getExp() - prevExp) * 1.0f));
                }

            }
        }

    }

    @Override
    public void showRichLevel(RichLv richLv) {
        if (isActivityDead(getActivity())) {
            return;
        }

        shownLevel = richLv.getLevel();
        // INVISIBLE keeps the hint's space; with own level 5 the hint hides for level 3 and shows
        // for level 7.
        tvPaddingNextLvValue.setVisibility(ownLevel > shownLevel?View.INVISIBLE:View.VISIBLE);
        // Viewing the user's own level restores the icon and hint saved by showUserLevel.
        if (ownLevel == shownLevel) {

            ivLevel.setImageResource(levelIconRes);
            tvPaddingNextLvValue.setText(upgradeTip);
            return;
        }

        int levelIconId = LevelIcons.getRichIcon(richLv.getLevel());
        ivLevel.setImageResource(levelIconId);
        // The hint names the level and the exp still missing, e.g. exp 5000 minus contribution
        // 1200 gives 3800.
        tvPaddingNextLvValue.setText(getActivity().getString(R.string.txt_rich_level_contribute_desc, richLv.getDesc(), richLv.getExp() - contribute));

    }

    @Override
    public void showUserLevels(List<UserLv> levelList) {

    }

    @Override
    public void showCharmLevels(List<CharmLv> charmLvList) {

    }

    @Override
    public void showCar(CarList carList) {
        // The helper is bound to the activity of the first call; later cars are queued on it.
        if (carHelper == null) {
            carHelper = new CarEntranceHelper(getActivity(), true);
        }
        carHelper.enqueue(true, carList);
    }
}
