/*
 * Mutable per-row state for a grouped comment list: positions, display flags, comment text data,
 * an attached entity and reply builders. Each value sits in a plain field behind a getter and
 * setter, with no checks and no derived values.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.moment.CommentMixtureEntity;

import java.util.List;

public class CommentItemState {
    private int groupPosition;
    /**
     * Starts at -1, below any 0-based index, until setChildPosition is called.
     */
    private int childPosition=-1;

    /**
     * Returns the stored list itself, not a copy, so changes to the list or to its mutable
     * builders are shared with whoever set it.
     */
    public List<CommentListProto.CommentItems.Builder> getReplies() {
        return replies;
    }

    public void setReplies(List<CommentListProto.CommentItems.Builder> replies) {
        this.replies = replies;
    }

    private List<CommentListProto.CommentItems.Builder> replies;
    private boolean expanded;
    private boolean selected;
    private String commentId;
    private int type;
    /**
     * Starts at -1, below any real count, until setLikeCount is called.
     */
    private int likeCount = -1;
    private String replyName;
    private String content;
    private CommentMixtureEntity entity;

    public CommentMixtureEntity getEntity() {
        return entity;
    }

    public void setEntity(CommentMixtureEntity entity) {
        this.entity = entity;
    }



    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }



    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }


    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
