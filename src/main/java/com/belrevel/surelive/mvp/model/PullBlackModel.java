/*
 * Builds FollowProto blacklist requests and sends each through the inherited request call,
 * returning the Observable untouched. A static helper shows the confirmation dialog for adding or
 * removing a blacklist entry. The request methods keep no state, so they may be called in any
 * order.
 */
package com.belrevel.surelive.mvp.model;

import android.content.Context;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.R;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class PullBlackModel extends BaseModel {

    /**
     * id becomes the target id and action the boolean action flag.
     */
    public Observable<JsonResultModel<Object>> setBlackState(String id, boolean action) {
        FollowProto.BlackActionRequest request = FollowProto.BlackActionRequest.newBuilder().setTargetId(id).setAction(action).build();
        Observable<JsonResultModel<Object>> blackActionResponseObservable = request(request);
        return blackActionResponseObservable;
    }


    public Observable<JsonResultModel<ApiResponses.AuthUrlResponse>> loadBlackListByType(int type) {
        FollowProto.BlackListTypeRequest request = FollowProto.BlackListTypeRequest.newBuilder().setType(type).build();
        Observable<JsonResultModel<ApiResponses.AuthUrlResponse>> blackListTypeResponseObservable =
                request(request);
        return blackListTypeResponseObservable;
    }


    /**
     * id is sent as the target id of a BlackQueryRequest.
     */
    public Observable<JsonResultModel<ApiResponses.ApplyRecord>> loadBlackUserInfo(String id) {
        FollowProto.BlackQueryRequest request = FollowProto.BlackQueryRequest.newBuilder().setTargetId(id).build();
        Observable<JsonResultModel<ApiResponses.ApplyRecord>> blackQueryResponseObservable = request(request);
        return blackQueryResponseObservable;
    }


    /**
     * manager is sent as the list type, userId as the last-id field and pageCount as the page
     * size.
     */
    public Observable<JsonResultModel<UserProto.BlackListPage>> loadBlackListPage(int manager, String userId, int pageCount) {
        FollowProto.BlackListPageRequest request = FollowProto.BlackListPageRequest.newBuilder()
                .setType(manager).setLastId(userId).setSize(pageCount).build();
        Observable<JsonResultModel<UserProto.BlackListPage>> blackListPageResponseObservable = request(request);
        return blackListPageResponseObservable;
    }

    /**
     * This helper is static and not tied to a model instance. true picks the add-to-blacklist
     * message and false the removal message. The cancel button gets no listener, while the confirm
     * button calls pListener.
     */
    public static void showBlackListDialog(Context context, boolean isOneToMoreLiving, CommonDialog.PositiveListener pListener) {
        String message = context.getString(isOneToMoreLiving ? R.string.add_black_list_msg : R.string.remove_black_list_msg);

        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setMessage(message);
        builder.setNegativeButton(context.getString(R.string.cancel), null);
        builder.setPositiveButton(context.getString(R.string.txt_sure), pListener);
        builder.show();
    }
}
