package com.belrevel.common.pictureselector.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The media of one directory; the loader's first folder holds all media.
 */
public class LocalMediaFolder {

    /**
     * The name is null for the all-media folder the loader builds.
     */
    private final String name;
    private final List<LocalMedia> images = new ArrayList<>();
    private boolean checked;

    public LocalMediaFolder(String name) {
        this.name = name;
    }

    /**
     * This is the live list, and the loader adds to it directly.
     */
    public List<LocalMedia> getImages() {
        return images;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
