/*
 * A plain data holder for one comment: its id, author, text, voice, pictures, counters and times,
 * plus a list of replies of the same type, so a comment and its replies form a tree. Only id and
 * word can be read back here; every other field is written through a setter alone.
 */
package com.belrevel.surelive.mvp.model.entity.moment;

import com.belrevel.surelive.mvp.model.entity.AbstractEntity;

import java.util.List;

/**
 * A comment on a moment, with its replies in commentVO.
 */
public class CommentEntity extends AbstractEntity {
    private String id;
    private String userId;
    private String word;
    private String voice;
    private List<String> pics;
    private int likes;
    private int comments;
    /**
     * like is a separate flag from the likes count, and each setter changes one of them alone, so
     * nothing here keeps the two in step.
     */
    private boolean like;
    private long issueTime;
    private long version;
    /**
     * The list holds CommentEntity again, so replies can nest to any depth; the setter keeps the
     * exact list it is given, and a null stays null.
     */
    private List<CommentEntity> commentVO;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setIssueTime(long issueTime) {
        this.issueTime = issueTime;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setCommentVO(List<CommentEntity> commentVO) {
        this.commentVO = commentVO;
    }
}
