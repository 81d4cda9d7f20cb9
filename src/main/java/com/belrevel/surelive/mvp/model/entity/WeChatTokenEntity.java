package com.belrevel.surelive.mvp.model.entity;

/**
 * WeChat OAuth access-token answer (field names as WeChat sends them).
 */
public class WeChatTokenEntity {
    /**
     * Snake-case names match the JSON keys. Renaming them would leave the token and openid null.
     */
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
