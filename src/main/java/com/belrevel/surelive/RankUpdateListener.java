package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.room.LiveRankInfoEntity;

import java.util.List;

/** A tap on one of the ranking banner's lists; type is the list's index in the banner. */
public interface RankUpdateListener {
    void onRankUpdated(List<LiveRankInfoEntity> data, int type);
}
