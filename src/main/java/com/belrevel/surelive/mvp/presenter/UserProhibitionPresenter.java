/*
 * Sends a batch of IM messages to the model to look up prohibited users. It shows the returned
 * user list when the response succeeds and the view is still present. The result passes through an
 * io observeOn before a main-thread one, so the observer runs on the main thread. A non-success
 * result is ignored, and errors use BaseObserver's onError.
 */
package com.belrevel.surelive.mvp.presenter;

import com.tencent.imsdk.TIMMessage;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.UserProhibitionContract;
import com.belrevel.surelive.mvp.model.UserProhibitionModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserProhibitionPresenter extends BasePresenter<UserProhibitionContract.Model, UserProhibitionContract.View> {

    public UserProhibitionPresenter(UserProhibitionContract.View view) {
        super(new UserProhibitionModel(), view);
    }

    /**
     * The whole message list goes to the model in one call, and the view receives
     * result.getData().getListList() unchanged.
     */
    public void checkMessages(List<TIMMessage> messages) {
        model.fetchProhibitedUsers(messages)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.UserListResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.UserListResponse> result) {
                        handleResult(result);
                    }

                    public void handleResult(JsonResultModel<UserProto.UserListResponse> result) {
                        if (result.isSuccess() && view != null) {
                            view.showUserList(result.getData().getListList());
                        }
                    }
                });
    }

}
