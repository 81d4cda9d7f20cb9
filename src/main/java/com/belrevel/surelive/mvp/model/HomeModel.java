/*
 * Loads the home screen's online-user list and home info through protobuf requests. getOnlineUsers
 * requests ten rows per call and converts each protobuf entry into a view object. When loginTime
 * is 0 it also stores the converted list in the local static-data store before emitting it.
 * getHomeInfo passes its response straight through.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.HomeReqProto;
import com.belrevel.surelive.ActivityResultProto;
import com.belrevel.surelive.OnlineUserContracts;
import com.belrevel.surelive.StaticDataDbManager;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.user.OnLineUserInfoVo;
import com.belrevel.surelive.mvp.model.entity.user.OnlineUserInfo2Vo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class HomeModel extends BaseModel implements OnlineUserContracts.OnlineUserModel {

    @Override
    public Observable<List<OnLineUserInfoVo>> getOnlineUsers(int sex, long loginTime, String overLookUserId, int onlineType) {
        ActionProto.OnlineUsersRequest.Builder builder = ActionProto.OnlineUsersRequest.newBuilder();
        // Rows is fixed at 10; loginTime also marks the page, and 0 means the first page according
        // to the caching check below.
        builder.setSex(sex).setLoginTime(loginTime).setOverLookUserId(overLookUserId).setOnlineType(onlineType).setRows(10);
        return this.<UserProto.OnlineUsersResponse>request(builder.build()).map(new Function<JsonResultModel<UserProto.OnlineUsersResponse>, List<OnLineUserInfoVo>>() {
            @Override
            public List<OnLineUserInfoVo> apply(JsonResultModel<UserProto.OnlineUsersResponse> usersResponseJsonResultModel) throws Exception {
                List<OnLineUserInfoVo> onLineUserInfoVos = new ArrayList<>();
                // A response without data yields an empty list rather than null, so downstream
                // always receives a list.
                if (usersResponseJsonResultModel.getData() == null) {
                    return onLineUserInfoVos;
                }
                for (int i = 0; i < usersResponseJsonResultModel.getData().getListCount(); i++) {
                    onLineUserInfoVos.add(OnlineUserInfo2Vo.OnlineUserInfo2Vo(usersResponseJsonResultModel.getData().getList(i)));
                }
                // A failure while caching is printed and swallowed, so the fetched list is still
                // emitted even if the local save throws.
                try {
                    // 只缓存第一页
                    if (loginTime == 0) {
                        StaticDataDbManager.getInstance().saveOnLineUsers(onLineUserInfoVos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return onLineUserInfoVos;
            }
        });
    }

    @Override
    public Observable<JsonResultModel<ActivityResultProto.HomeInfoResponse>> getHomeInfo() {
        HomeReqProto.HomeInfoRequest.Builder builder = HomeReqProto.HomeInfoRequest.newBuilder();
        return request(builder.build());
    }
}
