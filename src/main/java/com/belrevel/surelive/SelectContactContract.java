/*
 * Splits the contacts screen into a view that shows lists, results, states, counts and errors, and
 * a model whose four requests each return an RxJava Observable of a JsonResultModel around a
 * response type, which a subscriber passes on to the view.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.ContactEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for contacts, covering list, info, status and removal, plus count and error reporting.
 */
public class SelectContactContract {
    public interface ContactView extends ActivityNavigator {
        void showContacts(List<ContactEntity> data);

        void showContactResult(boolean result, String request,boolean check);
        /**
         * The statusResultJson is a raw JSON string passed through to the view.
         */
        void showContactState(int content, boolean status, String statusResultJson);
        void showContactStateDetail(int status, boolean check, String message, boolean checkStatus);
        /**
         * Reports a total count and a result count.
         */
        void showContactCount(int all, int result);
        void showContactError(String message);
        void hideLoading();
    }
    public interface ContactModel extends ActionCallback {

        Observable<JsonResultModel<UserProto.UserIdListResponse>>
        requestContactList(int content);

        Observable<JsonResultModel<GroupProto2.GroupMembersResponse>> requestContactInfo(String data);

        /**
         * Status and removal take the same pair, a string and a list of strings, and both answer
         * with a GroupCreateResponse.
         */
        Observable<JsonResultModel<GroupProto2.GroupCreateResponse>>
        requestContactStatus(String v,List<String> data);

        Observable<JsonResultModel<GroupProto2.GroupCreateResponse>>
        requestContactRemove(String v,List<String> data);
    }
}
