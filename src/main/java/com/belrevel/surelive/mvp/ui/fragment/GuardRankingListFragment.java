/*
 * Shows a paged ranking of the members guarding one user, whose id comes from the fragment
 * arguments. initView builds the list with its load-more and item-click listeners, initData asks
 * the presenter for the first page, and every page comes back through showRankingList. The
 * refreshing flag is set just before each request, and tells that callback whether to replace the
 * list or append to it. Taps on the upgrade control go to whatever UpgradeListener the host
 * registered.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.surelive.App;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.ListUtils;
import com.belrevel.surelive.GiftRecordContracts;
import com.belrevel.surelive.R;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.presenter.GuardRankingListPresenter;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.adapter.GuardRankingListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 守护的排行榜
 */
public class GuardRankingListFragment extends BaseFragment<GuardRankingListPresenter> implements GiftRecordContracts.GiftRecordView {

    /**
     * Fragment标识TAG常量
     */
    public final static String FRAGMENT_TAG = "guard_ranking_list_fragment";
    /**
     * Argument key under which newInstance stores the user id and initView reads it back.
     */
    public final static String USER_ID_KEY = "guard_user_id";

    @BindView(R.id.loading_layout)
    LoadingFrameLayout loadingFrameLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.v_line)
    View vLine;

    private GuardRankingListAdapter adapter;

    /**
     * True while the pending request is for the first page; initData sets it and the load-more
     * callback clears it.
     */
    private boolean refreshing = true;
    private String guardUserId;

    private UpgradeListener upgradeListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guard_ranking_list;
    }



    @Override
    public GuardRankingListPresenter createPresenter() {
        return new GuardRankingListPresenter(this);
    }


     /**
      * Stores the user id in the arguments bundle rather than in a field, so initView can read it
      * again when the system recreates the fragment.
      */
     public static GuardRankingListFragment newInstance(String userId) {

        Bundle args = new Bundle();
        args.putString(USER_ID_KEY,userId);
        GuardRankingListFragment guardRankingListFragment = new GuardRankingListFragment();
        guardRankingListFragment.setArguments(args);
        return guardRankingListFragment;

    }

    @Override
    public void initView(View view) {
        Bundle arguments= getArguments();
        if(arguments!=null){
            guardUserId=arguments.getString(USER_ID_KEY);
        }
        // Without a user id nothing below runs: no adapter, layout manager or listeners are
        // created.
        if(TextUtils.isEmpty(guardUserId)){
            return;
        }
        loadingFrameLayout.setNoDataParams(R.drawable.icon_guard_ranking_list_empty, App.getInstance().getString(R.string.txt_guard_ranking_list_empty));
        loadingFrameLayout.setNoDataContentTextColor(R.color.color_ff5b84);
        adapter = new GuardRankingListAdapter();
        recyclerView.setLayoutManager(new CustomManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshing = false;
                if (presenter != null) {
                    // The offset is the number of members already shown, e.g. after 20 members the
                    // next request starts at 20.
                    presenter.loadRankingList(guardUserId, ListUtils.size(adapter.getData()));
                }
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (view == null || isActivityDead(view.getContext())) {
                    return;
                }
                GuardProto.GuardMember member = GuardRankingListFragment.this.adapter.getItem(position);
                if (member != null) {
                    final UserProto.UserInfo2 userInfo2 = member.getBase();
                    if (userInfo2 != null) {
                        // The 6 is passed through unchanged as a source code to
                        // UserInfoActivity.start.
                        UserInfoActivity.start(view.getContext(), userInfo2.getUserId(),6);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        refreshing = true;
        if (presenter != null) {
            presenter.loadRankingList(guardUserId, 0);
        }
    }
    @OnClick(R.id.tv_ranking_list_guard_upgrade)
    void clickUpgrade() {
        if (upgradeListener != null) {
            upgradeListener.onUpgrade();
        }
    }

    @Override
    public void showRankingList(int count, GuardProto.GuardListResponse response) {
        // Ends the pending load-more state first, whichever branch follows.
        adapter.loadMoreComplete();
        if (response == null || ListUtils.isEmpty(response.getListList())) {
            // An empty first page shows the no-data view and hides the divider. An empty later
            // page marks the end of the list, so no more load-more requests fire.
            if (refreshing) {
                loadingFrameLayout.setState(4);   //数据加载的是没有数据
                vLine.setVisibility(View.GONE);
            } else {
                adapter.loadMoreEnd(true);
            }
        } else {
            if (refreshing) {
                recyclerView.setVisibility(View.VISIBLE);
                loadingFrameLayout.setState(5);
                // A first page replaces whatever was shown before, so the duplicate check below
                // then compares against an empty list.
                adapter.getData().clear();
            }
            // Copied into a mutable list because entries are removed while iterating.
            List<GuardProto.GuardMember> list = new ArrayList<>(response.getListList());
            Iterator iterator = list.iterator();
            // Drops each incoming member whose user id is already in the adapter. For example, if
            // the adapter holds A and B and the response brings A and C, only C is appended.
            // Duplicates inside one response are not compared with each other, and the check is a
            // nested loop over both lists.
            while (iterator.hasNext()) {
                GuardProto.GuardMember guardMember = (GuardProto.GuardMember) iterator.next();
                if (guardMember != null) {
                    for (int i=0;i<adapter.getData().size();i++) {
                        GuardProto.GuardMember listGuardMember = adapter.getData().get(i);
                        if (listGuardMember != null) {
                            String userId = listGuardMember.getBase().getUserId();
                            if (guardMember.getBase().getUserId().equals(userId)) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
            }
            adapter.addData(list);
        }
    }

    /**
     * The listener is held until it is replaced; passing null makes the upgrade tap do nothing.
     */
    public void setUpgradeListener(UpgradeListener upgradeListener) {
        this.upgradeListener = upgradeListener;
    }




    public interface UpgradeListener {

        void onUpgrade();
    }
}
