/*
 * Loads each medal's image into the row's image view through Glide, using a URL built from the
 * medal id and its update date.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.staticentity.Medal;

public class MedalAdapter extends BaseQuickAdapter {

    /**
     * The caller chooses the row layout, which must contain an ImageView with id image.
     */
    public MedalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        bindMedal(holder, (Medal) o);
    }

    protected void bindMedal(BaseViewHolder holder, Medal item) {
        String medalImg = ImageUrls.getMedalUrl(item.getMedalid(), item.getUpdatedate());
        ImageView view = holder.getView(R.id.image);
        GlideManager.loader(mContext, view, medalImg);
    }
}
