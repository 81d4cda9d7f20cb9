package com.belrevel.common.pictureselector.config;

import com.belrevel.common.pictureselector.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of the current pick, shared by the picker screens. PictureSelector resets it for
 * every new pick.
 */
public final class PictureSelectionConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public int mimeType;
    /** true: open the camera directly instead of the gallery. */
    public boolean camera;
    public String outputCameraPath;
    public String suffixType;
    /** 0: the picker has no theme of its own; the host keeps its theme. */
    public int themeStyleId;
    public int selectionMode;
    public int maxSelectNum;
    public int videoMaxSecond;
    public int videoMinSecond;
    /** Show the take-photo cell first in the grid. */
    public boolean isCamera;
    public boolean isGif;
    public boolean enablePreview;
    public boolean enableCrop;
    /** Show the selection order number instead of a tick. */
    public boolean checkNumMode;
    public List<LocalMedia> selectionMedias;

    private static final PictureSelectionConfig INSTANCE = new PictureSelectionConfig();

    private PictureSelectionConfig() {
        reset();
    }

    public static PictureSelectionConfig getInstance() {
        return INSTANCE;
    }

    public static PictureSelectionConfig getCleanInstance() {
        INSTANCE.reset();
        return INSTANCE;
    }

    private void reset() {
        mimeType = PictureMimeType.ofImage();
        camera = false;
        outputCameraPath = "";
        suffixType = "";
        themeStyleId = 0;
        selectionMode = MULTIPLE;
        maxSelectNum = 9;
        videoMaxSecond = 0;
        videoMinSecond = 0;
        isCamera = true;
        isGif = false;
        enablePreview = true;
        enableCrop = false;
        checkNumMode = false;
        selectionMedias = new ArrayList<>();
    }
}
