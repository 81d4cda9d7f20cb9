/*
 * Renders sign-in reward days. Each row shows the task description and marks the first
 * receivedCount rows as received. It loads the gift image with the stored image version appended
 * as a query, and fills in the gift name later from the static gift map. setSignData stores the
 * count before handing the list to setNewData, so the rows that call binds already see the new
 * count. The image version is read from preferences once, when the adapter is built.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.ListUtils;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianTask;

import java.util.List;
import java.util.Map;

public class GuardSignAdapter extends BaseQuickAdapter<GuardianTask, BaseViewHolder> {

    /**
     * Number of leading rows already received. A row shows the received mark when pos <
     * receivedCount, so a count of 3 marks rows 0, 1 and 2, and 0 marks none.
     */
    private int receivedCount;

    /**
     * Read once in the constructor and appended as "?v=", so a different version produces a
     * different image URL.
     */
    private String imageVersion;

    public GuardSignAdapter() {
        super(R.layout.item_guard_sign);
        imageVersion = AppPrefs.getString(AppConstants2.imageVersionKey);
    }

    @Override
    public void convert(BaseViewHolder holder, GuardianTask task) {
        renderItem(holder, task);
    }

    protected void renderItem(BaseViewHolder holder, GuardianTask task) {
        final int pos = holder.getLayoutPosition();
        holder.setText(R.id.tv_guard_sign_day, task.getDesc());

        ImageView giftIV = holder.getView(R.id.iv_gift);
        String addAwards = task.getAddAwards();

        ImageView giftReceivedF = holder.getView(R.id.iv_gift_received);
        // The mark's visibility is set on every bind, so recycled holders never keep a stale mark.
        giftReceivedF.setVisibility(pos <= receivedCount - 1 ? View.VISIBLE : View.GONE);
        final TextView giftNameTV = holder.getView(R.id.tv_gift_name);

        if (!TextUtils.isEmpty(addAwards)) {
            // Field 0 is the gift id used for both the image and the map lookup. Field 1 is
            // appended after "*", so "12,3" shows the name of gift 12 followed by "*3".
            String[] items = addAwards.split(",");
            final String giftId = ListUtils.getOrNull(items, 0);
            GlideManager.loader(mContext, giftIV, ImageUrls.getGiftUrl(giftId) + "?v=" + imageVersion);

            final String[] finalItems = items;
            // The name is written from the subscription callback into the captured TextView
            // whenever the result arrives. A null map or an id missing from it clears the name
            // instead.
            StaticDataRepository.getGiftListEntityMap().subscribe(new BaseObserver<Map<String, GiftListEntity>>() {
                @Override
                public void onResult(Map<String, GiftListEntity> giftListEntityMap) {
                    if (giftListEntityMap == null || giftListEntityMap.get(giftId) == null) {
                        giftNameTV.setText("");
                        return;
                    }
                    giftNameTV.setText(giftListEntityMap.get(giftId).getGiftname() + "*" + ListUtils.getOrNull(finalItems, 1));
                }
            });

        } else {
            // Rows without awards clear both the image and the name, so a recycled view does not
            // keep the previous gift.
            GlideManager.clearImageView(mContext, giftIV);
            giftNameTV.setText("");
        }
    }

    /**
     * The count must be stored before setNewData, because setting the data rebinds the rows that
     * read it.
     */
    public void setSignData(int receivedCount, List<GuardianTask> list) {
        this.receivedCount = receivedCount;
        setNewData(list);
    }
}
