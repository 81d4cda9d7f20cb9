/*
 * Lets the user search for people by keyword and send a live-room invite to one of the results.
 * Room details arrive under the same extra keys that ShareFriendActivity sends and are passed
 * unchanged to ChatInviteSender. Pressing the keyboard's search action resets paging to the first
 * page of ten and asks the presenter for results. showRoomDetail then replaces the list with the
 * users that came back.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.surelive.ChatInviteSender;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomDetailContract;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.presenter.ShareSearchPresenter;
import com.belrevel.surelive.mvp.ui.adapter.ShareSearchAdapter;

/**
 * 分享搜索
 */
public class ShareSearchActivity extends BaseActivity implements RoomDetailContract.RoomDetailView {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ShareSearchAdapter searchAdapter;
    private int roomType;
    private String roomId;
    private String creatName;
    private String roomName;
    private String shareLogo;
    private ChatInviteSender shareHelper;
    /**
     * Paging state that is reset on every new search; page and pageSize are sent with the request.
     */
    private int page;
    private int pageSize;
    private int offset;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        roomType = getIntent().getIntExtra("roomType", 0);
        roomId = getIntent().getStringExtra("roomId");
        creatName = getIntent().getStringExtra("creatName");
        roomName = getIntent().getStringExtra("roomName");
        shareLogo = getIntent().getStringExtra("shareLogo");
        searchAdapter = new ShareSearchAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchAdapter);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索
                    String keyWord = etSearch.getText().toString().trim();
                    // Each search starts again at page 1 with 10 results per page, so a new
                    // keyword never continues an earlier result set.
                    page = 1;
                    pageSize = 10;
                    offset = 0;
                    searchUsers(keyWord);
                }
                // Returning false lets the editor's default handling of the action run as well.
                return false;
            }
        });
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
    		@Override
    		public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    			UserProto.SearchUserInfo userInfo = searchAdapter.getItem(position);
    			if(userInfo == null){//空
    				return;
    			}
                if(shareHelper == null){
                    shareHelper = new ChatInviteSender();
                }
    			// Search results are users, so the invite always goes to a one-to-one conversation
    			// keyed by the user's id.
    			shareHelper.shareLiveRoom(TIMConversationType.C2C, userInfo.getBase().getUserId(),roomType,roomId,creatName,roomName,shareLogo);
    		}
    	});
    }

    @Override
    public ShareSearchPresenter createPresenter() {
        return new ShareSearchPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_cancel})
    protected void onCancel(){
        finish();
    }

    private void searchUsers(String keyOfUser) {
        // Input that was empty or only whitespace before the trim shows a toast and sends no
        // request.
        if (StringUtils.isEmpty(keyOfUser)) {
            ToastUtil.showToastAsync("搜索内容不能为空");
            return;
        }
        ((ShareSearchPresenter) presenter).searchForShare(keyOfUser,page, pageSize);
    }

    @Override
    public void showRoomDetail(UserProto.RoomSearchResult searchUserResponse) {
        // setNewData replaces the list instead of appending to it, so only the latest response is
        // shown.
        searchAdapter.setNewData(searchUserResponse.getListList());
    }
}
