package com.belrevel.common.http;

/**
 * 网络请求的标记接口
 */
public interface NetWorkBase {
}
