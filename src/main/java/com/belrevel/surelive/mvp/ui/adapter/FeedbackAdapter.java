/*
 * Binds picked local media into a feedback attachment grid, where an item whose pic type is 1 acts
 * as the "add" cell and every other item shows its file with a delete badge. Clicks go to one
 * OnImageActionListener set through setListener: tapping the add cell calls onAddImageClick, and
 * tapping a delete badge first removes that item from the adapter's data and then calls
 * onDeleteImageClick.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.surelive.R;

import java.io.File;
import java.text.MessageFormat;

public class FeedbackAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    /**
     * Optional callback; each click handler checks it for null, so clicks do nothing until it is
     * set.
     */
    private OnImageActionListener listener;

    private Context context;

    public FeedbackAdapter(Context context){
        super(R.layout.item_feedback);
        this.context = context;
    }

    public void setListener(OnImageActionListener listener){
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, LocalMedia item) {
        bindMedia(helper, item);
    }

    protected void bindMedia(final BaseViewHolder holder, LocalMedia item) {
        final int position = holder.getLayoutPosition();
        // Rows past layout position 3 are left unbound, so the grid renders at most four cells.
        if (position > 3) {
            return;
        }
        ImageView ivImage = holder.getView(R.id.iv_image);
        ImageView ivDelete = holder.getView(R.id.iv_delete);
        TextView tvLimit = holder.getView(R.id.tv_limit);
        if (item.getPicType() == 1) {
            holder.setImageResource(R.id.iv_image, R.mipmap.icon_feedback_add);
            ivDelete.setVisibility(View.GONE);
            tvLimit.setVisibility(View.VISIBLE);
            // The counter shows the add cell's own position: when it sits at position 2, after two
            // pictures, it reads 添加2/3.
            tvLimit.setText(MessageFormat.format("添加{0}/3", position));
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAddImageClick();
                    }
                }
            });
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            tvLimit.setVisibility(View.GONE);
            // Picked media are local files, so the path is wrapped in a File and handed to Glide
            // rather than used as a URL.
            File file = new File(item.getPath());
            GlideManager.loader(context, ivImage, file);
        }
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Uses the adapter position at click time rather than the bind-time position,
                    // so the correct item is removed even after earlier rows have shifted.
                    remove(holder.getAdapterPosition());
                    if (listener != null) {
                        listener.onDeleteImageClick();
                    }
                } catch (Exception e) {
                    // A failing remove or listener call is printed and swallowed, so a bad
                    // position does not crash the click.
                    e.printStackTrace();
                }
            }
        });
    }


    public interface OnImageActionListener {
        void onAddImageClick();

        void onDeleteImageClick();
    }
}
