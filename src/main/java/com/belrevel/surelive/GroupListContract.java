/*
 * Pairs a view that shows an ApplyRecord and a list of RedPacketRecord entries with a model that
 * fetches a group list and a paged detail.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

import java.util.List;

public class GroupListContract {
    public interface GroupListView extends ActivityNavigator {
        void showGroup(ApiResponses.ApplyRecord result);
        void showGroupItems(List<InvitationProtocol.RedPacketRecord> r);
    }
    public interface GroupListModel extends ActionCallback {
        Observable<JsonResultModel<ApiResponses.ApplyRecord >> requestGroupList(String type, String keyword);
        /**
         * Limit and offset are both Strings here, and the page comes back as an
         * InvitationProtocol.RecordPageResult.
         */
        Observable<JsonResultModel<InvitationProtocol.RecordPageResult >>
        requestGroupDetail(String groupId, String limit, String offset);
    }
}
