/*
 * Pairs an album view, which is handed a list of LocalMedia items to show, with a model that adds
 * nothing to ActionCallback.
 */
package com.belrevel.surelive;

import com.belrevel.common.pictureselector.entity.LocalMedia;

import java.util.List;

public class AlbumContract {
    public interface AlbumView extends ActivityNavigator {
        void showMediaList(List<LocalMedia> images);
    }

    public interface AlbumModel extends ActionCallback {
    }
}
