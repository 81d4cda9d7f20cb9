/*
 * Binds rows of viewing records: the nickname, a formatted log time and a circular avatar. A
 * notify marker appears on the leading rows, and their number is set from outside through
 * setVisibleCount. Avatar loads are cleared on recycle.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.R;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;

public class SeenAdapter extends BaseQuickAdapter<UserProto.SeenItem, BaseViewHolder> {

    private Context context;


    public SeenAdapter(Context context) {
        super(R.layout.item_seen);

        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final UserProto.SeenItem seenItem) {
        bindSeen(holder, seenItem);
    }

    /**
     * Counts how many leading rows show the notify marker. It stays 0 until setVisibleCount is
     * called.
     */
    private int visibleCount = 0;

    /**
     * Only rows bound after this call use the new count. Rows already on screen need a refresh to
     * change.
     */
    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    protected void bindSeen(BaseViewHolder holder,UserProto.SeenItem seenItem) {

        holder.setText(R.id.tv_official_message, StringUtils.nullToEmpty(seenItem.getBase().getNickName()));
        ImageView imageView = holder.getView(R.id.iv_official);

        holder.setText(R.id.tv_official_time, MiscUtils.formatTimeAgoMillis(seenItem.getLogTime(),2));
        ImageView imageView2 = holder.getView(R.id.iv_seen_notify);
        // The marker shows when the layout position is below visibleCount + 1, that is, at
        // positions 0 through visibleCount. With visibleCount 2, positions 0, 1 and 2 show it, and
        // position 3 onward hides it.
        imageView2.setVisibility(holder.getLayoutPosition() < visibleCount+1 ? View.VISIBLE : View.GONE);
        GlideManager.loaderCircle(context, imageView, ImageUrls.getLogoUrl(seenItem.getBase()));
        ImageUrls.loadCircleLogo(context,imageView,seenItem.getBase());
    }

    /**
     * Clears the avatar on the recycled row's ImageView.
     */
    public void releaseHolder(@NonNull BaseViewHolder holder) {
        ImageView imageView = holder.getView(R.id.iv_official);
        GlideManager.clearImageView(context, imageView);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        releaseHolder(holder);
    }
}
