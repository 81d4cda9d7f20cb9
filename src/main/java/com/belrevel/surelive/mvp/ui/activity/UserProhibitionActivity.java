/*
 * Shows a list of users in a RecyclerView and passes a list of messages to the presenter for
 * checking. showUserList is the path by which a user list reaches the adapter. start launches the
 * screen with a user id stored under EXTRA_USER_ID.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tencent.imsdk.TIMMessage;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.UserProhibitionContract;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.presenter.UserProhibitionPresenter;
import com.belrevel.surelive.mvp.ui.adapter.UserProhibitionAdapter;

import java.util.List;

public class UserProhibitionActivity extends BaseActivity implements UserProhibitionContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * This key is shared by start and extractUserId, so both must use the same constant.
     */
    private static final String EXTRA_USER_ID = "INTENT_EXTRA_USER_ID";
    private UserProhibitionAdapter adapter;
    private UserProto.UserInfo2 selectedUser;
    private List<TIMMessage> messages;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_prohibition;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        extractUserId();

        adapter = new UserProhibitionAdapter(this);
        // The adapter is created and attached here, in initView. initData can then hand it
        // messages.
        recyclerView.setLayoutManager(new CustomManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void extractUserId() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        intent.getStringExtra(EXTRA_USER_ID);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // With messages null or empty, the method returns before touching the adapter or the
        // presenter.
        if (messages == null || messages.size() <= 0) {
            return;
        }

        adapter.setMessages(messages);
        ((UserProhibitionPresenter) presenter).checkMessages(messages);
    }

    protected UserProhibitionPresenter buildPresenter() {
        return new UserProhibitionPresenter(this);
    }

    @Override
    public void showUserList(List<UserProto.UserInfo2> users) {
        // replaceData swaps the adapter's whole list for the given users.
        adapter.replaceData(users);

    }

    /**
     * Starts this screen from any Context, putting userId in the intent under EXTRA_USER_ID.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, UserProhibitionActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }
}
