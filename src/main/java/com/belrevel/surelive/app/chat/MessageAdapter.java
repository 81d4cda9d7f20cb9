/*
 * Binds chat messages from the Tencent IM SDK to row layouts in a multi-type list, choosing a
 * layout by the numeric view type registered in the constructor. Each bind runs through bindItem,
 * which finishes tip, beckoning and notice rows early, then sets the time header, avatars, bubble
 * side and send-status indicators before handing off to a per-type binder. Sender profiles come
 * from a lazily filled cache, and each lookup that completes triggers a full list refresh. Taps
 * are forwarded to the ActionListener, LongClickListener and AlertListener the host sets, and
 * updateSendStatus later patches an already bound row through the holder stored on its message.
 */
package com.belrevel.surelive.app.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.media.ExifInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSoundElem;
import com.belrevel.common.base.adapter.BaseMultiItemQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.App;
import com.belrevel.surelive.R;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.chat.emoji.MoonUtil;
import com.belrevel.surelive.app.chat.model.CustomMessage;
import com.belrevel.surelive.app.chat.model.GroupMemberChangeMessage;
import com.belrevel.surelive.app.chat.model.Message;
import com.belrevel.surelive.app.chat.model.VoiceMessage;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.EventMessage;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.ConnectivityUtils;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.FileUtil;
import com.belrevel.surelive.MediaPlayerUtil;
import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.TimeFormatter;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.StaticDataDbManager;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.entity.BeckoningMsgEntity;
import com.belrevel.surelive.mvp.model.entity.EntryGroupEntity;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.model.entity.OfficialMsgEntity;
import com.belrevel.surelive.mvp.model.entity.OpenRoomEntity;
import com.belrevel.surelive.mvp.model.entity.ShareLiveEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.TrueWrods;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;
import com.belrevel.surelive.mvp.ui.activity.DynamicDetailActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;
import com.belrevel.surelive.mvp.ui.view.GroupTipView;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MessageAdapter extends BaseMultiItemQuickAdapter<Message, BaseViewHolder> {
    /**
     * Kept for resources, string lookups, image loading and activity starts; handleAction casts it
     * to ChatActivity, so for official and secretary rows it must be that activity.
     */
    private Context context;
    /**
     * Own avatar, head frame and sex are read from SelfPrefs once in the constructor, so a profile
     * change made later is not reflected until a new adapter is built.
     */
    private String selfAvatarUrl;
    private String selfHeadFrame;
    private int selfSex;
    private TIMConversationType conversationType;
    private ActionListener actionListener;
    private LongClickListener longClickListener;
    private AlertListener alertListener;
    /**
     * Last touch coordinates recorded on a message body; they are read back through
     * getTouchPosition.
     */
    private int touchX;
    private int touchY;
    /**
     * Beckoning rows show the agreed state for 1 and 2 and the agree button for any other value;
     * the default of 2 shows agreed until setFollowStatus says otherwise.
     */
    private int followStatus = 2;     //关注状态
    /**
     * One-shot flag shared by every adapter instance: when set, the next audio or image tap is
     * swallowed and the flag is cleared.
     */
    public static Boolean sSkipNextClick = false;
    /**
     * Uuid of the voice element last started by playVoice; with the player state it decides
     * whether a tap stops playback or starts new playback.
     */
    private String playingUuid;
    /**
     * Sender id to profile map, created empty on first lookup unless setUserCache supplied one;
     * filled asynchronously by getUserBaseVo.
     */
    private Map<String, UserBaseVo> userCache;

    /**
     * Option icons for true-words rows, indexed by option position 0 to 4, which matches the five
     * option slots bindTrueWords can fill.
     */
    private static final int[] trueWordsIcons = new int[]{
            R.mipmap.icon_true_words_open_a,
            R.mipmap.icon_true_words_open_b,
            R.mipmap.icon_true_words_open_c,
            R.mipmap.icon_true_words_open_d,
            R.mipmap.icon_true_words_open_e};

    private CommonUserInfoModel userInfoModel;

    /**
     * Registers one layout per view type; several types share the text layout and differ only in
     * how the row is bound. The view type each Message reports selects one of these, and bindItem
     * branches on the same numbers.
     */
    public MessageAdapter(Context context, List<Message> data, TIMConversationType conversationType) {
        super(data);
        this.context = context;
        selfSex = SelfPrefs.getSex();
        selfAvatarUrl = SelfPrefs.getAvatarUrl();
        selfHeadFrame = SelfPrefs.getHeadFrameId();
        this.conversationType = conversationType;

        addItemType(1, R.layout.chat_message_item_text);
        addItemType(2, R.layout.chat_message_item_audio);
        addItemType(3, R.layout.chat_message_item_picture);
        addItemType(4, R.layout.chat_message_item_text);
        addItemType(5, R.layout.chat_message_item_true_words_two);     //真心话两个
        addItemType(6, R.layout.chat_message_item_true_words_three); //真心话三个
        addItemType(7, R.layout.chat_message_item_true_words_four);    //真心话四个
        addItemType(8, R.layout.chat_message_item_true_words_five);    //真心话五个
        addItemType(9, R.layout.chat_message_item_text);
        addItemType(10, R.layout.chat_message_item_gift);                              //赠送礼物
        addItemType(11, R.layout.chat_message_item_open_room_invite);           //房间邀请
        addItemType(12, R.layout.chat_message_item_tip);                             //提示信息
        addItemType(13, R.layout.chat_message_item_person_card);                     //个人名片
        addItemType(14, R.layout.chat_message_item_text);                           //官方文字
        addItemType(15, R.layout.chat_message_item_text);                           //官方文字链接
        addItemType(16, R.layout.chat_message_item_text_and_pic);                    //官方复合信息
        addItemType(17, R.layout.chat_message_item_text);                        //秘书文字
        addItemType(18, R.layout.chat_message_item_text);                         //秘书文字链接
        addItemType(19, R.layout.chat_message_item_text_and_pic);             //秘书复合信息
        addItemType(20, R.layout.chat_message_item_share_live);                      //分享直播
        addItemType(21, R.layout.chat_message_item_beckoning);                        //招手消息
        addItemType(22, R.layout.chat_message_item_group_tip);                  //群成员变动提示
        addItemType(23, R.layout.chat_message_item_group_notice);
        addItemType(24, R.layout.chat_message_item_group_invite);
    }

    @Override
    public void convert(BaseViewHolder helper, Message item) {
        bindItem(helper, item);
    }

    /**
     * Returns the cached profile or null. On a miss it starts a background fetch and returns null
     * at once; when the response arrives on the main thread every user in the list is cached and
     * notifyDataSetChanged rebinds all rows, so the next lookup hits. Until then, each bind that
     * misses starts its own request.
     */
    private UserBaseVo getUserBaseVo(String sender) {
        if (userInfoModel == null) {
            userInfoModel = new CommonUserInfoModel();
        }
        if (userCache == null) {
            userCache = new HashMap<>();
        }
        UserBaseVo userBaseVo = userCache.get(sender);
        if (userBaseVo == null) {
            userInfoModel.fetchUserBasicInfo(sender)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onResult(Object obj) {
                            JsonResultModel<UserProto.UserListResponse> userListModel = (JsonResultModel<UserProto.UserListResponse>)obj;
                            onUserListLoaded(userListModel);
                        }

                        public void onUserListLoaded(JsonResultModel<UserProto.UserListResponse> userListModel) {
                            // A response without data leaves the cache unchanged and skips the
                            // refresh.
                            if (userListModel.getData() == null) {
                                return;
                            }
                            for (int index = 0; index < userListModel.getData().getListCount(); ++index) {
                                UserBaseVo userBaseVo = UserConvert.userBase2UserBaseVo(userListModel.getData().getList(index));
                                userCache.put(userBaseVo.getUserId(), userBaseVo);
                            }
                            notifyDataSetChanged();
                        }
                    });
        }

        return userBaseVo;
    }

    /**
     * Replaces the map used by getUserBaseVo, letting the host supply profiles it already holds so
     * rows do not each trigger a fetch.
     */
    public void setUserCache(Map<String, UserBaseVo> userCache) {
        this.userCache = userCache;
    }

    /**
     * Central binder for every row. Tip, beckoning and group notice rows return before any shared
     * setup; group member change rows return after the time header; all others go through avatars,
     * bubble side and status before the type switch, and end with a touch listener on the body.
     */
    protected void bindItem(BaseViewHolder helper, Message item) {
        if(12 == helper.getItemViewType()) {
            helper.setText(R.id.message_item_tip, item.getSummary());
            return;
        }
        if (21 == helper.getItemViewType()) {
            CustomMessage customMsg = (CustomMessage) item;
            BeckoningMsgEntity beckoningMsgEntity = GsonUtils.fromJson(customMsg.getData(), BeckoningMsgEntity.class);
            // The text depends only on direction; the count and gift icon come from the parsed
            // JSON payload, so a payload that fails to parse would leave beckoningMsgEntity null
            // here.
            helper.setText(R.id.tv_message, (isSelf(item) ? context.getString(R.string.txt_self_beckoning_tips)
                    : context.getString(R.string.txt_other_beckoning_tips)))
                    .setText(R.id.tv_gift_num, "x" + beckoningMsgEntity.getGroupNum());
            String imgUrl = ImageUrls.getGiftUpdateUrl(beckoningMsgEntity.getGiftId(), beckoningMsgEntity.getAlterdatetime());
            ImageView ivImg = (ImageView) helper.getView(R.id.iv_gift_icon);
            GlideManager.loader(context, ivImg, imgUrl);
            // Only received beckonings get the follow button; its label and tap action depend on
            // followStatus as set by setFollowStatus.
            if (!isSelf(item)) {
                helper.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
                if (followStatus == 2 || followStatus == 1) {
                    helper.setText(R.id.tv_follow, "已同意")
                            .setTextColor(R.id.tv_follow, context.getResources().getColor(R.color.color_999999));
                    helper.getView(R.id.tv_follow).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    helper.setText(R.id.tv_follow, "同意")
                            .setTextColor(R.id.tv_follow, context.getResources().getColor(R.color.color_7f40f0));
                    helper.getView(R.id.tv_follow).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionListener.onBeckoningAgree();
                        }
                    });
                }
            } else {
                helper.getView(R.id.tv_follow).setVisibility(View.GONE);
            }
            return;
        }
        if (23 == helper.getItemViewType()) {
            CustomMessage customMsg = (CustomMessage) item;
            TextView tvNotice = (TextView) helper.getView(R.id.tv_group_notice);
            tvNotice.setText(customMsg.getData());
            return;
        }
        // Time header rule: the first two positions always show a time; later rows show one only
        // when at least 300 seconds separate them from the previous row. Timestamps are seconds,
        // hence the multiplication by 1000 for Date. Example: previous 1000, current 1299 gives
        // 299 and hides the header, while 1300 shows it.
        if (13 != helper.getItemViewType()) {
            int position = helper.getLayoutPosition();
            if (position > 1) {
                Message message = getItem(helper.getLayoutPosition() - 1);
                if (message != null) {
                    TIMMessage timMessage = message.getMessage();
                    if (timMessage != null) {
                        if (item.getMessage().timestamp() - timMessage.timestamp() >= 300) {
                            FileLogger.error("----------------------timestamp-->" + item.getMessage().timestamp());
                            helper.setGone(R.id.message_item_time, true);
                            helper.setText(R.id.message_item_time, TimeFormatter.formatChatTime(new Date(item.getMessage().timestamp() * 1000)));
                        } else {
                            helper.setText(R.id.message_item_time, "");
                            helper.setGone(R.id.message_item_time, false);
                        }
                    }
                } else {
                    helper.setText(R.id.message_item_time, "");
                    helper.setGone(R.id.message_item_time, false);
                }
            } else {
                helper.setGone(R.id.message_item_time, true);
                helper.setText(R.id.message_item_time, TimeFormatter.formatChatTime(new Date(item.getMessage().timestamp() * 1000)));
            }
        } else {
            helper.setText(R.id.message_item_time, "");
            helper.setGone(R.id.message_item_time, false);
        }

        if (22 == helper.getItemViewType()) {
            GroupTipView groupTipView = (GroupTipView) helper.getView(R.id.group_tip_view);
            CustomMessage customMsg = (CustomMessage) item;
            GroupMemberChangeMessage changeMessage = GsonUtils.fromJson(customMsg.getData(), GroupMemberChangeMessage.class);
            if (changeMessage != null) {
                groupTipView.showGroupTip(changeMessage.getOperator(), changeMessage.getInfo(), changeMessage.getAction());
            }
            return;
        }

        // The left avatar always reports the message sender and the right one the local user,
        // whichever of the two is visible for this row.
        HeaderImageView head_left = (HeaderImageView) helper.getView(R.id.message_item_portrait_left);
        head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAvatarClick(item.getSender());
                }
            }
        });
        HeaderImageView head_right = (HeaderImageView) helper.getView(R.id.message_item_portrait_right);
        head_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAvatarClick(AppPrefs.getUid());
                }
            }
        });

        // Read once per bind and captured by the long-click handler, so a profile that arrives
        // later is seen only after the refresh rebinds the row.
        final UserBaseVo userBaseVo = getUserBaseVo(item.getSender());
        if (conversationType == TIMConversationType.Group) {
            // Group chats only: a long press on the other member's avatar passes their nickname,
            // or an empty string while the profile is still loading. actionListener must be set,
            // as this handler calls it without a check.
            head_left.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    actionListener.onAvatarLongClick(userBaseVo == null ? "" : StringUtils.nullToEmpty(userBaseVo.getNickName()));
                    return true;
                }
            });
        }

        // With no cached profile yet, the left avatar keeps whatever the recycled view last showed
        // until the refresh after loading.
        if (userBaseVo != null) {
            head_left.setAvatarUrl(ImageUrls.getLogoUrl(userBaseVo));
            head_left.loadHeadFrame(userBaseVo.getHeadFrameId(), 8);
        }
        head_right.setAvatarUrl(selfAvatarUrl);
        head_right.loadHeadFrame(selfHeadFrame, 8);

        // Links the message to its current holder so updateSendStatus can locate and patch the row
        // without a full rebind.
        item.setTagObject(helper);
        LinearLayout body = (LinearLayout) helper.getView(R.id.message_item_body);
        final ViewGroup content = (ViewGroup) helper.getView(R.id.message_item_content);
        final ViewGroup trueWordContent = (LinearLayout) helper.getView(R.id.message_item_content_text);
        final boolean isTrueWord = isTrueWordType(helper.getItemViewType());
        // Own messages show the right avatar, align the body to the end and use the right bubble;
        // others mirror this. Person cards keep their own alignment, and gift and share-live rows
        // keep their layout background. Group invites are skipped only on the own side, so a
        // received invite still gets the left bubble.
        if (isSelf(item)) {
            helper.setGone(R.id.message_item_portrait_left, false);
            helper.setGone(R.id.message_item_portrait_right, true);
            if (helper.getItemViewType() != 13) {
                setGravity(body, Gravity.END);
                if (helper.getItemViewType() != 10 && helper.getItemViewType() != 20 && helper.getItemViewType() != 24) {
                    setRightBubble(isTrueWord, isTrueWord ? trueWordContent : content);
                }
            }
        } else {
            helper.setGone(R.id.message_item_portrait_right, false);
            helper.setGone(R.id.message_item_portrait_left, true);
            if (helper.getItemViewType() != 13) {
                setGravity(body, Gravity.START);
                if (helper.getItemViewType() != 10 && helper.getItemViewType() != 20) {
                    setLeftBubble(isTrueWord, isTrueWord ? trueWordContent : content);
                }
            }
        }
        // Moves the bubble to child index 4 for own messages and index 0 for received ones, so it
        // sits on the correct side of its siblings; the check avoids a remove and re-add when a
        // recycled row already has it in place.
        if (body.getChildAt(isSelf(item) ? 4 : 0) != content) {
            body.removeView(content);
            body.addView(content, isSelf(item) ? 4 : 0);
        }

        //状态
        if (helper.getItemViewType() != 13) {
            // Progress shows while sending, nothing after success, and the retry alert on any
            // other status. Messages whose custom string is exactly "9#" and person cards never
            // show either indicator.
            if (isNotSpecialMsg(item)) {
                if (item.getMessage().status() == TIMMessageStatus.Sending) {
                    helper.setGone(R.id.message_item_progress, true).setGone(R.id.message_item_alert, false);
                } else if (item.getMessage().status() == TIMMessageStatus.SendSucc) {
                    helper.setGone(R.id.message_item_progress, false).setGone(R.id.message_item_alert, false);
                } else {
                    helper.setGone(R.id.message_item_progress, false).setGone(R.id.message_item_alert, true);
                }
            } else {
                helper.setGone(R.id.message_item_progress, false).setGone(R.id.message_item_alert, false);
            }
        } else {
            helper.setGone(R.id.message_item_progress, false).setGone(R.id.message_item_alert, false);
        }

        final TextView textView = (TextView) helper.getView(R.id.nim_message_item_text_body);
        // Long-press on the bubble reports the position at the time of the press, not at bind
        // time, so it stays right after rows shift.
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(v, helper.getLayoutPosition());
                }
                return true;
            }
        });
        switch (helper.getItemViewType()) {
            case 1:
                bindText(item, textView, item.getText(context));
                setAlertClick(helper, item, AppConstants2.ALERT_TYPE_COMMON);
                break;
            case 2:
                bindAudio(helper, item);
                setAlertClick(helper, item, AppConstants2.ALERT_TYPE_COMMON);
                break;
            // Image rows start from the default placeholder with no bubble background, then bind
            // each image of the element from the local cache, downloading first when it is
            // missing. Each bindImage call resizes and reloads the same view, so the last image to
            // be bound wins.
            case 3: {
                final ImageView thumbnail = (ImageView) helper.getView(R.id.message_item_thumb_thumbnail);
                thumbnail.setImageResource(R.mipmap.chat_image_default);
                content.setBackgroundResource(0);
                List<TIMImage> timImageList = ((TIMImageElem)(item.getTimElem(item.getMessage()))).getImageList();
                for (TIMImage timImage : timImageList) {
                    final String uuid = timImage.getUuid();
                    if (FileUtil.cacheFileExists(uuid)) {
                        bindImage(thumbnail, uuid, helper.getLayoutPosition());
                    } else {
                        // Download failures are ignored, leaving the placeholder; on success the
                        // position is read when the callback runs, not when the download started.
                        timImage.getImage(FileUtil.getCacheFilePath(uuid), new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                            }

                            @Override
                            public void onSuccess() {
                                bindImage(thumbnail, uuid, helper.getLayoutPosition());
                            }
                        });
                    }
                }
                setAlertClick(helper, item, AppConstants2.ALERT_TYPE_COMMON);
                break;
            }
            case 4:
                bindText(item, textView, item.getText(context));
                setAlertClick(helper, item, AppConstants2.ALERT_TYPE_COMMON);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                bindTrueWords(helper, item, textView);
                setAlertClick(helper, item, AppConstants2.ALERT_TYPE_TRUE_WORDS);
                break;
            // Type 9 shows the message summary rather than its text, with the custom alert type
            // passed to the retry handler.
            case 9:
                bindText(item, textView, item.getSummary());
                setAlertClick(helper, item, AppConstants2.ALERT_TYPE_CUSTOM);
                break;
            case 10:
                bindGift(helper, item);
                setAlertClick(helper, item, AppConstants2.ALERT_TYPE_CUSTOM);
                break;
            case 11:
                bindOpenRoomInvite(helper, content, item, textView);
                break;
            case 13:
                bindPersonCard(helper, item);
                break;
            // Types 14 to 16 and 17 to 19 bind identically except for the fixed avatar image set
            // on both sides.
            case 14:
                setOfficialAvatars(head_left, head_right);
                bindText(item, textView, item.getSummary());
                break;
            case 15:
                setOfficialAvatars(head_left, head_right);
                bindOfficialText(helper, item, textView);
                break;
            case 16:
                setOfficialAvatars(head_left, head_right);
                bindOfficialPic(helper, item, textView);
                break;
            case 17:
                setSecretaryAvatars(head_left, head_right);
                bindText(item, textView, item.getSummary());
                break;
            case 18:
                setSecretaryAvatars(head_left, head_right);
                bindOfficialText(helper, item, textView);
                break;
            case 19:
                setSecretaryAvatars(head_left, head_right);
                bindOfficialPic(helper, item, textView);
                break;
            // Group invite card: the tap only acts on received invites. The text differs by
            // direction, and the own side names the invitee from the cached profile, which is
            // empty until it loads.
            case 24:
                CustomMessage group_msg = (CustomMessage) item;
                final EntryGroupEntity entryGroupEntity = GsonUtils.fromJson(group_msg.getData(), EntryGroupEntity.class);
                final ImageView roomCover = (ImageView)helper.getView(R.id.iv_logo);
                String logoUrl = ImageUrls.getGroupHeadUrl(entryGroupEntity.getGroupId(), entryGroupEntity.getGroupLogoTime());
                GlideManager.loaderCircle(context, roomCover, logoUrl);
                helper.getView(R.id.ll_group_invite).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isSelf(item)) {
                            actionListener.onGroupInviteClick(entryGroupEntity.getGroupId());
                        }
                    }
                });

                helper.setText(R.id.tv_tags1, isSelf(item) ? "已发送邀请" : "加入群聊")
                        .setText(R.id.tv_tags, isSelf(item) ? "邀请进入群聊" : "邀请你进入群聊")
                        .setText(R.id.tv_room_name, isSelf(item) ? "你邀请" + (userBaseVo == null ? "" : StringUtils.nullToEmpty(userBaseVo.getNickName())) + "加入" + StringUtils.nullToEmpty(entryGroupEntity.getGroupName()) : entryGroupEntity.getGroupInviterName() + "邀请你加入" + StringUtils.nullToEmpty(entryGroupEntity.getGroupName()))
                        .setTextColor(R.id.tv_tags1, context.getResources().getColor(isSelf(item) ? R.color.color_999999 : R.color.color_7187bf))
                        .setVisible(R.id.iv_next, !isSelf(item));
                break;
            // Share-live card: room type 6 gets its own wording and the play overlay; the tap
            // passes the room id to actionListener, which must be set.
            case 20:
                CustomMessage shareLiveMsg = (CustomMessage) item;
                final ShareLiveEntity shareLiveEntity = GsonUtils.fromJson(shareLiveMsg.getData(), ShareLiveEntity.class);
                String roomName = StringUtils.nullToEmpty(shareLiveEntity.getCreatName());
                if (shareLiveEntity.getRoomType() == 6) {
                    helper.setText(R.id.tv_room_name, "我正在鱼聊看"+StringUtils.nullToEmpty(roomName)+"相亲交友的直播");
                } else {
                    helper.setText(R.id.tv_room_name, "我正在鱼聊看"+StringUtils.nullToEmpty(roomName)+"的直播");
                }
                helper.getView(R.id.ll_share_live_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onShareLiveClick(shareLiveEntity.getRoomId());
                    }
                });
                final ImageView room_cover = (ImageView)helper.getView(R.id.iv_logo);
                helper.setVisible(R.id.iv_play, shareLiveEntity.getRoomType() == 6);
                String roomLogo = shareLiveEntity.getShareLogo();
                // Swaps one fixed path segment of the logo URL for another before loading; a URL
                // without that segment loads unchanged. The logo must be non-null for the replace
                // call.
                roomLogo = roomLogo.replace("30/w/150/h/150", "90/w/300/h/300");
                GlideManager.loader(context, room_cover, roomLogo);
                break;
        }

        // Records the touch point for getTouchPosition. Own messages use a fixed x of 700 and
        // received ones shift x by 100. Returning false leaves the event to the normal click and
        // long-click handling.
        body.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchX = (int) event.getX();
                if (isSelf(item)) {
                    touchX = 700;
                } else {
                    touchX += 100;
                }
                touchY = (int) event.getY();
                return false;
            }
        });
    }

    /**
     * Returns a copy of source with the play icon, center-cropped to 45 by 45, drawn at its
     * center. Example: a 300 by 200 source places the icon's top-left at 127, 77.
     */
    private Bitmap addPlayIcon(Bitmap source) {
        Bitmap watermark = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_play_big);
        watermark = TransformationUtils.centerCrop(Glide.get(App.getInstance()).getBitmapPool(), watermark, 45, 45);
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, new Matrix(), null);
        canvas.drawBitmap(watermark, source.getWidth() / 2 - watermark.getWidth() / 2, source.getHeight() / 2 - watermark.getHeight() / 2, null);
        return result;
    }

    /**
     * Official rows clear both avatar click handlers that bindItem just set and show the fixed
     * official image on both sides.
     */
    private void setOfficialAvatars(HeaderImageView head_left, HeaderImageView head_right) {
        head_left.setOnClickListener(null);
        head_right.setOnClickListener(null);
        head_left.setImageResource(R.mipmap.official_msg);
        head_right.setImageResource(R.mipmap.official_msg);
    }

    /**
     * Same as setOfficialAvatars, but with the secretary image.
     */
    private void setSecretaryAvatars(HeaderImageView head_left, HeaderImageView head_right) {
        head_left.setOnClickListener(null);
        head_right.setOnClickListener(null);
        head_left.setImageResource(R.mipmap.icon_secretary_msg);
        head_right.setImageResource(R.mipmap.icon_secretary_msg);
    }

    /**
     * True for every message whose custom string is not exactly "9#"; bindItem hides both status
     * indicators for the rest.
     */
    private boolean isNotSpecialMsg(Message message) {
        return !"9#".equals(message.getMessage().getCustomStr());
    }

    /**
     * The alert icon's tap reports the message, the alert category passed in by the type switch,
     * and the adapter position read at tap time. Nothing happens without an AlertListener.
     */
    private void setAlertClick(final BaseViewHolder helper, final Message item, final int baseAlertType) {
        helper.getView(R.id.message_item_alert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertListener == null) {
                    return;
                }
                int adapterPos = helper.getAdapterPosition();
                alertListener.onAlertClick(item, baseAlertType, adapterPos);
            }
        });
    }

    /**
     * The flag picks the true-words background over the normal left bubble; bindItem passes the
     * true-words container in that case.
     */
    private void setLeftBubble(boolean isTwoWord, ViewGroup content) {
        if (isTwoWord) {
            content.setBackgroundResource(R.mipmap.bg_chat_true_word_left);
        } else {
            content.setBackgroundResource(R.mipmap.bg_chat_bubble_left);
        }
    }

    private void setRightBubble(boolean isTwoWord, ViewGroup content) {
        if (isTwoWord) {
            content.setBackgroundResource(R.mipmap.bg_chat_true_word_right);
        } else {
            content.setBackgroundResource(R.mipmap.bg_chat_bubble_right);
        }
    }

    /**
     * Returns a fresh array of the last x and y recorded by the body touch listener; both are zero
     * before any touch.
     */
    public int[] getTouchPosition() {
        return new int[]{
                touchX,
                touchY,
        };
    }

    private boolean isSelf(Message item) {
        return item.isSelf();
    }

    /**
     * Index of the last data row counting header views; with no headers and no data it is -1.
     */
    public int getLastPosition() {
        return getHeaderLayoutCount() + mData.size() - 1;
    }

    /**
     * Assumes the view's parent is a FrameLayout. It edits the existing params in place without
     * calling setLayoutParams, so the change applies at the next layout pass.
     */
    private void setGravity(View view, int gravity) {
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) view.getLayoutParams();
        p.gravity = gravity;
    }

    /**
     * Gives the option block a 6dp margin on its outer side and aligns it to the sender's side:
     * for own messages the right margin and end gravity, otherwise the left margin and start
     * gravity.
     */
    private void setBubbleMargin(View bubbleView, boolean fromMe) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bubbleView.getLayoutParams();
        int margin = AutoSizeUtils.dp2px(context, 6);
        layoutParams.setMargins(fromMe ? 0 : margin, 0, fromMe ? margin : 0, 0);
        layoutParams.gravity = fromMe ? Gravity.END : Gravity.START;
    }

    /**
     * Sets the audio container width from the duration through calcBubbleWidth, with 60 as the cap
     * for the curve.
     */
    private void setAudioBubbleWidth(View view, long milleseconds) {
        int currentBubbleWidth = calcBubbleWidth(milleseconds, 60);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        Logger.e("currentBubbleWidth:" + currentBubbleWidth + "milliseconds:" + milleseconds);
        params.width = currentBubbleWidth;
        view.setLayoutParams(params);
    }

    /**
     * Maps a duration to a width between the min and max bubble widths. Zero or negative gives the
     * minimum; 1 to maxDurationDp follows min + (max − min) · (2/π) · atan(d/10); anything above
     * gives the maximum. Example on a 1080px-wide screen: min 202, max 648, d = 10 gives atan(1) =
     * π/4, so 202 + 446 · 0.5 = 425.
     */
    private int calcBubbleWidth(long milleseconds, int maxDurationDp) {
        int maxWidth = getMaxBubbleWidth();
        int minWidth = getMinBubbleWidth();
        int currentBubbleWidth;
        if (milleseconds <= 0) {
            currentBubbleWidth = minWidth;
        } else if (milleseconds > 0 && milleseconds <= maxDurationDp) {
            currentBubbleWidth = (int) (minWidth + 2 / Math.PI * (maxWidth - minWidth) * Math.atan(milleseconds / 10.0));
        } else {
            currentBubbleWidth = maxWidth;
        }

        // Clamp kept as a final bound; atan stays under π/2, so the curve alone already stays
        // below the maximum.
        if (currentBubbleWidth < minWidth) {
            currentBubbleWidth = minWidth;
        } else if (currentBubbleWidth > maxWidth) {
            currentBubbleWidth = maxWidth;
        }
        return currentBubbleWidth;
    }

    /**
     * 60% of the screen width, truncated to whole pixels.
     */
    public static int getMaxBubbleWidth() {
        return (int) (DensityUtils.getScreenWidth() * 0.6);
    }

    /**
     * 18.75% of the screen width, truncated; 202 on a 1080px screen.
     */
    public static int getMinBubbleWidth() {
        return (int) (DensityUtils.getScreenWidth() * 0.1875);
    }


    /**
     * Decodes a local image scaled down to fit roughly a 198px box and applies EXIF rotation. It
     * returns null when the bounds cannot be read or the EXIF read throws. Only orientations 3 and
     * 6 change the matrix; every other value keeps the pixels as decoded.
     */
    private Bitmap decodeRotatedBitmap(String filename) {
        int sampleSize = 1;
        int width = 0;
        int height = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        BitmapFactory.decodeFile(filename, options);
        width = options.outWidth;
        height = options.outHeight;
        if (width != 0 && height != 0) {
            int maxWidth = 198;
            int maxHeight = 198;

            // Keeps the aspect ratio inside 198. Example: 4000 by 3000 gives maxWidth 198 and
            // maxHeight 3000 · 198 / 4000 = 148.
            if (width > height) {
                maxHeight = height * 198 / width;
            } else {
                maxWidth = width * 198 / height;
            }

            if (height > maxHeight || width > maxWidth) {
                int halfHeight = height / 2;

                // Doubles the sample size while both halved sides, divided by it, still exceed the
                // targets. For 4000 by 3000 the halves 2000 and 1500 pass at 1, 2, 4 and 8 and
                // fail at 16 (93 is not above 148), so the image decodes at 1/16, about 250 by
                // 187.
                for (int halfWidth = width / 2; halfHeight / sampleSize > maxHeight && halfWidth / sampleSize > maxWidth; sampleSize *= 2) {
                }
            }

            try {
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                Matrix matrix = new Matrix();
                Bitmap decoded = BitmapFactory.decodeFile(filename, options);
                ExifInterface exif = new ExifInterface(filename);
                int orientation = exif.getAttributeInt("Orientation", 1);

                switch (orientation) {
                    case 2:
                        break;
                    case 3:
                        matrix.postRotate(180.0F);
                        break;
                    case 4:
                        break;
                    case 5:
                    case 7:
                    default:
                        break;
                    case 6:
                        matrix.postRotate(90.0F);
                        break;
                    case 8:
                        break;
                }

                // Builds the final bitmap through the matrix; with the identity matrix this is a
                // same-size copy of the decoded bitmap.
                Bitmap bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                return bitmap;
            } catch (IOException ex) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Finds the row whose IM message id matches timmsg and patches its holder directly: image rows
     * reload their thumbnail by status, and every matching row updates its progress and alert
     * icons. A null timmsg matches nothing. A match with no stored holder ends the whole scan.
     */
    public void updateSendStatus(final TIMMessage timmsg) {
        List<Message> mDatas = getData();
        for (final Message msg : mDatas) {
            if (msg == null || msg.getMessage() == null) {
                continue;
            }
            if (timmsg == null) {
                continue;
            }
            if (msg.getMessage().getMsgId() != null && msg.getMessage().getMsgId().equals(timmsg.getMsgId())) {
                final BaseViewHolder holder = (BaseViewHolder) msg.getTagObject();
                if (holder == null) {
                    return;
                }
                if (3 == holder.getItemViewType()) {
                    TIMImageElem imgElem = (TIMImageElem) msg.getTimElem(timmsg);
                    final ImageView thumbnail = (ImageView) holder.getView(R.id.message_item_thumb_thumbnail);
                    switch (timmsg.status()) {
                        // While sending, the thumbnail is a 100dp square with rounded corners.
                        // Glide is asked to load the local path, and a rotated, downsampled bitmap
                        // of the same file is also set at once.
                        case Sending: {
                            int width = DensityUtils.dp2px(100);
                            int height = DensityUtils.dp2px(100);
                            ViewGroup.LayoutParams layoutParams = thumbnail.getLayoutParams();
                            layoutParams.width = width;
                            layoutParams.height = height;
                            thumbnail.setLayoutParams(layoutParams);
                            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(3)))
                                    .error(R.mipmap.chat_default_img_failed)
                                    .placeholder(R.mipmap.chat_image_default);
                            GlideManager.loader(context, thumbnail,imgElem.getPath(),options);
                            thumbnail.setImageBitmap(decodeRotatedBitmap(imgElem.getPath()));
                        }
                        break;
                        // After a successful send only the thumbnail-type image is bound, from the
                        // cache or after downloading it; download errors leave the current
                        // picture.
                        case SendSucc:
                            List<TIMImage> timImageList = imgElem.getImageList();
                            for (TIMImage timImage : timImageList) {
                                if (timImage.getType() == TIMImageType.Thumb) {//缩略图
                                    final String uuid = timImage.getUuid();
                                    if (FileUtil.cacheFileExists(uuid)) {
                                        bindImage(thumbnail, uuid, holder.getLayoutPosition());
                                    } else {
                                        timImage.getImage(FileUtil.getCacheFilePath(uuid), new TIMCallBack() {
                                            @Override
                                            public void onError(int code, String desc) {
                                            }

                                            @Override
                                            public void onSuccess() {
                                                bindImage(thumbnail, uuid, holder.getLayoutPosition());
                                            }
                                        });
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Same status rule as in bindItem, applied to the holder directly, since this path
                // does not rebind the row.
                if (timmsg.status() == TIMMessageStatus.SendSucc) {
                    holder.setGone(R.id.message_item_progress, false).setGone(R.id.message_item_alert, false);
                } else if (timmsg.status() == TIMMessageStatus.Sending) {
                    holder.setGone(R.id.message_item_progress, true).setGone(R.id.message_item_alert, false);
                } else {
                    holder.setGone(R.id.message_item_progress, false).setGone(R.id.message_item_alert, true);
                }
            }
        }

    }

    /**
     * Binds a voice row: the width grows with the duration in seconds, icon, padding and text side
     * depend on direction, the unread dot shows for received clips not yet played, and a tap plays
     * or stops the clip.
     */
    private void bindAudio(BaseViewHolder helper, final Message item) {
        final VoiceMessage message = (VoiceMessage) item;
        long duration = ((TIMSoundElem) item.getTimElem(item.getMessage())).getDuration();
        View view = helper.getView(R.id.message_item_audio_container);
        setAudioBubbleWidth(view, duration);

        TextView audioTime = (TextView) helper.getView(R.id.message_item_audio_duration);
        audioTime.setText(String.valueOf(duration) + "s");
        final ImageView ivAudio = (ImageView) helper.getView(R.id.message_item_audio_playing_animation);
        final ImageView iv = (ImageView) helper.getView(R.id.message_item_audio_unread_indicator);
        if (isSelf(item)) {
            // The animation list is set and then replaced by its static frame; the tap handler
            // sets the animation list back before playVoice casts the background to
            // AnimationDrawable.
            ivAudio.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
            audioTime.setTextColor(Color.parseColor("#333333"));
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) audioTime.getLayoutParams();
            params.rightMargin = DensityUtils.dp2px(30);
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            setGravity(ivAudio, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            view.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(8), DensityUtils.dp2px(15), DensityUtils.dp2px(8));
            ivAudio.setBackgroundResource(R.mipmap.nim_audio_animation_list_right_3);
        } else {
            ivAudio.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
            audioTime.setTextColor(Color.parseColor("#333333"));
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) audioTime.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px(30);
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            setGravity(ivAudio, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            view.setPadding(DensityUtils.dp2px(15), DensityUtils.dp2px(8), DensityUtils.dp2px(10), DensityUtils.dp2px(8));
            ivAudio.setBackgroundResource(R.mipmap.nim_audio_animation_list_left_3);
        }

        //状态
        if (item.getMessage().status() == TIMMessageStatus.Sending) {
            helper.setGone(R.id.message_item_progress, true).setGone(R.id.message_item_alert, false);
        } else if (item.getMessage().status() == TIMMessageStatus.SendSucc) {
            helper.setGone(R.id.message_item_progress, false).setGone(R.id.message_item_alert, false);
        } else {
            helper.setGone(R.id.message_item_progress, false).setGone(R.id.message_item_alert, true);
        }
        // A custom int of 0 marks the clip as unplayed; the tap handler sets it to 1, so the dot
        // disappears on the next rebind.
        if (message.getCustomInt() == 0 && !isSelf(item)) {    //若语音未播放则显示未读，否则隐藏未读
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection the tap only shows a toast, and a pending skip flag
                // is left set for the next tap.
                if (!ConnectivityUtils.isNetworkConnected()) {
                    ToastUtil.showToastById(R.string.txt_network_unavailable);
                    return;
                }
                if (sSkipNextClick) {
                    sSkipNextClick = false;
                    return;
                }
                TIMSoundElem soundElem = (TIMSoundElem) item.getTimElem(item.getMessage());
                message.updataCustomInt(1);
                if (isSelf(item)) {
                    ivAudio.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
                } else {
                    ivAudio.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
                }
                playVoice((AnimationDrawable) ivAudio.getBackground(), soundElem, helper.getLayoutPosition());
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(v, helper.getLayoutPosition());
                }
                return true;
            }
        });
    }

    /**
     * Acts as a toggle. If the player is running and the last started uuid matches this clip, it
     * stops playback, resets the animation to its first frame, drops the completion listener and
     * refreshes the row. Otherwise it downloads the clip to a fresh temp file and plays it,
     * keeping the animation running until completion.
     */
    private void playVoice(final AnimationDrawable animationDrawable, final TIMSoundElem soundElem, final int position) {
        if (MediaPlayerUtil.getInstance().getPlayer().isPlaying() && soundElem.getUuid().equals(playingUuid)) {
            MediaPlayerUtil.getInstance().getPlayer().stop();
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
            MediaPlayerUtil.getInstance().setCompletionListener(null);
            // The payload 0 asks for a partial refresh of this position.
            notifyItemChanged(position, 0);
        } else {
            final File file = FileUtil.createCacheTempFile(FileUtil.FileType.AUDIO);
            if (file == null) {
                return;
            }
            // Recorded before the download finishes, so a second tap during the download counts as
            // this clip only once the player reports that it is playing.
            playingUuid = soundElem.getUuid();
            // A download error only logs, resets the animation and shows a toast; playingUuid
            // keeps the new value.
            soundElem.getSoundToFile(file.getAbsolutePath(), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Logger.e("start" + s + "----" + i);
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                    ToastUtil.showToastById(R.string.timeout_play_error);
                }

                @Override
                public void onSuccess() {
                    try {
                        FileInputStream fis = new FileInputStream(file);
                        MediaPlayerUtil.getInstance().playStream(fis);
                        animationDrawable.start();
                        Logger.e("start");
                        // Clears itself after firing, so each playback resets the animation and
                        // refreshes the row exactly once.
                        MediaPlayerUtil.getInstance().setCompletionListener(new MediaPlayerUtil.PlaybackListener() {
                            @Override
                            public void onPlaybackEvent() {
                                Logger.e("onStop");
                                animationDrawable.stop();
                                animationDrawable.selectDrawable(0);
                                notifyItemChanged(position, 0);
                                MediaPlayerUtil.getInstance().setCompletionListener(null);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Sizes the view from the cached file's aspect ratio and loads it center-cropped with rounded
     * corners. A square gives 100 by 100 dp, portrait 100 by 150 and landscape 150 by 100. If the
     * bounds cannot be read, both sides stay equal and the square size is used.
     */
    private void bindImage(final ImageView imageView, final String path, final int position) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(FileUtil.getCacheFilePath(path), options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width == height) {
            width = DensityUtils.dp2px(100);
            height = DensityUtils.dp2px(100);
        } else if (width < height) {
            width = DensityUtils.dp2px(100);
            height = DensityUtils.dp2px(150);
        } else {
            width = DensityUtils.dp2px(150);
            height = DensityUtils.dp2px(100);
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
        RequestOptions options1 =  new RequestOptions().error(R.mipmap.chat_default_img_failed)
        .transforms(new CenterCrop(),new RoundedCorners(DensityUtils.dp2px(3)));
        GlideManager.loader(context, imageView, FileUtil.getCacheFilePath(path), options1);
        // The tap opens a one-item photo list holding this file's cache path, unless the skip flag
        // consumes it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sSkipNextClick) {
                    sSkipNextClick = false;
                    return;
                }
                List<String> photoPaths = new ArrayList<>();
                photoPaths.add(FileUtil.getCacheFilePath(path));
                if (actionListener != null) {
                    actionListener.onImageClick(imageView, photoPaths);
                }
            }
        });
        // The long press reports the position captured when bindImage ran, not the current one.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(v, position);
                }
                return true;
            }
        });
    }

    /**
     * Renders the question between a fixed opening and closing line, then splits the options on
     * "#" and fills option slots one to five in order, stopping at the first missing option.
     * Example: "a#b#c" fills slots one to three and returns. A payload that fails to parse or has
     * no options leaves only the text.
     */
    private void bindTrueWords(final BaseViewHolder holder, final Message item, TextView textView) {
        textView.setTextColor(Color.parseColor("#ffffff"));
        LinearLayout optionLayout = (LinearLayout) holder.getView(R.id.message_item_option);
        setBubbleMargin(optionLayout, isSelf(item));

        CustomMessage customMessage = (CustomMessage) item;
        final TrueWrods trueWrods = GsonUtils.fromJson(customMessage.getData(), TrueWrods.class);
        if (trueWrods == null) {
            return;
        }
        String question = "一起玩真心话吧~" + "\n" + trueWrods.getQuestion() + "\n" + "我先回答";
        MoonUtil.identifyFaceExpression(App.getInstance().getApplicationContext(), textView, question, 0);

        String option = trueWrods.getOption();
        if (TextUtils.isEmpty(option)) {
            return;
        }
        // split drops trailing empty strings, so "a#b#" yields two options.
        String[] optionArray = option.split("#");
        if (optionArray.length == 0) {
            return;
        }

        FrameLayout optionOne = (FrameLayout) holder.getView(R.id.message_item_option_one);
        bindTrueWordOption(optionOne, item, 0, optionArray[0], trueWrods.getId());

        if (optionArray.length >= 2) {
            FrameLayout optionTwo = (FrameLayout) holder.getView(R.id.message_item_option_two);
            bindTrueWordOption(optionTwo, item, 1, optionArray[1], trueWrods.getId());
        } else {
            return;
        }

        if (optionArray.length >= 3) {
            FrameLayout optionThree = (FrameLayout) holder.getView(R.id.message_item_option_three);
            bindTrueWordOption(optionThree, item, 2, optionArray[2], trueWrods.getId());
        } else {
            return;
        }

        if (optionArray.length >= 4) {
            FrameLayout optionFour = (FrameLayout) holder.getView(R.id.message_item_option_four);
            bindTrueWordOption(optionFour, item, 3, optionArray[3], trueWrods.getId());
        } else {
            return;
        }

        if (optionArray.length >= 5) {
            FrameLayout optionFive = (FrameLayout) holder.getView(R.id.message_item_option_five);
            bindTrueWordOption(optionFive, item, 4, optionArray[4], trueWrods.getId());
        } else {
            return;
        }
    }

    /**
     * Expects the option container to hold the icon as child 0 and the label as child 1. The male
     * style applies to own options when the local sex is 1, or to received ones when the sender's
     * cached sex is 1. An unknown sender gets the female style.
     */
    private void bindTrueWordOption(FrameLayout optionLayout, Message item, int optionIndex, final String chooseWord, final String trueWordsId) {
        ImageView optionIcon = (ImageView) optionLayout.getChildAt(0);
        TextView optionWord = (TextView) optionLayout.getChildAt(1);
        optionWord.setText(chooseWord);

        UserBaseVo baseVo = getUserBaseVo(item.getSender());
        if ((isSelf(item) && selfSex == 1) || (!isSelf(item) && baseVo != null && baseVo.getSex() == 1)) {
            optionLayout.setBackgroundResource(R.drawable.bg_true_words_option_man);
            optionIcon.setBackgroundResource(trueWordsIcons[optionIndex]);
        } else {
            optionLayout.setBackgroundResource(R.drawable.bg_true_words_option_women);
            optionIcon.setBackgroundResource(trueWordsIcons[optionIndex]);
        }

        optionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onTrueWordsOptionClick(chooseWord, trueWordsId);
                }
            }
        });
    }

    /**
     * Sets the dark text color and lets MoonUtil render the text with emoji; a layout without the
     * text view is skipped.
     */
    private void bindText(Message item, final TextView bodyText, String text) {
        if (bodyText == null) {
            return;
        }
        bodyText.setTextColor(Color.parseColor("#333333"));
        MoonUtil.identifyFaceExpression(App.getInstance(), bodyText, text, 0);
    }

    /**
     * Shows only the avatar for the sending side and builds a two-line label whose gift name part
     * is pink. Example: the own prefix "送给TA\n" is 5 chars, so a 2-char name is colored from 5 to
     * 7. Only received gifts show the popularity line with the price.
     */
    private void bindGift(BaseViewHolder helper, Message item) {
        helper.getView(R.id.message_item_portrait_left).setVisibility(isSelf(item) ? View.GONE : View.VISIBLE);
        helper.getView(R.id.message_item_portrait_right).setVisibility(isSelf(item) ? View.VISIBLE : View.GONE);
        CustomMessage customMessage = (CustomMessage) item;
        GiftListEntity giftEntity = GsonUtils.fromJson(customMessage.getData(), GiftListEntity.class);
        ImageView giftIconImage = (ImageView) helper.getView(R.id.message_item_gift_iv);
        GlideManager.loader(context, giftIconImage, ImageUrls.getGiftUrl(giftEntity.getGiftid()), R.mipmap.default_user_info_banner, R.mipmap.default_user_info_banner);
        TextView giftNameTV = (TextView) helper.getView(R.id.message_item_gift_name_tv);
        TextView giftPopularTV = (TextView) helper.getView(R.id.message_item_gift_increase_popular_tv);
        SpannableString spannable;
        if (isSelf(item)) {
            spannable = new SpannableString("送给TA\n" + giftEntity.getGiftname());
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_pink)),
                    "送给TA\n".length(),
                    "送给TA\n".length() + giftEntity.getGiftname().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            giftPopularTV.setVisibility(View.GONE);
        } else {
            spannable = new SpannableString("收到TA的\n" + giftEntity.getGiftname());
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_pink)),
                    "收到TA的\n".length(),
                    "收到TA的\n".length() + giftEntity.getGiftname().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            giftPopularTV.setVisibility(View.VISIBLE);
            giftPopularTV.setText(String.valueOf("人气值+" + giftEntity.getPrice()));
        }
        giftNameTV.setText(spannable);
    }

    /**
     * The icon depends on direction and, for own invites, on the local sex. A tap passes the
     * newest stored open room for the same creator and inviter ids, falling back to the parsed
     * payload when none is stored; a missing payload or empty id shows the invalid-room toast
     * instead.
     */
    private void bindOpenRoomInvite(BaseViewHolder helper, ViewGroup body, final Message item, TextView textView) {
        if (textView == null) {
            return;
        }
        ImageView icon = (ImageView) helper.getView(R.id.message_item_open_room_icon);
        if (isSelf(item)) {
            textView.setTextColor(Color.parseColor("#333333"));
            icon.setBackgroundResource(selfSex == 1 ?
                    R.mipmap.open_room_invite_right_man_icon :
                    R.mipmap.open_room_invite_right_woman_icon);
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
            icon.setBackgroundResource(R.mipmap.open_room_invite_left_icon);
        }

        CustomMessage customMessage = (CustomMessage) item;
        final OpenRoomEntity roomEntity = GsonUtils.fromJson(customMessage.getData(), OpenRoomEntity.class);
        body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomEntity != null) {
                    String createUserId = roomEntity.getCreateId();
                    String inviterId = roomEntity.getInviterId();
                    if (TextUtils.isEmpty(createUserId) || TextUtils.isEmpty(inviterId)) {
                        ToastUtil.showToastById(R.string.room_is_invalid);
                        return;
                    }
                    OpenRoomEntity newRoom = StaticDataDbManager.getInstance().getLatestOpenRoom(createUserId, inviterId);
                    if (actionListener != null) {
                        actionListener.onOpenRoomInviteClick(newRoom == null ? roomEntity : newRoom);
                    }
                } else {
                    ToastUtil.showToastById(R.string.room_is_invalid);
                }
            }
        });
        textView.setText(customMessage.getSummary());
    }

    /**
     * Person cards hide both avatars and show the card's profile from the JSON payload. If parsing
     * fails the row keeps whatever the recycled view held. A tap passes the card's user id.
     */
    private void bindPersonCard(BaseViewHolder helper, Message item) {
        helper.getView(R.id.message_item_portrait_left).setVisibility(View.GONE);
        helper.getView(R.id.message_item_portrait_right).setVisibility(View.GONE);
        CustomMessage customMessage = (CustomMessage) item;
        final UserBaseVo userBaseVo = GsonUtils.fromJson(customMessage.getData(), UserBaseVo.class);
        if (userBaseVo == null) {
            return;
        }
        ImageView avatar = (ImageView) helper.getView(R.id.iv_avatar);
        GlideManager.loaderCircle(context, avatar, ImageUrls.getLogoUrl(userBaseVo), R.mipmap.default_user_info_banner, R.mipmap.default_user_info_banner);
        helper.setText(R.id.tv_nickname, StringUtils.nullToEmpty(userBaseVo.getNickName()));
        helper.setText(R.id.tv_age, String.valueOf(userBaseVo.getAge()));
        helper.setText(R.id.tv_constellation, StringUtils.isEmpty(userBaseVo.getConstellation()) ? "未知星座" : userBaseVo.getConstellation());
        helper.setText(R.id.tv_address, userBaseVo.getPosition());
        RelativeLayout cardView = (RelativeLayout) helper.getView(R.id.rl_person_card);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onPersonCardClick(userBaseVo.getUserId());
                }
            }
        });
    }

    /**
     * Colors the first occurrence of typeParam inside the summary and routes a tap on the bubble
     * to handleAction. Example: summary "点击查看详情" with typeParam "查看" colors chars 2 to 4. An empty
     * or absent typeParam gives a zero-length span at 0, so nothing is colored.
     */
    private void bindOfficialText(BaseViewHolder holder, Message item, TextView bodyText) {
        if (bodyText == null) {
            return;
        }
        CustomMessage customMessage = (CustomMessage) item;
        OfficialMsgEntity orderEntity = GsonUtils.fromJson(customMessage.getData(), OfficialMsgEntity.class);
        OfficialMsgEntity.Ext ext = orderEntity.getExt();
        if (ext == null) {
            return;
        }
        final int actionType = ext.getActionType();
        final String actionParam = ext.getActionParam();
        final String typeParam = ext.getTypeParam();

        String text = item.getSummary();
        int start = StringUtils.isEmpty(typeParam) ? -1 : text.indexOf(typeParam);
        int end = 0;
        if (start == -1) {
            start = 0;
        } else {
            end = start + typeParam.length();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.color_7f40f0));
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bodyText.setTextColor(Color.parseColor("#333333"));
        bodyText.setText(builder);
        final FrameLayout clickLayout = (FrameLayout) holder.getView(R.id.message_item_content);
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(actionType, actionParam);
            }
        });
    }

    /**
     * Title, a center-cropped picture whose URL is built from typeParam, and the summary text; a
     * tap goes to handleAction. Any exception while binding is printed and leaves the row partly
     * bound.
     */
    private void bindOfficialPic(BaseViewHolder holder, Message item, TextView bodyText) {
        try {
            CustomMessage customMessage = (CustomMessage) item;
            OfficialMsgEntity orderEntity = GsonUtils.fromJson(customMessage.getData(), OfficialMsgEntity.class);
            OfficialMsgEntity.Ext ext = orderEntity.getExt();
            if (ext == null) {
                return;
            }
            String title = ext.getTitle();
            final int actionType = ext.getActionType();
            final String actionParam = ext.getActionParam();
            final String typeParam = ext.getTypeParam();

            holder.setText(R.id.nim_message_item_title, title);
            ImageView picView = (ImageView)holder.getView(R.id.nim_message_item_text_pic);
            GlideManager.loader(context, picView, ImageUrls.getPublicImageUrl(typeParam, false), new RequestOptions().transform(new CenterCrop()));

            bindText(item, bodyText, item.getSummary());
            final FrameLayout clickLayout = (FrameLayout) holder.getView(R.id.message_item_content);
            clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleAction(actionType, actionParam);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches official and secretary actions: 1 and 7 open the web page, 2 and 3 to 6 store a
     * pending room id or tab index 0 to 3, finish the chat screen and post an event, 8 opens a
     * dynamic and 9 a user profile. Any other value does nothing. The preference is written before
     * the event is posted, so a receiver can read it when handling the event.
     */
    private void handleAction(int actionType, String actionParam) {
        switch (actionType) {
            case 1:
                H5Entity entity = new H5Entity(actionParam);
                WebViewActivity.start(context, entity);
                break;
            case 2:
                SelfPrefs.setPendingRoomId(actionParam);
                ((ChatActivity) context).finish();
                EventBus.getDefault().post(new EventMessage("JUMP_LIVE_ROOM"));
                break;
            case 3:
                SelfPrefs.setPendingTabIndex(0);
                ((ChatActivity) context).finish();
                EventBus.getDefault().post(new EventMessage("JUMP_TO_TAB"));
                break;
            case 4:
                SelfPrefs.setPendingTabIndex(1);
                ((ChatActivity) context).finish();
                EventBus.getDefault().post(new EventMessage("JUMP_TO_TAB"));
                break;
            case 5:
                SelfPrefs.setPendingTabIndex(2);
                ((ChatActivity) context).finish();
                EventBus.getDefault().post(new EventMessage("JUMP_TO_TAB"));
                break;
            case 6:
                SelfPrefs.setPendingTabIndex(3);
                ((ChatActivity) context).finish();
                EventBus.getDefault().post(new EventMessage("JUMP_TO_TAB"));
                break;
            case 7:
                H5Entity h5Entity = new H5Entity(actionParam);
                WebViewActivity.start(context, h5Entity);
                break;
            case 8:
                DynamicDetailActivity.start(context, actionParam, 7);
                break;
            case 9:
                UserInfoActivity.start(context, actionParam, 6);
                break;
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setAlertListener(AlertListener alertListener) {
        this.alertListener = alertListener;
    }

    /**
     * Rebinds every row, because the beckoning rows read followStatus during binding.
     */
    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
        this.notifyDataSetChanged();
    }

    /**
     * Types 5 to 8 are the true-words layouts with two to five options; they use the true-words
     * container and bubble backgrounds.
     */
    private boolean isTrueWordType(int type) {
        return type == 5
                || type == 6
                || type == 7
                || type == 8;
    }

    /**
     * Host callbacks for taps inside rows. It must be set before beckoning, group avatar
     * long-press, group invite or share-live rows are tapped, since those handlers call it without
     * a null check.
     */
    public interface ActionListener {
        void onTrueWordsOptionClick(String trueWords, String trueWordsSubId);

        void onPersonCardClick(String cardId);

        void onShareLiveClick(String roomId);

        void onGroupInviteClick(String groupId);

        void onOpenRoomInviteClick(final OpenRoomEntity roomEntity);

        void onAvatarClick(String userId);

        void onImageClick(ImageView civ, List<String> photos);

        void onBeckoningAgree();

        void onAvatarLongClick(String nickName);
    }

    /**
     * Long-press on a bubble, image or voice row, with the layout position of the row.
     */
    public interface LongClickListener {
        void onItemLongClick(View v, int position);
    }

    /**
     * Tap on the send-failure icon; the alert type is the category bindItem assigned to the row's
     * view type.
     */
    public interface AlertListener {
        void onAlertClick(Message message, int baseAlertType, int position);
    }
}
