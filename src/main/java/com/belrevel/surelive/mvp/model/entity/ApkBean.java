package com.belrevel.surelive.mvp.model.entity;

/**
 * The latest app package the server offers.
 */
public class ApkBean {
    /**
     * No setter, so only parsing fills it; an answer without it leaves null.
     */
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
