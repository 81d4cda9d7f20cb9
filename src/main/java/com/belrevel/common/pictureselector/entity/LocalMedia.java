package com.belrevel.common.pictureselector.entity;

import java.io.Serializable;

/**
 * One picked or shown media item. picType: 0 a local file, 1 the "add" tile (set by setResource),
 * 2 an image already on the server (identified by fileId).
 */
public class LocalMedia implements Serializable {

    private String path;
    private String pictureType;
    /**
     * Defaults to 0, a local file; only setPicType and setResource change it.
     */
    private int picType;
    private String fileId;
    private int resource;

    public LocalMedia() {
    }

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The MIME type, for example image/jpeg.
     */
    public String getPictureType() {
        return pictureType;
    }

    public boolean isVideo() {
        // A null MIME type counts as not a video.
        return pictureType != null && pictureType.startsWith("video");
    }

    public int getPicType() {
        return picType;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * Makes this the "add" tile showing the given drawable.
     */
    public void setResource(int resource) {
        // Setting the drawable also sets picType to 1, so callers need not set both.
        this.resource = resource;
        this.picType = 1;
    }
}
