/*
 * Declares a list pair: the view shows UserProto.UserInfo2 entries with a refresh flag, and the
 * model adds nothing to ActionCallback.
 */
package com.belrevel.surelive;

import java.util.List;

public class ListContract {
    public interface ListView extends ActivityNavigator {

        /**
         * 展示列表
         *
         * @param data
         */
        void showList(boolean refresh, List<UserProto.UserInfo2> data);
    }

    public interface ListModel extends ActionCallback {

    }
}
