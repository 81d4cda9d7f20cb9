/*
 * Bundles one comment with two user records: its author and the user it replies to.
 * SquareMomentConvert.mixtureVO2mixtureEntity builds each one from a protobuf CommentItems, and
 * MomentChangeDataEntity keeps a list of them. The fields are plain references with no checks, so
 * any of them may be null when set by hand.
 */
package com.belrevel.surelive.mvp.model.entity.moment;

import com.belrevel.surelive.mvp.model.entity.AbstractEntity;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

public class CommentMixtureEntity extends AbstractEntity {
    private UserBaseVo userInfo;
    private CommentEntity commentVO;
    private UserBaseVo beReplyUserInfo;


    public UserBaseVo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBaseVo userInfo) {
        this.userInfo = userInfo;
    }

    public CommentEntity getCommentVO() {
        return commentVO;
    }

    public void setCommentVO(CommentEntity commentVO) {
        this.commentVO = commentVO;
    }

    public UserBaseVo getBeReplyUserInfo() {
        return beReplyUserInfo;
    }

    public void setBeReplyUserInfo(UserBaseVo beReplyUserInfo) {
        this.beReplyUserInfo = beReplyUserInfo;
    }

    /**
     * Nested values print through their own toString, so the output grows with the comment and
     * both users.
     */
    @Override
    public String toString() {
        return "CommentMixtureEntity{" +
                "userInfo=" + userInfo +
                ", commentVO=" + commentVO +
                ", beReplyUserInfo=" + beReplyUserInfo +
                '}';
    }
}
