/*
 * Checks each Mars response before subscribers see it. A null result or state 8 becomes an error,
 * exempt request types pass through raw, and state 3 triggers a token re-login that replays the
 * original request. Other non-success states outside IGNORED_STATES become ServerException errors.
 * The retry field counts re-logins across every request this instance handles.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.http.mars.GlobalMarsHandler;
import com.belrevel.common.http.mars.net.RequestUtils;
import com.belrevel.surelive.mvp.model.LoginModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;

public class MarsResultHandler implements GlobalMarsHandler {

    /**
     * Counts token re-logins made by this instance. Once it reaches 3, a state 3 result is handled
     * by the later branches instead.
     */
    private int retry = 0;

    public MarsResultHandler() {
    }

    @Override
    public Observable<com.google.protobuf.Message> onRequestBefore(com.google.protobuf.Message proto) throws Exception {
        // The request message is sent on unchanged.
        return Observable.just(proto);
    }

    @Override
    public <T> Observable<JsonResultModel<T>> onResultResponse(JsonResultModel<T> result, final com.google.protobuf.Message proto) throws Exception {
        if (result == null) {
            return Observable.error(new ServerException(-1));
        }
        int state = result.getState();
        // State 8 posts a sticky relogin event and fails with code -1, which BaseObserver's
        // default onError(int, String) handles silently.
        if (state == 8) {
            EventBus.getDefault().postSticky(new LoginStatusEvent("relogin"));
            return Observable.error(new ServerException(-1));
        }

        // Friend requests post OPERATION_ADDLOVER with the friend id for any state past the checks
        // above, before any error check.
        if (proto instanceof FollowProto.FriendRequestBuilder) {
            String friendId = ((FollowProto.FriendRequestBuilder) proto).getFriendId();
            EventBus.getDefault().post(new EventMessage("OPERATION_ADDLOVER", friendId));
        }

        // Exempt request types get the raw result and skip the re-login and state checks.
        if (isExemptRequest(proto)) {
            return Observable.just(result);
        }

        // 重新登陆
        String token =AppPrefs.getToken();
        String uid = AppPrefs.getUid();

        if (proto instanceof ApiRequest.RequestBuilder) {
            // For ApiRequest.RequestBuilder, state 2 posts a relogin event and fails with that
            // state.
            if (result.getState() == 2) {
                EventBus.getDefault().postSticky(new LoginStatusEvent("relogin"));
                return Observable.error(new ServerException(result.getState()));
            }
        }
        // State 3 with a stored token and uid logs in again. On success it saves the login data,
        // posts LOGON_SUCCESS and resends the original request through this same handler, so the
        // new response is checked again.
        if (result.getState() == 3 && StringUtils.isNotEmpty(token) && StringUtils.isNotEmpty(uid) && retry < 3) {
            retry++;
            FileLogger.error("requestMessageLite-重新登陆->");
            return new LoginModel().loginWithToken(uid, token).flatMap(new Function<JsonResultModel<UserProto.ApiResult>, ObservableSource<JsonResultModel<T>>>() {
                @Override
                public ObservableSource<JsonResultModel<T>> apply(JsonResultModel<UserProto.ApiResult> userModel) throws Exception {
                    int state = userModel.getState();
                    // A failed re-login emits a replacement result as a value rather than an
                    // error: getResult with -1 when the login state is 2, and with 2 otherwise.
                    if (state == 2) {
                        EventBus.getDefault().postSticky(new LoginStatusEvent("relogin"));
                        return Observable.just(JsonResultModel.getResult(-1, 0, null));
                    } else if (!userModel.isSuccess()) {
                        return Observable.just(JsonResultModel.getResult(2, 0, null));
                    }
                    AppPrefs.saveString("user_logon_info", GsonUtils.toJson(userModel.getData()));
                    EventBus.getDefault().post(new EventMessage("LOGON_SUCCESS"));
                    return RequestUtils.get(proto, MarsResultHandler.this);
                }
            });
        } else if (proto instanceof RoomProto.RequestTypeK) {
            return Observable.just(result);
        } else if (result.isSuccess() || Arrays.asList(IgnoredStateCodes.IGNORED_STATES).contains(result.getState())) {
            return Observable.just(result);
        } else {
            Object resultData = result.getData();
            // An error description in the data becomes the exception message. Otherwise only the
            // state is kept.
            if (resultData instanceof ErrorResultProto.ErrorDataDescription) {
                ErrorResultProto.ErrorDataDescription dataDescription = (ErrorResultProto.ErrorDataDescription) resultData;
                return Observable.error(new ServerException(result.getState(), dataDescription.getDescription()));
            }
            return Observable.error(new ServerException(result.getState()));
        }
    }

    private boolean isExemptRequest(com.google.protobuf.Message requestBuilder) {
        return requestBuilder instanceof ConfigListProto.RequestTypeA
                || requestBuilder instanceof GuardianReqProto.RequestTypeO
                || requestBuilder instanceof IdCardProto.EmptyMessage;
    }

}
