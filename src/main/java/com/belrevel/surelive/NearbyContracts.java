/*
 * The model fetches invitation info as one JsonResultModel, and the view either shows invited
 * users alongside a separate list of integers or shows an empty state.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for the invited friends list.
 */
public class NearbyContracts {
    public interface NearbyView extends ActivityNavigator {
        void showInviteList(List<UserProto.UserInfo2> dynamicList, List<Integer> pageList);

        void showEmptyState();
    }

    public interface NearbyModel extends ActionCallback {
        Observable<JsonResultModel<InvitationProtocol.InvitationInfo>> fetchInviteInfo();
    }
}
