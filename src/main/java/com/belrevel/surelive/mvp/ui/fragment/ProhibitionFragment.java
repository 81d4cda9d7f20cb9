/*
 * Shows a list of users linked to prohibition messages, in one of two modes set by an int in the
 * arguments bundle. In PROHIBITION mode, showSessions turns a map of conversations into one row
 * per sender. In PROHIBITION_PERSONAL mode, showMessages takes the user id from the text before
 * the first "|" of each message. Both hand the picked messages to the adapter and the user ids to
 * the ProhibitionPresenter. showUser and showMessageWithUser then fill the adapter with user rows.
 * Clicks and long-press deletes are routed back to the host ProhibitionActivity, and
 * showEmptyState switches between the list and the empty view.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import com.belrevel.surelive.DensityUtils;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.tencent.imsdk.TIMMessage;
import com.belrevel.common.base.LazyBaseFragment;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ActionPopupWindow;
import com.belrevel.surelive.ChatMessageContract;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.MessageListTimeComparator;
import com.belrevel.surelive.R;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.chat.model.Message;
import com.belrevel.surelive.app.chat.model.MessageFactory;
import com.belrevel.surelive.mvp.presenter.ProhibitionPresenter;
import com.belrevel.surelive.mvp.ui.activity.DynamicDetailActivity;
import com.belrevel.surelive.mvp.ui.activity.ProhibitionActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.adapter.ProhibitionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 封禁信息
 */
public class ProhibitionFragment extends LazyBaseFragment implements ChatMessageContract.ChatMessageView, ProhibitionAdapter.ItemActionListener {

    /**
     * Both views are set by ProhibitionFragment_ViewBinding and are null again after its unbind
     * runs.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading_frame_layout)
    LoadingFrameLayout loadingFrameLayout;

    /**
     * Key under which newInstance stores the mode int and readArguments reads it back.
     */
    private static final String BUNDLE_KEY = "BUNDLE_PROHIBITION";
    //封禁消息类型
    private int prohibitionType = -1;
    /**
     * Created in initView. The other methods call it without a null check, so they must run after
     * initView.
     */
    private ProhibitionAdapter adapter;

    public static ProhibitionFragment newProhibition() {
        return newInstance(ProhibitionType.PROHIBITION);
    }

    public static ProhibitionFragment newPersonal() {
        return newInstance(ProhibitionType.PROHIBITION_PERSONAL);
    }

    /**
     * The bundle stores the enum's int type, not the enum itself, so prohibitionType is compared
     * against ProhibitionType.type values everywhere.
     */
    public static ProhibitionFragment newInstance(ProhibitionType prohibitionType) {
        ProhibitionFragment fragment = new ProhibitionFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY, prohibitionType.type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_prohibition;
    }

    @Override
    public BasePresenter createPresenter() {
        // newPresenter is protected, so a subclass can supply its own presenter through this hook.
        return newPresenter();
    }

    @Override
    public void initView(View rootView) {

        // The arguments must be read before the adapter is built, because the adapter takes
        // prohibitionType. Read afterwards, the adapter would get the default -1.
        readArguments();
        loadingFrameLayout.setNoDataParams(R.drawable.default_notify, "暂无举报消息");

        adapter = new ProhibitionAdapter(getHostActivity(), prohibitionType);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new CustomManager(getHostActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
    }

    /**
     * With no bundle, prohibitionType stays -1 and matches neither mode. With a bundle that lacks
     * the key, it becomes 0, which is PROHIBITION.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) return;
        prohibitionType = args.getInt(BUNDLE_KEY, 0);
    }

    @Override
    public void showMessage(TIMMessage timMessage) {

    }

    @Override
    public void showMessageMap(Map<String, List<TIMMessage>> sessionMap) {

    }

    public void showSessions(Map<String, List<TIMMessage>> sessionMap) {
        if (sessionMap == null || sessionMap.size() <= 0) {
            showEmptyState(true);
            return;
        }
        //处理消息-获取发生人
        Map<String, TIMMessage> messageMap = new HashMap<>();
        List<String> userIds = new ArrayList<>();
        // The map values are copied into a list so they can be sorted by MessageListTimeComparator
        // before the loop runs.
        List<List<TIMMessage>> values2 = new ArrayList<>(sessionMap.values());
        Collections.sort(values2, new MessageListTimeComparator());
        for (List<TIMMessage> messages : values2) {
            if (messages == null || messages.size() <= 0) continue;
            TIMMessage first = messages.get(0);
            String sender = first.getSender();
            if ("@TIM#SYSTEM".equals(sender)) continue;
            userIds.add(sender);
            messageMap.put(sender, first);
        }

        // Every list was empty or came from the system sender, so nothing is queried.
        if (userIds.size() == 0) {
            showEmptyState(true);
            return;
        }
        adapter.setMessageMap(messageMap);
        //查询用户
        ((ProhibitionPresenter) presenter).submitProhibitionList(userIds);
    }

    /**
     * Keeps only messages whose text holds a "|", so messageList and userIds stay parallel: entry
     * i of one matches entry i of the other. Example: text "1001|x|3" adds user id "1001" and
     * keeps the message. Text "hello" drops the message.
     */
    public void showMessages(List<TIMMessage> messages) {
        if (messages == null || messages.size() <= 0) {
            showEmptyState(true);
            return;
        }

        List<TIMMessage> messageList = new ArrayList<>();
        List<String> userIds = new ArrayList<>();
        int size = messages.size();
        for (int i = 0; i < size; i++) {
            TIMMessage timMessage = messages.get(i);
            Message objMessage = MessageFactory.getMessage(timMessage);
            if (objMessage == null)continue;
            String messageText = objMessage.getText(getHostActivity());
            if (TextUtils.isEmpty(messageText))continue;

            int start_index = messageText.indexOf("|");
            if (start_index != -1) {
                userIds.add(messageText.substring(0, start_index));
                messageList.add(timMessage);
            }
        }

        if (userIds.size() == 0) {
            showEmptyState(true);
            return;
        }

        // The message list is stored before the user query is sent, so it is already in place when
        // users come back.
        adapter.setMessageList(messageList);
        //查询用户
        ((ProhibitionPresenter) presenter).submitProhibitionList(userIds);
    }

    protected ProhibitionPresenter newPresenter() {
        return new ProhibitionPresenter(this);
    }

    @Override
    public void showMessageCount(int code) {
    }

    @Override
    public void showUser(UserProto.UserListResponse response) {
        if(response == null || response.getListCount() <= 0){
            showEmptyState(true);
            return;
        }
        // Replaces all adapter rows with the returned users, in the order the response gives them.
        List<UserProto.UserInfo2> list = response.getListList();
        adapter.replaceData(list);
        showEmptyState(false);
    }

    @Override
    public void showMessageWithUser(TIMMessage timMessage, UserProto.UserListResponse response) {
        // Single-message updates apply only to the personal list; the PROHIBITION list is filled
        // by showUser.
        if(prohibitionType == ProhibitionType.PROHIBITION.type)return;
        if(response == null) return;
        List<UserProto.UserInfo2> list = response.getListList();
        if(list == null || list.size() <= 0)return;

        // Only the first user in the response is used for the single added row.
        UserProto.UserInfo2 userInfo2 = list.get(0);
        if(userInfo2 == null)return;

        showEmptyState(false);
        adapter.addItem(timMessage, userInfo2);
    }

    /**
     * Compares against the first message in the adapter's list and returns false when that list is
     * empty. userId must not be null, because equals is called on it.
     */
    public boolean isFirstSender(String userId) {
        List<TIMMessage> messageList = adapter.getMessageList();
        if (messageList == null || messageList.size() <= 0) {
            return false;
        }
        TIMMessage message = messageList.get(0);
        return userId.equals(message.getSender());
    }

    /**
     * The loading layout is set to state 4 for empty and state 5 for content. The early returns
     * skip the visibility and state change when the layout is already in the requested state.
     */
    public void showEmptyState(boolean isEmpty) {
        int currentState = loadingFrameLayout.getCurrentState();
        if (isEmpty) {
            if (currentState == 4) return;
            recyclerView.setVisibility(View.GONE);
            loadingFrameLayout.setState(4);
        } else {
            if (currentState == 5) return;
            recyclerView.setVisibility(View.VISIBLE);
            loadingFrameLayout.setState(5);
        }
    }

    @Override
    public void onItemClick(int messageType, TIMMessage timMessage, UserProto.UserInfo2 userInfo2) {

        if (messageType == ProhibitionType.PROHIBITION.type) {
            ProhibitionActivity activity = (ProhibitionActivity) getActivity();
            if (activity == null) return;
            activity.showSenderMessages(timMessage.getSender());
        } else if (messageType == ProhibitionType.PROHIBITION_PERSONAL.type) {
            Message data_message = MessageFactory.getMessage(timMessage);
            if(data_message != null){
                String messageText = data_message.getText(getActivity());
                String[] message_values = messageText.split("\\|");
                if ("3".equals(message_values[2])) {//查看动态
                    if (message_values.length == 6) {
                        String momentId = message_values[5];
                        DynamicDetailActivity.start(getHostActivity(), momentId, 2);
                    } else {
                        UserInfoActivity.start(getActivity(), userInfo2.getUserId(), 6);
                    }
                } else {
                    UserInfoActivity.start(getActivity(), userInfo2.getUserId(), 6);
                }
            }
        }
    }

    @Override
    public void onItemLongClick(final int messageType, View itemView, int position, final TIMMessage timMessage, final UserProto.UserInfo2 userInfo2) {
        List<String> items = new ArrayList<>();
        items.add("删除");
        items.add("取消");
        final ActionPopupWindow popup = new ActionPopupWindow(getHostActivity());
        float offset_y = DensityUtils.dp2px(120.0F);
        float offset_x = DensityUtils.dp2px(200.0F);
        popup.show(itemView, position, itemView.getX() + offset_x, itemView.getY() + offset_y, items, new ActionPopupWindow.PopupMenuListener() {
            @Override
            public void onItemClick(View view, int row_num, int position) {

                if (position == 0) {
                    ProhibitionActivity activity = (ProhibitionActivity) getActivity();
                    if (activity != null) {
                        // The host handles deletion in both modes. The local list is trimmed only
                        // in personal mode, where rows are added one at a time by
                        // showMessageWithUser.
                        activity.handleMessageEvent(messageType, timMessage);
                    }
                    if (messageType == ProhibitionType.PROHIBITION_PERSONAL.type && adapter != null) {

                        // Removes the message and the user by object equality. When the last user
                        // is removed, the empty state is shown.
                        adapter.getMessageList().remove(timMessage);
                        List<UserProto.UserInfo2> list = adapter.getData();
                        list.remove(userInfo2);
                        adapter.notifyDataSetChanged();
                        if (list.size() == 0) showEmptyState(true);
                    }

                }

                popup.dismiss();
            }

            @Override
            public boolean onItemLongClick(View parent, View pressView, int position) {
                // Returning true consumes long presses on the popup's own items.
                return true;
            }
        });
    }

    /**
     * The ints 0 and 1 are what is written to the bundle and compared against prohibitionType and
     * the adapter's messageType.
     */
    public enum ProhibitionType {
        PROHIBITION(0),
        PROHIBITION_PERSONAL(1);

        public int type;

        ProhibitionType(int type) {
            this.type = type;
        }
    }

}
