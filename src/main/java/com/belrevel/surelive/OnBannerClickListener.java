package com.belrevel.surelive;

/** Called when a banner page is clicked (banner's OnBannerListener). */
public interface OnBannerClickListener {
    /**
     * Receives the index of the clicked page.
     */
    void onBannerClick(int position);
}
