/*
 * Loads one ranking list for a type and then, in the same chain, fetches basic info for every
 * ranked user id, handing both lists to the view together. A failure in either request shows the
 * empty state. The ranking rows are kept in a field between the two steps, so that onResult can
 * pair them with the user list.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.RankResultProto;
import com.belrevel.surelive.RankingListContract;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.RankingListModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RankingListPresenter extends BasePresenter<RankingListContract.RankModel, RankingListContract.RankView> {

    /**
     * Cleared at the start of each load, filled inside the flatMap on the io thread, and read in
     * onResult on the main thread. Overlapping loads share this one list.
     */
    private List<RankResultProto.RankingItem> rankingList = new ArrayList<>();

    public RankingListPresenter(RankingListContract.RankView view) {
        super(new RankingListModel(), view);
    }

    public void loadRankingPage(int type) {
        rankingList.clear();
        // Passes the fixed arguments 1 and 30 along with the type. The subscription is tracked so
        // that teardown can cancel the whole chain.
        model.requestRank(type, 1, 30)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .flatMap(new Function<JsonResultModel<RankResultProto.RankingResponse>, ObservableSource<JsonResultModel<UserProto.UserListResponse>>>() {
                    @Override
                    public ObservableSource<JsonResultModel<UserProto.UserListResponse>> apply(JsonResultModel<RankResultProto.RankingResponse> jsonResultModel) throws Exception {
                        RankResultProto.RankingResponse ranking = jsonResultModel.getData();
                        // The uid list follows rankingList order, so rows A, B and C request [A,
                        // B, C]. The view gets the rankings and users as two parallel lists.
                        rankingList.addAll(ranking.getListList());
                        List<String> uids = new ArrayList<>();
                        for (int i = 0; i < rankingList.size(); i++) {
                            uids.add(rankingList.get(i).getUserId());
                        }
                        return new CommonUserInfoModel().fetchUsersBasicInfo(uids);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.UserListResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.UserListResponse> result) {
                        view.showRank(rankingList, result.getData().getListList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showRankEmpty();
                        }
                    }
                });
    }
}
