/*
 * Shows the completion page for a guild signing request. The sure button and the back icon only
 * close it, and the page uses no presenter.
 */
package com.belrevel.surelive.mvp.ui.activity.guild;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;

/**
 * 公会签约提交完成
 */
public class SubmissionActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_sure)
    Button btnSure;

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("签约公会");
        // This listener and onViewClicked both finish the page, so the button closes it whichever
        // of them is attached last.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 完成关闭当前页面
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submission;
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns no presenter because the page only shows a fixed title and closes.
        return null;
    }

    @OnClick({R.id.iv_back, R.id.btn_sure})
    public void onViewClicked(View view) {
        // Ids other than these two fall through with no action.
        switch (view.getId()) {
            case R.id.btn_sure:
                // 完成关闭当前页面
                finish();
                break;
            case R.id.iv_back:
                // 返回关闭当前页面
                finish();
                break;
        }
    }
}
