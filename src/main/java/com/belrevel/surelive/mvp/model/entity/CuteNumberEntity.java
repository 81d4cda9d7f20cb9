package com.belrevel.surelive.mvp.model.entity;

/**
 * A cute (pretty) number shown in place of an id, with its badge image.
 */
public class CuteNumberEntity {
    /**
     * Both fields are text; id is never parsed as a number here.
     */
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
