package com.belrevel.surelive.mvp.ui.fragment;

import com.belrevel.surelive.DensityUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.App;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.ActionPopupWindow;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ConversationClearEvent;
import com.belrevel.surelive.ConversationContract;
import com.belrevel.surelive.ConversationFilterUtil;
import com.belrevel.surelive.ConversationTimeComparator;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RecyclerViewUtils;
import com.belrevel.surelive.SensitivePattern;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.chat.model.Conversation;
import com.belrevel.surelive.app.chat.model.CustomMessage;
import com.belrevel.surelive.app.chat.model.Message;
import com.belrevel.surelive.app.chat.model.MessageFactory;
import com.belrevel.surelive.app.chat.model.NomalConversation;
import com.belrevel.surelive.app.chat.model.TextMessage;
import com.belrevel.surelive.mvp.model.entity.user.ConversationVo;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.presenter.ConversationPresenter;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.MakeFriendRecordActivity;
import com.belrevel.surelive.mvp.ui.activity.ProhibitionActivity;
import com.belrevel.surelive.mvp.ui.activity.SayHelloActivity;
import com.belrevel.surelive.mvp.ui.activity.SeenActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.BaseLiveRoomActivity;
import com.belrevel.surelive.mvp.ui.adapter.ChatListAdapter;
import com.belrevel.surelive.mvp.ui.view.OpenNotificationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message list screen. flagType 0 is the full message tab with every header row clickable.
 * flagType 1 is selection mode: only the hello row and the conversation list stay, and tapping a
 * conversation reports it to selectListener instead of opening a chat.
 */
public class ConversationFragment extends BaseFragment implements ConversationContract.ConversationView {

    private static final String FLAG_TYPE = "FLAG_TYPE";

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    private ChatListAdapter chatListAdapter;


    private OpenNotificationView openNotificationView;

    private ImageView ivSecretaryNotify;
    private TextView tvSecretaryMessageDetail;
    private TextView tvSecretaryTime;
    private RelativeLayout rlSecretary;

    private ImageView ivOfficialNotify;
    private TextView tvOfficialMessageDetail;
    private TextView tvOfficialTime;
    private RelativeLayout rlOfficial;

    private ImageView ivHelloNotify;
    private TextView tvHello;
    private TextView tvHelloDetail;
    private TextView tvHelloTime;
    private RelativeLayout rlHello;
    private ImageView ivHelloDetailIcon;

    private ImageView ivSeenNotify;
    private TextView tvSeen;
    private TextView tvSeenDetail;
    private TextView tvSeenTime;
    private RelativeLayout rlSeen;
    private int newLookNum = 0;

    private TextView tvBlindDateRecordDetail;
    private TextView tvBlindDateRecordTime;
    private RelativeLayout rlBlindDateRecord;

    private ImageView ivProhibitionNotify;
    private TextView tvProhibitionDetail;
    private TextView tvProhibitionTime;
    private RelativeLayout rlProhibition;

    private int flagType = 0;

    private ConversationSelectListener selectListener;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Pass 0 for the full tab or 1 for selection mode. The value is read back in initView, so it
     * must be in the arguments before the view is created.
     */
    public static ConversationFragment newInstance(int flagType) {
        ConversationFragment fragment = new ConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FLAG_TYPE, flagType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // flagType must be set before bindViews below, because bindViews uses it to decide which
        // header rows get listeners and which are hidden.
        Bundle bundle = getArguments();
        if (bundle != null) {
            flagType = bundle.getInt(FLAG_TYPE);
        }
        recyclerView.setVisibility(View.VISIBLE);
        chatListAdapter = new ChatListAdapter(getActivity());
        recyclerView.setLayoutManager(new CustomManager(getHostActivity()));
        RecyclerViewUtils.configure(recyclerView, 0);
        // The header rows are built once and added as an adapter header, so they scroll with the
        // list.
        View headerView = View.inflate(App.getAppContext(), R.layout.fragment_message_chat_head, null);
        bindViews(headerView);
        chatListAdapter.addHeaderView(headerView);

        recyclerView.setAdapter(chatListAdapter);

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);


        chatListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NomalConversation nomalConversation = chatListAdapter.getItem(position);
                if (nomalConversation == null) {
                    return;
                }
                // Both modes mark the conversation as read afterwards, whether a chat was opened
                // or the conversation was handed to the listener.
                if (flagType == 0) {
                    if (nomalConversation.getType() == TIMConversationType.C2C) {
                        ChatActivity.startFromSource(getActivity(), nomalConversation.getIdentify(), 1);

                    } else if (nomalConversation.getType() == TIMConversationType.Group) {
                        ChatActivity.startConversation(getActivity(), nomalConversation.getIdentify(), TIMConversationType.Group);

                    }
                } else if (flagType == 1) {
                    // 选择会话
                    if (selectListener != null) {
                        selectListener.onConversationSelected(nomalConversation);
                    }
                }

                nomalConversation.readAllMessage();
            }
        });

        chatListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Conversation conversation = (Conversation) chatListAdapter.getItem(position);
                if (conversation == null) {
                    return;
                }
                if (view.getId() == R.id.iv_avatar) {
                    if (conversation.getType() == TIMConversationType.C2C) {
                        UserInfoActivity.start(getHostActivity(), conversation.getIdentify(), 5);

                    } else if (conversation.getType() == TIMConversationType.Group) {
                        ChatActivity.startConversation(getActivity(), conversation.getIdentify(), TIMConversationType.Group);

                    }
                }
            }
        });
        // The long press offers a delete and cancel menu for one row.
        chatListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int position) {
                List<String> stringList = new ArrayList<>();
                stringList.add("删除");
                stringList.add("取消");
                final int[] location = new int[2];
                view.getLocationInWindow(location);

                final ActionPopupWindow popup = new ActionPopupWindow(getHostActivity());
                // The popup is placed 200dp right of and 20dp below the row's top-left corner in
                // the window.
                popup.show(view, position, location[0] + DensityUtils.dp2px(200.0F), location[1] + DensityUtils.dp2px(20.0F), stringList, new ActionPopupWindow.PopupMenuListener() {
                    @Override
                    public void onItemClick(View parent, int position, int id) {
                        // Id 0 is the first entry, "删除". The conversation is deleted through the
                        // presenter and also removed from the adapter right away, so the row
                        // disappears without waiting for a reload.
                        if (0 == id) {
                            Conversation conversation = (Conversation) chatListAdapter.getItem(position);
                            if (conversation == null) {
                                return;
                            }
                            ((ConversationPresenter) presenter).deleteConversation(conversation.getType(), conversation.getIdentify());
                            chatListAdapter.remove(position);
                        }

                        popup.dismiss();
                    }

                    @Override
                    public boolean onItemLongClick(View parent, View anchor, int position) {
                        return true;
                    }
                });
                // Returning true consumes the press so the normal click does not also fire.
                return true;
            }
        });
    }

    @Override
    public void handleEvent(EventMessage event) throws Exception {
        // A sent message, whether sent from here or elsewhere, is fed back as a new message
        // without raising the unread count.
        switch (event.getAction()) {
            case "SEND_SUCCESS":
            case "SEND_SUCCESS_OUT":
                ((ConversationPresenter) presenter).showNewMessage((TIMMessage) event.getData(), false);
                break;
            case "DELETE_GROUP_CONVERSATION":
                String groupId = (String) event.getData();
                FileLogger.error("--------------------groupId---->" + groupId);
                // showError is used here to remove a conversation by its group id.
                showError(groupId);
                break;
        }
    }

    /**
     * In this view the error text is treated as a conversation key and removed from the list.
     */
    @Override
    public void showError(String text) {
        chatListAdapter.removeConversation(text);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void remove(ConversationClearEvent event) {
        // Only a clear-all event resets the hello row. Events for single conversations are ignored
        // here.
        if (event == null) {
            return;
        }
        if (!event.isClearAll()) {
            return;
        }
        helloList.clear();
        tvHelloDetail.setText("0人给你打招呼");
        tvHelloTime.setText("");
    }

    private void bindViews(View view) {
        openNotificationView = view.findViewById(R.id.open_notification_view);
        ivSecretaryNotify = view.findViewById(R.id.iv_secretary_notify);
        tvSecretaryMessageDetail = view.findViewById(R.id.tv_secretary_message_detail);
        tvSecretaryTime = view.findViewById(R.id.tv_secretary_time);
        rlSecretary = view.findViewById(R.id.rl_secretary);
        ivOfficialNotify = view.findViewById(R.id.iv_official_notify);
        tvOfficialMessageDetail = view.findViewById(R.id.tv_official_message_detail);
        tvOfficialTime = view.findViewById(R.id.tv_official_time);
        rlOfficial = view.findViewById(R.id.rl_official);
        ivHelloNotify = view.findViewById(R.id.iv_hello_notify);
        tvHello = view.findViewById(R.id.tv_hello);
        tvHelloDetail = view.findViewById(R.id.tv_hello_detail);
        ivHelloDetailIcon = view.findViewById(R.id.tv_hello_detail_icon);
        tvHelloTime = view.findViewById(R.id.tv_hello_time);
        rlHello = view.findViewById(R.id.rl_hello);
        ivSeenNotify = view.findViewById(R.id.iv_seen_notify);
        tvSeen = view.findViewById(R.id.tv_seen);
        tvSeenDetail = view.findViewById(R.id.tv_seen_detail);
        tvSeenTime = view.findViewById(R.id.tv_seen_time);
        rlSeen = view.findViewById(R.id.rl_seen);
        tvBlindDateRecordDetail = view.findViewById(R.id.tv_blind_date_record_detail);
        tvBlindDateRecordTime = view.findViewById(R.id.tv_blind_date_record_time);
        rlBlindDateRecord = view.findViewById(R.id.rl_blind_date_record);
        ivProhibitionNotify = view.findViewById(R.id.iv_prohibition_notify);
        tvProhibitionDetail = view.findViewById(R.id.tv_prohibition_detail);
        tvProhibitionTime = view.findViewById(R.id.tv_prohibition_time);
        rlProhibition = view.findViewById(R.id.rl_prohibition);

        rlHello.setOnClickListener(helloClickListener);
        // In mode 0 every header row opens its own screen. In mode 1 all rows except hello are
        // hidden.
        if (flagType == 0) {
            rlOfficial.setOnClickListener(officialClickListener);
            rlSecretary.setOnClickListener(secretaryClickListener);
            rlSeen.setOnClickListener(seenClickListener);
            rlBlindDateRecord.setOnClickListener(blindDateClickListener);
            rlProhibition.setOnClickListener(prohibitionClickListener);

        } else if (flagType == 1) {
            rlOfficial.setVisibility(View.GONE);
            rlSecretary.setVisibility(View.GONE);
            rlSeen.setVisibility(View.GONE);
            rlBlindDateRecord.setVisibility(View.GONE);
            rlProhibition.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The block status is only loaded on the full tab. Conversations are only loaded once the
        // main screen reports a login.
        if (flagType == 0) {
            ((ConversationPresenter) presenter).loadBlockStatus();
        }
        if (MainActivity.isLogon) {
            reload();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_chat;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    protected ConversationPresenter newPresenter() {
        return new ConversationPresenter(this);
    }

    @Override
    public void setLoading(boolean loading) {
        // The prohibition row is shown, and its newest message requested, only on the full tab
        // when loading is true.
        if (flagType == 0 && loading) {

            rlProhibition.setVisibility(View.VISIBLE);
            ((ConversationPresenter) presenter).loadProhibitedMessages(true);
        }
    }

    @Override
    public void showDraft(String text, TIMMessage timMessage, boolean needSound) {
        if (needSound) {
            ivProhibitionNotify.setVisibility(View.VISIBLE);
        }
        if (tvProhibitionTime != null) {
            // The IM timestamp is in seconds and the formatter takes milliseconds. For example,
            // 1,700,000,000 s becomes 1,700,000,000,000 ms.
            tvProhibitionTime.setText(MiscUtils.formatTimeAgoMillis(timMessage.timestamp() * 1000L, 2));
        }
        if (tvProhibitionDetail != null) {
            tvProhibitionDetail.setText(text);

        }
    }

    /**
     * This resets the prohibition row to its empty text. The gone flag is not used.
     */
    @Override
    public void showEmptyState(boolean gone) {
        if (tvProhibitionTime != null) {
            tvProhibitionTime.setText("");
        }
        if (tvProhibitionDetail != null) {
            tvProhibitionDetail.setText("暂无举报消息");
        }
    }

    /**
     * Routes one incoming or restored message. Special peers update their header rows, and
     * everything else goes to the main list or the hello list.
     */
    @Override
    public void showMessage(TIMMessage msg, boolean increaseUnread, ConversationVo vo) {
        // With no message, peer or sender there is nothing to place, so the list is only redrawn.
        if (msg == null || StringUtils.isEmpty(msg.getConversation().getPeer()) || StringUtils.isEmpty(msg.getSender())) {
            chatListAdapter.notifyDataSetChanged();
            return;
        }

        // Group tip messages are deleted from local storage and never shown.
        if (Message.isGroupTips(msg)) {
            msg.remove();
            return;
        }
        Message message = MessageFactory.getMessage(msg);
        if (message == null) {
            return;
        }
        if (message instanceof TextMessage) {
            TextMessage textMessage = new TextMessage(msg);
            // Text that matches the sensitive pattern is deleted from local storage and dropped
            // before it can reach any row.
            if (SensitivePattern.getPattern().matcher(textMessage.getText(getActivity())).find()) {
                TIMMessageExt msgExt = new TIMMessageExt(msg);
                msgExt.remove();
                return;
            }
        }
        // System conversations are ignored here. The peers SYS10001, SYS10002 and 10003 feed the
        // prohibition, official and secretary rows and never enter the list. Their red dots and
        // reloads happen only when increaseUnread is true.
        if (msg.getConversation().getType() == TIMConversationType.System) {
            //系统消息

        } else if (msg.getConversation().getType() == TIMConversationType.Group && msg.getConversation().getPeer().equals("SYS10001")) {
            // 举报消息
            if (increaseUnread && flagType == 0) {
                ivProhibitionNotify.setVisibility(View.VISIBLE);
                ((ConversationPresenter) presenter).loadProhibitedMessages(true);
            }
        } else if (msg.getConversation().getType() == TIMConversationType.Group && msg.getConversation().getPeer().equals("SYS10002")) {
            // 帖子审核
            if (increaseUnread) {
                ivOfficialNotify.setVisibility(View.VISIBLE);
                ((ConversationPresenter) presenter).loadOfficialConversation(true);
            }
        } else if (msg.getConversation().getType() == TIMConversationType.C2C && msg.getConversation().getPeer().equals("10003")) {
            // 会话秘书
            if (increaseUnread) {
                ivSecretaryNotify.setVisibility(View.VISIBLE);
                ((ConversationPresenter) presenter).loadServiceConversation(true);
            }
        } else {
            handleMessageWithVo(msg, increaseUnread, vo);
        }
    }

    @Override
    public void showConversationVo(ConversationVo conversationVo) {
        if (chatListAdapter == null) {
            return;
        }
        chatListAdapter.putConversation(conversationVo);
    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    private void handleMessageWithVo(TIMMessage msg, boolean increaseUnread, ConversationVo vo) {
        if (vo == null) {
            updateConversationList(msg, increaseUnread, vo);
            return;
        }
        // A message goes to the main list when the count is -1, when the presenter reports the
        // charm and contribute values as over the limit, or when it is a group message. Any other
        // C2C message is treated as a greeting and goes to the hello row.
        if (vo.getCount() == -1 || ((ConversationPresenter) presenter).isOverLimit(vo.getCharm(), vo.getContribute()) || msg.getConversation().getType() == TIMConversationType.Group) {
            updateConversationList(msg, increaseUnread, vo);

            // A fresh conversation object is built only to find and remove the matching entry from
            // helloList. This relies on equals matching conversations, not instances.
            NomalConversation nomalConversation = new NomalConversation(msg.getConversation());
            Message message = MessageFactory.getMessage(msg);
            if (message == null) {
                return;
            }
            nomalConversation.setLastMessage(message);
            helloList.remove(nomalConversation);

            // The hello dot is cleared once no greetings remain.
            if (helloList.size() == 0) {
                ivHelloNotify.setVisibility(View.GONE);
            }

        } else {
            // In a live room host, unread changes are reported even for greetings.
            if (getActivity() instanceof BaseLiveRoomActivity) {
                ((BaseLiveRoomActivity) getActivity()).setUnreadCount(getUnreadCount(), increaseUnread);
            }

            if (increaseUnread) {
                ivHelloNotify.setVisibility(View.VISIBLE);
            }

            updateHelloNotify(msg);
        }
    }

    @Override
    public void showConversations(List<TIMConversation> conversationList, Map<String, ConversationVo> userMap, Map<String, UserBaseVo> profileInfoMap) {
        if (conversationList == null) {
            return;
        }

        chatListAdapter.putConversations(userMap);
        chatListAdapter.putUsers(profileInfoMap);
        // Restoring the list never raises unread counts, and conversations with no entry in
        // userMap are skipped entirely.
        for (int i = 0; i < conversationList.size(); i++) {
            if (conversationList.get(i) == null || conversationList.get(i).getLastMsg() == null || conversationList.get(i).getLastMsg().getConversation() == null) {
                continue;
            }
            // Custom last messages are checked before display.
            if (MessageFactory.getMessage(conversationList.get(i).getLastMsg()) instanceof CustomMessage) {
                CustomMessage customMessage = new CustomMessage(conversationList.get(i).getLastMsg());
                customMessage.checkMessage();
            }
            ConversationVo vo = userMap.get(conversationList.get(i).getLastMsg().getConversation().getPeer());
            if (vo != null) {
                showMessage(conversationList.get(i).getLastMsg(), false, vo);
            }

        }

    }

    private void updateConversationList(TIMMessage msg, boolean increaseUnread, ConversationVo vo) {
        // Filtered peers and filtered groups never appear in the list.
        if (ConversationFilterUtil.isSpecialConversation(msg.getConversation().getPeer())) {
            return;
        }

        if (msg.getConversation().getType() == TIMConversationType.System) {
            //系统消息

        } else if (Message.isFilterGroup(msg.getConversation())) {
            return;
        } else {
            NomalConversation nomalConversation = new NomalConversation(msg.getConversation());
            // An existing entry for the same conversation is taken out and reused, so it keeps its
            // state and the list never holds it twice. It is appended again below.
            Iterator<NomalConversation> iterator = chatListAdapter.getData().iterator();
            while (iterator.hasNext()) {
                NomalConversation conversation = iterator.next();
                if (nomalConversation.equals(conversation)) {
                    iterator.remove();
                    nomalConversation = conversation;
                    break;
                }
            }
            Message message = MessageFactory.getMessage(msg);
            if (message == null) {
                return;
            }
            nomalConversation.setLastMessage(message);

            if (vo != null) {
                nomalConversation.setName(vo.getName());
            }
            // appendData puts the entry at the end. setRefreshing then re-sorts the whole list by
            // time.
            chatListAdapter.appendData(nomalConversation);
            setRefreshing(increaseUnread);
        }
    }

    private void updateHelloNotify(TIMMessage msg) {
        NomalConversation nomalConversation = new NomalConversation(msg.getConversation());
        // As with the main list, an existing greeting entry is reused and re-added, so each
        // conversation is counted only once.
        Iterator<Conversation> iterator = helloList.iterator();
        while (iterator.hasNext()) {
            Conversation conversation = iterator.next();
            if (nomalConversation.equals(conversation)) {
                nomalConversation = (NomalConversation) conversation;
                iterator.remove();
                break;
            }
        }

        Logger.e("----------------ivHelloNotify--" + helloList.size());
        Message message = MessageFactory.getMessage(msg);
        if (message == null) {
            return;
        }
        nomalConversation.setLastMessage(message);
        helloList.add(nomalConversation);
        // After the time sort, index 0 supplies the displayed time. For three greetings the row
        // reads "3人给你打招呼" with the time of the first entry.
        Collections.sort(helloList, new ConversationTimeComparator());

        // The invite icon is hidden first and shown again only when the newest greeting is an
        // open-room invite.
        ivHelloDetailIcon.setVisibility(View.GONE);

        tvHelloDetail.setText(helloList.size() + "人给你打招呼");
        if (message instanceof CustomMessage && ((CustomMessage) message).getType() == CustomMessage.Type.OPEN_ROOM_INVITE) {
            ivHelloDetailIcon.setVisibility(View.VISIBLE);
        }
        if (helloList.size() > 0) {
            tvHelloTime.setText(MiscUtils.formatTimeAgoMillis(helloList.get(0).getLastMessageTime(), 2));
        } else {
            tvHelloTime.setText("");
        }
    }

    private List<Conversation> helloList = new ArrayList<>();

    @Override
    public void onRefreshComplete() {
        // The ids of the current greetings are sent for user info. An empty list also resets the
        // hello row text to zero.
        List<String> mIdList = new ArrayList<>();
        for (int i = 0; i < helloList.size(); i++) {
            mIdList.add(helloList.get(i).getIdentify());
        }
        if (mIdList.size() == 0) {
            tvHelloDetail.setText("0人给你打招呼");
            tvHelloTime.setText("");
        }
        ((ConversationPresenter) presenter).loadUserInfos(mIdList);
    }

    @Override
    public void hideLoading() {
        ivHelloNotify.setVisibility(View.VISIBLE);
    }


    @Override
    public void showConversation(NomalConversation nomalConversation, boolean increment) {
        if (increment) {
            ivSecretaryNotify.setVisibility(View.VISIBLE);
        }
        tvSecretaryMessageDetail.setText(nomalConversation.getLastMessageSummary());
        tvSecretaryTime.setText(MiscUtils.formatTimeAgoMillis(nomalConversation.getLastMessageTime(), 2));
    }

    @Override
    public void scrollToTop() {
        tvSecretaryMessageDetail.setText(getString(R.string.txt_secretary_default));
        tvSecretaryTime.setText("");
    }

    @Override
    public void updateConversation(NomalConversation nomalConversation, boolean increment) {
        if (increment) {
            ivOfficialNotify.setVisibility(View.VISIBLE);
        }
        tvOfficialMessageDetail.setText(nomalConversation.getLastMessageSummary());
        tvOfficialTime.setText(MiscUtils.formatTimeAgoMillis(nomalConversation.getLastMessageTime(), 2));
    }

    @Override
    public void clearConversations() {
        tvOfficialMessageDetail.setText(getString(R.string.txt_official_default));
        tvOfficialTime.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info("******************************************************" + " onResume");
        chatListAdapter.notifyDataSetChanged();
        if (openNotificationView != null)
            openNotificationView.refreshVisibility();

        // Returning to the screen always clears the hello dot. It comes back only through new
        // greetings or hideLoading.
        if (ivHelloNotify != null) {
            ivHelloNotify.setVisibility(View.GONE);
        }

        // A pending refresh set elsewhere is served on resume. On the full tab, the header rows
        // are reloaded on every resume.
        checkPendingRefresh();
        if (flagType == 0) {
            ((ConversationPresenter) presenter).loadProfile();
            ((ConversationPresenter) presenter).loadServiceConversation(false);
            ((ConversationPresenter) presenter).loadBlindDateLog(AppPrefs.getUid());
            ((ConversationPresenter) presenter).loadOfficialConversation(false);

        }
    }

    /**
     * The argument is passed unchanged as the adapter's conversation key.
     */
    public void removeConversation(String identifyAndType) {
        chatListAdapter.removeConversation(identifyAndType);
    }

    public void loadConversations() {
        if (presenter != null)
            ((ConversationPresenter) presenter).loadConversationList();
    }

    private View.OnClickListener secretaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() == null) {
                return;
            }
            ivSecretaryNotify.setVisibility(View.GONE);

            // The secretary row opens the C2C chat with peer 10003, the same peer routed to this
            // row in showMessage.
            ChatActivity.startFromSource(getActivity(), "10003", 1);
        }
    };

    private View.OnClickListener officialClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() == null) {
                return;
            }
            ivOfficialNotify.setVisibility(View.GONE);

            // The official row opens group SYS10002, matching the routing in showMessage.
            ChatActivity.startConversation(getActivity(), "SYS10002", TIMConversationType.Group);

        }
    };

    private View.OnClickListener seenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // INVISIBLE rather than GONE keeps the row layout stable when the dot toggles.
            ivSeenNotify.setVisibility(View.INVISIBLE);
            AnalyticsEvents.reportEvent0006Third();
            // 看过我的

            Intent intent = new Intent(getHostActivity(), SeenActivity.class);
            // The count from the last profile load is passed on, and it is 0 until showResult has
            // run.
            intent.putExtra("new_look_me_num", newLookNum);
            startActivity(intent);

        }
    };

    private View.OnClickListener blindDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            AnalyticsEvents.reportEvent0006Eighth();
            MakeFriendRecordActivity.findActivity(getActivity());
        }
    };


    /**
     * Re-sorts and redraws the current list without raising unread, then reloads conversations. On
     * the full tab it also reloads the header rows.
     */
    public void reload() {
        setRefreshing(false);
        if (presenter != null) {
            ((ConversationPresenter) presenter).loadConversationList();
            if (flagType == 0) {
                ((ConversationPresenter) presenter).loadProfile();
                ((ConversationPresenter) presenter).loadServiceConversation(false);
                ((ConversationPresenter) presenter).loadBlindDateLog(AppPrefs.getUid());
                ((ConversationPresenter) presenter).loadOfficialConversation(false);

            }
        }
    }

    private void checkPendingRefresh() {
        if (!ConversationFilterUtil.hasPendingRefresh()) {
            return;
        }
        // The flag is cleared before loading so the refresh runs once per request.
        ConversationFilterUtil.setPendingRefresh(false);
        setRefreshing(false);
        if (presenter != null) {
            ((ConversationPresenter) presenter).loadConversationList();
        }
    }

    private View.OnClickListener helloClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsEvents.reportEvent0006Second();
            Intent intent = new Intent(getActivity(), SayHelloActivity.class);
            List<String> userIdList = new ArrayList<>();
            for (int i = 0; i < helloList.size(); i++) {
                userIdList.add(helloList.get(i).getIdentify());
            }
            // Greeting user ids are passed as a JSON array string.
            intent.putExtra(AppConstants2.EXTRA_USER_IDS, GsonUtils.toJson(userIdList));
            startActivity(intent);
        }
    };


    @Override
    public void showResult(UserProto.ProfileResponse data) {
        if (data == null) {
            return;
        }
        newLookNum = data.getNewLookNum();
        // The seen dot and the time text follow newLookNum. When it is 0 the time is blank.
        ivSeenNotify.setVisibility(newLookNum > 0 ? View.VISIBLE : View.INVISIBLE);
        tvSeen.setText(newLookNum + "人看过你");
        if (newLookNum == 0) {
            tvSeenTime.setText("");
        } else {
            tvSeenTime.setText(MiscUtils.formatTimeAgoMillis(data.getLogTime(), 2));
        }
        if (data.getLastLookName() != null && StringUtils.isNotEmpty(data.getLastLookName())) {
            tvSeenDetail.setText(StringUtils.nullToEmpty(data.getLastLookName()) + "查看了你的主页");
        } else {
            tvSeenDetail.setText("");
        }
    }


    /**
     * Sum of unread counts over the main list only. Greetings, which are kept in helloList, are
     * not included.
     */
    private long getUnreadCount() {
        long unreadLength = 0;
        for (Conversation conversation : chatListAdapter.getData()) {
            unreadLength += conversation.getUnreadNum();
        }
        return unreadLength;
    }


    private View.OnClickListener prohibitionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // 跳转到举报页面
            if (getActivity() == null) {
                return;
            }
            ivProhibitionNotify.setVisibility(View.GONE);
            ProhibitionActivity.findActivity(getActivity());

        }
    };


    @Override
    public void showTitleText(String titleText, String date) {
        if (tvBlindDateRecordDetail == null) {
            return;
        }

        if (tvBlindDateRecordTime == null) {
            return;
        }
        tvBlindDateRecordDetail.setText(titleText);
        // A non-empty date is formatted as relative time. An empty or null date is set as is.
        if (StringUtils.isNotEmpty(date)) {
            tvBlindDateRecordTime.setText(MiscUtils.formatTimeAgo(date, 2));
        } else {
            tvBlindDateRecordTime.setText(date);
        }


    }

    /**
     * Sorts by time, then redraws, then reports the total unread count. The main screen receives
     * it in mode 0, and the live room host receives it with the increment flag in mode 1.
     */
    @Override
    public void setRefreshing(boolean increment) {
        if (chatListAdapter != null) {
            Collections.sort(chatListAdapter.getData(), new ConversationTimeComparator());
            chatListAdapter.notifyDataSetChanged();
            if (flagType == 0) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).onUnreadCountChanged(getUnreadCount());
                }
            } else if (flagType == 1) {
                if (getActivity() instanceof BaseLiveRoomActivity) {
                    ((BaseLiveRoomActivity) getActivity()).setUnreadCount(getUnreadCount(), increment);
                }
            }
        }
    }


    public void setOnConversationSelectListener(ConversationSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Callback for selection mode. It is called with the tapped conversation before its messages
     * are marked read.
     */
    public interface ConversationSelectListener {
        void onConversationSelected(Conversation conversation);
    }
}
