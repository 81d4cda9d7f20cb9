/*
 * Shows a version update dialog built from a ChannelInfo passed as JSON in the "channelInfo"
 * intent extra, and closes itself when no dialog is needed. The version, download URL and
 * description come from the channel, while the dialog type comes from a stored "force_update"
 * value when one exists and otherwise from the channel. A value of 1 shows a normal dialog, 2 a
 * forced one, and any other value finishes at once. Any exception while reading the extra or
 * building the dialog also finishes the screen.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.ApkUpdater;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.model.entity.staticentity.ChannelInfo;

/**
 * 版本升级
 */
public class UpdateActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; all the work happens in initView.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            String channelInfoJson = getIntent().getStringExtra("channelInfo");
            // Missing or malformed JSON ends up in the catch below, which closes the screen.
            ChannelInfo channelInfo = GsonUtils.fromJson(channelInfoJson, ChannelInfo.class);
            String sp_version = AppPrefs.getString(AppConstants2.KEY_VERSION);
            // When a stored version exists the channel's version is used, and otherwise the stored
            // (empty) value, so nothing is offered; MainActivity.checkUpdate opens this screen
            // under the same rule.
            String versionStr = StringUtils.isNotEmpty(sp_version) ? channelInfo.getVersion() : sp_version;
            if (MiscUtils.isNewerVersion(versionStr)) {
                // The offered version is the channel's, so its download URL is the channel's too.
                String downloadUrl = channelInfo.getDownloadurl();
                // 强制更新
                int sp_forceUpdate = AppPrefs.getIntOr("force_update", -1);
                // A stored value overrides the channel's, and -1 means none is stored; with a
                // stored 2 and a channel value of 1 the forced dialog is shown.
                int forceUpdate = sp_forceUpdate == -1 ? channelInfo.getForceupdate() : sp_forceUpdate;
                String des = channelInfo.getDesc();
                if (forceUpdate == 1) {
                    //普通更新
                    new ApkUpdater(this).showUpdateDialog(downloadUrl, versionStr, des, new ApkUpdater.UpdateListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else if (forceUpdate == 2) {
                    //强制更新
                    new ApkUpdater(this).showForceUpdateDialog(downloadUrl, versionStr, des, new ApkUpdater.UpdateListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
