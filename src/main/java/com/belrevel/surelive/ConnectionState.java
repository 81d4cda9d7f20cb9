package com.belrevel.surelive;

/**
 * Only ST_CONNECTING and ST_CONNECTED drive logic; other values mark a finished session.
 */
public enum ConnectionState {
    ST_CONNECTING,  //已经开始连接
    ST_CONNECTED,   //连接成功
    ST_CONNECT_FAIL,//连接失败
    ST_DISCONNETED, //连接断开
    ST_STOP         //连接停止
}
