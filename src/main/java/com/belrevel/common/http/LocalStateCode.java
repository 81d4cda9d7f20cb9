/*
 * Defines local numeric state codes for network failures, room entry, balance, verification and
 * seat rules, and maps most of them to Chinese message texts. getStateCodeMsg looks a code up and
 * falls back to a generic text when the code has no entry.
 */
package com.belrevel.common.http;

import com.belrevel.surelive.Logger;

import java.util.HashMap;
import java.util.Map;

public class LocalStateCode {
    // 网路，超时，未知，解析错误
    public static final int NO_NETWORK = -7;
    public static final int UNKNOWN_ERROR = -5;
    public static final int DATA_PARSE_ERROR = -3;
    public static final int SOCKET_CONNECT_ERROR = -4;
    public static final int NETWORK_ERROR = -6;
    public static final int NETWORK_TIMEOUT =-2;

    // 主动取消操作
    public static final  int RXJAVA_CANCEL_OPTION = -1;

    public static final int CAN_NOT_ENTER_ROOM = -16;
    public static final int NEED_PASSWORD = -15;
    /**
     * The only positive code here; it has no message in the map.
     */
    public static final int NUKNOW_PASSWORD = 15;

    public static final int NO_MONEY = -20;
    public static final int ERROR_PASSWORD = -18;
    public static final int REFUSE_ENTER_ROOM = -19;

    public static final int NO_REAL_NAME = -21;


    public static final int SEX_MAN = -23;
    public static final int SEX_WOMAN = -22;


    /**
     * Filled once by the static block and only read afterwards; RXJAVA_CANCEL_OPTION,
     * NEED_PASSWORD, NUKNOW_PASSWORD and REFUSE_ENTER_ROOM get no entry.
     */
    private static final Map<Integer, String> mapStateCode = new HashMap<Integer, String>();
    static
    {
        mapStateCode.put(NO_NETWORK, "网络不可用，请检查网络设置！");
        mapStateCode.put(UNKNOWN_ERROR, "未知错误!");
        mapStateCode.put(NETWORK_ERROR, "网络错误!");
        mapStateCode.put(NETWORK_TIMEOUT, "请求网络超时，请稍后再试！");


        mapStateCode.put(DATA_PARSE_ERROR, "数据解析错误，请稍后再试！");
        mapStateCode.put(SOCKET_CONNECT_ERROR, "连接服务器失败，请稍后再试！");

        mapStateCode.put(CAN_NOT_ENTER_ROOM, "房间未开播不能进入房间！");

        mapStateCode.put(ERROR_PASSWORD, "密码错误！");
        mapStateCode.put(NO_MONEY, "钻石不足！");
        mapStateCode.put(NO_REAL_NAME, "未實名認證！");

        mapStateCode.put(SEX_MAN, "这是小哥哥的座位哦~");
        mapStateCode.put(SEX_WOMAN, "这是小姐姐的座位哦~");
    }

    public static String getStateCodeMsg(int stateCode) {
        String msg = mapStateCode.get(stateCode);
        // Unmapped codes are logged and shown as "错误码: " plus the number; for example, -15 gives
        // "错误码: -15".
        if (msg == null) {
            Logger.info("不能获取状态码: " + stateCode + "对应的信息");
            return "错误码: " + stateCode;
        }
        return msg;
    }
}
