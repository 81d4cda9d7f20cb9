/*
 * Lists test subjects in a vertical list, with a header that shows a horizontal row of users from
 * showSameCharacters. initView creates both adapters and attaches the header, and initData then
 * asks the presenter for the header users and the subject list and sets both click listeners.
 * Tapping a subject opens its web page and calls searchTests with its id, and tapping a header
 * user opens that user's profile.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TestSubjectContract;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.model.entity.staticentity.TestSubject;
import com.belrevel.surelive.mvp.presenter.MoreTestPresenter;
import com.belrevel.surelive.mvp.ui.adapter.MoreTestAdapter;
import com.belrevel.surelive.mvp.ui.adapter.SameCharacterAdapter;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

import java.util.List;

public class MoreTestActivity extends BaseActivity implements TestSubjectContract.TestSubjectView {
    private MoreTestAdapter adapter;
    private SameCharacterAdapter sameCharacterAdapter;
    /**
     * The header's container, which showSameCharacters shows when users come back and hides
     * otherwise.
     */
    private LinearLayout sameLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(Bundle bundle) {
        this.tvTitle.setText(R.string.character_test_title);
        this.adapter = new MoreTestAdapter();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        // Must run after the main adapter is created, because the header is added to that adapter.
        addRecommendHeader();
    }

    private void addRecommendHeader() {
        View header = View.inflate(this, R.layout.layout_test_recommend, null);
        this.sameLayout = (LinearLayout) header.findViewById(R.id.ll_same_layout);
        // This local RecyclerView belongs to the inflated header and is a different view from the
        // bound recyclerView field.
        RecyclerView recyclerView = (RecyclerView) header.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        this.sameCharacterAdapter = new SameCharacterAdapter();
        recyclerView.setAdapter(this.sameCharacterAdapter);
        this.adapter.addHeaderView(header);
    }

    @Override
    public void initData(Bundle bundle) {
        ((MoreTestPresenter) this.presenter).loadTestInfo();
        ((MoreTestPresenter) this.presenter).loadTestSubjects();
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The null checks skip taps on positions that have no item.
                if (MoreTestActivity.this.adapter != null && MoreTestActivity.this.adapter.getItem(position) != null) {
                    TestSubject subject = (TestSubject) MoreTestActivity.this.adapter.getItem(position);
                    // The subject's URL is wrapped with the constant 3 for WebViewActivity.
                    // searchTests is called after the page is started, with the same subject's id.
                    H5Entity entity = new H5Entity(subject.getH5url(), 3);
                    WebViewActivity.start(MoreTestActivity.this.getBaseActivity(), entity);
                    ((MoreTestPresenter) MoreTestActivity.this.presenter).searchTests(subject.getSubjectid());
                }
            }
        });
        this.sameCharacterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (MoreTestActivity.this.sameCharacterAdapter != null && MoreTestActivity.this.sameCharacterAdapter.getItem(position) != null) {
                    UserProto.UserInfo2 userInfo = MoreTestActivity.this.sameCharacterAdapter.getItem(position);
                    // Opens the tapped user's profile by id, passing the constant 5 as the second
                    // argument.
                    UserInfoActivity.start(MoreTestActivity.this.getBaseActivity(), userInfo.getUserId(), 5);
                }
            }
        });
    }

    protected MoreTestPresenter newPresenter() {
        return new MoreTestPresenter(this);
    }

    @OnClick(R.id.iv_back)
    protected void onBack() {
        finish();
    }

    @Override
    public void showSameCharacters(UserProto.UserListResponse response) {
        // A null response or an empty user list hides the header's container, so no empty row is
        // shown.
        if (response != null && response.getListList().size() > 0) {
            this.sameCharacterAdapter.setNewData(response.getListList());
            this.sameLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.sameLayout.setVisibility(View.GONE);
    }

    @Override
    public void showTests(List<TestSubject> list) {
        // Replaces the subject list with whatever the presenter passes in.
        this.adapter.setNewData(list);
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_test;
    }
}
