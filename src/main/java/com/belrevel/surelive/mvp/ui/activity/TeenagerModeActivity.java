/*
 * Shows whether teenager mode is on, and offers a button to switch it, a link to an information
 * page and a back button. The mode is read from AppPrefs in onResume rather than in initView, so
 * the labels are refreshed each time the user comes back, for example from the password screen
 * that the button opens.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.FollowContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.presenter.TeenagerPresenter;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

public class TeenagerModeActivity extends BaseActivity implements FollowContract.FollowView{

	@BindView(R.id.tv_current_mode)
	TextView tvCurrentMode;
	@BindView(R.id.ll_item_2 )
	View item2;
	@BindView(R.id.tv_button_txt)
	TextView tvButtonTxt;

	@Override
	public int getLayoutId() {
		return R.layout.activity_teenager_mode;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	@Override
	public TeenagerPresenter createPresenter() {
		return new TeenagerPresenter(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateModeView();
	}

	@OnClick(R.id.iv_back)
	void close() {
		finish();
	}

	@OnClick(R.id.tv_html)
	void html(){
		// Opens the page under the server's HTML base path in the in-app web view.
		WebViewActivity.start(this, new H5Entity(ServerUrls.getHtmlUrl("minor/index.html")));
	}

	@OnClick(R.id.tv_button_txt)
	void clickButton() {
		startActivityWithoutExtras(TeenagerPasswordActivity.class);
	}

	/**
	 * Only the enabled branch changes item2, hiding it; both branches set the status text and the
	 * button label.
	 */
	public void updateModeView(){
		if (AppPrefs.isYoungOpen()) {
			tvCurrentMode.setText("青少年模式已开启");
			tvButtonTxt.setText("关闭青少年模式");
			item2.setVisibility(View.GONE);
		} else {
			tvCurrentMode.setText("青少年模式未开启");
			tvButtonTxt.setText("开启青少年模式");
		}
	}

	@Override
	public void showFollowLoading() {

	}

	@Override
	public void showFollowError(String mRequestToken) {

	}

	@Override
	public void hideLoading() {

	}

}
