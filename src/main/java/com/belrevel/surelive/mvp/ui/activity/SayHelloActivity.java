/*
 * Shows a list of users whose ids arrive as a JSON string array in the launching intent, and lets
 * the user open, mark read or delete their one-to-one chat conversations. initView parses the ids
 * and asks SayHelloPresenter for the matching user records, which come back through showItem into
 * the adapter. A PeerMessagedEvent removes the matching user from the list on the main thread. The
 * two toolbar dialogs act on every parsed id rather than on the rows currently shown. The loading
 * layout is set to state 4 whenever no rows remain and to state 5 when rows are shown.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.RefreshListener;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.chat.model.NomalConversation;
import com.belrevel.surelive.ConversationClearEvent;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.RecyclerViewUtils;
import com.belrevel.surelive.PeerMessagedEvent;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.RefreshContract;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.mvp.presenter.SayHelloPresenter;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;
import com.belrevel.surelive.mvp.ui.adapter.SayHelloAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SayHelloActivity extends BaseActivity implements RefreshListener, RefreshContract.RefreshView {
    @BindView(R.id.loading_layout)
    LoadingFrameLayout loadingFrameLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_delete)
    ImageView tvDelete;
    @BindView(R.id.tv_sign)
    ImageView tvSign;

    /**
     * Adapter holding the UserProto.UserInfo3 rows. It stays null until initView runs, which is
     * why handleMessage checks it.
     */
    private SayHelloAdapter sayHelloAdapter;
    /**
     * Holds the ids parsed from the intent extra. Loading and both bulk dialog actions read this
     * list, not the adapter's rows, so rows that handleMessage has removed are still marked read
     * or deleted.
     */
    private List<String> userIds;

    @Override
    public BasePresenter createPresenter() {
        return createSayHelloPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_say_hello;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadingFrameLayout.setNoDataParams(R.drawable.default_sayhi,"\u6d88\u606f\u7a7a\u7a7a\u5982\u4e5f\uff0c\u8d76\u7d27\u5f00\u542f\u7f8e\u4e3d\u7684\u9645\u9047\u5427");
        sayHelloAdapter = new SayHelloAdapter(this);
        recyclerView.setLayoutManager(new CustomManager(this));
        RecyclerViewUtils.configure(recyclerView, 0);
        recyclerView.setAdapter(sayHelloAdapter);
        Type type = new TypeToken<List<String>>() {
        }.getType();

        // This is null when the extra is missing or does not parse. The check below must come
        // before userIds is used to load users, and both dialog actions also check it for null.
        userIds = GsonUtils.fromJson(getIntent().getStringExtra(AppConstants2.userIdsKey),type);
        // A tap marks that user's C2C conversation read and opens the chat with that user. It then
        // redraws only that row, passing a payload so the adapter can update it without a full
        // rebind.
        sayHelloAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, sayHelloAdapter.getData().get(position).getUserId());
                NomalConversation nomalConversation = new NomalConversation(conversation);
                nomalConversation.readAllMessage();
                ChatActivity.startFromSource(getActivityInstance(), sayHelloAdapter.getData().get(position).getUserId(),2);
                sayHelloAdapter.notifyItemChanged(position,0);
            }
        });
        // Load-more is off and onRefresh does nothing. showItem also turns refresh off once rows
        // arrive, so the list does not change by pulling after the first load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // A missing or empty id list goes straight to the empty state without a request, so
        // showItem is never called in that case.
        if (userIds == null || userIds.size() == 0){
            loadingFrameLayout.setState(4);
        }else {
            ((SayHelloPresenter) presenter).loadUserInfos(userIds);
        }
    }

    /**
     * Called by the presenter with the loaded users. A null model or an empty list shows the empty
     * state and hides the refresh layout. Otherwise the rows replace the adapter data and any
     * running refresh is finished before refresh is disabled.
     */
    @Override
    public void showItem(UserProto.AnchorInfoEntity model) {
        if (model == null || model.getListList().size() == 0){
            loadingFrameLayout.setState(4);
            refreshLayout.setVisibility(View.GONE);
        }else {
            loadingFrameLayout.setState(5);
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
            refreshLayout.setEnableRefresh(false);
            sayHelloAdapter.setNewData(model.getListList());
        }
    }

    @Override
    public void hideProgress() {

    }


    protected SayHelloPresenter createSayHelloPresenter() {
        return new SayHelloPresenter(this);
    }

    /**
     * Compares the event's message with each row's user id. The null check covers events that
     * arrive before initView has created the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(final PeerMessagedEvent event2) {
        if (sayHelloAdapter == null || event2 == null) return;
        // Works on a copy, so the adapter's own list is untouched until setNewData swaps in the
        // result; for example, rows A, B and C with a message matching B leave A and C.
        List<UserProto.UserInfo3> items = new ArrayList<>(sayHelloAdapter.getData());
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUserId().equals(event2.getMessage())){
                items.remove(i);
            }
        }
        // The visibility handling mirrors showItem: any remaining rows show the list, and none
        // shows the empty state.
        if (items.size() > 0){
            loadingFrameLayout.setState(5);
            refreshLayout.setVisibility(View.VISIBLE);
            sayHelloAdapter.setNewData(items);
        }else {
            loadingFrameLayout.setState(4);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {

    }

    /**
     * Handles the three bound clicks: back finishes the activity, the sign icon opens the
     * mark-read dialog and the delete icon opens the clear dialog.
     */
    @OnClick({R.id.iv_back,R.id.tv_delete, R.id.tv_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sign:
                markAllAsRead();
                break;
            case R.id.tv_delete:
                clearAllMessages();
                break;
        }
    }

    /**
     * Shows a one-item dialog. Choosing index 0 marks every conversation in userIds read and then
     * rebinds all rows; the loop condition skips the work when userIds is null.
     */
    private void markAllAsRead(){
        Context context = getActivityInstance();
        ListDialog listDialog = new ListDialog(context);
        listDialog.setItems(new String[]{"\u8bbe\u4e3a\u5168\u90e8\u5df2\u8bfb"});
        listDialog.setListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View menuItemView, int clickedIndex) {
                switch (clickedIndex) {
                    case 0:
                        for (int i = 0; userIds != null && i < userIds.size(); i++) {
                            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, userIds.get(i));
                            NomalConversation nomalConversation = new NomalConversation(conversation);
                            nomalConversation.readAllMessage();

                        }
                        sayHelloAdapter.notifyDataSetChanged();
                        break;

                }
            }

        });
        listDialog.show();
    }


    /**
     * Shows a one-item confirmation dialog. Choosing index 0 deletes each conversation in userIds
     * along with its local messages, then empties the adapter and posts a ConversationClearEvent
     * with true for other subscribers. It then shows a toast and sets the empty state; the refresh
     * layout's visibility is left as it was.
     */
    private void clearAllMessages(){
        Context context = getActivityInstance();
        final ListDialog listDialog = new ListDialog(context);
        listDialog.setItems(new String[]{"\u786e\u8ba4\u6e05\u9664\u4fe1\u606f"});
        listDialog.setListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View menuItemView, int clickedIndex) {
                switch (clickedIndex) {
                    case 0:
                        for (int i=0;userIds != null && i<userIds.size();i++){
                            TIMManagerExt.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C,userIds.get(i));
                        }
                        sayHelloAdapter.setNewData(new ArrayList<UserProto.UserInfo3>());
                        EventBus.getDefault().post(new ConversationClearEvent(true));
                        ToastUtil.showToastAsync("\u6e05\u9664\u6210\u529f");
                        loadingFrameLayout.setState(4);
                        break;
                }
            }

        });
        listDialog.show();

    }


}
