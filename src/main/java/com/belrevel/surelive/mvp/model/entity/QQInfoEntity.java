package com.belrevel.surelive.mvp.model.entity;

/**
 * QQ get_user_info answer (field names as QQ sends them).
 */
public class QQInfoEntity {
    private String nickname;
    /**
     * Named exactly as the JSON key. Renaming it without a name mapping would leave it null.
     */
    private String figureurl_qq_2;
    /**
     * gender is text here, while WeChat sends sex as an int.
     */
    private String gender;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }

    public String getGender() {
        return gender;
    }
}
