/*
 * Switches teenager mode on or off by sending a password to the model and, on the main thread,
 * recording the result in AppPrefs and updating the view. Opening goes through requestFollow and
 * closing through requestUnfollow. In both, the stored flag changes only inside onResult, so a
 * failed request leaves it as it was.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.FollowContract;
import com.belrevel.surelive.mvp.model.TeenagerModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class TeenagerPresenter extends BasePresenter<FollowContract.FollowModel, FollowContract.FollowView> {
    public TeenagerPresenter(FollowContract.FollowView view) {
        super(new TeenagerModel(), view);
    }

    public void openTeenagerMode(String password){
        // No subscribeOn is applied here, so the request runs on whatever thread the model's
        // observable uses; only the result is moved to the main thread.
        model.requestFollow(password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        // The flag is saved before the view is told, so anything the view reads
                        // from AppPrefs already sees teenager mode as open.
                        AppPrefs.saveYoungOpen(true);
                        view.showFollowLoading();
                    }
                });
    }

    public void closeTeenagerMode(String password){
        model.requestUnfollow(password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        // Closing also posts a "dismiss_dialog" event on the default EventBus,
                        // which opening does not do.
                        EventBus.getDefault().post(new EventMessage("dismiss_dialog"));
                        AppPrefs.saveYoungOpen(false);
                        view.hideLoading();
                    }

                    // Only the close path overrides onError; failures when opening go to
                    // BaseObserver's own handling.
                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showFollowError(msg);
                        }
                    }
                });
    }
}
