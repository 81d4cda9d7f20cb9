/*
 * Loads level and car reference data for a level-description view. One call fetches a single
 * user's level through LevelDescriptionModel, and the rest read lists or single entries from
 * StaticDataRepository. Each load passes its stream through RxTransformers.applySchedulers and
 * gives what it keeps to a LevelConfigView method from an anonymous BaseObserver. Apart from the
 * model and view held by BasePresenter, the loads share no state, so they can be called in any
 * order.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.LevelConfigContract;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.LevelDescriptionModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;
import com.belrevel.surelive.mvp.model.entity.staticentity.CharmLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.UserLv;

import java.util.List;

public class LevelDescriptionPresenter extends BasePresenter<LevelConfigContract.LevelConfigModel,LevelConfigContract.LevelConfigView> {

    /**
     * Builds its own LevelDescriptionModel, so the caller supplies only the view.
     */
    public LevelDescriptionPresenter(LevelConfigContract.LevelConfigView view) {
        super(new LevelDescriptionModel(), view);
    }

    /**
     * A null userId ends the call before any request is built, so the view gets no callback. An
     * empty string is still sent as the request's user id.
     */
    public void loadUserLevel(String userId) {
        if (userId == null) {
            return;
        }

        // fetchUserLevel takes a built protobuf UserIdRequest, not a raw string, so the id is
        // wrapped first.
        FollowProto.UserIdRequest.Builder builder = FollowProto.UserIdRequest.newBuilder();
        builder.setUserId(userId);
        model.fetchUserLevel(builder.build())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.UserLevelInfo>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.UserLevelInfo> response) {
                        handleUserLevel(response);
                    }

                    public void handleUserLevel(JsonResultModel<UserProto.UserLevelInfo> response) {
                        // The JsonResultModel wrapper is dropped here, and only getData reaches
                        // showUserLevel.
                        view.showUserLevel(response.getData());
                    }
                });
    }

    public void loadCharmLevels() {
        // Reads the charm table from StaticDataRepository rather than through the presenter's
        // model, and forwards the list unchanged.
        StaticDataRepository.getCharmLvs()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<CharmLv>>(){

                    @Override
                    public void onResult(List<CharmLv> charmLvs) {
                        handleCharmLevels(charmLvs);
                    }
                    public void handleCharmLevels(List<CharmLv> charmLvs) {
                        view.showCharmLevels(charmLvs);
                    }

                });
    }

    public void loadRichLevels() {
        // Same pattern as the charm levels: the repository list goes to showRichLevels as
        // delivered.
        StaticDataRepository.getRichLvs()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<RichLv>>() {
                    @Override
                    public void onResult(List<RichLv> result) {
                        handleRichLevels(result);
                    }
                    public void handleRichLevels(List<RichLv> levels) {
                        view.showRichLevels(levels);
                    }
                });
    }

    public void loadUserLevels() {
        // Same pattern again, ending in showUserLevels.
        StaticDataRepository.getUserLvs()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<UserLv>>() {
                    @Override
                    public void onResult(List<UserLv> result) {
                        handleUserLevels(result);
                    }
                    public void handleUserLevels(List<UserLv> levels) {
                        view.showUserLevels(levels);
                    }
                });
    }

    /**
     * Looks up a single rich level by the string lev. A null result is dropped, so showRichLevel
     * is only ever called with a level.
     */
    public void loadRichLevel(String lev) {
        StaticDataRepository.getRichLvByDesc(lev)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<RichLv>() {

                    @Override
                    public void onResult(RichLv result) {
                        handleRichLevel(result);
                    }
                    public void handleRichLevel(RichLv richLv) {
                        if (richLv == null) {
                            return;
                        }
                        view.showRichLevel(richLv);
                    }
                });
    }

    /**
     * carId is final so the observer can read it when the list arrives. The whole car list is
     * fetched and searched here. The first entry whose getCarid equals carId is shown and the
     * search stops, so later duplicates are ignored. When nothing matches, the view is not called.
     */
    public void loadCarInfo(final String carId) {
        StaticDataRepository.getCarLists()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<CarList>>() {

                    @Override
                    public void onResult(List<CarList> result) {
                        handleCarInfo(result);
                    }
                    public void handleCarInfo(List<CarList> carLists) {
                        // A null list, or a carId that fails StringUtils.isNotEmpty, ends the
                        // handler before the loop and leaves the view untouched.
                        if (carLists == null || !StringUtils.isNotEmpty(carId)) {
                            return;
                        }
                        for (int i = 0; i < carLists.size(); i++) {
                            // equals is called on carId, so an entry whose getCarid is null simply
                            // fails the match, because equals returns false for null.
                            if (carId.equals(carLists.get(i).getCarid())) {
                                view.showCar(carLists.get(i));
                                return;
                            }
                        }
                    }
                });
    }

}
