/*
 * Joins a room as a chain of RxJava requests. joinRoom or joinRoomWithFlag picks a source value,
 * and enterRoomAfterStatusCheck reads the room status. enterRoom then optionally verifies the
 * password, sends the enter request, passes its reply through RtcLeaveWrapper and reloads the room
 * detail. Every request goes through RequestUtils.get with this class's own handler, bypassing
 * BaseModel.request and its connectivity check. When auto play is on and the current music name
 * equals the room id, joining only fetches the detail. Refusals arrive as ServerException codes on
 * the error channel.
 */
package com.belrevel.surelive.mvp.model.common;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.http.mars.GlobalMarsHandler;
import com.belrevel.common.http.mars.net.RequestUtils;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.MarsResultHandler;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RtcLeaveWrapper;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class EnterRoomModel extends BaseModel {

    /**
     * Handler passed to every RequestUtils.get call here; each instance creates its own, separate
     * from the one the BaseModel constructor gives the parent.
     */
    private GlobalMarsHandler directMarsHandler = new MarsResultHandler();

    /**
     * 获取房间状态
     */
    private Observable<JsonResultModel<RoomProto2.RoomStatusList>> fetchRoomById(String roomId) {
        // The id list holds only roomId, which is why enterRoomAfterStatusCheck reads the answer
        // at index 0 of the status list.
        RoomProto.RoomIdsQueryProto.Builder builder =
                RoomProto.RoomIdsQueryProto.newBuilder();
        builder.addRoomIds(roomId);
        return RequestUtils.<RoomProto2.RoomStatusList>get(builder.build(), directMarsHandler).subscribeOn(Schedulers.io());
    }

    /**
     * 获取房间信息
     */
    public Observable<JsonResultModel<RoomProto2.DynamicDetail>> fetchRoomDetail(String roomId) {
        RoomProto.RoomIdQueryProto.Builder builder = RoomProto.RoomIdQueryProto.newBuilder();
        builder.setRoomId(roomId);
        return RequestUtils.<RoomProto2.DynamicDetail>get(builder.build(), directMarsHandler).subscribeOn(Schedulers.io());
    }

    /**
     * Last step of enterRoom. No subscribeOn is added, so the fetch runs on the thread that
     * emitted the previous result.
     */
    public Observable<JsonResultModel<RoomProto2.DynamicDetail>> fetchRoomDetailWithSession(String roomId) {
        RoomProto.RoomIdQueryProto.Builder builder = RoomProto.RoomIdQueryProto.newBuilder();
        builder.setRoomId(roomId);
        // reset runs when this method is called, not when the Observable is subscribed; inside
        // enterRoom that is after RtcLeaveWrapper has emitted, just before the new detail is
        // requested.
        AudioEngineManager.reset();

        return RequestUtils.get(builder.build(), directMarsHandler);
    }

    /**
     * 进入房间
     */
    public Observable<JsonResultModel<RoomProto2.DynamicDetail>> enterRoom(String roomId, String password, int source) {

        // With a password the order is verify, enter, RtcLeaveWrapper, detail, so a rejected
        // password never reaches the enter request. Example: verify replies with isSuccess false,
        // so the subscriber gets ServerException(-18) and requestEnterRoom is never called.
        if (StringUtils.isNotEmpty(password)) {
            return verifyRoomPassword(roomId, password).flatMap(new Function<JsonResultModel<Object>, ObservableSource<JsonResultModel<RoomProto2.DynamicDetail>>>() {
                @Override
                public ObservableSource<JsonResultModel<RoomProto2.DynamicDetail>> apply(@NonNull JsonResultModel<Object> objectJsonResultModel) throws Exception {
                    if (objectJsonResultModel.isSuccess()) {
                        return requestEnterRoom(roomId, password, source)
                                .flatMap(new Function<JsonResultModel<Object>, ObservableSource<JsonResultModel<Object>>>() {
                                    @Override
                                    public ObservableSource<JsonResultModel<Object>> apply(@NonNull JsonResultModel<Object> enterRoomModel) throws Exception {
                                        // The wrapper's emission only acts as a trigger, because
                                        // the next flatMap ignores its value; if the wrapper emits
                                        // nothing or fails, no detail is requested.
                                        return RtcLeaveWrapper.wrap(enterRoomModel);
                                    }
                                }).flatMap(new Function<JsonResultModel<Object>, ObservableSource<JsonResultModel<RoomProto2.DynamicDetail>>>() {
                                    @Override
                                    public ObservableSource<JsonResultModel<RoomProto2.DynamicDetail>> apply(@NonNull JsonResultModel<Object> objectJsonResultModel) throws Exception {
                                        return fetchRoomDetailWithSession(roomId);
                                    }
                                });
                    }
                    return Observable.<JsonResultModel<RoomProto2.DynamicDetail>>error(new ServerException(-18));
                }
            }).subscribeOn(Schedulers.io());
        } else {
            // Without a password the verify step is skipped, and password is still passed on to
            // requestEnterRoom as given.
            return requestEnterRoom(roomId, password, source)
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<JsonResultModel<Object>, ObservableSource<JsonResultModel<Object>>>() {
                        @Override
                        public ObservableSource<JsonResultModel<Object>> apply(@NonNull JsonResultModel<Object> enterRoomModel) throws Exception {
                            return RtcLeaveWrapper.wrap(enterRoomModel);
                        }
                    }).flatMap(new Function<JsonResultModel<Object>, ObservableSource<JsonResultModel<RoomProto2.DynamicDetail>>>() {
                        @Override
                        public ObservableSource<JsonResultModel<RoomProto2.DynamicDetail>> apply(@NonNull JsonResultModel<Object> objectJsonResultModel) throws Exception {
                            return fetchRoomDetailWithSession(roomId);
                        }
                    })
                    .subscribeOn(Schedulers.io());

        }

    }

    /**
     * 真正进入房间的方法
     *
     * @param roomId   房间ID
     * @param password 房间密码
     */
    public Observable<JsonResultModel<Object>> requestEnterRoom(String roomId, String password, int source) {
        RoomProto.RoomEnterProto.Builder builder = RoomProto.RoomEnterProto.newBuilder();
        // source is sent unchanged: joinRoom always passes 1, and joinRoomWithFlag passes 2 when
        // autoEnter is true and 1 otherwise.
        builder.setRoomId(roomId).setPassword(password).setSource(source);
        return RequestUtils.get(builder.build(), directMarsHandler).subscribeOn(Schedulers.io());
    }

    /**
     * 验证房间密码
     */
    private Observable<JsonResultModel<Object>> verifyRoomPassword(String roomId, String password) {
        // enterRoom reads only isSuccess from this reply; its data is ignored.
        RoomProto.PasswordVerifyProto.Builder builder = RoomProto.PasswordVerifyProto.newBuilder();
        builder.setRoomId(roomId).setPassword(password);
        return RequestUtils.get(builder.build(), directMarsHandler).subscribeOn(Schedulers.io());
    }

    /**
     * 对外使用的进入房间
     */
    public Observable<JsonResultModel<RoomProto2.DynamicDetail>> joinRoom(String roomId, String password) {

        // The second if has no braces and belongs to the first, so fetchRoomDetail is returned
        // only when auto play is on, a music name is set and it equals roomId. Example: name 101
        // and roomId 101 give the detail alone, with no reset and no enter request; roomId 102
        // takes the status check path.
        if (AudioEngineManager.isAutoPlayEnabled() && StringUtils.isNotEmpty(AudioEngineManager.getCurrentMusicName()))
        if (AudioEngineManager.getCurrentMusicName().equals(roomId)) {
            return fetchRoomDetail(roomId);
        }
        int source = 1;
        return enterRoomAfterStatusCheck(roomId, password, source);
    }

    public Observable<JsonResultModel<RoomProto2.DynamicDetail>> joinRoomWithFlag(String roomId, String password, boolean autoEnter) {

        if (AudioEngineManager.isAutoPlayEnabled() && StringUtils.isNotEmpty(AudioEngineManager.getCurrentMusicName()))
        if (AudioEngineManager.getCurrentMusicName().equals(roomId)) {
            return fetchRoomDetail(roomId);
        }
        int source = autoEnter ? 2 : 1;

        return enterRoomAfterStatusCheck(roomId, password, source);
    }

    private Observable<JsonResultModel<RoomProto2.DynamicDetail>> enterRoomAfterStatusCheck(String roomId, String password, int source) {
        // Reads the first status entry. Example: status 2 with no password fails with
        // ServerException(-15) before any enter request; status 2 with a password, or any other
        // status, goes on to enterRoom. getStatus(0) needs at least one entry, and an empty list
        // throws inside apply, which RxJava delivers as onError.
        return fetchRoomById(roomId)
                .flatMap(new Function<JsonResultModel<RoomProto2.RoomStatusList>, ObservableSource<JsonResultModel<RoomProto2.DynamicDetail>>>() {
                    @Override
                    public ObservableSource<JsonResultModel<RoomProto2.DynamicDetail>> apply(@NonNull JsonResultModel<RoomProto2.RoomStatusList> listJsonResultModel) throws Exception {
                        RoomProto2.RoomStatusList statusList = listJsonResultModel.getData();
                        if (statusList.getStatus(0) == 2) {
                            if (StringUtils.isEmpty(password)) {
                                return Observable.error(new ServerException(-15));
                            }
                        }

                        return enterRoom(roomId, password, source);
                    }
                });
    }


    /**
     * 接收房间邀请
     */
    public Observable<JsonResultModel<RoomProto2.DynamicDetail>> acceptRoomInvite(String roomId, boolean agreed) {
        // roomId goes into the inviter field, and the accept request is sent whatever agreed is.
        // After its reply, agreed true fetches the detail of "A" plus roomId (77 becomes A77),
        // while agreed false ends in ServerException(-19).
        RoomProto.InviteAcceptProto.Builder builder = RoomProto.InviteAcceptProto.newBuilder();
        builder.setInviter(roomId);
        builder.setFlag(agreed);
        return RequestUtils.get(builder.build(), directMarsHandler)
                .flatMap(new Function<JsonResultModel<Object>, ObservableSource<JsonResultModel<RoomProto2.DynamicDetail>>>() {
                    @Override
                    public ObservableSource<JsonResultModel<RoomProto2.DynamicDetail>> apply(@NonNull JsonResultModel<Object> jsonResultModel) throws Exception {
                        if (agreed) {
                            String inviter = "A" + roomId;
                            return fetchRoomDetail(inviter);
                        }
                        return Observable.error(new ServerException(-19));
                    }
                }).subscribeOn(Schedulers.io());
    }

    public Observable<JsonResultModel<Object>> fetchTargetRoomInfo(String targetId) {
        RoomProto.FetchTargetRoomProto.Builder builder = RoomProto.FetchTargetRoomProto.newBuilder();
        builder.setTargetId(targetId);
        return RequestUtils.get(builder.build(), directMarsHandler).subscribeOn(Schedulers.io());
    }


    public Observable<JsonResultModel<Object>> fetchRoomList() {
        // Sends a RoomListProto built with no fields set.
        RoomProto.RoomListProto.Builder builder = RoomProto.RoomListProto.newBuilder();

        return RequestUtils.get(builder.build(), directMarsHandler).subscribeOn(Schedulers.io());
    }

}
