/*
 * Opens the media metadata of each local file as its row binds, and writes nothing to the row's
 * views.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.media.MediaMetadataRetriever;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.surelive.R;

public class LocalMusicAdapter extends BaseQuickAdapter {

    public LocalMusicAdapter() {
        super(R.layout.item_music_liabrary);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        bindLocalMedia(holder, (LocalMedia) o);
    }

    /**
     * Only opens the file's metadata; nothing is written to the row's views and the retriever is
     * released afterwards.
     */
    protected void bindLocalMedia(BaseViewHolder holder, LocalMedia item) {
        // 读取输入文件信息
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // The finally block releases the retriever even when setDataSource throws, and that
        // exception still reaches the caller; a failure inside release itself is swallowed so it
        // cannot hide the first one.
        try {
            mmr.setDataSource(item.getPath());
        } finally {
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
        }

    }
}
