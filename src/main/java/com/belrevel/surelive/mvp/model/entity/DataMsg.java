/*
 * Mutable bean in which only data has both a getter and a setter; type and nickName can be set but
 * not read through this class.
 */
package com.belrevel.surelive.mvp.model.entity;

/**
 * Payload of a user-data custom message in chat.
 */
public class DataMsg {
    private String data;
    private int type;
    private String nickName;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
