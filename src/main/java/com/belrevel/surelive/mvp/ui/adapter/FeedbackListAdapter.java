/*
 * Shows a user's submitted feedback entries, each with its text, a reply button, up to three
 * thumbnails and a date. The status field drives the reply button: 0 shows a disabled wait label
 * with no click, and any other value opens FeedbackResponseActivity for that item. The
 * comma-separated image names become full URLs that Glide loads into the three fixed image views.
 * Each bind builds a fresh index-to-view map and URI list that all three click handlers capture,
 * so OnItemImageClickListener always receives the whole set for the row. onViewRecycled clears the
 * Glide loads through clearImages.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.FeedbackProto;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.ui.activity.FeedbackResponseActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListAdapter extends BaseQuickAdapter<FeedbackProto.FeedbackItem, BaseViewHolder> {

    /**
     * Receives thumbnail taps; it stays null until setListener is called, and taps are ignored
     * until then.
     */
    private OnItemImageClickListener listener;

    public FeedbackListAdapter() {
        super(R.layout.item_feedback_list);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedbackProto.FeedbackItem item) {
        bindItem(helper, item);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        clearImages(holder);
    }

    protected void bindItem(final BaseViewHolder helper, final FeedbackProto.FeedbackItem item) {
        helper.setText(R.id.item_content, StringUtils.nullToEmpty(item.getContent()));
        TextView textView = helper.getView(R.id.item_response);
        // Status, text colour and background are all chosen by the same test, status == 0, so the
        // three always agree with one another.
        textView.setText(mContext.getResources().getString(item.getStatus() == 0 ? R.string.txt_wait_for_feedback_response :
                R.string.txt_look_for_feedback_response));
        textView.setTextColor(mContext.getResources().getColor(item.getStatus() == 0 ? R.color.color_e3e3e3 : R.color.color_6e2ed3));
        textView.setBackgroundResource(item.getStatus() == 0 ? R.drawable.bg_feedback_item_unable : R.drawable.bg_feedback_item_enable);
        if(item.getStatus() == 0){
            // The listener must be cleared explicitly, because a recycled holder may still carry
            // the open-reply click from an entry that had a reply.
            textView.setOnClickListener(null);
        }else{
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedbackResponseActivity.start(mContext, item.getId(), item.getStatus());
                }
            });
        }
        final SparseArray<ImageView> images = new SparseArray<>();
        final List<Uri> uris = new ArrayList<>();
        final ImageView itemPic1 = helper.getView(R.id.item_feedback_pic_1);
        final ImageView itemPic2 = helper.getView(R.id.item_feedback_pic_2);
        final ImageView itemPic3 = helper.getView(R.id.item_feedback_pic_3);
        int size = 0;
        if (!StringUtils.isEmpty(item.getImgs())) {
            // String.split drops trailing empty parts, so "a.jpg,b.jpg," gives size 2, while an
            // empty part in the middle stops the loop at that point.
            String[] urls = item.getImgs().split(",");
            size = urls.length;
            for (int i = 0; i < size; i++) {
                String url = urls[i];
                if (!StringUtils.isEmpty(url)) {
                    // Stored names are relative; getAdviseUrl turns each into the full URL, which
                    // is used both for the Glide load and for the URI passed to the click
                    // listener.
                    url = ImageUrls.getAdviseUrl(url);
                    uris.add(Uri.parse(url));
                    RequestOptions options = new RequestOptions().transform(new CenterCrop());
                    // Index 0 goes to the first view, index 1 to the second, and index 2 or higher
                    // to the third.
                    GlideManager.loader(mContext, (i == 0 ? itemPic1 : (i == 1 ? itemPic2 : itemPic3)), url, options);
                } else {
                    break;
                }
            }
        }
        //计算布局gone
        if (size > 0) {
            itemPic1.setVisibility(View.VISIBLE);
            images.put(0, itemPic1);
        } else {
            itemPic1.setVisibility(View.GONE);
        }
        if (size > 1) {
            itemPic2.setVisibility(View.VISIBLE);
            images.put(1, itemPic2);
        } else {
            itemPic2.setVisibility(View.GONE);
        }
        if (size > 2) {
            itemPic3.setVisibility(View.VISIBLE);
            images.put(2, itemPic3);
        } else {
            itemPic3.setVisibility(View.GONE);
        }
        // The handlers capture this bind's images and uris, so a later bind of the same holder
        // replaces them along with the data.
        itemPic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onImageClick(itemPic1, images, uris);
                }
            }
        });
        itemPic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onImageClick(itemPic2, images, uris);
                }
            }
        });
        itemPic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onImageClick(itemPic3, images, uris);
                }
            }
        });
        helper.setText(R.id.item_time, item.getDate());
    }

    /**
     * Takes the holder rather than a position, so it can be called on any bound row; here it runs
     * from onViewRecycled.
     */
    public void clearImages(@NonNull BaseViewHolder helper) {
        ImageView pic1 = helper.getView(R.id.item_feedback_pic_1);
        GlideManager.clearImageView(mContext, pic1);
        ImageView pic2 = helper.getView(R.id.item_feedback_pic_2);
        GlideManager.clearImageView(mContext, pic2);
        ImageView pic3 = helper.getView(R.id.item_feedback_pic_3);
        GlideManager.clearImageView(mContext, pic3);
    }

    public void setListener(OnItemImageClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemImageClickListener {
        void onImageClick(ImageView img, SparseArray<ImageView> v, List<Uri> urisData);
    }
}
