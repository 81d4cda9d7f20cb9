/*
 * The view only refreshes; the model returns home info wrapped in JsonResultModel and online users
 * as a bare list.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.user.OnLineUserInfoVo;

import io.reactivex.Observable;

import java.util.List;

public class OnlineUserContracts {
    public interface OnlineUserView extends ActivityNavigator {

        void refreshList();
    }
    public interface OnlineUserModel extends ActionCallback {

        Observable<JsonResultModel<ActivityResultProto.HomeInfoResponse>> getHomeInfo();
        /**
         * Pages by pageNo together with maxTime and pageSize, and unlike getHomeInfo its result is
         * not wrapped in JsonResultModel.
         */
        Observable<List<OnLineUserInfoVo>> getOnlineUsers(int pageNo, long maxTime, String userId, int pageSize);

    }

}
