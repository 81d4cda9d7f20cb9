/*
 * Pairs a contributor view fed RoomManager entries with a model whose two requests return
 * Observables of JsonResultModel.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

import java.util.List;

public class ContributorContract {
    public interface ContributorView extends ActivityNavigator {
        void showContributors(List<RoomProto2.RoomManager> data);
        void hideLoading();
    }
    public interface ContributorModel extends ActionCallback {
        Observable<JsonResultModel<RoomProto2.ContributorResponse>> requestContributor(String e);
        /**
         * Takes a month string and an int position alongside the id, and wraps an untyped Object.
         */
        Observable<JsonResultModel<Object >> requestContributorRank(String e, String month, int position);
    }
}
