/*
 * Logs the user off: signs the analytics profile off and sends a UserOffline request over the Mars
 * channel, only logging the reply. With no network it returns before doing either, and any
 * exception is printed and swallowed.
 */
package com.belrevel.surelive;

import com.umeng.analytics.MobclickAgent;
import com.belrevel.common.http.exception.MarsServerException;
import com.belrevel.common.http.mars.net.MarsServiceProxy;
import com.belrevel.common.http.mars.net.task.AbstractMarsTaskWrapper;

public class LogoutHelper {


    /**
     * 用户下线
     */
    public static void logout() {

        try {
            if (!ConnectivityUtils.isNetworkConnected()) {
                return;
            }
            MobclickAgent.onProfileSignOff();
            UserProto.UserOffline.Builder builder = UserProto.UserOffline.newBuilder();
            // onEnd ignores errors and onResponse only logs the error type, so logout never waits
            // for or reacts to the server.
            AbstractMarsTaskWrapper marsTask = new AbstractMarsTaskWrapper(builder.build()) {
                @Override
                public void onEnd(MarsServerException error) {

                }

                @Override
                public void onResponse(int errType, int errnum, com.google.protobuf.Message obj) {
                    FileLogger.error("--------userOffline ---onResponse-->" + errType);
                }
            };
            MarsServiceProxy.send(marsTask);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
