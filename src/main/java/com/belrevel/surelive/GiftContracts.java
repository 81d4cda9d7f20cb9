package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for the gift list and gift detail screens.
 */
public class GiftContracts {

    public interface GiftView extends ActivityNavigator {
        void showGiftList(List<GiftListEntity> tetsData);

        void showGiftDetail(AnchorProto2.GiftDetail giftDetail);
    }
    public interface GiftModel extends ActionCallback {
        /**
         * Fetches one gift's detail; all three arguments are passed as strings.
         */
        Observable<JsonResultModel<AnchorProto2.GiftDetail>> getGiftDetail(String coin, String roomId, String giftId);
    }
}
