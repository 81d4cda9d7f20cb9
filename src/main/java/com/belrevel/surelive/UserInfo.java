/*
 * Holds a user's id, name and head image URL, all set by the one constructor and changeable
 * through setters.
 */
package com.belrevel.surelive;

/**
 * 用户信息
 */
public class UserInfo {

    /**
     * 用户id
     */
    private String id;

    /**
     * 用户名
     */
    private String name;

    /**
     * 头像
     */
    private String headUrl;

    public UserInfo(String id, String name, String headUrl) {
        this.id = id;
        this.name = name;
        this.headUrl = headUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    @Override
    public String toString() {
        // Example: id "u1", name "test" and a null headUrl give "id = u1; name = test; mHeadUrl =
        // null".
        return "id = " + id + "; name = " + name + "; mHeadUrl = " + headUrl;
    }
}
