package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

/**
 * Make-friend record contract: one page of records, and clearing them all.
 */
public class PhoneBindContract {
    public interface PhoneBindView extends ActivityNavigator {
        void showLoadResult(boolean isRefresh, int size, boolean loadEndGone);

        void clearContent();
    }

    public interface PhoneBindModel extends ActionCallback {
        Observable<JsonResultModel<Object>> submitUserId(String code);

        /**
         * The second argument is the paging cursor, the int the page size.
         */
        Observable<JsonResultModel<UserProto.LogInfoResponse>> getMakeFriendRecords(String userId, String phone, int onlineStatus);
    }
}
