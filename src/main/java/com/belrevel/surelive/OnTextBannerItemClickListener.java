package com.belrevel.surelive;

/** Called when a line of a TextBannerView is clicked, with its text and index. */
public interface OnTextBannerItemClickListener {
    void onItemClick(String data, int position);
}
