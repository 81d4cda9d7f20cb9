/*
 * Declares the guardian screen contract. The view has ten callbacks, covering an index, a list
 * response, a user, tasks, a level, a detail, a gift list and empty and loading states. The model
 * makes four requests. Three of them return an untyped JsonResultModel of Object, and only
 * requestGuardian returns a typed GuardDetailResponse.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianLevel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianTask;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import io.reactivex.Observable;

import java.util.List;

public class GuardianContract {
    public interface GuardianView extends ActivityNavigator {
        void showGuardianIndex(int index);
        void showGuardianInfo(GuardProto.GuardListResponse result);
        void showGuardianUser(UserBaseVo user);
        void showFinishedTasks(List<GuardianTask> tasks);
        /**
         * The parameter named level is the boolean, not the GuardianLevel that follows it.
         */
        void showLevel(boolean level, GuardianLevel result);
        void showTasks(List<GuardianTask> r);
        void showGuardianDetail(GuardProto.GuardDetailResponse result);
        void showEmpty();
        void showGiftList(GiftListEntity response);
        void hideLoading();
    }
    public interface GuardianModel extends ActionCallback {
        Observable<JsonResultModel<Object >> requestGuardianRenew(String e, String messageId);
        Observable<JsonResultModel<Object >> requestGuardianCancel(String id);
        Observable<JsonResultModel<Object >>
        requestGuardianAction(String id, String tag);
        Observable<JsonResultModel<GuardProto.GuardDetailResponse >> requestGuardian(String id);
    }
}
