/*
 * About screen that shows the app version, checks for updates through AboutSurePresenter, and
 * links to the store rating page and the user terms and privacy pages. initData asks the presenter
 * for an update check and fills in the version label. Tapping the check-version item calls
 * loadChannelList, and the presenter replies through showChannelList. That method looks for an
 * entry for the current channel that has a newer version and picks a normal dialog, a forced
 * dialog or a toast from its forceupdate value. Click handling for all five views runs through a
 * single onViewClicked method.
 */
package com.belrevel.surelive.mvp.ui.activity;

import com.belrevel.surelive.AppInfo;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApkUpdateContract;
import com.belrevel.surelive.ApkUpdater;
import com.belrevel.surelive.AppVersionUtils;
import com.belrevel.surelive.ChannelManager;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.model.entity.ApkBean;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.model.entity.staticentity.ChannelInfo;
import com.belrevel.surelive.mvp.presenter.AboutSurePresenter;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

import java.util.List;

public class AboutSureActivity extends BaseActivity implements ApkUpdateContract.ApkUpdateView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sure_name)
    TextView tvSureName;
    @BindView(R.id.tv_to_score)
    TextView tvToScore;
    @BindView(R.id.tv_check_version)
    TextView tvCheckVersion;
    @BindView(R.id.tv_user_terms)
    TextView tvUserTerms;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tv_sure_version)
    TextView tvSureVersion;



    @Override
    public BasePresenter createPresenter() {
        // The presenter comes from newPresenter, whose return type is AboutSurePresenter, so an
        // override still meets the casts in initData and onViewClicked.
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(getString(R.string.about_sure));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((AboutSurePresenter) presenter).checkUpdate(AppInfo.getDeviceId(), AppVersionUtils.getVersionName());
        tvSureVersion.setText("V" + AppVersionUtils.getVersionName() + "." + AppVersionUtils.getVersionCode());
    }

    /**
     * 初始化presenter
     */
    protected AboutSurePresenter newPresenter() {
        return  new AboutSurePresenter(this);
    }



    /**
     * A single handler for the back arrow and four text items, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_to_score, R.id.tv_check_version, R.id.tv_user_terms, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_to_score://给个好评
                try {
                    String packageName = getPackageName();//包名
                    Uri uri;
                    uri = Uri.parse("market://details?id=" + packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // FLAG_ACTIVITY_NEW_TASK makes the store open in its own task, separate from
                    // this screen's stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToastAsync("您的手机没有安装Android应用市场");
                    e.printStackTrace();
                }

                break;
            case R.id.tv_check_version:
                ((AboutSurePresenter) presenter).loadChannelList();
                break;
            case R.id.tv_user_terms:
                // Both agreement pages are loaded in WebViewActivity from
                // ServerUrls.getAgreementUrl, using the file name as the only input.
                WebViewActivity.start(this, new H5Entity(ServerUrls.getAgreementUrl("user_service.html")));
                break;
            case R.id.tv_privacy_policy:
                WebViewActivity.start(this, new H5Entity(ServerUrls.getAgreementUrl("user_secret.html")));
                break;
        }
    }


    @Override
    public void showApkInfo(ApkBean apkBean) {
        // A null bean is ignored.
        if (apkBean == null) {
            return;
        }
        apkBean.getDownloadUrl();

    }

    @Override
    public void showChannelList(List<ChannelInfo> channelList) {
        // A null list is treated as having nothing newer, so the "already latest" toast is shown.
        if(null==channelList){
            ToastUtil.showToastAsync("当前已是最新版本");
            return;
        }

        // Set once any entry matches the current channel with a newer version, even if its
        // forceupdate value leads only to the "no update needed" toast.
        boolean isCurCahnnel= false;
        // The loop does not stop at the first match, so each matching newer entry gets its own
        // dialog or toast.
        for(int i = 0;i<channelList.size();i++){
            ChannelInfo  chageInfo=  channelList.get(i);
            if(chageInfo.getChannelid().equals(ChannelManager.getChannel())){
                // An entry is acted on only when its channel id equals ChannelManager.getChannel()
                // and MiscUtils.isNewerVersion accepts its version.
                if(MiscUtils.isNewerVersion(chageInfo.getVersion())){
                    String down_url= chageInfo.getDownloadurl();
                    int forceupdate = chageInfo.getForceupdate();
                    String txt_update = chageInfo.getDesc();
                    // forceupdate 1 shows the normal update dialog and 2 shows the forced one. Any
                    // other value, such as 0, shows the "no update needed" toast.
                    if(forceupdate==1){
                        new ApkUpdater(this).showUpdateDialog(down_url, chageInfo.getVersion(),txt_update, new ApkUpdater.UpdateListener() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }else if(forceupdate==2){
                        new ApkUpdater(this).showForceUpdateDialog(down_url,chageInfo.getVersion(),txt_update, new ApkUpdater.UpdateListener() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }else{
                        ToastUtil.showToastAsync("当前不需要更新");
                    }
                    isCurCahnnel = true;
                }
            }
        }
        // Reached with an empty list or with no entry that matches both channel and version, and
        // shows the same "already latest" toast as a null list.
        if(!isCurCahnnel){
            ToastUtil.showToastAsync("当前已是最新版本");
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_about_sure;
    }

}
