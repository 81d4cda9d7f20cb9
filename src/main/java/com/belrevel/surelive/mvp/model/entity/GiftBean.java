/*
 * Stores a gift record's nickname, gift name, count, head URL and time exactly as passed in; time
 * stays a String and is not parsed.
 */
package com.belrevel.surelive.mvp.model.entity;

public class GiftBean {

    private String  nickName;
    private String  giftName;
    private int giftCount;


    private String headUrl;
    private String time;

    public GiftBean(String nickName, String giftName, int giftCount, String headUrl, String time) {
        this.nickName = nickName;
        this.giftName = giftName;
        this.giftCount = giftCount;
        this.headUrl = headUrl;
        this.time = time;
    }
}
