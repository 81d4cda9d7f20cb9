/*
 * Pairs a view with loading and error callbacks and a model whose follow and unfollow requests
 * each return an Observable of JsonResultModel.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class FollowContract {
    public interface FollowView extends ActivityNavigator {
        void hideLoading();
        void showFollowError(String message);
        void showFollowLoading();
    }
    public interface FollowModel extends ActionCallback {
        Observable<JsonResultModel<Object >> requestFollow(String e);
        Observable<JsonResultModel<Object >> requestUnfollow(String e);
    }
}
