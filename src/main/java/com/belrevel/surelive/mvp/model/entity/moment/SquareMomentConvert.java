/*
 * Turns protobuf moment results into the app's entity objects through static methods that keep no
 * state. momentResult2SquareMomentEntity is the entry point: it hands the user to UserConvert, the
 * moment body to momentVO2MomentEntity and the change data to changeData2ChangeDataEntity, then
 * copies the index. The change-data step maps each preview comment with mixtureVO2mixtureEntity,
 * which converts the two users and passes the comment to mixtureVO2CommentEntity, and that method
 * calls itself for nested replies. Every result is a newly created entity, and the proto is only
 * read.
 */
package com.belrevel.surelive.mvp.model.entity.moment;

import com.belrevel.surelive.CommentListProto;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;

import java.util.ArrayList;
import java.util.List;

public class SquareMomentConvert {

    /**
     * momentVO is always set here, which SquareMomentEntity.equals and getItemType need later.
     */
    public static SquareMomentEntity momentResult2SquareMomentEntity(MomentResultProto.MomentItem item) {
        SquareMomentEntity squareMomentEntity = new SquareMomentEntity();
        squareMomentEntity.setUserBaseVo(UserConvert.userBase2UserBaseVo(item.getUserBase()));
        squareMomentEntity.setMomentVO(momentVO2MomentEntity(item.getMoments()));
        squareMomentEntity.setChanges(changeData2ChangeDataEntity(item.getChanges()));
        squareMomentEntity.setIndex(item.getIndex());
        return squareMomentEntity;
    }

    public static MomentChangeDataEntity changeData2ChangeDataEntity(MomentResultProto.ChangeData changeData) {
        MomentChangeDataEntity dataEntity = new MomentChangeDataEntity();
        dataEntity.setLike(changeData.getIsLike());
        dataEntity.setComment(changeData.getIsComment());
        dataEntity.setRoomId(changeData.getRoomId());
        dataEntity.setRoomStatus(changeData.getRoomStatus());
        dataEntity.setRoomType(changeData.getRoomType());
        // A fresh list is set even when the proto has no comments, so the result's comment list is
        // empty rather than null; its order follows the proto list.
        List<CommentMixtureEntity> mixtureEntities = new ArrayList<>();
        if (changeData.getCommentMixtureVOList() != null && changeData.getCommentMixtureVOList().size() != 0) {
            for (int i = 0; i < changeData.getCommentMixtureVOList().size(); i++) {
                CommentListProto.CommentItems commentItems = changeData.getCommentMixtureVOList().get(i);
                mixtureEntities.add(mixtureVO2mixtureEntity(commentItems));
            }
        }
        dataEntity.setCommentMixtureVO(mixtureEntities);
        return dataEntity;
    }

    /**
     * The two users and the comment are converted independently, so the order of the three setters
     * does not matter.
     */
    public static CommentMixtureEntity mixtureVO2mixtureEntity(CommentListProto.CommentItems commentItems) {
        CommentMixtureEntity entity = new CommentMixtureEntity();
        entity.setBeReplyUserInfo(UserConvert.userBase2UserBaseVo(commentItems.getBeReplyUserInfo()));
        entity.setCommentVO(mixtureVO2CommentEntity(commentItems.getCommentVO()));
        entity.setUserInfo(UserConvert.userBase2UserBaseVo(commentItems.getUserInfo()));
        return entity;
    }

    /**
     * Copies the scalar comment fields, then recurses into commentVOList, so the recursion depth
     * equals the reply nesting depth. Example: a comment with two replies that have no replies of
     * their own yields an entity whose list holds two entities, and neither of those gets
     * setCommentVO called.
     */
    private static CommentEntity mixtureVO2CommentEntity(CommentListProto.CommentInfo commentInfo) {
        CommentEntity entity = new CommentEntity();
        entity.setId(commentInfo.getId());
        entity.setUserId(commentInfo.getUserId());
        entity.setWord(commentInfo.getWord());
        entity.setVoice(commentInfo.getVoice());
        entity.setPics(commentInfo.getPicsList());
        entity.setLikes(commentInfo.getLikes());
        entity.setComments(commentInfo.getComments());
        entity.setLike(commentInfo.getIsLike());
        entity.setIssueTime(commentInfo.getIssueTime());
        entity.setVersion(commentInfo.getVersion());
        // Unlike the comment list in changeData2ChangeDataEntity, commentVO is left as a new
        // CommentEntity holds it when there are no replies, so readers must handle that case.
        if (commentInfo.getCommentVOList() != null && commentInfo.getCommentVOList().size() != 0) {
            ArrayList<CommentEntity> comments = new ArrayList<>();
            for (int i = 0; i < commentInfo.getCommentVOList().size(); i++) {
                comments.add(mixtureVO2CommentEntity(commentInfo.getCommentVOList().get(i)));
            }
            entity.setCommentVO(comments);
        }

        return entity;
    }

    /**
     * A field-by-field copy with no conversion: every proto getter's value, including contType and
     * the lng/lat pair, passes through unchanged.
     */
    public static MomentEntity momentVO2MomentEntity(MomentResultProto.MomentInfo momentInfo) {
        MomentEntity momentEntity = new MomentEntity();
        momentEntity.setId(momentInfo.getId());
        momentEntity.setUserId(momentInfo.getUserId());
        momentEntity.setWord(momentInfo.getWord());
        momentEntity.setVoice(momentInfo.getVoice());
        momentEntity.setVoiceDuration(momentInfo.getVoiceDuration());
        momentEntity.setPics(momentInfo.getPicsList());
        momentEntity.setLocation(momentInfo.getLocation());
        momentEntity.setTopic(momentInfo.getTopic());
        momentEntity.setWatches(momentInfo.getWatches());
        momentEntity.setLikes(momentInfo.getLikes());
        momentEntity.setComments(momentInfo.getComments());
        momentEntity.setShares(momentInfo.getShares());
        momentEntity.setIssueTime(momentInfo.getIssueTime());
        momentEntity.setVersion(momentInfo.getVersion());
        momentEntity.setVideo(momentInfo.getVideo());
        momentEntity.setVideoPic(momentInfo.getVideoPic());
        momentEntity.setContType(momentInfo.getContType());
        momentEntity.setDeleted(momentInfo.getIsDeleted());
        momentEntity.setOnceComments(momentInfo.getOnceComments());
        momentEntity.setHot(momentInfo.getIsHot());
        momentEntity.setLng(momentInfo.getLng());
        momentEntity.setLat(momentInfo.getLat());
        momentEntity.setCityCode(momentInfo.getCityCode());
        return momentEntity;
    }
}
