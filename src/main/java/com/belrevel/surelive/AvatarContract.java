/*
 * Defines the view and model sides of an avatar and car screen. Each model call returns an RxJava
 * Observable, and the view declares callbacks for car and avatar lists, a WebP sequence drawable,
 * a per-id checked state, avatar boxes and errors. The view also inherits
 * PaymentContract.PaymentView.
 */
package com.belrevel.surelive;

import android.support.rastermill.WebpSequenceDrawable;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.AvatarBox;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;

import io.reactivex.Observable;

import java.io.InputStream;
import java.util.List;

public class AvatarContract {
    public interface AvatarView extends ActivityNavigator, PaymentContract.PaymentView {
        void showCarList(List<CarList> items);
        void showAvatarDrawable(WebpSequenceDrawable result);
        void showAvatarList(String type, List<GiftProto2.GoodsStatus> items);
        void showAvatarError(String message);
        void showAvatarState(String id, boolean checked);
        void showAvatarBoxes(List<AvatarBox> items);
        void hideLoading();
    }
    public interface AvatarModel extends ActionCallback {
        /**
         * Takes an int type and emits a typed DressInfo. The five setters that follow emit a
         * JsonResultModel of Object, so they carry no typed payload.
         */
        Observable<JsonResultModel<GiftProto2.DressInfo >>
        requestAvatarInfo(int type);
        Observable<JsonResultModel<Object >>
        setAvatarVisible(String id, boolean state);
        Observable<JsonResultModel<Object >>
        setAvatarName(String id, String message);
        Observable<JsonResultModel<Object >>
        setAvatarLevel(String id, int level);
        Observable<JsonResultModel<Object >>
        setCarVisible(String id, boolean hidden);
        Observable<JsonResultModel<Object >>
        setCarLevel(String id, int level);
        /**
         * Unlike every other model call here, this one emits a raw InputStream rather than a
         * JsonResultModel.
         */
        Observable<InputStream> downloadAvatarStream(String data);
    }
}
