/*
 * Declares, as an interface rather than a class, a view and model pair whose nested interfaces are
 * implicitly public and static. The view shows a WebpSequenceDrawable, a command response, a
 * detail, single rows and empty states, and the model adds nothing to ActionCallback.
 */
package com.belrevel.surelive;

import android.support.rastermill.WebpSequenceDrawable;

public interface WebpContract {
    interface WebpView extends ActivityNavigator {
        void showWebp(WebpSequenceDrawable data);

        void showItem(ApiResponses.CenterCmdResponse data);

        /**
         * 展示主播详情
         *
         * @param data
         * @param clear
         */
        void showDetail(RoomProto2.DynamicDetail data, boolean clear);

        /**
         * 展示行
         *
         * @param data
         * @param pos
         * @param action
         */
        void showRow(UserProto.UserInfo2 data, int pos, int action);

        /**
         * 清理视图
         */
        void clearView();

        /**
         * 展示空视图
         */
        void showEmptyView();
    }

    interface WebpModel extends ActionCallback {

    }
}
