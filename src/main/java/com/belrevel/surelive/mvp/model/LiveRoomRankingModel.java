/*
 * Fetches one ranking page by copying the user id, room id, rank type and a position window into a
 * RankRequest.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.CenterProto;
import com.belrevel.surelive.RankContract;
import com.belrevel.surelive.RankResultProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class LiveRoomRankingModel extends BaseModel implements RankContract.RankModel {

    /**
     * 获取排行榜
     */
    @Override
    public Observable<JsonResultModel<RankResultProto.RankingResponse>> getRanking(String userId, String roomId, int type, int index, int size) {
        CenterProto.RankRequest.Builder builder = CenterProto.RankRequest.newBuilder();
        // index is sent as start and size as end, so size works as an end position; e.g.
        // getRanking(u, r, 1, 0, 20) sends start 0 and end 20.
        builder.setUserId(userId).setRoomId(roomId).setRankType(type).setStart(index).setEnd(size);
        return request(builder.build());
    }

}
