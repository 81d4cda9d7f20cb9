/*
 * Pairs a friend list view that takes an ArrayList of FriendUserInfo with a model that declares
 * nothing beyond ActionCallback.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.FriendUserInfo;

import java.util.ArrayList;

public class FriendListContract {

    public interface FriendListView extends ActivityNavigator {
        void showFriends(ArrayList<FriendUserInfo> value);

        void hideLoading();
    }

    public interface FriendListModel extends ActionCallback {
    }
}
