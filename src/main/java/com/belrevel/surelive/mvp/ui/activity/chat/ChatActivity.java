/*
 * Hosts a one-to-one or group chat screen. It reads the peer id and conversation type from the
 * launch intent, fills the title bar from the local friend store or from presenter callbacks, and
 * adds a ChatFragment that shows the messages. The static start methods build that intent, and
 * some of them also send an analytics event. The presenter reports back through the
 * ChatContract.ChatView callbacks, and only the friend, follow, group-count, online, total and
 * load-complete ones change the screen. conversationId, conversationType, friendUserInfo, groupVo
 * and friendStatus are shared by the click handler and the event handler, so what those do depends
 * on which callbacks have already arrived.
 */
package com.belrevel.surelive.mvp.ui.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ChatContract;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.MediaPlayerUtil;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.UserFriendDbManager;
import com.belrevel.surelive.mvp.model.entity.FriendUserInfo;
import com.belrevel.surelive.mvp.model.entity.MessageEvent;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.user.GroupVo;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.presenter.ChatPresenter;
import com.belrevel.surelive.mvp.ui.activity.ContactManagementActivity;
import com.belrevel.surelive.mvp.ui.fragment.MessageFriendFragment;
import com.belrevel.surelive.mvp.ui.fragment.chat.ChatFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActivity extends BaseActivity implements ChatContract.ChatView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_is_online)
    ImageView iv_is_online; //是否在线
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.rl_group_members)
    RelativeLayout rlGroupMembers;
    /**
     * Replaced in initView. When the activity starts without extras, this value is the fallback
     * peer passed to resolveConversationPeer, which keeps it only if no conversation has a
     * non-empty peer.
     */
    private String conversationId = "44758399";
    private TIMConversationType conversationType;
    private ChatFragment chatFragment;
    private FriendUserInfo friendUserInfo;
    private GroupVo groupVo;
    /**
     * Set by showFriendInfo or showFlag (showFlag stores 2 or 3). onViewClicked passes true to
     * setFriendFlag when it is 3 or 4 and false otherwise.
     */
    private int friendStatus;

    @Override
    public BasePresenter createPresenter() {
        return createChatPresenter();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context launch the screen. No type extra is set,
     * so initView falls back to C2C. A source of -1 skips the analytics event; any other value is
     * sent as key1.
     */
    public static void startFromSource(Context context, String conversationId, int source) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", conversationId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (source != -1) {
            Map<String, String> data = new HashMap<>();
            data.put("key1", String.valueOf(source));
            AnalyticsReporter.sendAnalyticsLog("0006", "0006-0001", data);
        }
    }

    /**
     * Adds the hello_message extra that getHelloMessage later returns. The analytics event always
     * carries key1 "5", and initView again defaults the type to C2C.
     */
    public static void startWithHelloMessage(Context context, String conversationId, String helloMessage) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", conversationId);
        intent.putExtra("hello_message", helloMessage);
        context.startActivity(intent);
        Map<String, String> data = new HashMap<>();
        data.put("key1", "5");
        AnalyticsReporter.sendAnalyticsLog("0006", "0006-0001", data);
    }

    /**
     * The only launcher that passes a conversation type, which is needed to open a group
     * conversation; the other two leave initView to default to C2C.
     */
    public static void startConversation(Context context, String conversationId, TIMConversationType conversationType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", conversationId);
        intent.putExtra("type", conversationType);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A deleteMessage extra set to true clears the fragment's
        // messages; any other result, or a null intent, changes nothing.
        switch (resultCode) {
            case RESULT_OK:
                if (data == null) {
                    return;
                }
                boolean isDelete = data.getBooleanExtra("deleteMessage", false);
                if (chatFragment != null && isDelete) {
                    chatFragment.clearMessages();
                }
                break;
        }
    }

    @Override
    public void showRoomPasswordDialog(String message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When extras exist but carry no type, the cast yields null, which the check below
            // turns into C2C.
            conversationId = bundle.getString("identify");
            conversationType = (TIMConversationType) bundle.getSerializable("type");
        } else {
            // Without extras, the peer is taken from the IM SDK conversation list and the type is
            // forced to C2C.
            conversationId = resolveConversationPeer(conversationId);
            conversationType = TIMConversationType.C2C;
        }
        if (conversationType == null) {
            conversationType = TIMConversationType.C2C;
        }
        // A C2C peer found in the local friend store gets its name at once and the follow controls
        // hidden. An unknown peer shows its raw id until the presenter calls showFriendInfo.
        if (conversationType == TIMConversationType.C2C) {
            friendUserInfo = UserFriendDbManager.getInstance().getFriendUser(conversationId);
            if (friendUserInfo != null) {
                tvTitle.setText(friendUserInfo.getUserName());
                tvFollow.setVisibility(View.INVISIBLE);
                llFollow.setVisibility(View.INVISIBLE);
                tvFollow.setText("取消关注");
            } else {
                tvTitle.setText(conversationId);
                ((ChatPresenter) presenter).loadFriendProfile(conversationId);
            }
        }
        // Built-in service accounts get fixed titles
        switch (conversationId) {
            case "10001":
                tvTitle.setText("意见反馈");
                tvFollow.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
                break;
            case "10003": //小秘书
                tvTitle.setText("小秘书");
                tvFollow.setVisibility(View.GONE);
                break;
            case "SYS10002":
                tvTitle.setText("官方消息");
                tvFollow.setVisibility(View.GONE);
                break;
        }

        // Runs after conversationId and conversationType are settled, because newInstance receives
        // both.
        addChatFragment();

        // Ids beginning with "G" are treated as groups here and in onResume, whatever
        // conversationType says.
        if (conversationId != null && conversationId.startsWith("G")) {
            ((ChatPresenter) presenter).startPeriodicRefresh(conversationId);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void handleEvent(EventMessage event) {
        switch (event.getAction()) {
            // Closes the screen only when the deleted group id equals the open conversation's id.
            case "DELETE_GROUP_CONVERSATION":
                String id = (String) event.getData();
                if (conversationId.equals(id)) {
                    finish();
                }
                break;
            case "GROUP_TRANSFER":
                // groupVo is set only by updateGroupInfo. If this event arrives before that, it
                // is ignored.
                if (groupVo != null) {
                    groupVo.setJobId(3);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so a group id triggers a load each time the
        // screen returns to the foreground.
        if (conversationId != null && conversationId.startsWith("G")) {
            ((ChatPresenter) presenter).loadUserInfo(conversationId);
        }

        AnalyticsReporter.sendActionType(5);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaPlayerUtil.getInstance().stop();
    }

    /**
     * Returns the hello_message extra, or "" when there are no extras or the text is empty, so
     * callers get a string rather than a missing value.
     */
    public String getHelloMessage() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String helloMessage = extras.getString("hello_message");
            if (StringUtils.isNotEmpty(helloMessage)) {
                return helloMessage;
            }
        }
        return "";
    }

    @Override
    public void showInfo(RoomProto2.DynamicDetail info) {

    }

    @Override
    public void showInfoState(RoomProto2.DynamicDetail info, boolean isLast) {

    }

    @Override
    public void showFriendInfo(FriendUserInfo friendUserInfo) {
        // Status 1 or 2 hides the follow controls. Any other value shows them with the follow
        // label. The fixed-id cases below then override the title and may hide the button again.
        friendStatus = friendUserInfo.getFriendStatus();
        if (friendStatus == 2 || friendStatus == 1) {
            tvFollow.setVisibility(View.INVISIBLE);
            llFollow.setVisibility(View.INVISIBLE);
        } else {
            tvFollow.setText("关注");
            tvFollow.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.VISIBLE);
        }
        this.friendUserInfo = friendUserInfo;
        switch (conversationId) {
            case "10001":
                tvTitle.setText("意见反馈");
                tvFollow.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
                break;
            case "10003": //小秘书
                tvTitle.setText("小秘书");
                tvFollow.setVisibility(View.GONE);
                break;
            case "SYS10002":
                tvTitle.setText("官方消息");
                tvFollow.setVisibility(View.GONE);
                break;
            default:
                tvTitle.setText(friendUserInfo.getUserName());
                break;
        }
    }


    @Override
    public void showMessages(List<TIMMessage> message, Map<String, UserBaseVo> usersMap, boolean scrollToBottom) {

    }

    @Override
    public void showMessage(TIMMessage message) {

    }

    @Override
    public void showDraft(TIMMessageDraft draft) {

    }

    @Override
    public void showLocator(TIMMessageLocator locator) {

    }

    @Override
    public void scrollToBottom() {

    }

    @Override
    public void showUnreadCount(int count) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showTextResult(int type, String msg, String content) {

    }

    @Override
    public void showMessageResult(int code, String desc, TIMMessage message) {

    }

    /**
     * true sets the unfollow label, hides the button, stores status 2 and posts a "follow"
     * MessageEvent. false stores status 3, so the next tap on ll_follow sends true again. Both
     * branches refresh the fragment's profile and notify MessageFriendFragment.
     */
    @Override
    public void showFlag(boolean flag) {
        if (flag) {
            tvFollow.setText("取消关注");
            tvFollow.setVisibility(View.INVISIBLE);
            friendStatus = 2;
            EventBus.getDefault().post(new MessageEvent("follow"));
        } else {
            friendStatus = 3;
            tvFollow.setText("关注");
        }
        chatFragment.refreshFriendProfile();
        EventBus.getDefault().post(new EventMessage("NOTIFY_ADD_LOVER", MessageFriendFragment.class, ""));
    }

    @Override
    public void recallMessage(TIMMessage message) {

    }

    @Override
    public void resendMessage(TIMMessage message) {

    }

    @Override
    public void showGroup(GroupVo groupVo, boolean isLast) {

    }

    /**
     * Stores groupVo, which the click handler, setUnreadCount and the GROUP_TRANSFER event read,
     * then fills the title bar. jobId 4 hides the member list, the settings icon and the count.
     * Names longer than 7 characters are cut, so "ABCDEFGHIJ" shows "ABCDEFG..."; a null name
     * shows as empty.
     */
    public void updateGroupInfo(GroupVo groupVo) {
        this.groupVo = groupVo;
        if (groupVo.getJobId() == 4) {
            rlGroupMembers.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            String groupName = StringUtils.nullToEmpty(groupVo.getGroupName());
            String substring = groupName.length() > 7 ? groupName.substring(0, 7) + "..." : groupName;
            tvTitle.setText(substring);
            tvGroupNum.setText("(0)");
            tvGroupNum.setVisibility(View.GONE);
        } else {
            rlGroupMembers.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            String groupName = StringUtils.nullToEmpty(groupVo.getGroupName());
            String substring = groupName.length() > 7 ? groupName.substring(0, 7) + "..." : groupName;
            tvTitle.setText(substring);
            tvGroupNum.setText("(" + groupVo.getMemberCount() + ")");
            tvGroupNum.setVisibility(View.VISIBLE);
        }
        ((ChatPresenter) presenter).loadUserInfo(groupVo.getGroupId());
    }

    /**
     * The value is stored as the group's member count and shown as "(n)", so 12 gives "(12)". The
     * text changes even before updateGroupInfo has set groupVo.
     */
    @Override
    public void setUnreadCount(int unreadCount) {
        FileLogger.error("-----------------memberCount--->" + unreadCount);
        if (groupVo != null) {
            groupVo.setMemberCount(unreadCount);
        }
        tvGroupNum.setText(StringUtils.format("(%d)", unreadCount));
    }

    @Override
    public void setEnabled(boolean enable) {
        // Shows the online indicator only when enable is true; otherwise it takes no layout space.
        if (enable) {
            iv_is_online.setVisibility(View.VISIBLE);
        } else {
            iv_is_online.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPublicConfig(PublicConfig result) {

    }

    @Override
    public void showGiftList(boolean fromCache, GiftListEntity result) {

    }

    @Override
    public void showGiftConfig(JsonResultModel<GiftProto2.DressInfo> result) {

    }

    @Override
    public void showWalletConfig(GiftProto2.WalletInfo walletInfo) {

    }

    /**
     * Called once from initView. The fragment gets 0 as its first argument and is placed into
     * fl_content.
     */
    private void addChatFragment() {
        chatFragment = ChatFragment.newInstance(0, conversationId, conversationType);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, chatFragment);
        transaction.commit();
    }

    /**
     * Queries the friend store on each call instead of reading friendUserInfo, so a profile
     * supplied only by the presenter does not count.
     */
    public boolean isFriend() {
        return UserFriendDbManager.getInstance().getFriendUser(conversationId) != null;
    }

    public FriendUserInfo getFriendUserInfo() {
        return friendUserInfo;
    }

    /**
     * Walks the whole conversation list and keeps the last conversation with a non-empty peer,
     * whatever its type. The given peer comes back unchanged when the list is null, empty or has
     * no such peer.
     */
    public String resolveConversationPeer(String peer) {
        List<TIMConversation> conversationLists = TIMManagerExt.getInstance().getConversationList();
        if (conversationLists != null && conversationLists.size() != 0) {
            for (TIMConversation conversation : conversationLists) {
                Logger.e("----获取会话身份------" + conversation.getPeer() + "------会话类型 " + conversation.getType());
                if (!TextUtils.isEmpty(conversation.getPeer())) {
                    peer = conversation.getPeer();
                }
            }
        }
        return peer;

    }

    @Override
    public void onBackPressed() {
        // A back press is used up when the fragment closes an open input panel. Otherwise the
        // fragment refreshes its chat before the activity finishes, the same as the iv_back path.
        if (chatFragment != null && chatFragment.hideInputPanels()) {
            return;
        } else {
            if (chatFragment != null) {
                chatFragment.refreshChat();
            }
            super.onBackPressed();
        }
    }

    /**
     * Factory used by createPresenter; being protected lets a subclass supply another
     * ChatPresenter.
     */
    protected ChatPresenter createChatPresenter() {
        return new ChatPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.ll_follow, R.id.rl_group_members})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (chatFragment != null) {
                    chatFragment.refreshChat();
                }
                finish();
                break;
            case R.id.iv_right:
                // SYS10002 opens settings as a group conversation. It is checked before the type
                // branches, so it applies whatever conversationType is.
                if ("SYS10002".equals(conversationId)) {
                    ChatSettingActivity.start(getActivityInstance(), TIMConversationType.Group, "SYS10002", "SYS10002");
                    break;
                }
                if (conversationType == TIMConversationType.C2C) {
                    // Does nothing until a C2C profile is known, either from the friend store or
                    // from showFriendInfo.
                    if (friendUserInfo != null) {
                        ChatSettingActivity.start(getActivityInstance(), TIMConversationType.C2C, friendUserInfo.getUserId(), friendUserInfo.getUserName());
                    }
                } else if (conversationType == TIMConversationType.Group && groupVo != null) {
                    String groupName = groupVo.getGroupName();
                    int jobId = groupVo.getJobId();
                    // Needs groupVo from updateGroupInfo. Settings receive both conversationId and
                    // the group's own id, along with the owner and jobId.
                    ChatSettingActivity.startForGroup(getActivityInstance(), TIMConversationType.Group, conversationId, groupName, groupVo.getGroupId(), groupVo.getOwner(), jobId);
                }
                break;
            case R.id.ll_follow:
                if (friendUserInfo != null) {
                    ((ChatPresenter) presenter).setFriendFlag(friendUserInfo.getUserId(), (friendStatus == 3 || friendStatus == 4));
                }
                break;
            case R.id.rl_group_members:
                // Ignores the tap until updateGroupInfo has provided a group.
                if (groupVo == null) {
                    return;
                }
                ContactManagementActivity.start(getActivityInstance(), groupVo);
                break;
        }
    }

    public void hideFollowButton() {
        tvFollow.setVisibility(View.GONE);
    }

    @Override
    public void showTotal(long total) {
        // Forwards the total to the fragment.
        chatFragment.showTotal(total);
    }

    @Override
    public void onLoadComplete() {
        // Hides the group count, the member list entry and the settings icon together.
        tvGroupNum.setVisibility(View.GONE);
        rlGroupMembers.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
    }
}
