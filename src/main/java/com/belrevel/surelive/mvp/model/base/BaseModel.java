/*
 * Base for the request models: each request first checks connectivity and, when offline, fails at
 * once instead of reaching the parent MvpBaseModel.
 */
package com.belrevel.surelive.mvp.model.base;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.MvpBaseModel;
import com.belrevel.surelive.MarsResultHandler;
import com.belrevel.surelive.ConnectivityUtils;
import com.google.protobuf.Message;

import io.reactivex.Observable;

import java.net.UnknownHostException;

/**
 * 封装了网络连接性判断的Mvp Model
 */
public class BaseModel extends MvpBaseModel {

    public BaseModel() {
        super(new MarsResultHandler());
    }

    @Override
    public <T> Observable<JsonResultModel<T>> request(Message message) {

        if (!ConnectivityUtils.isNetworkConnected()) {
            // Failing with UnknownHostException lets subscribers handle being offline like an
            // unreachable host, and super.request is never called.
            return Observable.error(new UnknownHostException());
        }


        return super.request(message);
    }
}
