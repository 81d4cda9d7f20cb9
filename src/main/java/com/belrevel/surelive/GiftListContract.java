/*
 * Pairs a view showing GiftListEntity items with a model that declares nothing beyond
 * ActionCallback.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import java.util.List;

public class GiftListContract {
    public interface GiftListView extends ActivityNavigator {
        void showGiftItems(List<GiftListEntity> items);

    }
    public interface GiftListModel extends ActionCallback {
    }
}
