package com.belrevel.surelive;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * Logs the user into the IM service with the user sig from the token login.
 */
public class ImLoginHelper {

    public static void login(String userId, String userSig, TIMCallBack callBack) {
        // Returns at once; the login result arrives only through callBack.
        TIMManager.getInstance().login(userId, userSig, callBack);
    }
}
