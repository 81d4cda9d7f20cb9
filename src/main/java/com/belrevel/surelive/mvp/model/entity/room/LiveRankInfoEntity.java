/*
 * One entry of a popularity ranking: user id, rank, rank type, score and an on-mic flag, with the
 * user's details kept as a JSON string. userBase() parses that string into a UserBaseVo on each
 * call, while getUserBase and setUserBase work on the raw string. The all-field constructor and
 * the empty one let it be built whole or filled by setters.
 */
package com.belrevel.surelive.mvp.model.entity.room;

import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.model.entity.AbstractEntity;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

public class LiveRankInfoEntity extends AbstractEntity {
    /**
     * Boxed Long, so it may be null, while the other number fields default to 0.
     */
    private Long ids;

    private String userId;//用户id
    private String userBase;
    private int rank;//人气排名
    private int rankType;
    private long rankScore; //人气值
    private boolean isLive; //是否在麦位上


    public LiveRankInfoEntity(Long ids, String userId, String userBase, int rank,
            int rankType, long rankScore, boolean isLive) {
        this.ids = ids;
        this.userId = userId;
        this.userBase = userBase;
        this.rank = rank;
        this.rankType = rankType;
        this.rankScore = rankScore;
        this.isLive = isLive;
    }


    public LiveRankInfoEntity() {
    }
    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getRankScore() {
        return rankScore;
    }

    public void setRankScore(long rankScore) {
        this.rankScore = rankScore;
    }

    /**
     * isLive()/setLive() and getIsLive()/setIsLive() below read and write the same field, so
     * either pair may be used.
     */
    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public Long getIds() {
        return ids;
    }

    /**
     * Parses again on every call and returns null when StringUtils.isNotEmpty rejects the string,
     * so callers must check for null. Edits to the returned object never change the stored JSON.
     */
    public UserBaseVo userBase() {
        if (StringUtils.isNotEmpty(userBase)) {
            return GsonUtils.fromJson(userBase, UserBaseVo.class);
        } else {
            return null;
        }
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }


    public boolean getIsLive() {
        return this.isLive;
    }


    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public int getRankType() {
        return this.rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }
    public void setUserBase(String userBase) {
        this.userBase = userBase;
    }

    public String getUserBase() {
        return this.userBase;
    }

    @Override
    public String toString() {
        return "LiveRankInfoEntity{" +
                "ids=" + ids +
                ", userId='" + userId + '\'' +
                ", userBase='" + userBase + '\'' +
                ", rank=" + rank +
                ", rankType=" + rankType +
                ", rankScore=" + rankScore +
                ", isLive=" + isLive +
                '}';
    }
}
