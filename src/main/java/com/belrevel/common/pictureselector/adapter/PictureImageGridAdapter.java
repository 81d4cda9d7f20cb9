package com.belrevel.common.pictureselector.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrevel.common.pictureselector.config.PictureMimeType;
import com.belrevel.common.pictureselector.config.PictureSelectionConfig;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.common.pictureselector.tools.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker grid: an optional take-photo cell, then one square cell per media item with a check
 * mark that selects it.
 */
public class PictureImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final PictureSelectionConfig config;
    private final boolean showCamera;
    private List<LocalMedia> images = new ArrayList<>();
    private List<LocalMedia> selectImages = new ArrayList<>();
    private OnPhotoSelectChangedListener imageSelectChangedListener;

    public PictureImageGridAdapter(Context context, PictureSelectionConfig config) {
        this.context = context;
        this.config = config;
        this.showCamera = config.isCamera && config.mimeType != PictureMimeType.TYPE_AUDIO;
    }

    public void bindImagesData(List<LocalMedia> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter.
     */
    public void bindSelectImages(List<LocalMedia> images) {
        this.selectImages = new ArrayList<>(images);
        notifyDataSetChanged();
        if (imageSelectChangedListener != null) {
            imageSelectChangedListener.onChange(selectImages);
        }
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public List<LocalMedia> getSelectedImages() {
        return selectImages;
    }

    public void setOnPhotoSelectChangedListener(OnPhotoSelectChangedListener listener) {
        this.imageSelectChangedListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public int getItemCount() {
        return showCamera ? images.size() + 1 : images.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / 4 : ScreenUtils.dip2px(context, 90);
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (viewType == TYPE_CAMERA) {
            cell.setBackgroundColor(Color.parseColor("#EEEEEE"));
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageResource(android.R.drawable.ic_menu_camera);
            return new RecyclerView.ViewHolder(cell) {
            };
        }
        int checkSize = ScreenUtils.dip2px(context, 22);
        TextView check = new TextView(context);
        check.setGravity(Gravity.CENTER);
        check.setTextColor(Color.WHITE);
        check.setTextSize(12);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(checkSize, checkSize, Gravity.TOP | Gravity.END);
        lp.setMargins(0, ScreenUtils.dip2px(context, 4), ScreenUtils.dip2px(context, 4), 0);
        cell.addView(check, lp);
        return new PictureHolder(cell, image, check);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageSelectChangedListener != null) {
                        imageSelectChangedListener.onTakePhoto();
                    }
                }
            });
            return;
        }
        final PictureHolder pictureHolder = (PictureHolder) holder;
        final LocalMedia media = images.get(showCamera ? position - 1 : position);
        Glide.with(context).load(new File(media.getPath()))
                .apply(new RequestOptions().centerCrop().override(200, 200))
                .into(pictureHolder.image);
        showCheck(pictureHolder, media);
        pictureHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCheckboxState(media);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = showCamera ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();
                if (index < 0) {
                    return;
                }
                if (config.enablePreview && imageSelectChangedListener != null) {
                    imageSelectChangedListener.onPictureClick(media, index);
                } else {
                    changeCheckboxState(media);
                }
            }
        });
    }

    private void showCheck(PictureHolder holder, LocalMedia media) {
        int index = indexOfSelected(media);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setStroke(ScreenUtils.dip2px(context, 1), Color.WHITE);
        bg.setColor(index >= 0 ? Color.parseColor("#5C67E6") : Color.parseColor("#66000000"));
        holder.check.setBackground(bg);
        holder.check.setText(index < 0 ? "" : config.checkNumMode ? String.valueOf(index + 1) : "✓");
        holder.image.setColorFilter(index >= 0 ? Color.parseColor("#80000000") : Color.TRANSPARENT);
    }

    private int indexOfSelected(LocalMedia media) {
        for (int i = 0; i < selectImages.size(); i++) {
            LocalMedia selected = selectImages.get(i);
            if (selected == media || (selected.getPath() != null && selected.getPath().equals(media.getPath()))) {
                return i;
            }
        }
        return -1;
    }

    private void changeCheckboxState(LocalMedia media) {
        int index = indexOfSelected(media);
        if (index >= 0) {
            selectImages.remove(index);
        } else {
            if (config.selectionMode == PictureSelectionConfig.SINGLE) {
                selectImages.clear();
            } else if (selectImages.size() >= config.maxSelectNum) {
                Toast.makeText(context, "你最多可以选择" + config.maxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            selectImages.add(media);
        }
        // Order numbers of the other cells may change, so all cells are redrawn.
        notifyDataSetChanged();
        if (imageSelectChangedListener != null) {
            imageSelectChangedListener.onChange(selectImages);
        }
    }

    private static class PictureHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView check;

        PictureHolder(View itemView, ImageView image, TextView check) {
            super(itemView);
            this.image = image;
            this.check = check;
        }
    }

    public interface OnPhotoSelectChangedListener {
        void onTakePhoto();

        void onChange(List<LocalMedia> selectImages);

        void onPictureClick(LocalMedia media, int position);
    }
}
