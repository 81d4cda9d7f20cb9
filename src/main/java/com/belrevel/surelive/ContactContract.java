/*
 * Declares a contact pair: the model fetches with a params string and returns a
 * GroupProto2.GroupMembersResponse inside a JsonResultModel, while the view takes a list of
 * ContactEntity rather than that response type.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.ContactEntity;

import io.reactivex.Observable;

import java.util.List;

public class ContactContract {

    public interface ContactView extends ActivityNavigator {

        /**
         * 显示联系人
         * @param datas
         */
        void showContacts(List<ContactEntity> datas);

        /**
         * 显示信息
         * @param value
         */
        void showMessage(String value);
    }

    public interface ContactModel extends ActionCallback {

        /**
         * 拉取联系人
         * @param params
         * @return
         */
        Observable<JsonResultModel<GroupProto2.GroupMembersResponse>> fetchContacts(String params);
    }
}
