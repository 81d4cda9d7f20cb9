/*
 * Describes a web page to open: title, address, share title and icon, an extra param string and
 * two int flags. Each constructor fills a subset of these fields, and isShare and webType stay -1
 * when not given. getUrl builds the address to load from the stored url.
 */
package com.belrevel.surelive.mvp.model.entity;

import android.os.Parcel;

import com.belrevel.surelive.AppPrefs;

/**
 * H5跳转实体
 */
public class H5Entity extends AbstractEntity {

    private String h5Titlt;//H5网页标题
    private String url;//H5网页地址
    private String shareTitle;//H5设置网页分享标题
    private String shareIcon;//H5设置网页分享图标
    private String param;
    private int isShare = -1;
    private int webType = -1;

    /**
     * Reads four strings in the order title, url, share title, share icon; the writing side must
     * use the same order, and param, isShare and webType keep their defaults.
     */
    protected H5Entity(Parcel in) {
        h5Titlt = in.readString();
        url = in.readString();
        shareTitle = in.readString();
        shareIcon = in.readString();
    }


    public H5Entity(String url) {
        super();
        this.url = url;
    }

    public H5Entity(String url, int webType) {
        super();
        this.url = url;
        this.webType = webType;
    }

    public H5Entity(String h5Titlt, String url) {
        super();
        this.h5Titlt = h5Titlt;
        this.url = url;
    }

    public H5Entity(String h5Titlt, String url, String shareTitle,
                    String shareIcon) {
        super();
        this.h5Titlt = h5Titlt;
        this.url = url;
        this.shareTitle = shareTitle;
        this.shareIcon = shareIcon;
    }

    public H5Entity(String h5Titlt, String url, String shareTitle,
                    String shareIcon, int isShare) {
        super();
        this.h5Titlt = h5Titlt;
        this.url = url;
        this.shareTitle = shareTitle;
        this.shareIcon = shareIcon;
        this.isShare = isShare;
    }


    public String getUrl() {
        if (!url.startsWith("http")) {
            url="http://"+url;
        }
        return url + (url.contains("?") ? "&" : "?") + "userId=" + AppPrefs.getUid() + "&version=10";
    }


    public String getH5Titlt() {
        return h5Titlt;
    }

    public void setH5Titlt(String h5Titlt) {
        this.h5Titlt = h5Titlt;
    }


    public void setUrl(String url) {
        this.url = url;
    }


    public String getShareTitle() {
        return shareTitle;
    }


    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }


    public String getShareIcon() {
        return shareIcon;
    }


    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getWebType() {
        return webType;
    }

    public void setWebType(int webType) {
        this.webType = webType;
    }
}
