/*
 * Contract for a level-configuration screen. The view can show lists of user, rich and charm
 * levels, one user's UserLevelInfo, one rich level and a car list. The model fetches that
 * UserLevelInfo through fetchUserLevel. The outer class extends BlankContract and so inherits its
 * members.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;
import com.belrevel.surelive.mvp.model.entity.staticentity.CharmLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.UserLv;

import io.reactivex.Observable;

import java.util.List;

public class LevelConfigContract extends BlankContract {
    public interface LevelConfigView extends ActivityNavigator {
        void showUserLevels(List<UserLv> data);

        void showRichLevels(List<RichLv> data);

        void showCharmLevels(List<CharmLv> data);

        void showUserLevel(UserProto.UserLevelInfo userLv);

        void showCar(CarList carList);

        void showRichLevel(RichLv data);
    }

    public interface LevelConfigModel extends ActionCallback {
        Observable<JsonResultModel<UserProto.UserLevelInfo>> fetchUserLevel(FollowProto.UserIdRequest userIdRequest);
    }
}
