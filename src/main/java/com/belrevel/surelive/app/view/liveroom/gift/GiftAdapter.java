/*
 * Shows one page of a shared gift list: it is given the whole list plus a start index, and
 * getItemCount and getItem map page positions onto list indices from start onward. Selection,
 * labels and the free-gift countdown are held here. setSelectedGift, setLabels and updateCountDown
 * call notifyDataSetChanged, so onBindViewHolder redraws every cell from that state. A tap selects
 * the gift locally first and then tells the listener.
 */
package com.belrevel.surelive.app.view.liveroom.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftLabel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the gift panel: up to 8 gifts of a list from the page's start. A cell shows the
 * gift, its name, its price (its count for the backpack, list type 2), its label, and the free
 * gift's countdown. A tap selects the gift.
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.Holder> {
    /**
     * Cells per page; getItemCount never exceeds it.
     */
    private static final int PER_PAGE = 8;
    private final Context context;
    private final List<GiftListEntity> gifts;
    /**
     * Index in gifts of this page's first cell.
     */
    private final int start;
    /**
     * Value 2 means the backpack, whose cells show the owned count in place of the price.
     */
    private final int listType;
    /**
     * Never null: setLabels replaces null with an empty list, so findLabel can loop without a
     * check.
     */
    private List<GiftLabel> labels = new ArrayList<>();
    /**
     * Compared by gift id, not by identity, so an equal gift from another list still highlights.
     */
    private GiftListEntity selectedGift;
    /**
     * Takes effect only at the next redraw, because setting it does not notify the adapter;
     * updateCountDown does redraw.
     */
    private String freeGiftId;
    /**
     * Seconds left. While above 0, this value is shown in place of the free gift's price.
     */
    private int countDown;
    private OnGiftClickListener listener;

    public interface OnGiftClickListener {
        void onGiftClick(GiftListEntity gift);
    }

    public GiftAdapter(Context context, List<GiftListEntity> gifts, int start, int listType) {
        this.context = context;
        this.gifts = gifts;
        this.start = start;
        this.listType = listType;
    }

    public void setSelectedGift(GiftListEntity gift) {
        selectedGift = gift;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        setSelectedGift(null);
    }

    public void setFreeGiftId(String freeGiftId) {
        this.freeGiftId = freeGiftId;
    }

    public void setLabels(List<GiftLabel> labels) {
        this.labels = labels == null ? new ArrayList<GiftLabel>() : labels;
        notifyDataSetChanged();
    }

    public void setOnGiftClickListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    /** Seconds left until the free gift can be sent again; 0 or less shows it as ready. */
    public void updateCountDown(int seconds) {
        countDown = seconds;
        notifyDataSetChanged();
    }

    public GiftListEntity getItem(int position) {
        // Example: start 8 and position 3 give index 11. An index past the end returns null.
        int index = start + position;
        return index < gifts.size() ? gifts.get(index) : null;
    }

    @Override
    public int getItemCount() {
        // Example: 19 gifts with start 16 give min(8, 3) = 3 cells. A start past the end gives 0,
        // not a negative count.
        return Math.max(0, Math.min(PER_PAGE, gifts.size() - start));
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final GiftListEntity gift = getItem(position);
        // A gift is selected only when both ids match. A gift with a null id is never selected.
        boolean selected = selectedGift != null && gift.getGiftid() != null && gift.getGiftid().equals(selectedGift.getGiftid());
        holder.itemView.setBackgroundColor(selected ? Color.parseColor("#33FF6DAB") : Color.TRANSPARENT);
        Glide.with(context).load(ImageUrls.getGiftUrl(gift.getGiftid())).into(holder.image);
        holder.name.setText(gift.getGiftname());
        // The countdown wins over both price and count, but only for the free gift and only while
        // the countdown is positive.
        if (gift.getGiftid() != null && gift.getGiftid().equals(freeGiftId) && countDown > 0) {
            holder.price.setText(countDown + "s");
        } else {
            // Backpack example: a count of 5 shows "x5".
            holder.price.setText(listType == 2 ? "x" + gift.getCount() : String.valueOf(gift.getPrice()));
        }
        GiftLabel label = findLabel(gift.getGiftlabelid());
        if (label == null) {
            holder.label.setVisibility(TextView.GONE);
        } else {
            holder.label.setVisibility(TextView.VISIBLE);
            holder.label.setText(label.getGiftlabelname());
            // A gradient colour string that Color.parseColor cannot read throws, and the label
            // then falls back to a solid pink background.
            try {
                holder.label.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor(label.getGradientbegin()), Color.parseColor(label.getGradientend())}));
            } catch (RuntimeException e) {
                holder.label.setBackgroundColor(Color.parseColor("#FF6DAB"));
            }
        }
        // The click captures this cell's gift. Selecting redraws all cells, so the old highlight
        // is gone before the listener is told.
        holder.itemView.setOnClickListener(v -> {
            setSelectedGift(gift);
            if (listener != null) {
                listener.onGiftClick(gift);
            }
        });
    }

    /**
     * Linear search by label id, where the first match wins. An unknown id, or an empty label
     * list, hides the label.
     */
    private GiftLabel findLabel(int labelId) {
        for (GiftLabel label : labels) {
            if (label.getId() == labelId) {
                return label;
            }
        }
        return null;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;
        final TextView label;

        /**
         * Builds the cell in code, top to bottom: label, 50dp image, name, price. MATCH_PARENT
         * width lets the RecyclerView's layout decide how wide a cell is.
         */
        Holder(Context context) {
            super(new LinearLayout(context));
            LinearLayout cell = (LinearLayout) itemView;
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            label = new TextView(context);
            label.setTextSize(9);
            label.setTextColor(Color.WHITE);
            image = new ImageView(context);
            name = new TextView(context);
            name.setTextColor(Color.WHITE);
            name.setTextSize(12);
            price = new TextView(context);
            price.setTextColor(Color.parseColor("#99FFFFFF"));
            price.setTextSize(10);
            cell.addView(label);
            cell.addView(image, new LinearLayout.LayoutParams(DensityUtils.dp2px(50), DensityUtils.dp2px(50)));
            cell.addView(name);
            cell.addView(price);
        }
    }
}
