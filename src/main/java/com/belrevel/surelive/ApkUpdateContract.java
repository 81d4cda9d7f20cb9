/*
 * Declares an update-check pair: the model returns checkUpdate as an RxJava Observable of a
 * JsonResultModel with an Object payload, and the view shows an ApkBean and a list of ChannelInfo.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.ApkBean;
import com.belrevel.surelive.mvp.model.entity.staticentity.ChannelInfo;

import io.reactivex.Observable;

import java.util.List;

public class ApkUpdateContract {

    public interface ApkUpdateView extends ActivityNavigator {

        void showApkInfo(ApkBean apkBean);

        /**
         * 展示渠道列表
         * @param apkDataEntities
         */
        void showChannelList(List<ChannelInfo> apkDataEntities);

    }

    public interface ApkUpdateModel extends ActionCallback {

        /**
         * 检测app更新
         * @return
         */
        Observable<JsonResultModel<Object>> checkUpdate();

    }
}
