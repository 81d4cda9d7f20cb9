/*
 * Shows one slice of a shared emoji list: at most 27 entries from startIndex, plus a final delete
 * cell. Cells are recycled, so each bind resets both the text and the background, because a reused
 * cell may have held the delete key.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One page of the emoji panel: up to 27 emojis from startIndex, then a delete key ("/DEL") in the
 * 28th cell. A tap reports the emoji (or "/DEL") and its cell.
 */
public class EmojiAdapter extends BaseAdapter {
    private static final int PER_PAGE = 27;
    private static final String DELETE = "/DEL";
    private final Context context;
    private final List<String> emojis;
    private final int startIndex;
    private OnEmojiClickListener listener;

    public interface OnEmojiClickListener {
        void onEmojiClick(String emoji, int pos);
    }

    public EmojiAdapter(Context context, List<String> emojis, int startIndex) {
        this.context = context;
        this.emojis = emojis;
        this.startIndex = startIndex;
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // With 60 emojis and startIndex 54: min(6, 27) + 1 gives 7 cells.
        return Math.min(emojis.size() - startIndex, PER_PAGE) + 1;
    }

    @Override
    public String getItem(int position) {
        // The last position is always the delete key, whatever the slice size.
        return position == getCount() - 1 ? DELETE : emojis.get(startIndex + position);
    }

    @Override
    public long getItemId(int position) {
        // Ids continue from startIndex, so the delete cell's id is one past the last emoji shown.
        return startIndex + position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(24);
        }
        final String item = getItem(position);
        if (DELETE.equals(item)) {
            // Clears the text a recycled emoji cell may still hold.
            cell.setText(null);
            cell.setBackgroundResource(R.mipmap.chat_emoji_del);
        } else {
            // Clears the delete icon a recycled cell may still hold.
            cell.setBackground(null);
            cell.setText(item);
        }
        // The listener is replaced on each bind so that it reports this position's item.
        cell.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEmojiClick(item, position);
            }
        });
        return cell;
    }
}
