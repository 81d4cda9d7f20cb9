/*
 * Lets the user choose up to three medals to wear from a three-column grid and saves the choice on
 * leaving. showMedals fills the grid and adds the ids of medals that already arrive selected to
 * selectedMedalIds. Taps then toggle selection under the expiry and three-medal limits, and both
 * the back icon and the back key call onBack, which sends selectedMedalIds to the presenter before
 * finishing.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.MedalContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.model.entity.staticentity.Medal;
import com.belrevel.surelive.mvp.presenter.MedalPresenter;
import com.belrevel.surelive.mvp.ui.adapter.BigMedalAdapter;

import java.util.ArrayList;
import java.util.List;

public class MedalActivity extends BaseActivity implements MedalContract.MedalView {
    private BigMedalAdapter adapter;
    @BindView(R.id.layout_empty_medal)
    View emptyMedal;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds the ids of medals currently marked as selected. Taps change it in step with each
     * medal's select flag, and onBack sends it unchanged to updateMedals.
     */
    private List<String> selectedMedalIds = new ArrayList<>();
    @BindView(R.id.tv_medal_des)
    TextView tvMedalDes;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(Bundle bundle) {
        this.tvTitle.setText("我的勋章");
        this.adapter = new BigMedalAdapter();
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivityInstance(), 3));
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void initData(Bundle bundle) {
        ((MedalPresenter) this.presenter).loadMedals();
        // The listener is set after loadMedals is requested. It reads adapter and selectedMedalIds
        // at tap time, so it sees data that arrives later.
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Medal medal = MedalActivity.this.adapter.getItem(position);
                if (medal == null) {
                    return;
                }
                // Deselecting is always allowed. The id is removed, and the description view is
                // hidden even if it shows another medal's text.
                if (medal.isSelect()) {
                    MedalActivity.this.selectedMedalIds.remove(medal.getMedalid());
                    MedalActivity.this.tvMedalDes.setVisibility(View.GONE);
                } else if (medal.getRemainTime() == 0) {
                    ToastUtil.showToastAsync("勋章已过期");
                    return;
                } else if (MedalActivity.this.selectedMedalIds.size() >= 3) {
                    ToastUtil.showToastAsync("最多只能佩戴3个勋章");
                    return;
                } else {
                    MedalActivity.this.selectedMedalIds.add(medal.getMedalid());
                    MedalActivity.this.tvMedalDes.setText(medal.getDescription());
                    MedalActivity.this.tvMedalDes.setVisibility(View.VISIBLE);
                }
                // Reached only from the deselect and accepted-select branches. The flag flip
                // mirrors the list change just made, and notifyItemChanged redraws only that cell.
                medal.setSelect(!medal.isSelect());
                MedalActivity.this.adapter.notifyItemChanged(position);
            }
        });
    }

    protected MedalPresenter newPresenter() {
        return new MedalPresenter(this);
    }

    @Override
    public void showMedals(List<Medal> list) {
        // A null or empty list leaves the adapter untouched, shows the empty layout and hides the
        // grid.
        if (list != null && list.size() > 0) {
            this.adapter.setNewData(list);
            for (Medal medal : list) {
                if (medal.isSelect()) {
                    this.selectedMedalIds.add(medal.getMedalid());
                }
            }
            return;
        }
        // The empty branch only sets visibility; it never shows the grid again, so a later
        // non-empty result would still need the grid made visible.
        this.emptyMedal.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medal;
    }

    @OnClick(R.id.iv_back)
    protected void onBack() {
        ((MedalPresenter) this.presenter).updateMedals(this.selectedMedalIds);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // 4 is KEYCODE_BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            // Returning true consumes the back key, so the default back handling does not finish
            // the activity a second time after onBack has done so.
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
