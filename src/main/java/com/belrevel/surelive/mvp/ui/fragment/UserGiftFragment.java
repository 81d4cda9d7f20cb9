/*
 * Shows the current user's gifts in a four-column grid and lets callers sort them again. initData
 * asks the presenter for the gifts of AppPrefs.getUid(). The view callback showGiftItems keeps a
 * nonempty list and gives it to the adapter. sortGifts hands that kept list to the presenter to
 * sort by count for 0 or by price for 1.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.GiftListContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.presenter.UserGiftPresenter;
import com.belrevel.surelive.mvp.ui.adapter.GiftItemAdapter;

import java.util.List;

public class UserGiftFragment extends BaseFragment implements GiftListContract.GiftListView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private GiftItemAdapter adapter;
    /**
     * This is the last nonempty list shown; it stays null until one arrives, and sortGifts works
     * on it.
     */
    private List<GiftListEntity> gifts;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_gift;
    }



    @Override
    public void initData() {
        ((UserGiftPresenter) presenter).loadUserGifts(AppPrefs.getUid());
    }

    @Override
    public void initView(View view) {


        recyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 4));
        adapter = new GiftItemAdapter(getHostActivity());
        recyclerView.setAdapter(adapter);

    }

    /**
     * It is protected so a subclass can supply a different presenter; createPresenter delegates to
     * it.
     */
    protected UserGiftPresenter newPresenter() {
        return new UserGiftPresenter(this);
    }

    @Override
    public void showGiftItems(List<GiftListEntity> gifts) {
        // A null or empty result is ignored, so the previous list stays on screen and in gifts.
        if (gifts == null || gifts.size() == 0) {
            return;
        }
        this.gifts = gifts;
        adapter.setNewData(gifts);
    }

    /**
     * 排序礼物列表
     *
     * @param sortType 0 或 1，其他值不处理
     */
    public void sortGifts(int sortType) {
        // Sorting is skipped when there is no presenter or when no gifts have arrived yet.
        if (presenter == null) {
            return;
        }
        if (gifts == null) {
            return;
        }
        if (sortType == 0) {
            ((UserGiftPresenter) presenter).sortByCount(gifts);
        } else if (sortType == 1) {
            ((UserGiftPresenter) presenter).sortByPrice(gifts);
        }
    }


}
