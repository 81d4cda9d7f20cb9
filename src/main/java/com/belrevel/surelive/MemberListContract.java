/*
 * Declares a member list view with list and empty callbacks, and a model that pages members by
 * page and pageSize.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.user.MemberInfoVo;

import io.reactivex.Observable;

import java.util.List;

public class MemberListContract {
    public interface MemberListView extends ActivityNavigator {
        void showMemberList(List<MemberInfoVo> items);

        void showEmpty();
    }

    public interface MemberListModel extends ActionCallback {

        Observable<List<MemberInfoVo>> requestMemberList(int page, int pageSize);

        /**
         * Takes no arguments and returns an untyped JsonResultModel of Object.
         */
        Observable<JsonResultModel<Object>> requestMemberCount();
    }
}
