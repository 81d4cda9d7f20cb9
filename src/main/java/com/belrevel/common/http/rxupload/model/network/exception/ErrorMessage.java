/*
 * Turns a throwable into a display message, written in Chinese when the default locale language is
 * zh.
 */
package com.belrevel.common.http.rxupload.model.network.exception;

import com.belrevel.surelive.Logger;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Locale;

public class ErrorMessage {

    public static String getMessage(Throwable e) {
        boolean isZh = Locale.getDefault().getLanguage().equals("zh");
        String message = "";
        // A null throwable fails at getClass inside this try, so the method returns the empty
        // string. For other types, getMessage may return null.
        try {
            // Matches exact classes only, so subclasses of these exceptions fall through to
            // getMessage.
            if (e.getClass() == SocketTimeoutException.class) {
                Logger.e("Error", e.getClass().toString());
                message = isZh ? "请求连接超时" : "SocketTimeoutException";
            } else if (e.getClass() == ConnectException.class) {
                Logger.e("Error", e.getClass().toString());
                message = isZh ? "连接服务器出错" : "ConnectException";
            } else {
                message = e.getMessage();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }


        return message;
    }

}
