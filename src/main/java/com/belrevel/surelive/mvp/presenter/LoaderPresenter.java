/*
 * Signs in a device as a visitor using two chained requests. A signed visitor request returns
 * account data, which is saved to preferences before a token login is sent for the same account.
 * The token login's result then fills further preference keys, marks the session as a visitor and
 * is handed to the view. Both requests run through RxJava, and the second is started from a
 * flatMap on the first.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.surelive.EnvironmentConfig;
import com.belrevel.surelive.AppInfo;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.DeviceInfo;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.Md5Utils;
import com.belrevel.surelive.ProfileContract;
import com.belrevel.surelive.ResultCallback;
import com.belrevel.surelive.ApiRequest;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.mvp.model.LoaderModel;
import com.belrevel.surelive.mvp.model.LoginModel;
import com.belrevel.surelive.mvp.model.entity.OfficialModel;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/***
 * 加载页面数据加载
 */
public class LoaderPresenter extends BasePresenter<ProfileContract.ProfileModel, ProfileContract.ProfileView> {

  public LoaderPresenter(ProfileContract.ProfileView view) {
      super(new LoaderModel(), view);
  }

  public void loginAsVisitor() {
    // Seconds since the epoch as a string, so 12345678 ms gives "12345". The same value is sent as
    // the time parameter and folded into the signature, so both must use it unchanged.
    String time = String.valueOf((System.currentTimeMillis()/1000));
    ApiRequest.RequestBuilder.Builder builder = DeviceInfo.buildCommonParams("visitor");
    builder.addParamKey("time").addParamValue(time);
    // The signature input joins the upper-cased device id, the time string and the environment's
    // app key in that order. Its MD5 hex digest is sent as sign, so changing the order or the case
    // changes the digest.
    String signOriginalStr = AppInfo.getDeviceId().toUpperCase() + time + EnvironmentConfig.getAppKey();
    String sign = Md5Utils.md5Hex(signOriginalStr);
    FileLogger.error("sign:"+sign);
    builder.addParamKey("sign").addParamValue(sign);
    LoginModel loginModel = new LoginModel();
    loginModel.<UserProto.UserLoginInfo>request(builder.build()).flatMap(new Function<JsonResultModel<UserProto.UserLoginInfo>, ObservableSource<JsonResultModel<UserProto.ApiResult>>>() {
      @Override
      public ObservableSource<JsonResultModel<UserProto.ApiResult>> apply(JsonResultModel<UserProto.UserLoginInfo> result) throws Exception {
        // Token and uid are stored before the token login is issued, so anything reading
        // AppPrefs during that request already sees the new account.
        AppPrefs.saveToken(result.getData().getTickToken());
        String userId = result.getData().getUserId();
        AppPrefs.saveUid(userId);
        OfficialModel.getOfficialByUserId(userId);
        AppPrefs.savePhone(result.getData().getPhoneNumber());
        return loginModel.loginWithToken(userId, result.getData().getTickToken());
      }
    }).subscribe(new ResultCallback<JsonResultModel<UserProto.ApiResult>>() {
      @Override
      public void onResult(JsonResultModel<UserProto.ApiResult> result) {
        AppPrefs.saveBoolean("is_set_pwd", result.getData().getSetpassword());
        AppPrefs.saveString("tips_login_way", "login_by_visitor_model");
        AppPrefs.saveString("user_logon_info", GsonUtils.toJson(result.getData()));

        if (!SelfPrefs.isVisitor()) {
          SelfPrefs.setVisitor(true);
        }
        view.onLoginResult(result);
      }
    });
  }
}
