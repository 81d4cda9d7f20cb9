/*
 * Shows the review status of a guild application. The "state" int extra, defaulting to 0, goes to
 * StaticDataRepository.getResultStatusText, and the value it emits is shown in tvState, with a
 * fixed fallback text when that value is empty. There is no presenter, and the only action is
 * going back.
 */
package com.belrevel.surelive.mvp.ui.activity.guild;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.StaticDataRepository;

public class ExamineActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_state)
    TextView tvState;

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("签约公会");
        // Each emitted value is cast to String in onNext, so a value of any other type would throw
        // ClassCastException.
        StaticDataRepository.getResultStatusText(getIntent().getIntExtra("state", 0))
                .subscribe(new DefaultObserver(){
                    // An empty or null text is replaced by the default review-in-progress message,
                    // so the status never shows blank after an emission.
                    public void updateState(String text){
                        tvState.setText(StringUtils.isEmpty(text)?"正在审核中":text);
                    }

                    @Override
                    public void onNext(Object t) {
                        updateState((String) t);
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_examine;
    }

    /**
     * This screen makes no presenter calls, so it returns null instead of building one.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
