/*
 * Pairs a view that gets the sensitive-word check outcome, a permitted save or a saved group name
 * with a model whose one request renames a group and returns an RxJava Observable.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Contract for editing one profile or group field after its sensitive-word check.
 */
public class UserInfoEditDetailContract {
    public interface View extends ActivityNavigator {
        void showSensitiveWordError(String proto, boolean checkSuccess, Map<String, String> wordMap);

        /**
         * The field passed the check (status 0) and may be saved.
         */
        void onSaveSuccess(String proto, int currentVersion, String data);

        void onGroupNameSaved(String groupName);
    }

    public interface Model extends ActionCallback {
        Observable<JsonResultModel<Object>> updateGroupName(String groupId, String name);
    }
}
