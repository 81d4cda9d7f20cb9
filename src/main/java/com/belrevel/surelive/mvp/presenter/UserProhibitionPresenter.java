package com.belrevel.surelive.mvp.presenter;

import com.tencent.imsdk.TIMMessage;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BehaviorObserver;
import com.belrevel.surelive.ChatResponses;
import com.belrevel.surelive.UserProhibitionContract;
import com.belrevel.surelive.mvp.model.UserProhibitionModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter that checks a batch of chat messages and shows the users the server returns.
 */
public class UserProhibitionPresenter extends BasePresenter<UserProhibitionContract.Presenter, UserProhibitionContract.View2> {

    public UserProhibitionPresenter(UserProhibitionContract.View2 view) {
        super(new UserProhibitionModel(), view);
    }

    public void checkMessages(List<TIMMessage> messages) {
        // With two observeOn calls only the last thread switch matters, so the result is delivered
        // on the main thread. The io switch does not move the upstream work.
        model.checkMessages(messages)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BehaviorObserver<JsonResultModel<ChatResponses.UserListResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<ChatResponses.UserListResponse> result) {
                        handleResult(result);
                    }

                    public void handleResult(JsonResultModel<ChatResponses.UserListResponse> result) {
                        // A failed response or a view that is gone shows nothing.
                        if (result.isSuccess() && view != null) {
                            view.showUsers(result.getData().getListList());
                        }
                    }
                });
    }

}
