package com.belrevel.common.http.mars;

import com.belrevel.common.http.JsonResultModel;
import com.google.protobuf.Message;

import io.reactivex.Observable;

/**
 * Mars请求全局拦截器
 *
 */

public interface GlobalMarsHandler {
    /**
     * 请求之前的拦截
     * @param messageLite 未加工的请求协议实例
     */
    Observable<Message> onRequestBefore(Message messageLite) throws Exception;

    /**
     * 响应数据返回之前的拦截
     * @param result 未加工的响应数据
     * @param messageLite 请求信息定义
     */
    <T> Observable<JsonResultModel<T>> onResultResponse(JsonResultModel<T> result, Message messageLite)
            throws Exception;


}
