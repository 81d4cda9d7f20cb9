package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.App;
import com.belrevel.surelive.R;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.chat.emoji.MoonUtil;
import com.belrevel.surelive.app.chat.model.MessageFactory;
import com.belrevel.surelive.app.chat.model.NomalConversation;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.BaseTimCallback;
import com.belrevel.surelive.GroupMessageSender;
import com.belrevel.surelive.TimeFormatter;
import com.belrevel.surelive.mvp.model.GroupCmdModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.entity.user.ConversationVo;
import com.belrevel.surelive.mvp.model.entity.user.GroupVo;
import com.belrevel.surelive.mvp.model.entity.user.StrangerBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话列表adapter
 */
public class ChatListAdapter extends BaseQuickAdapter<NomalConversation, BaseViewHolder> {

    private CommonUserInfoModel userInfoModel;
    private GroupCmdModel groupModel;

    /**
     * Keyed by conversation identifier. Entries are filled either by callers or by async lookups,
     * and are never evicted.
     */
    private Map<String, ConversationVo> conversationCache;
    private Map<String, UserBaseVo> userCache;

    private Context context;

    public ChatListAdapter(Context context) {
        super(R.layout.item_chat_list);
        this.context = context;
        conversationCache = new HashMap<>();
        userCache = new HashMap<>();
    }

    public void putConversations(Map<String, ConversationVo> conversationMap) {
        conversationCache.putAll(conversationMap);
    }

    public void putUsers(Map<String, UserBaseVo> userBaseVoMap) {
        if (userBaseVoMap == null) {
            return;
        }
        userCache.putAll(userBaseVoMap);
    }

    public void putConversation(ConversationVo conversationVo) {
        // Entries with an empty name are ignored, so the next bind triggers a lookup instead.
        if (conversationVo == null || StringUtils.isEmpty(conversationVo.getName())) {
            return;
        }
        conversationCache.put(conversationVo.getId(), conversationVo);
    }

    /**
     * Returns the cached user, or null on a cache miss. A miss starts an async fetch that fills
     * the cache and patches the visible row later. Every bind that misses starts another fetch,
     * since in-flight requests are not tracked.
     */
    private UserBaseVo fetchUserBaseVo(String userId) {
        UserBaseVo userBaseVo = userCache.get(userId);
        if (userBaseVo == null) {
            if (userInfoModel == null) {
                userInfoModel = new CommonUserInfoModel();
            }
            userInfoModel.fetchUserBasicInfo(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<JsonResultModel<UserProto.UserListResponse>>() {
                        @Override
                        public void onResult(JsonResultModel<UserProto.UserListResponse> jsonResultModel) {
                            if (jsonResultModel.getData() == null) {
                                return;
                            }
                            for (int i = 0; i < jsonResultModel.getData().getListCount(); i++) {
                                UserBaseVo userBase = UserConvert.userBase2UserBaseVo(jsonResultModel.getData().getList(i));
                                userCache.put(userBase.getUserId(), userBase);
                                refreshNickName(userBase);
                            }
                        }
                    });
        }
        return userBaseVo;
    }

    /**
     * Same pattern as fetchUserBaseVo: null on a miss. C2C conversations resolve through the
     * stranger lookup and anything else through the group lookup; the result then updates the row
     * in refreshConversationName.
     */
    private ConversationVo fetchConversationVo(String identifId, TIMConversationType type) {
        ConversationVo conversationVo = conversationCache.get(identifId);
        if (conversationVo == null) {
            if (type == TIMConversationType.C2C) {
                if (userInfoModel == null) {
                    userInfoModel = new CommonUserInfoModel();
                }
                userInfoModel.fetchStrangerInfo(identifId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<JsonResultModel<UserProto.StrangerListResult>>() {
                            @Override
                            public void onResult(JsonResultModel<UserProto.StrangerListResult> jsonResultModel) {
                                if (jsonResultModel.getData() == null) {
                                    return;
                                }
                                for (int i = 0; i < jsonResultModel.getData().getBaseCount(); i++) {
                                    StrangerBaseVo userBaseVo = UserConvert.userBase2UserBaseVo(jsonResultModel.getData().getBase(i));
                                    conversationCache.put(userBaseVo.getUserId(), userBaseVo);
                                    refreshConversationName(userBaseVo);
                                }
                            }
                        });
            } else {
                if (groupModel == null) {
                    groupModel = new GroupCmdModel();
                }
                groupModel.getGroupInfo(identifId).compose(RxTransformers.applySchedulers())
                        .subscribe(new BaseObserver<GroupVo>() {
                            @Override
                            public void onResult(GroupVo groupVo) {
                                if (groupVo == null) {
                                    return;
                                }
                                conversationCache.put(groupVo.getId(), groupVo);
                                refreshConversationName(groupVo);
                            }
                        });
            }
        }
        return conversationVo;
    }

    public void removeConversation(String identify) {
        for (int i = 0; i < getData().size(); i++) {
            if (identify.equals(getData().get(i).getIdentify())) {
                // remove already notifies the removal; the full refresh afterwards also rebinds
                // positions. Only the first match is removed.
                remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Writes straight into the holder last bound for each matching conversation. That holder may
     * have been recycled into another row, which is why notifyItemChanged follows to rebind
     * properly.
     */
    private void refreshConversationName(ConversationVo conversationVo) {
        for (int i = 0; i < getData().size(); i++) {
            NomalConversation conversation = getData().get(i);
            if (conversation.getIdentify().equals(conversationVo.getId())) {
                // The tag is set in bindConversation, so a conversation not yet bound would give a
                // null holder here.
                BaseViewHolder helper = (BaseViewHolder) conversation.getTagObject();
                conversation.setName(conversationVo.getName());
                helper.setText(R.id.tv_name, conversationVo.getName());
                HeaderImageView headerImageView = helper.getView(R.id.iv_avatar);
                headerImageView.setAvatarUrl(conversationVo.getHeaderUrl());
                headerImageView.loadHeadFrame(conversationVo.getHeadFrameId(), 7);
                notifyItemChanged(i, 0);
            }
        }
    }

    /**
     * Only group rows that show a sender prefix and whose last sender matches this user are
     * rewritten, as "nick:summary".
     */
    private void refreshNickName(UserBaseVo conversationVo) {
        if (conversationVo == null) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            NomalConversation conversation = getData().get(i);
            if (conversation.getType() == TIMConversationType.Group && conversation.isNeedNickName()) {
                if (conversation.getLastMessageSender().equals(conversationVo.getUserId())) {
                    BaseViewHolder helper = (BaseViewHolder) conversation.getTagObject();
                    TextView tvMessage = helper.getView(R.id.tv_message);
                    String nickNameText = StringUtils.nullToEmpty(conversationVo.getNickName()) + ":" + conversation.getLastMessageSummary();
                    MoonUtil.identifySmallFaceExpression(App.getAppContext(), tvMessage, nickNameText, 0);
                    notifyItemChanged(i, 0);
                }
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, NomalConversation item) {
        bindConversation(helper, item);
    }

    protected void bindConversation(BaseViewHolder helper, final NomalConversation conversation) {
        // Stores the holder so the async refresh methods can reach this row's views.
        conversation.setTagObject(helper);
        final TIMConversation timConversation = TIMManager.getInstance().getConversation(conversation.getType(), conversation.getIdentify());
        final TextView textView = helper.getView(R.id.tv_message);
        if (timConversation.getType() == TIMConversationType.Group) {
            // Clears any stale message while the local fetch runs; until it completes, the time
            // below comes from that cleared state.
            conversation.setLastMessage(null);
            // Group conversations read the newest local message asynchronously, fetching 1
            // message. An empty result is handed to GroupMessageSender.
            timConversation.getLocalMessage(1, null, new BaseTimCallback<List<TIMMessage>>() {
                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    if (timMessages == null || timMessages.size() == 0) {
                        conversation.setLastMessage(null);
                        GroupMessageSender.handleEmptyConversation(timConversation);
                    } else {
                        conversation.setLastMessage(MessageFactory.getMessage(timMessages.get(0)));
                    }
                    showLastMessage(conversation, textView);
                }
            });
        } else {
            conversation.setLastMessage(MessageFactory.getMessage(timConversation.getLastMsg()));
            showLastMessage(conversation, textView);
        }
        helper.setText(R.id.tv_time, TimeFormatter.formatTime(conversation.getLastMessageTime(), true));
        ConversationVo conversationVo = fetchConversationVo(conversation.getIdentify(), conversation.getType());
        if (conversationVo != null) {
            helper.setText(R.id.tv_name, conversationVo.getName());
            HeaderImageView headerImageView = helper.getView(R.id.iv_avatar);
            headerImageView.setAvatarUrl(conversationVo.getHeaderUrl());
            headerImageView.loadHeadFrame(conversationVo.getHeadFrameId(), 7);
        }
        TextView tvUnreadNum = helper.getView(R.id.tv_unread_num);
        long unreadNum = timConversation.getUnreadMessageNum();
        if (unreadNum > 0) {
            helper.setVisible(R.id.tv_unread_num, true);
            // Counts above 99 are capped to "99+"; zero hides the badge and clears its text.
            if (unreadNum > 99) {
                tvUnreadNum.setText("99+");
            } else {
                tvUnreadNum.setText(String.valueOf(unreadNum));
            }
        } else {
            helper.setVisible(R.id.tv_unread_num, false);
            tvUnreadNum.setText("");
        }

        ImageView imageView = helper.getView(R.id.iv_message);
        if (conversation.isOpenRoomMessage()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.iv_avatar);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        releaseAvatar(holder);
    }

    public void releaseAvatar(@NonNull BaseViewHolder helper) {
        HeaderImageView headerImageView = helper.getView(R.id.iv_avatar);
        if (headerImageView != null) {
            headerImageView.clearAvatar(context);
        }
    }

    /**
     * The "nick:" prefix is added only for group conversations when the sender is already cached;
     * otherwise the plain summary is shown, with null or empty treated as "".
     */
    private void showLastMessage(NomalConversation conversation, TextView textView) {
        String text = TextUtils.isEmpty(conversation.getLastMessageSummary()) ? "" : conversation.getLastMessageSummary();
        UserBaseVo userBaseVo = fetchUserBaseVo(conversation.getLastMessageSender());
        if (userBaseVo != null && conversation.getType() == TIMConversationType.Group && conversation.isNeedNickName()) {
            String nickName = StringUtils.nullToEmpty(userBaseVo.getNickName());
            text = nickName + ":" + text;
        } else {
            text = TextUtils.isEmpty(conversation.getLastMessageSummary()) ? "" : conversation.getLastMessageSummary();
        }
        MoonUtil.identifySmallFaceExpression(App.getAppContext(), textView, text, 0);
    }

}
