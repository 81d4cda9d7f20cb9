/*
 * Lays out room background thumbnails as 100 dp tall image views, recycling convertView, and loads
 * each one through Glide from the URL that ImageUrls builds for its id. setSelected stores one id
 * and redraws every row. The row whose id equals it gets 2 dp of padding over a pink background,
 * which shows as a frame around the image.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.belrevel.surelive.mvp.model.entity.staticentity.VoiceRoomBackground;
import com.bumptech.glide.Glide;

/** Thumbnails of room backgrounds; the selected one is framed. */
public class RoomBackgroundAdapter extends BaseListAdapter<VoiceRoomBackground> {
    private String selectedId;

    public RoomBackgroundAdapter(Context context) {
        super(context, 0);
    }

    public void setSelected(String backgroundId) {
        selectedId = backgroundId;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        setSelected(null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(100)));
        }
        VoiceRoomBackground background = getItem(position);
        // A null id never matches, so clearSelection leaves no row framed.
        boolean selected = background.getBackgroundid() != null && background.getBackgroundid().equals(selectedId);
        int pad = selected ? DensityUtils.dp2px(2) : 0;
        // Padding and colour are set on both branches, because a recycled view may still carry
        // another row's frame.
        view.setPadding(pad, pad, pad, pad);
        view.setBackgroundColor(selected ? Color.parseColor("#FF6DAB") : Color.TRANSPARENT);
        Glide.with(context).load(ImageUrls.getVoiceBackgroundUrl(background.getBackgroundid(), true)).into(view);
        return view;
    }
}
