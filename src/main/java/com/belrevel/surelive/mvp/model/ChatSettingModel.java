/*
 * Chat-settings model for permission checks, reports, bans and group entrance requests.
 * checkStatus runs a ChatPermissionChecker after subscribeIo emits. submitRange logs an analytics
 * event before it builds its report request. submitFlag, submitCode and fetchRange each build one
 * protobuf request and return the inherited request helper's Observable. The GroupCmdModel is made
 * in the constructor and kept in a final field.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.BlockContract;
import com.belrevel.surelive.ChatPermissionChecker;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GroupProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class ChatSettingModel extends BaseModel implements BlockContract.BlockModel {

    private final GroupCmdModel groupCmd;

    public ChatSettingModel() {
        groupCmd = new GroupCmdModel();
    }

    @Override
    public Observable<Boolean> checkStatus() {
        // apply ignores the value that subscribeIo emits and makes a new ChatPermissionChecker for
        // each emission.
        return subscribeIo("")
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Object o) throws Exception {
                        return new ChatPermissionChecker().check();
                    }
                });
    }

    @Override
    public Observable<JsonResultModel<Object>> submitRange(String code, int type, int option) {
        // The analytics event is sent when submitRange is called, before the report Observable
        // exists, so it is logged even if nothing ever subscribes.
        Map<String, String> ext = new HashMap<>();
        ext.put("key2", "3");
        // The report option is logged under key3 and is also sent as the request reason.
        ext.put("key3", String.valueOf(option));
        AnalyticsReporter.sendAnalyticsLog("0007", "0007-0004", ext);
        //投诉举报
        FollowProto.IllegalReportRequest.Builder builder = FollowProto.IllegalReportRequest.newBuilder();
        builder.setIllegalId(code).setEntrance(type).setReason(option);
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<Object>> submitFlag(String id, boolean flag) {
        // flag sets whether the ban is permanent, and the reason is fixed to 0.
        return request(ActionProto.ForbidRequest.newBuilder()
                .setTargetId(id)
                .setForever(flag)
                .setReason(0)
                .build());
    }

    @Override
    public Observable<JsonResultModel<Object>> submitCode(String id) {
        return request(ActionProto.TargetRequest.newBuilder()
                .setTargetId(id).build());
    }

    @Override
    public Observable<JsonResultModel<Object>> fetchRange(String groupId, int type, int option) {
        GroupProto.GroupEntranceRequest.Builder entranceBuilder = GroupProto.GroupEntranceRequest.newBuilder();
        // Uses the same entrance and reason shape as the report in submitRange, but for a group
        // id.
        entranceBuilder.setGroupId(groupId).setEntrance(type).setReason(option);
        return request(entranceBuilder.build());
    }
}
