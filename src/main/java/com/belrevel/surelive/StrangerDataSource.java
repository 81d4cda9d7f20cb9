/*
 * A RecyclerView adapter that builds each card in code and binds it by position, with tips from
 * matchingTips and head images from imageResIds. The tip list sets the number of cards, and the
 * image list may be shorter. Each card has a 72dp frame with a WaveView ripple and a 38dp head
 * image centred on it, above a white tip text.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.surelive.app.view.scrollview.WaveView;
import com.belrevel.surelive.mvp.model.entity.staticentity.RandomGoodHead;
import com.belrevel.surelive.mvp.model.entity.staticentity.RandomMatchingTip;

import java.util.List;

/**
 * The cards of the random stranger wheel: one head picture (with the ripple behind it) and one
 * matching tip per card.
 */
public class StrangerDataSource extends RecyclerView.Adapter<StrangerDataSource.Holder> {

    /**
     * Keeps the head and tip views so binding needs no lookups; the ripple is not kept here.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView tip;

        Holder(LinearLayout itemView, ImageView head, TextView tip) {
            super(itemView);
            this.head = head;
            this.tip = tip;
        }
    }

    private final Context context;
    private final List<RandomMatchingTip> matchingTips;
    private final List<Integer> imageResIds;

    public StrangerDataSource(Context context, List<RandomGoodHead> goodHeads, List<RandomMatchingTip> matchingTips, List<Integer> imageResIds) {
        this.context = context;
        this.matchingTips = matchingTips;
        this.imageResIds = imageResIds;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2 the frame is 144 pixels and the head 76, so the ripple shows around the
        // head.
        int size = (int) (72 * density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout frame = new FrameLayout(context);
        WaveView ripple = new WaveView(context);
        // This id is the only way to reach the ripple view, since the holder does not keep it.
        ripple.setId(R.id.item_stranger_ripple_iv);
        frame.addView(ripple, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        ImageView head = new ImageView(context);
        int headSize = (int) (38 * density);
        frame.addView(head, new FrameLayout.LayoutParams(headSize, headSize, Gravity.CENTER));
        item.addView(frame, new LinearLayout.LayoutParams(size, size));
        TextView tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setGravity(Gravity.CENTER);
        item.addView(tip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(item, head, tip);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A position past the end of imageResIds leaves the head image unset, or as it was in a
        // reused holder.
        if (position < imageResIds.size()) {
            holder.head.setImageResource(imageResIds.get(position));
        }
        // Every position below getItemCount has a tip, so this lookup stays in range.
        holder.tip.setText(matchingTips.get(position).getTips());
    }

    @Override
    public int getItemCount() {
        // Counts tips only; the image list never limits the number of cards.
        return matchingTips.size();
    }
}
