package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ApkService;
import com.belrevel.surelive.ApkUpdateContract;
import com.belrevel.surelive.ChannelManager;
import com.belrevel.surelive.RetrofitFactory;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.ApkBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Model of the about screen: asks the download service for the current package of this channel.
 */
public class AboutSureModel extends BaseModel implements ApkUpdateContract.ApkUpdateModel {

    /**
     * 检测app更新; a request that reaches the service answers a success without data.
     */
    @Override
    public Observable<JsonResultModel<Object>> checkUpdate() {
        // Errors from the request reach the subscriber unchanged; map runs only for a successful
        // response.
        return RetrofitFactory.createService(ApkService.class)
                .fetchApkInfo("1", ChannelManager.getChannel())
                .map(new Function<ApkBean, JsonResultModel<Object>>() {
                    @Override
                    public JsonResultModel<Object> apply(ApkBean apkBean) throws Exception {
                        return JsonResultModel.getEmptySuccessResult();
                    }
                });
    }
}
