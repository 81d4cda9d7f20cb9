/*
 * Plays one video full screen with JzvdStd, using the "type" and "video" intent extras. With type
 * "edit", the URL is used as given and the right button shows a delete icon; tapping it returns
 * RESULT_OK with an empty intent and closes the screen. Any other type prefixes the URL with
 * ServerUrls.getVideoRoomImagePath(). onResume and onPause pass the lifecycle on to JzvdStd's
 * static play helpers.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ServerUrls;

/**
 * 视频播放全屏
 */

public class FullVideoActivity extends BaseActivity {
    public static final String DELETE_VIDEO_EXTRA = "is_delete_video";

    @BindView(R.id.jzvd_std)
    JzvdStd jzvdStd;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    private String videoType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AnalyticsEvents.reportEvent0004Seventh();
        // videoType is kept in a field because onRight checks it again later.
        videoType = getIntent().getStringExtra("type");
        String videoUrl = getIntent().getStringExtra("video");
        if ("edit".equals(videoType)) {
            jzvdStd.setUp(videoUrl, "", 1);
            ivRight.setImageResource(R.mipmap.ic_delete_video2);
        } else {
            // The same prefixed URL is also logged so it can be checked.
            jzvdStd.setUp(ServerUrls.getVideoRoomImagePath() + videoUrl, "", 1);
            Logger.e("视频url" + ServerUrls.getVideoRoomImagePath() + videoUrl);
        }
        // Playback starts as soon as the view is set up.
        jzvdStd.startVideo();
    }

    @Override
    public BasePresenter createPresenter() {
        // A null presenter is returned because this screen needs no presenter.
        return null;
    }

    @OnClick(R.id.iv_back)
    protected void onBack() {
        finish();
    }

    @OnClick(R.id.iv_right)
    protected void onRight() {
        // Outside edit mode the right button does nothing.
        if ("edit".equals(videoType)) {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is paired with goOnPlayOnPause in onPause so playback resumes when the screen comes
        // back.
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();

    }
}
