/*
 * Pairs the ranking screen's callbacks with a paged ranking request.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for rankings. Items and their users arrive as two parallel lists.
 */
public class RankingListContract {
    public interface RankView extends ActivityNavigator {
        /**
         * The two lists are passed separately, so the view must pair items with users itself.
         */
        void showRank(List<RankResultProto.RankingItem> items, List<UserProto.UserInfo2> users);
        /**
         * Called when there is nothing to show, instead of passing empty lists.
         */
        void showRankEmpty();
    }
    public interface RankModel extends ActionCallback {
        /**
         * Pages are requested by type, page and pageSize.
         */
        Observable<JsonResultModel<RankResultProto.RankingResponse >>
        requestRank(int type, int page, int pageSize);
    }
}
