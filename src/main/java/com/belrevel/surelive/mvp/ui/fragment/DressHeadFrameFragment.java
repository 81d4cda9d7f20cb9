/*
 * Shows avatar frames in a three-column grid and reports the user's choice to the hosting
 * PersonalityDressActivity. initView creates the adapter and requests the frames from
 * PersonalityDressPresenter. showAvatarBoxes fills the grid and calls loadData, which requests the
 * current dress for type 4. showAvatarList then selects the frame in use and copies quantity and
 * remaining time onto matching frames. The tap handler and showAvatarList both set the adapter's
 * selected position.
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
import com.belrevel.surelive.mvp.ui.adapter.DressHeadFrameAdapter;

import java.util.List;

public class DressHeadFrameFragment extends BaseFragment implements AvatarContract.AvatarView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LoadingFrameLayout noData;
    /**
     * The adapter is built in initView. showAvatarList and showAvatarBoxes read it, so they assume
     * initView has already run.
     */
    private DressHeadFrameAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected PersonalityDressPresenter buildPresenter() {
        return new PersonalityDressPresenter(this);
    }

    @Override
    public void initView(View view) {
        adapter = new DressHeadFrameAdapter();
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        ((PersonalityDressPresenter) presenter).loadAvatarBoxes();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonalityDressActivity activity = (PersonalityDressActivity) getActivity();
                if (activity != null) {
                    // A second tap on the selected frame clears the selection to -1 and passes
                    // false last. A tap on another frame selects it and passes true. Taps pass
                    // true as the second argument, while showAvatarList passes false.
                    if (DressHeadFrameFragment.this.adapter.getSelectedPosition() == position) {
                        DressHeadFrameFragment.this.adapter.setSelectedPosition(-1);
                        activity.selectAvatarBox((AvatarBox) DressHeadFrameFragment.this.adapter.getItem(position), true, false);
                    } else {
                        DressHeadFrameFragment.this.adapter.setSelectedPosition(position);
                        activity.selectAvatarBox((AvatarBox) DressHeadFrameFragment.this.adapter.getItem(position), true, true);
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
        List<AvatarBox> data = adapter.getData();
        // A null list on either side leaves every item unchanged, though the grid is still
        // redrawn.
        if (data != null && goodsStatusList != null) {
            for (int i = 0; i < data.size(); i++) {
                AvatarBox box = data.get(i);
                // Only a non-empty id can select a frame; the match is reported to the activity if
                // one is attached.
                if (StringUtils.isNotEmpty(id) && id.equals(box.getAvatarboxid())) {
                    adapter.setSelectedPosition(i);
                    PersonalityDressActivity activity = (PersonalityDressActivity) getActivity();
                    if (activity != null) {
                        activity.selectAvatarBox(box, false, true);
                    }
                }
                for (int j = 0; j < goodsStatusList.size(); j++) {
                    // Quantity and remaining time are copied only from a status with a matching
                    // goods id and positive values for both. When several match, the later one
                    // overwrites the earlier.
                    if (box.getAvatarboxid().equals(goodsStatusList.get(j).getGoodsId()) && goodsStatusList.get(j).getNum() > 0 &&  goodsStatusList.get(j).getRemainTime() > 0) {
                        box.setNum(goodsStatusList.get(j).getNum());
                        box.setRemainTime(goodsStatusList.get(j).getRemainTime());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void loadData() {
        // If there is no presenter, nothing is requested.
        if (presenter != null) {
            ((PersonalityDressPresenter) presenter).loadCurrentDress(4);
        }
    }

    @Override
    public void showAvatarBoxes(List<AvatarBox> list) {
        // With no frames, state 4 shows an icon and message. Otherwise the frames replace the
        // adapter data, state 5 is shown, and loadData asks for the current dress so the in-use
        // frame can be marked.
        if (list.size() == 0) {
            noData.setState(4);
            noData.setNoDataParams(R.mipmap.empty_dress, "商品暂未上架，敬请期待");
        } else {
            adapter.setNewData(list);
            noData.setState(5);
            loadData();
        }
    }

    @Override
    public void showAvatarState(String id, boolean isUse) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCarList(List<CarList> list) {

    }
}
