/*
 * Shows the user's chat conversations as targets for sharing a live room, and sends a room invite
 * to whichever row is tapped. Room details arrive as intent extras in initView, are kept in
 * fields, and are passed unchanged to ChatInviteSender on a tap or forwarded as extras to the
 * friend-picker and search screens. initView builds the adapter before asking the presenter to
 * load conversations, and every method that changes the list works on that adapter's data. Each
 * incoming message goes through showMessageRead, which filters it and hands it to dispatchMessage,
 * which then routes it to addConversation or updateConversation.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.ChatInviteSender;
import com.belrevel.surelive.ConversationFilterUtil;
import com.belrevel.surelive.ConversationTimeComparator;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.MessageReadContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.SensitivePattern;
import com.belrevel.surelive.StaticDataDbManager;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.app.chat.model.Conversation;
import com.belrevel.surelive.app.chat.model.CustomMessage;
import com.belrevel.surelive.app.chat.model.Message;
import com.belrevel.surelive.app.chat.model.MessageFactory;
import com.belrevel.surelive.app.chat.model.NomalConversation;
import com.belrevel.surelive.app.chat.model.TextMessage;
import com.belrevel.surelive.mvp.model.entity.OpenRoomEntity;
import com.belrevel.surelive.mvp.presenter.ShareFriendPresenter;
import com.belrevel.surelive.mvp.ui.adapter.ChatListAdapter;

import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Iterator;

/**
 * 分享给好友
 */

public class ShareFriendActivity extends BaseActivity implements MessageReadContract.MessageReadView {
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds the conversation rows; addConversation and sortConversations edit its backing list in
     * place, so row positions change after each accepted message.
     */
    private ChatListAdapter chatAdapter;
    /**
     * Room details read once from the launching intent and never changed afterwards; a missing
     * roomType gives 0 and a missing string extra gives null, and both are passed on as they are.
     */
    private int roomType;
    private String roomId;
    private String creatName;
    private String roomName;
    private String shareLogo;
    /**
     * Created on the first row tap and reused for later taps.
     */
    private ChatInviteSender shareHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_friend;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("选择联系人");
        ivRight.setImageResource(R.mipmap.ic_search2);
        roomType = getIntent().getIntExtra("roomType", 0);
        roomId = getIntent().getStringExtra("roomId");
        creatName = getIntent().getStringExtra("creatName");
        roomName = getIntent().getStringExtra("roomName");
        shareLogo = getIntent().getStringExtra("shareLogo");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatListAdapter(getActivityInstance());
        recyclerView.setAdapter(chatAdapter);
        chatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Conversation conversation = chatAdapter.getItem(position);
                // Returns without sending when the adapter yields no item for the tapped position.
                if(conversation == null){//空
                    return;
                }
                if(shareHelper == null){
                    shareHelper = new ChatInviteSender();
                }
                // The conversation's own type and identifier select the recipient, so the same
                // call serves single and group conversations.
                shareHelper.shareLiveRoom(conversation.getType(),conversation.getIdentify(),roomType,roomId,creatName,roomName,shareLogo);
            }
        });
        ((ShareFriendPresenter) presenter).shareToConversations();
    }

    @Override
    public ShareFriendPresenter createPresenter() {
       return new ShareFriendPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_back})
    protected void onBack(){
        finish();
    }

    @OnClick({R.id.rl_friend})
    protected void clickFriend(){
        // Forwards the same five room extras under the same keys, so the next screen gets exactly
        // what this one was started with.
        Intent intent = new Intent(this, SelectFriendActivity.class);
        intent.putExtra("roomType", roomType);
        intent.putExtra("roomId", roomId);
        intent.putExtra("creatName", creatName);
        intent.putExtra("roomName", roomName);
        intent.putExtra("shareLogo", shareLogo);
        startActivity(intent);
    }

    @OnClick({R.id.iv_right})
    protected void onRight(){
        // ShareSearchActivity reads these same keys back in its own initView.
        Intent intent = new Intent(this, ShareSearchActivity.class);
        intent.putExtra("roomType", roomType);
        intent.putExtra("roomId", roomId);
        intent.putExtra("creatName", creatName);
        intent.putExtra("roomName", roomName);
        intent.putExtra("shareLogo", shareLogo);
        startActivity(intent);
    }

    @Override
    public void showMessageRead(TIMMessage timMessage, boolean isNew) {

        // A null message, or one with no peer or sender, cannot be placed in a row, so the list is
        // only redrawn.
        if (timMessage == null || StringUtils.isEmpty(timMessage.getConversation().getPeer()) || StringUtils.isEmpty(timMessage.getSender())) {
            chatAdapter.notifyDataSetChanged();
            return;
        }

        final Message message = MessageFactory.getMessage(timMessage);

        // When MessageFactory builds no model, the message is dropped without touching the list.
        if (message == null) return;

        // 聊天过滤消息，直接删除
        if (message instanceof TextMessage) {
            // A text message whose text matches the sensitive-word pattern is removed through
            // TIMMessageExt and never reaches the list.
            TextMessage textMessage = new TextMessage(timMessage);

            // 判断聊天内容是否包含敏感字符
            if (SensitivePattern.getPattern().matcher(textMessage.getText(getActivityInstance())).find()) {
                TIMMessageExt messageExt = new TIMMessageExt(timMessage);
                messageExt.remove();
                return;
            }
        }

        // System conversations, the two named group peers and the one named C2C peer are all
        // excluded before dispatch; each group check needs both the Group type and an exact peer
        // match.
        if ( timMessage.getConversation().getType() == TIMConversationType.System ) {
            return;  // 屏蔽系统消息
        }else if ( timMessage.getConversation().getType() == TIMConversationType.Group
                && timMessage.getConversation().getPeer().equals("SYS10001")){
            return;
        }else if ( timMessage.getConversation().getType() == TIMConversationType.Group
                && timMessage.getConversation().getPeer().equals("SYS10002")){
            return;
        }else if ( timMessage.getConversation().getType() == TIMConversationType.C2C
                && timMessage.getConversation().getPeer().equals("10003")
                ){
            return;
        }

        // 处理自定义消息
        dispatchMessage(timMessage, isNew, message);
    }

    /**
     * Custom open-room invites are saved and stop here. Every other custom type runs through the
     * empty branches to the routing below, as do all non-custom messages: image or voice goes to
     * updateConversation, and anything else goes to addConversation.
     */
    private void dispatchMessage(TIMMessage timMessage, boolean isNew, Message message) {
        if (message instanceof CustomMessage) {
            CustomMessage customMessage = new CustomMessage(timMessage);
            // 打招呼
            if (customMessage.getType() == CustomMessage.Type.SAY_HELLO) {

            } else if (customMessage.getType() == CustomMessage.Type.GIFT) {

            } else if (customMessage.getType() == CustomMessage.Type.TRUE_WORDS) {

            } else if (customMessage.getType() == CustomMessage.Type.TRUE_WORDS_ANSWER) {

            } else if (customMessage.getType() == CustomMessage.Type.OPEN_ROOM_INVITE) {
                try {
                    // If parsing or starting the save throws, the error is printed and the method
                    // still returns without updating the list.
                    OpenRoomEntity entity = GsonUtils.fromJson(customMessage.getData(), OpenRoomEntity.class);
                     // The save runs on the io scheduler and its errors are only logged, so this
                     // thread never waits for it.
                     StaticDataDbManager.getInstance().saveOpenRoomAsync(entity)
                             .subscribeOn(Schedulers.io())
                             .subscribe(new DefaultObserver<OpenRoomEntity>() {});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }

        if (Message.checkImageAndVoiceMessage(timMessage)){   // 语音 或 图片
            updateConversation(timMessage, isNew);
        }else{
            addConversation(timMessage, isNew);
        }
    }

    /**
     * Puts the message's conversation into the list and re-sorts it. If an equal entry exists, it
     * is removed and reused, otherwise a new NomalConversation is used. Example: list [A, B] and a
     * message for A gives [B], then A with its new last message is appended to make [B, A], and
     * the time sort fixes the final order.
     */
    private void addConversation(TIMMessage timMessage, boolean isNew) {
        // Special peers, system conversations and filtered groups never get a row.
        if (ConversationFilterUtil.isSpecialConversation(timMessage.getConversation().getPeer())) {
            return;
        }

        boolean flag = timMessage.getConversation().getType() == TIMConversationType.System
                || Message.isFilterGroup(timMessage.getConversation());
        if (flag) return;

        NomalConversation nomalConversation = new NomalConversation(timMessage.getConversation());

        Iterator<NomalConversation> it = chatAdapter.getData().iterator();

        while (it.hasNext()){
            NomalConversation conversation = it.next();
            if (nomalConversation.equals(conversation)){
                it.remove();
                // The existing instance replaces the fresh one, so whatever that row already held
                // is kept; equals decides the match.
                nomalConversation = conversation;
                break;
            }
        }

        Message msg = MessageFactory.getMessage(timMessage);

        if (msg == null) {
            return;
        }

        nomalConversation.setLastMessage(msg);
        chatAdapter.appendData(nomalConversation);
        sortConversations();
    }

    /**
     * Sorts the adapter's own list in place by ConversationTimeComparator and redraws every row;
     * it does nothing if the adapter has not been created yet.
     */
    public void sortConversations() {
        if(chatAdapter != null){
            Collections.sort(chatAdapter.getData(), new ConversationTimeComparator());
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Image and voice messages change the list only for peers that AppPrefs marks as say-hello,
     * and for those addConversation does the list work.
     */
    private void updateConversation(TIMMessage message, boolean isNew) {
        boolean hello = AppPrefs.isSayHello(message.getConversation().getPeer());

        if (hello) {
            addConversation(message, isNew);

            NomalConversation conversation = new NomalConversation(message.getConversation());
            Message msg = MessageFactory.getMessage(message);

            if (msg == null) {
                return;
            }

            conversation.setLastMessage(msg);
        }
    }
}
