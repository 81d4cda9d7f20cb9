/*
 * Serializable holder for one comment: its id, its text, its author and, when it is a reply, the
 * user it replies to. All fields are read and written only through plain getters and setters.
 */
package com.belrevel.surelive;

import java.io.Serializable;

public class Comment implements Serializable {

    /**
     * id
     */
    private String id;

    /**
     * 内容
     */
    private String content;

    /**
     * 评论人
     */
    private UserInfo user;

    /**
     * 被回复用户，允许为空
     */
    private UserInfo toReplyUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public UserInfo getToReplyUser() {
        return toReplyUser;
    }

    public void setToReplyUser(UserInfo toReplyUser) {
        this.toReplyUser = toReplyUser;
    }
}
