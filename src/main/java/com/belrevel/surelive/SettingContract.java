/*
 * Pairs a view showing one open-or-closed state with a model that reads a setting by tag and
 * updates it with a tag and k.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class SettingContract {
    public interface SettingView extends ActivityNavigator {
        void showSettingState(boolean isOpen);
    }
    public interface SettingModel extends ActionCallback {
        Observable<JsonResultModel<Object >> requestSetting(String tag);

        Observable<JsonResultModel<Object >>
        requestSettingUpdate(String tag, String k);
    }
}
