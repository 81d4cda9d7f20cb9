package com.belrevel.surelive.mvp.model.entity;

/**
 * WeChat user-info answer (field names as WeChat sends them).
 */
public class WeChatInfoEntity {
    private String nickname;
    private String headimgurl;
    /**
     * An int here, unlike QQ's text gender; a missing field also leaves 0.
     */
    private int sex;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getSex() {
        return sex;
    }
}
