/*
 * The view combines ActivityNavigator with PaymentContract.PaymentView, so an implementation must
 * also handle payment callbacks; it adds name-edit, guard and user-info callbacks. The model
 * fetches an apply record, a page of the guard list and guard info.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import io.reactivex.Observable;

import java.util.Map;

public class UserContracts {
    public interface UserView extends ActivityNavigator , PaymentContract.PaymentView{

        /**
         * isTip and tipsMap arrive with the error message, so the view can choose how to present
         * it.
         */
        void onEditNameError(String errMsg, boolean isTip, Map<String, String> tipsMap);

        void onEditNameSuccess();

        void showGuardInfo(GuardProto.GuardInfo guardInfo);
        void showGuardList(int totalPage, GuardProto.GuardListResponse response);

        void showUserInfo(UserBaseVo userBaseVo);

        void onNameCheckResult(int code, String name);

        void showGuardDetail(GuardProto.GuardDetailResponse response);
    }
    public interface UserModel extends ActionCallback {
        Observable<JsonResultModel<ApiResponses.ApplyRecord>> getApplyRecord(String condition);
        /**
         * Pages by pageNo and pageSize; showGuardList receives the total page count alongside the
         * response.
         */
        Observable<JsonResultModel<GuardProto.GuardListResponse>> getGuardList(String type, int  pageNo, int pageSize);
        Observable<JsonResultModel<GuardProto.GuardInfo>> getGuardInfo();

    }
}
