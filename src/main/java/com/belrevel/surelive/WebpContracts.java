/*
 * The view receives a ready WebpSequenceDrawable for an icon, and the model reports an action
 * identified by an int and returns an untyped JsonResultModel.
 */
package com.belrevel.surelive;

import android.support.rastermill.WebpSequenceDrawable;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class WebpContracts {
    public interface WebpView extends ActivityNavigator {

        void showLoveBellIcon( WebpSequenceDrawable drawable);
    }
    public interface WebpModel extends ActionCallback {
        Observable<JsonResultModel<Object>> reportAction(int i);
    }

}
