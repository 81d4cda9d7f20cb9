/*
 * Full-screen viewer that loads the image for the "path" intent extra through Glide, using the
 * public image URL built from that path. Tapping the image behaves like pressing back.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ImageUrls;

public class ImageActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    ImageView imageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String path = getIntent().getStringExtra("path");
        Glide.with(this).load(ImageUrls.getPublicImageUrl(path, false)).into(imageView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter createPresenter() {
        // The screen has no presenter, so none is created.
        return null;
    }

    @OnClick(R.id.iv_image)
    void close() {
        // Goes through the normal back handling rather than calling finish directly.
        onBackPressed();
    }
}
