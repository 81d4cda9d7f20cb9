/*
 * Shows only a fixed no-data frame with an icon and a contact message. The fragment binds a single
 * view, loads no data, and has no presenter because buildPresenter returns null.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.view.View;

import butterknife.BindView;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.presenter.PersonalityDressPresenter;

public class DressCutNumberFragment extends BaseFragment {
    @BindView(R.id.no_data)
    LoadingFrameLayout noData;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void initView(View view) {
        // State 4 is the same no-data state the list fragments use for an empty result.
        noData.setState(4);
        noData.setNoDataParams(R.mipmap.empty_dress, "商品暂未上架，敬请期待\n详情可联系运营人员\n\nQQ号：123456789");
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dress_cut_number;
    }

    protected PersonalityDressPresenter buildPresenter() {
        return null;
    }
}
