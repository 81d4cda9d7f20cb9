// Stand-in for the Umeng SDK (no Umeng service is reachable here): push registration callback.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
