/*
 * Contract for a ranking screen. getRanking queries by room, time, level, ranking config and
 * source id. The view shows the ranking alongside an AnchorInfoEntity, and shows the current user
 * separately.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class RankContract {
    public interface RankView extends ActivityNavigator {
        void showRanking(RankResultProto.RankingResponse data, UserProto.AnchorInfoEntity friendStatusList);

        void showCurrentUser(UserProto.AnchorInfoEntity data);
    }

    public interface RankModel extends ActionCallback {
        Observable<JsonResultModel<RankResultProto.RankingResponse>> getRanking(String roomId, String time, int level, int rankingConfig, int sourceId);
    }
}
