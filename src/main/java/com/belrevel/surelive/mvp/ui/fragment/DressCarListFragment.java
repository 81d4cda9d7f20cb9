/*
 * Shows cars in a two-column grid and reports the user's pick to the hosting
 * PersonalityDressActivity. initView creates the adapter and asks PersonalityDressPresenter for
 * the car list. showCarList fills the grid and calls loadData, which requests the current dress
 * for type 3. showAvatarList then marks the current car and copies quantity and remaining time
 * onto matching cars. The tap handler and showAvatarList share the adapter's selected position.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.rastermill.WebpSequenceDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AvatarContract;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.model.entity.staticentity.AvatarBox;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;
import com.belrevel.surelive.mvp.presenter.PersonalityDressPresenter;
import com.belrevel.surelive.mvp.ui.activity.PersonalityDressActivity;
import com.belrevel.surelive.mvp.ui.adapter.DressCarAdapter;

import java.util.List;

public class DressCarListFragment extends BaseFragment implements AvatarContract.AvatarView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LoadingFrameLayout noData;
    /**
     * The adapter is created in initView, and the presenter callbacks below read it, so they
     * depend on initView having run first.
     */
    private DressCarAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected PersonalityDressPresenter buildPresenter() {
        return new PersonalityDressPresenter(this);
    }

    @Override
    public void initView(View view) {
        adapter = new DressCarAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        ((PersonalityDressPresenter) presenter).loadCarList();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonalityDressActivity activity = (PersonalityDressActivity) getActivity();
                if (activity != null) {
                    // Tapping the already selected car clears the selection (-1) and passes false
                    // as the last argument. Tapping any other car selects it and passes true. Taps
                    // always pass true as the second argument, while showAvatarList passes false.
                    if (DressCarListFragment.this.adapter.getSelectedPosition() == position) {
                        DressCarListFragment.this.adapter.setSelectedPosition(-1);
                        activity.selectCar((CarList) DressCarListFragment.this.adapter.getItem(position), true, false);
                    } else {
                        DressCarListFragment.this.adapter.setSelectedPosition(position);
                        activity.selectCar((CarList) DressCarListFragment.this.adapter.getItem(position), true, true);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dress_head_frame;
    }

    @Override
    public void showAvatarDrawable(WebpSequenceDrawable drawable) {

    }

    @Override
    public void showAvatarError(String error) {
    }

    @Override
    public void showAvatarList(String id, List<GiftProto2.GoodsStatus> goodsStatusList) {
        List<CarList> data = adapter.getData();
        // If either list is null, no item is updated, but the grid is still redrawn below.
        if (data != null && goodsStatusList != null) {
            for (int i = 0; i < data.size(); i++) {
                CarList car = data.get(i);
                // The car whose id equals id becomes selected and is reported to the activity. A
                // null or empty id selects nothing.
                if (StringUtils.isNotEmpty(id) && id.equals(car.getCarid())) {
                    adapter.setSelectedPosition(i);
                    PersonalityDressActivity activity = (PersonalityDressActivity) getActivity();
                    if (activity != null) {
                        activity.selectCar(car, false, true);
                    }
                }
                for (int j = 0; j < goodsStatusList.size(); j++) {
                    // A status is copied only when its goods id matches and both its number and
                    // remaining time are positive. If several statuses match, the last one in the
                    // list wins.
                    if (car.getCarid().equals(goodsStatusList.get(j).getGoodsId()) && goodsStatusList.get(j).getNum() > 0 &&  goodsStatusList.get(j).getRemainTime() > 0) {
                        car.setNum(goodsStatusList.get(j).getNum());
                        car.setRemainTime(goodsStatusList.get(j).getRemainTime());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAvatarBoxes(List<AvatarBox> list) {

    }

    @Override
    public void showAvatarState(String id, boolean isUse) {

    }
    @Override
    public void hideLoading() {

    }

    @Override
    public void showCarList(List<CarList> list) {
        // An empty list shows no-data state 4 with an icon and message. Otherwise the list
        // replaces the adapter data, state 5 is shown, and the current dress is requested so the
        // selection can be marked on the new items.
        if (list.size() == 0) {
            noData.setState(4);
            noData.setNoDataParams(R.mipmap.empty_dress, "商品暂未上架，敬请期待");
        } else {
            adapter.setNewData(list);
            noData.setState(5);
            loadData();
        }
    }

    public void loadData() {
        // Without a presenter the request is skipped.
        if (presenter != null) {
            ((PersonalityDressPresenter) presenter).loadCurrentDress(3);
        }
    }
}
