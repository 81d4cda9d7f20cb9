/*
 * Pairs a view with separate callbacks for online and offline OnLineUserInfoVo lists and a model
 * adding nothing beyond ActionCallback.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.user.OnLineUserInfoVo;

import java.util.List;

public class OnlineUserContract {
    public interface OnlineUserView extends ActivityNavigator {
        void showOnlineUsers(List<OnLineUserInfoVo> result);
        void showOfflineUsers(List<OnLineUserInfoVo> result);
        void hideLoading();
    }
    public interface OnlineUserModel extends ActionCallback {
    }
}
