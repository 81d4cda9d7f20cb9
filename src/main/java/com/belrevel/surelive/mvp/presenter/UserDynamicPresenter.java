/*
 * Fetches a user's profile and their moments through a UserInfoModel held in a field, because the
 * constructor passes the base class only the view. Both methods return early without any request
 * or view call when userid is empty. Otherwise they run on the io scheduler, register their
 * Disposable with the presenter, and deliver on the main thread.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.MomentListContract;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.UserInfoModel;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserDynamicPresenter extends BasePresenter<MomentListContract.MomentListModel, MomentListContract.MomentListView> {
    /**
     * Every request in this presenter goes through this field.
     */
    private UserInfoModel userModel = new UserInfoModel();
    public UserDynamicPresenter(MomentListContract.MomentListView view) {
        super(view);
    }

    public void loadUserInfo(String userid) {
        if (StringUtils.isEmpty(userid)) {
            return;
        }
        // The request object is built with only the user id set.
        FollowProto.UserInfoRequest.Builder builder = FollowProto.UserInfoRequest.newBuilder();
        builder.setUserId(userid);
        userModel.requestUserInfo(builder.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.UserInfoResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.UserInfoResponse> result) {
                        if (result.isSuccess()) {
                            UserProto.UserInfoResponse resp = result.getData();
                            view.showMomentDetail(resp);
                        } else {
                            // A non-success result is thrown as a ServerException with the
                            // result's state, and showMomentDetail is not called.
                            throw new ServerException(result.getState());
                        }
                    }
                });
    }
    /**
     * sid is passed straight to fetchUserMoments. Here it only decides whether progress gets
     * hidden.
     */
    public void loadUserMoments(final String userid, final String sid){
        if (StringUtils.isEmpty(userid)) {
            return;
        }
        userModel.fetchUserMoments(userid,sid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SquareMomentEntity>>() {
                    @Override
                    public void onResult(List<SquareMomentEntity> list) {
                        // Progress is hidden only when sid is empty. Calls with a non-empty sid
                        // leave the progress state untouched.
                        if(StringUtils.isEmpty(sid)){
                            view.hideProgress();
                        }
                        // The list is passed on as received, even when it is empty.
                        view.showMoments(list);
                    }
                });
    }
}
