/*
 * Three status code constants, valued 1, 2 and 3.
 */
package com.belrevel.surelive;

/**
 * 状态码常量接口
 */
public interface StatusCodes {

    int STATUS_1 = 1;
    int STATUS_2 = 2;
    int STATUS_3 = 3;
}
