/*
 * Builder for one picker launch. The constructor gets the shared PictureSelectionConfig through
 * getCleanInstance and sets the media type and camera flag. Each chained setter writes one field
 * of that shared object. forResult starts PictureSelectorActivity with an intent that has no
 * extras, so the options reach it only through the shared config.
 */
package com.belrevel.common.pictureselector;

import android.app.Activity;
import android.content.Intent;

import com.belrevel.common.pictureselector.config.PictureSelectionConfig;
import com.belrevel.common.pictureselector.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of one pick; each call writes into the shared PictureSelectionConfig.
 */
public class PictureSelectionModel {

    /**
     * This is the shared config object, not a private copy, so anything else that changes it also
     * changes this pick.
     */
    private final PictureSelectionConfig selectionConfig;
    private final PictureSelector selector;

    /**
     * This is package-private, so models are created only by code in this package, such as
     * PictureSelector.
     */
    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        selectionConfig = PictureSelectionConfig.getCleanInstance();
        selectionConfig.mimeType = mimeType;
        selectionConfig.camera = camera;
    }

    /**
     * The picker and PicturePreviewActivity's toggle both use this as the limit for multi-select.
     */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        selectionConfig.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        selectionConfig.enablePreview = enablePreview;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        selectionConfig.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        selectionConfig.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        selectionConfig.isGif = isGif;
        return this;
    }

    /**
     * Media shown as already selected when the picker opens.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        // A null list becomes an empty one; any other list is stored as given, so changes the
        // caller makes later are seen too.
        selectionConfig.selectionMedias = selectionMedia == null ? new ArrayList<LocalMedia>() : selectionMedia;
        return this;
    }

    /**
     * Opens the picker; its result arrives in the host's onActivityResult with this code.
     */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        // With no activity, nothing is started and no result will arrive.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        // Starting through the fragment sends the result to the fragment's onActivityResult
        // instead of the activity's.
        if (selector.getFragment() != null) {
            selector.getFragment().startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
