package com.belrevel.surelive;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Square tiles of the profile photos; an add tile (pic type 1) shows the add icon. */
public class MediaGridAdapter extends BaseAdapter {
    private final Context context;
    private List<LocalMedia> data = new ArrayList<>();

    public MediaGridAdapter(Context context) {
        this.context = context;
    }

    /** Shows the given list itself, so later changes to it show after notifyDataSetChanged. */
    public void setData(List<LocalMedia> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Moves an item by swapping it with another (drag sorting). */
    public void swap(int from, int to) {
        Collections.swap(data, from, to);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public LocalMedia getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        LocalMedia media = data.get(position);
        if (media.getPicType() == 1) {
            imageView.setImageResource(R.mipmap.icon_add);
        } else {
            Glide.with(context).load(media.getPath()).into(imageView);
        }
        return imageView;
    }
}
