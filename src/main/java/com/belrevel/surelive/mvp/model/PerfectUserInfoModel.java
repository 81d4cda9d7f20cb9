/*
 * Sends a profile update with nickname, gender, birthday and an avatar choice through the
 * inherited request call.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.RoomActionContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class PerfectUserInfoModel extends BaseModel implements RoomActionContract.RoomActionModel {
    @Override
    public Observable<JsonResultModel<Object>> requestRoomAction(String nickName, int gender, String birthday, int logoIndex) {
        // The nickname is passed through StringUtils.nullToEmpty before it is sent; the birthday is
        // sent as given.
        FollowProto.UpdateUserInfoRequest.Builder requestBuilder = FollowProto.UpdateUserInfoRequest.newBuilder()
                .setNickName(StringUtils.nullToEmpty(nickName)).setSex(gender).setBirthday(birthday);
        // With -1 the logo flag is set to true and no head URL is sent. Any other value is sent as
        // its decimal text, so 3 becomes "3".
        if (logoIndex != -1) {
            requestBuilder.setHeadUrl(String.valueOf(logoIndex));
        } else {
            requestBuilder.setLogo(true);
        }
        // The server reply is returned as an untyped JsonResultModel<Object>.
        Observable<JsonResultModel<Object>> userInfoResponseObservable = request(requestBuilder.build());
        return userInfoResponseObservable;
    }
}
