/*
 * Builds the list of gifts a member has received. It first fetches per-gift counts from the
 * server, then loads the static gift catalogue and keeps valid entries whose id contains "G". The
 * two are joined by gift id into new entities that carry the name, count and price. The result is
 * sorted by count, highest first, and shown. If either step fails or yields null, the view gets
 * showGiftItems(null).
 */
package com.belrevel.surelive.mvp.presenter;

import android.util.Log;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.GiftListContract;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.UserInfoModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import java.util.ArrayList;
import java.util.List;

public class UserGiftPresenter extends BasePresenter<GiftListContract.GiftListModel, GiftListContract.GiftListView> {

    private UserInfoModel userModel = new UserInfoModel();
    /**
     * Replaced with a new filtered catalogue on each successful catalogue load.
     */
    private ArrayList<GiftListEntity> giftList;

    public UserGiftPresenter(GiftListContract.GiftListView view) {
        super(view);
    }

    public void loadUserGifts(String memberid) {
        // The first argument, 1, is passed to requestGiftList unchanged.
        userModel.requestGiftList(1, memberid).compose(RxTransformers.<JsonResultModel<GiftProto2.GiftListResponse>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<GiftProto2.GiftListResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<GiftProto2.GiftListResponse> result) {
                        fetchGifts(result.getData());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // A failed count request still goes on to load the catalogue. The null
                        // response then makes mergeGiftCounts show null.
                        fetchGifts(null);
                    }
                });
    }


    private void fetchGifts(final GiftProto2.GiftListResponse res) {
        StaticDataRepository.getGiftListEntities().compose(RxTransformers.<List<GiftListEntity>>applySchedulers())
                .subscribe(new BaseObserver<List<GiftListEntity>>() {
                    @Override
                    public void onResult(List<GiftListEntity> result) {
                        giftList = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {

                            // For example, a valid entry with id "G12" is kept, while an invalid
                            // entry, or one whose id has no "G", is dropped.
                            if (result.get(i).getValid() && result.get(i).getGiftid().contains("G")) {
                                giftList.add(result.get(i));
                            }
                        }
                        mergeGiftCounts(res, giftList);

                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        mergeGiftCounts(res, null);
                    }
                });
    }

    private void mergeGiftCounts(GiftProto2.GiftListResponse res, List<GiftListEntity> result) {
        // Every one of these must be present to merge. Otherwise the view is shown null rather
        // than an empty list.
        if (null != res && null != result && res.getListList() != null) {
            List<GiftListEntity> items = new ArrayList<>();
            List<GiftProto2.GiftCount> giftCount = res.getListList();
            for (int i = 0; i < result.size(); i++) {
                GiftListEntity giftListEntity = result.get(i);
                // For each catalogue entry every count is scanned, so the output follows catalogue
                // order. A gift id that appears twice in the counts produces two items.
                for (int j = 0; j < giftCount.size(); j++) {
                    GiftProto2.GiftCount gift = giftCount.get(j);
                    if (gift.getGiftId().equals(giftListEntity.getGiftid())) {
                        // A new entity is built so the catalogue entries are not modified. Only
                        // id, name, count and price are copied over.
                        GiftListEntity item = new GiftListEntity();
                        item.setGiftid(giftListEntity.getGiftid());
                        item.setCount(gift.getNum());
                        item.setPrice(gift.getPrice());
                        item.setGiftname(giftListEntity.getGiftname());
                        items.add(item);
                    }
                }
            }
            sortByCount(items);
        } else {
            if (view != null) {
                view.showGiftItems(null);
            }
        }
    }

    /**
     * Sorts in place with pairwise swaps into descending count, then shows the list. For counts
     * [2,5,3]: i=0 swaps with 5 to give [5,2,3]; i=1 swaps 2 and 3 to give [5,3,2]. Equal counts
     * are not swapped.
     */
    public void sortByCount(List<GiftListEntity> items) {

        int length = items.size();
        for (int i = 0; i < length - 1; i++) {
            for (int j = i + 1; j < length; j++) {
                if (items.get(i).getCount() < items.get(j).getCount()) {
                    GiftListEntity temp = items.get(i);
                    items.set(i, items.get(j));
                    items.set(j, temp);
                }
            }
        }
        view.showGiftItems(items);
    }

    /**
     * Uses the same in-place pairwise swap as sortByCount, but keyed on price in descending order.
     * Every comparison is logged at verbose level.
     */
    public void sortByPrice(List<GiftListEntity> items) {


        int length = items.size();
        for (int i = 0; i < length - 1; i++) {
            for (int j = i + 1; j < length; j++) {
                Log.v("ojbk", items.get(i).getPrice() + " ---" + items.get(j).getPrice());
                if (items.get(i).getPrice() < items.get(j).getPrice()) {
                    GiftListEntity temp = items.get(i);
                    items.set(i, items.get(j));
                    items.set(j, temp);
                }
            }

        }
        view.showGiftItems(items);
    }
}
