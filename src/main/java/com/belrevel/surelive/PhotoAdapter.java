/*
 * Shows a list of photo URLs as rounded images loaded through GlideManager, reusing item views by
 * storing a PhotoHolder in each view's tag. The adapter holds the given list itself, not a copy,
 * so later changes to that list are seen on the next refresh.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belrevel.common.http.glide.GlideManager;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {

    private List<String> photoUrls;
    private Context context;

    public PhotoAdapter(Context context, List<String> photoUrls) {
        // photoUrls must not be null, because its size is read here.
        Logger.e(photoUrls.size()+"-----");
        this.context = context;
        this.photoUrls = photoUrls;
    }


    public class PhotoHolder {
        private ImageView photoView;

        public PhotoHolder(View view) {
            photoView = (ImageView) view.findViewById(R.id.iv_photo);
        }

    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    public String getPhotoUrl(int position) {
        return photoUrls.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getPhotoUrl(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoHolder holder = null;
        if (convertView == null) {
            // The layout is inflated with the parent's context, while images are loaded with the
            // context passed to the constructor.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_photo, parent, false);
            holder = new PhotoHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PhotoHolder) convertView.getTag();
        }
        // The image is loaded on every bind, so a recycled view shows the photo for this position.
        GlideManager.loaderRound(context,holder.photoView,getPhotoUrl(position));
        return convertView;
    }
}
