package com.belrevel.surelive.app.chat.model;

/**
 * A comment in the own-moments list, optionally a reply (type 1) to replyName.
 */
public class Comment {
    private int userId;
    private String userName;
    private String commentStr;
    private String replyName;
    private int type;
    private long time;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The comment text, reply target, type and time can be set, but this class gives no way to
     * read them.
     */
    public void setCommentStr(String commentStr) {
        this.commentStr = commentStr;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
