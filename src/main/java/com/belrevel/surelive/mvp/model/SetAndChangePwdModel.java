/*
 * Builds password-change requests for the stored user id and hands each to the inherited request
 * method, returning its Observable. Both methods fill the same request type and differ only in how
 * the old-password field is set.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.Md5Utils;
import com.belrevel.surelive.SettingContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class SetAndChangePwdModel extends BaseModel implements SettingContract.SettingModel {
    @Override
    public Observable<JsonResultModel<Object>> requestSetting(String newPwd) {
        FollowProto.ChangePasswordRequest.Builder builder = FollowProto.ChangePasswordRequest.newBuilder();
        builder.setUserId(AppPrefs.getUid());
        // Unlike requestSettingUpdate, the old-password field is left as an empty string rather
        // than a digest.
        builder.setOldPassword("");
        // The password goes out as its MD5 hex digest, not as the raw text.
        builder.setNewPassword(Md5Utils.md5Hex(newPwd));
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<Object>> requestSettingUpdate(String oldPwd, String newPwd) {
        FollowProto.ChangePasswordRequest.Builder builder = FollowProto.ChangePasswordRequest.newBuilder();
        builder.setUserId(AppPrefs.getUid());
        // Here both the old and the new password are sent as MD5 hex digests.
        builder.setOldPassword(Md5Utils.md5Hex(oldPwd));
        builder.setNewPassword(Md5Utils.md5Hex(newPwd));
        return request(builder.build());
    }
}
