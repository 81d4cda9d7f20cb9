/*
 * Holds the flags, room fields and preview comments that come with a moment, kept apart from the
 * MomentEntity content. SquareMomentConvert.changeData2ChangeDataEntity fills every field from a
 * protobuf ChangeData, and SquareMomentEntity keeps the result as its changes.
 */
package com.belrevel.surelive.mvp.model.entity.moment;

import com.belrevel.surelive.mvp.model.entity.AbstractEntity;

import java.util.List;

public class MomentChangeDataEntity extends AbstractEntity {
    /**
     * The accessors drop the fields' is prefix: isLike() and setLike(), isComment() and
     * setComment().
     */
    private boolean isLike;
    private boolean isComment;
    private String roomId;
    private int roomStatus;
    private int roomType;
    /**
     * When SquareMomentConvert builds this, the list is never null, only empty when the proto
     * carries no comments; a direct setter call may still store null.
     */
    private List<CommentMixtureEntity> commentMixtureVO;

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public boolean isComment() {
        return isComment;
    }

    public void setComment(boolean comment) {
        isComment = comment;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public List<CommentMixtureEntity> getCommentMixtureVO() {
        return commentMixtureVO;
    }

    public void setCommentMixtureVO(List<CommentMixtureEntity> commentMixtureVO) {
        this.commentMixtureVO = commentMixtureVO;
    }

    @Override
    public String toString() {
        return "MomentChangeDataEntity{" +
                "isLike=" + isLike +
                ", isComment=" + isComment +
                ", roomId='" + roomId + '\'' +
                ", roomStatus=" + roomStatus +
                ", roomType=" + roomType +
                ", commentMixtureVO=" + commentMixtureVO +
                '}';
    }
}
