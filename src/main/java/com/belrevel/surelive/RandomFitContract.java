/*
 * Pairs the profile screen's callbacks with its model's paged, update and action requests. A page
 * is requested by index, and the result reaches showProfile together with a flag saying whether
 * more pages follow.
 */
package com.belrevel.surelive;

import android.support.rastermill.WebpSequenceDrawable;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import io.reactivex.Observable;

/**
 * Contract for the profile screen, covering paged profile data, updates and actions.
 */
public class RandomFitContract {
    public interface ProfileView extends ActivityNavigator {
        /**
         * The continueFlag tells the view whether more pages follow.
         */
        void showProfile(MomentResultProto.RandomFitItem data, boolean continueFlag);
        /**
         * Receives the user as UserBaseVo, unlike the paged items.
         */
        void showUserInfo(UserBaseVo data);
        /**
         * resId is passed alongside the drawable so the view knows where to place it.
         */
        void showProfileImage(WebpSequenceDrawable drawable,int resId);
        /**
         * Called with no arguments.
         */
        void showLoading();
    }
    public interface ProfileModel extends ActionCallback {
        /**
         * Requests a page of profile data by index.
         */
        Observable<JsonResultModel<MomentResultProto.RandomFitItem>> requestProfile(int index);
        /**
         * Both updates and actions are identified by a tag string; updates add an int value.
         */
        Observable<JsonResultModel<Object>> requestProfileUpdate(String tag, int value);
        Observable<JsonResultModel<Object >> requestProfileAction(String tag);
    }
}
