package com.belrevel.common.pictureselector.observable;

import com.belrevel.common.pictureselector.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the full media list to the preview screen, which would be too large for an Intent.
 */
public class ImagesObservable {

    private static final ImagesObservable INSTANCE = new ImagesObservable();
    /**
     * This is a process-wide holder; the list is kept by reference, so later changes made by the
     * caller are what the reader gets.
     */
    private List<LocalMedia> medias = new ArrayList<>();

    public static ImagesObservable getInstance() {
        return INSTANCE;
    }

    public void saveLocalMedia(List<LocalMedia> list) {
        // A null list becomes an empty list, so readers never get null.
        medias = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public List<LocalMedia> readLocalMedias() {
        return medias;
    }
}
