/*
 * Feeds a grid of LocalMedia tiles, where each row is a square ImageView. Items of pic type 1 show
 * the add icon; all other items have their path loaded with Glide. swap reorders two entries and
 * redraws, for drag sorting.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.bumptech.glide.Glide;

import java.util.Collections;

/** Square tiles of the profile photos; an add tile (pic type 1) shows the add icon. */
public class MediaGridAdapter extends BaseListAdapter<LocalMedia> {
    public MediaGridAdapter(Context context) {
        // 0 is passed as the layout id because getView builds its own views.
        super(context, 0);
    }

    /** Moves an item by swapping it with another (drag sorting). */
    public void swap(int from, int to) {
        // Both indexes must lie within the data, or Collections.swap throws
        // IndexOutOfBoundsException.
        Collections.swap(getData(), from, to);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Passing the width spec as the height spec makes each tile as tall as it is
                    // wide.
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // AbsListView layout params match the list-style parent that hosts these views.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        LocalMedia media = getItem(position);
        if (media.getPicType() == 1) {
            imageView.setImageResource(R.mipmap.icon_add);
        } else {
            Glide.with(context).load(media.getPath()).into(imageView);
        }
        return imageView;
    }
}
