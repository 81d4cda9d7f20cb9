/*
 * Supplies the cells of one page of the emoji grid: up to 27 emojis starting at startIndex,
 * followed by a delete key. Images are looked up through EmojiManager by their absolute index, and
 * item ids are that same absolute index.
 */
package com.belrevel.surelive.app.chat.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belrevel.surelive.Logger;
import com.belrevel.surelive.R;

public class EmojiAdapter extends BaseAdapter {
	private Context context;
	private int startIndex;

	public EmojiAdapter(Context context, int startIndex) {
		this.context = context;
		this.startIndex = startIndex;
	}

	@Override
	public int getCount() {
		// The +1 reserves a cell for the delete key, and 28 caps a page. With 60 emojis and
		// startIndex 56 there are 5 cells, four emojis and then delete; with startIndex 0 there
		// are 28.
		return Math.min(EmojiManager.getDisplayCount() - startIndex + 1, 28);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return startIndex + position;
	}

	@Override
	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated for every cell and convertView is never reused.
		convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_emoji, null);
		ImageView img = (ImageView) convertView.findViewById(R.id.imgEmoji);
		int count = EmojiManager.getDisplayCount();
		Logger.e("*------EmojiAdapter-----------" + count);
		int real = startIndex + position;
		// the last cell of a page, or the cell right after the last emoji, is the delete key
		if (position == 27 || real == count) {
			img.setBackgroundResource(R.mipmap.chat_emoji_del);
		} else {
			if (real < count) {
				img.setBackgroundDrawable(EmojiManager.getDisplayDrawable(context, real));
			}
		}
		return convertView;
	}
}
