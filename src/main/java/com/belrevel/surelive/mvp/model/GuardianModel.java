/*
 * Wraps guard-related queries as protobuf requests for the inherited request method, implementing
 * the user model contract. getGuardList returns early when no target id is given, emitting a
 * single empty success result instead of calling request. getGuardianList asks for the fixed
 * window from 1 to 1000, while getGuardList lets the caller choose start and end.
 */
package com.belrevel.surelive.mvp.model;

import android.text.TextUtils;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.GuardianReqProto;
import com.belrevel.surelive.UserContracts;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class GuardianModel extends BaseModel implements UserContracts.UserModel {

    @Override
    public Observable<JsonResultModel<GuardProto.GuardListResponse>> getGuardList(String targetId, int start, int end) {
        // 没有目标时直接返回空的成功结果
        if (TextUtils.isEmpty(targetId)) {
            // Observable.create waits for a subscriber, then emits exactly one item and completes,
            // so subscribers get the same result shape as a real response without any request
            // being sent; this path covers both a null and an empty targetId.
            return Observable.create(new ObservableOnSubscribe<JsonResultModel<GuardProto.GuardListResponse>>() {
                @Override
                public void subscribe(ObservableEmitter<JsonResultModel<GuardProto.GuardListResponse>> emitter) throws Exception {
                    emitter.onNext(JsonResultModel.getEmptySuccessResult());
                    emitter.onComplete();
                }
            });
        }
        GuardianReqProto.GuardListRequest.Builder builder = GuardianReqProto.GuardListRequest.newBuilder();
        builder.setTargetId(targetId).setStart(start).setEnd(end);
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<GuardProto.GuardInfo>> getGuardInfo() {
        GuardianReqProto.GuardInfoRequest.Builder builder = GuardianReqProto.GuardInfoRequest.newBuilder();
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<ApiResponses.ApplyRecord>> getApplyRecord(String balance) {
        // The balance argument is carried in the request's name field.
        GuardianReqProto.NameRequest.Builder builder = GuardianReqProto.NameRequest.newBuilder();
        builder.setName(balance);
        return request(builder.build());
    }

    public Observable<JsonResultModel<GuardProto.GuardDetailResponse>> getGuardianInfo(String targetId) {
        GuardianReqProto.GuardDetailRequest.Builder builder = GuardianReqProto.GuardDetailRequest.newBuilder();
        builder.setTargetId(targetId);
        return request(builder.build());
    }

    /**
     * 获取守护榜
     */
    public Observable<JsonResultModel<GuardProto.GuardListData>> getGuardianList() {
        GuardianReqProto.GuardianListRequest.Builder builder = GuardianReqProto.GuardianListRequest.newBuilder();
        // The bounds are fixed, so callers cannot page, and positions past 1000 are never
        // requested.
        builder.setStart(1);
        builder.setEnd(1000);
        return request(builder.build());
    }
}
