/*
 * Declares a privacy screen contract with four boolean view callbacks, A to D, and a model of six
 * requests that all return an untyped JsonResultModel of Object. Three requests take FollowProto
 * request objects, two take a bare boolean, and requestPrivacyReset takes nothing.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class PrivacyContract {
    public interface PrivacyView extends ActivityNavigator {
        void showPrivacyA(boolean selectedItem);

        void showPrivacyB(boolean selectedItem);

        void showPrivacyC(boolean selectedItem);

        void showPrivacyD(boolean selectedItem);
    }

    public interface PrivacyModel extends ActionCallback {

        Observable<JsonResultModel<Object>> requestPrivacyA(FollowProto.InvisibleRequest request);

        Observable<JsonResultModel<Object >> requestPrivacyB(FollowProto.SwitchBRequest request);
        Observable<JsonResultModel<Object >>
        requestPrivacyToggle(boolean checked);
        Observable<JsonResultModel<Object >>
        requestPrivacyC(FollowProto.SwitchRequest request);
        Observable<JsonResultModel<Object >>
        requestPrivacyToggleB(boolean data);

        Observable<JsonResultModel<Object >> requestPrivacyReset();
    }
}
