package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 根据指定用户id 返回用户信息
 */
public class UserInfoFetcher {

    /**
     * The flags 7 are always ORed in. For example, params 8 sends 15. The stream emits the first
     * UserInfo3, or completes without an item when the list is missing or empty.
     */
    public static Observable<UserProto.UserInfo3> fetchUserList(String userId, int params) {
        long userInfoFlags = params;
        // 附加默认的查询标志位
        userInfoFlags = userInfoFlags | 7L;

        long finalUserInfoFlags = userInfoFlags;
        return Observable.create(new ObservableOnSubscribe<UserProto.UserInfo3>() {

            @Override
            public void subscribe(ObservableEmitter<UserProto.UserInfo3> emitter) throws Exception {
                new CommonUserInfoModel().fetchUserInfo(userId, finalUserInfoFlags).subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object result) {
                        handleResult((JsonResultModel<UserProto.AnchorInfoEntity>) result);
                    }

                    public void handleResult(JsonResultModel<UserProto.AnchorInfoEntity> infoEntity) {
                        UserProto.UserInfo3 resultInfo = null;
                        if(infoEntity.getData() != null && infoEntity.getData().getListList() != null && !infoEntity.getData().getListList().isEmpty()) {
                            resultInfo = infoEntity.getData().getList(0);
                        }

                        // RxJava 2 forbids null items, so the no-user case completes without an item.
                        if (resultInfo != null) {
                            emitter.onNext(resultInfo);
                        }
                        emitter.onComplete();
                    }
                });
            }
        });
    }
}
