/*
 * Shows media picked for a post as image tiles. An item with picType 1 shows the add icon; other
 * items load their file path and show a delete button, whose clicks go through the adapter's
 * child-click callback.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.surelive.R;

import java.io.File;

public class PublishDynamicAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    private Context context;
    private MediaActionListener listener;

    public PublishDynamicAdapter( Context context ) {
        super(R.layout.item_publish_dynamic);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, LocalMedia item) {
        bindMedia(helper, item);
    }

    public void setListener( MediaActionListener listener ) {
        this.listener = listener;
    }

    /**
     * Reports one more row than the data holds.
     */
    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        return count + 1;
    }

    protected void bindMedia(BaseViewHolder holder, LocalMedia media) {
        // Layout positions 10 and above are left unbound, so at most ten tiles get content.
        if(holder.getLayoutPosition()>9)return;
        ImageView imageView = holder.getView(R.id.iv_image);
        ImageView delete = holder.getView(R.id.iv_delete);
        holder.addOnClickListener(R.id.iv_delete);

        // picType 1 marks the add placeholder; it has no file, so no path is read for it.
        if (media.getPicType() == 1) {
            holder.setImageResource(R.id.iv_image, R.mipmap.icon_add);
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
            File file = new File(media.getPath());
            GlideManager.loader(context, imageView, file);
        }
    }

    public interface MediaActionListener {
        void onAddClick();

        void onDeleteClick();
    }
}
