/*
 * Shows one moment (a user post) with its author header, its text, pictures, voice clip or video
 * cover, like/comment/share counters and a paged comment list, and lets the viewer like, reply,
 * delete their own comments, share, or open a moderation menu. initView reads the launch extras
 * and wires listeners, initData triggers onRefresh, and the presenter's callbacks (onMomentLoaded,
 * onCommentsLoaded, onCommentPublished, onCommentDeleted and others) fill or patch the views.
 * replyTargetId and replyType together decide what sendComment replies to, pendingCommentCount
 * tracks comments inserted locally so later server pages can drop duplicates, and
 * pendingDeletePosition links a delete request to its callback. Changes are broadcast to other
 * screens as CommentItemState events on EventBus.
 */
package com.belrevel.surelive.mvp.ui.activity;

import com.belrevel.surelive.DensityUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.tauth.Tencent;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.App;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.RefreshListener;
import com.belrevel.surelive.CommentListProto;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.chat.emoji.IEmoticonSelectedListener;
import com.belrevel.surelive.app.chat.emoji.MoonUtil;
import com.belrevel.surelive.app.imagereview.imagewatcher.ImageWatcher;
import com.belrevel.surelive.app.imagereview.imagewatcher.ImageWatcherHelper;
import com.belrevel.surelive.app.imagereview.imagewatcher.MessagePicturesLayout;
import com.belrevel.surelive.app.view.EmojiView;
import com.belrevel.surelive.app.view.ShareView;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.app.widget.MagicTextView;
import com.belrevel.surelive.EventMessage;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.ParticleAnimator;
import com.belrevel.surelive.MusicPlayer;
import com.belrevel.surelive.WindowResizeFixer;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.ActivityGuard;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.AppConstants;
import com.belrevel.surelive.CommentItemState;
import com.belrevel.surelive.IntValueHolder;
import com.belrevel.surelive.GlideImageLoader;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ContentControlCache;
import com.belrevel.surelive.RelationLabel;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.RoomPasswordDialog;
import com.belrevel.surelive.ActionPopupWindow;
import com.belrevel.surelive.OptionsPopup;
import com.belrevel.surelive.TopicContracts;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.TencentUiListener;
import com.belrevel.surelive.AudioCacheLoader;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.LiveRoomLauncher;
import com.belrevel.surelive.mvp.model.PullBlackModel;
import com.belrevel.surelive.mvp.model.entity.moment.CommentMixtureEntity;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentConvert;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;
import com.belrevel.surelive.mvp.presenter.DynamicDetailPresenter;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;
import com.belrevel.surelive.mvp.ui.adapter.DynamicDetailAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态详情
 */
public class DynamicDetailActivity extends BaseActivity implements RefreshListener, IEmoticonSelectedListener, ImageWatcher.ImageWatcherListener, TopicContracts.TopicView {
    /**
     * Views from here down to rlVideoLayout are injected by ButterKnife from
     * activity_dynamic_detail; the moment header views further down are looked up by hand in
     * bindViews.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_is_living)
    LinearLayout llIsLiving;
    @BindView(R.id.tv_living)
    TextView tvLiving;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_dynamic_label)
    TextView tvDynamicLabel;
    @BindView(R.id.emoticon_picker_view)
    EmojiView emoticonPickerView;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.et_input_comment)
    EditText etInputComment;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_input)
    ImageView ivInput;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.iv_video_pic)
    ImageView ivVideoPic;
    @BindView(R.id.rl_video_layout)
    CardView rlVideoLayout;

    /**** 动态部分 START ****/

    private LinearLayout headerLayout;
    /**
     * 头像
     */
    private HeaderImageView avatarView;
    /**
     * 名称
     */
    private TextView nameText;
    /**
     * 性别
     */
    private ImageView genderIcon;
    /**
     * 打招呼
     */
    private LinearLayout sayHelloLayout;
    /**
     * 地址、时间
     */
    private TextView addressText;
    /**
     * 是否热门
     */
    private ImageView hotIcon;
    /**
     * 动态描述
     */
    private MagicTextView descriptionText;
    /**
     * 图片区域
     */
    private MessagePicturesLayout picturesLayout;
    /**
     * 点赞布局
     */
    private LinearLayout likeLayout;
    /**
     * 点赞Icon
     */
    private ImageView likeIcon;
    /**
     * 点赞数量
     */
    private TextView likeCountText;
    /**
     * 评论布局
     */
    private LinearLayout commentLayout;
    /**
     * 评论数量
     */
    private TextView commentCountText;
    /**
     * 话题
     */
    private TextView topicText;
    /**
     * 直播icon
     */
    private ImageView livingIcon;
    /**
     * 锁icon
     */
    private ImageView lockIcon;
    /**
     * 语音内容布局
     */
    private RelativeLayout voiceContentLayout;
    /**
     * 语音内容语音播放中icon
     */
    private ImageView livingVoiceIcon;
    /**
     * 语音长度
     */
    private TextView voiceLengthText;
    /**
     * Moment id passed in by the launching screen as the one whose voice is playing;
     * onMomentLoaded compares it with the loaded moment to resume the playing animation.
     */
    private String currentPlayMomentId;
    /**
     * 语音是否正在播放
     */
    private boolean isVoicePlaying;
    /**
     * 是否播放
     */
    private boolean isPlaying;

    /**
     * 动态作者
     */
    private UserProto.UserInfo2 momentUser;
    /**** 动态部分 END  ****/

    /**
     * 状态数据
     */
    private MomentResultProto.ChangeData liveChanges;

    /**
     * 好友状态
     */
    private int friendStatus;

    /**
     * 是否加载更多
     */
    private boolean isLoadingMore;
    /**
     * Taken from the "type" extra; start() always puts 8 there.
     */
    private int sourceType;
    /**
     * Id of the moment shown; onRefresh loads it, and delete, block, like and comment events carry
     * it so other screens can find their copy.
     */
    private String momentId;
    /**
     * Id of the moment (replyType 1) or comment (replyType 2) that sendComment replies to; every
     * place that sets it also sets replyType and the input hint.
     */
    private String replyTargetId;
    /**
     * 1 回复对象是动态
     * 2 回复对象是评论
     */
    private int replyType;
    /**
     * Time this screen was set up, taken in initView.
     */
    long createTime;
    /**
     * List position from the "position" extra.
     */
    private int sourcePosition;
    /**
     * Adapter index of the comment whose delete was just requested; onCommentDeleted removes the
     * row at this index after checking it is still within the list.
     */
    private int pendingDeletePosition;

    /**
     * 适配器
     */
    private DynamicDetailAdapter adapter;
    /**
     * Becomes 1 once onMomentLoaded finds the author is the signed-in user, and then showMoreMenu
     * offers only deletion; nothing in this class sets it back to 0.
     */
    private int ownerFlag;
    /**
     * 动态对象
     */
    private MomentResultProto.MomentInfo moment;
    /**
     * 是否可快速封禁
     */
    private boolean canQuickBan;
    /**
     * Full-screen picture viewer opened from picture thumbnails; this activity receives its
     * long-press callback.
     */
    private ImageWatcherHelper imageWatcherHelper;
    /**
     * 最近发表的评论数量
     */
    private int pendingCommentCount;
    /**
     * 未使用
     */
    private int unusedCount;
    /**
     * Built on first need and reused, so onResume can dismiss the same dialog once the visitor has
     * bound a phone number.
     */
    private CommonDialog.Builder bindPhoneDialog;

    /**
     * 长按事件监听
     */
    BaseQuickAdapter.OnItemLongClickListener itemLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除");
            list.add("取消");
            OptionsPopup optionsPopup = new OptionsPopup(DynamicDetailActivity.this, list);
            optionsPopup.showAt(view.findViewById(R.id.tv_time), new OptionsPopup.OnOptionClickListener() {
                @Override
                public void onOptionClick(int position) {
                }
            });
            return false;
        }
    };
    /**
     * Builders of comments published from this screen, added by onCommentPublished.
     */
    List<CommentListProto.CommentItems.Builder> commentList = new ArrayList<>();

    /**
     * Looks up the moment header views by id; these views belong to the activity layout and must
     * be looked up before onMomentLoaded writes to them.
     */
    @SuppressLint("WrongViewCast")
    private void bindViews() {
        picturesLayout = findViewById(R.id.gv_photo);
        avatarView = findViewById(R.id.iv_avatar);
        nameText = findViewById(R.id.tv_name);
        genderIcon = findViewById(R.id.iv_gender);
        sayHelloLayout = findViewById(R.id.ll_say_hello);
        addressText = findViewById(R.id.tv_address);
        hotIcon = findViewById(R.id.iv_hot);
        descriptionText = findViewById(R.id.tv_description);
        likeLayout = findViewById(R.id.ll_fabulous);
        likeIcon = findViewById(R.id.iv_fabulous);
        likeCountText = findViewById(R.id.tv_fabulous_count);
        commentLayout = findViewById(R.id.ll_comment);
        commentCountText = findViewById(R.id.tv_moment_count);
        topicText = findViewById(R.id.tv_topic);
        lockIcon = findViewById(R.id.iv_is_lock);
        livingIcon = findViewById(R.id.iv_is_living);
        voiceContentLayout = findViewById(R.id.ll_voice_dynamic_content);
        livingVoiceIcon = findViewById(R.id.iv_living_voice);
        voiceLengthText = findViewById(R.id.tv_voice_content_length);

        // Say-hello opens a chat with the author with source code 4 and logs an analytics event;
        // it does nothing until onMomentLoaded has set momentUser.
        sayHelloLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (momentUser != null) {
                    ChatActivity.startFromSource(DynamicDetailActivity.this, momentUser.getUserId(), 4);

                    Map<String, String> data = new HashMap<>();
                    data.put("key1", "2");
                    AnalyticsReporter.sendAnalyticsLog("0007", "0007-0003", data);
                }
            }
        });
    }

    /**
     * Delegates to newPresenter, which a subclass can override since it is protected.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Runs once the layout is set: reads the launch extras, builds the comment adapter and its
     * listeners, and sets how the input box reacts to touches.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        WindowResizeFixer.attach(this);
        tvTitle.setText("动态详情");
        ivRight.setImageResource(R.mipmap.icon_chat_more);
        // Kept off until onMomentLoaded enables it, so the more menu cannot be opened before
        // momentUser is known.
        ivRight.setEnabled(false);
        createTime = System.currentTimeMillis();
        if (getIntent() != null) {
            sourceType = getIntent().getIntExtra("type", 0);
            momentId = getIntent().getStringExtra("moment_id");
            sourcePosition = getIntent().getIntExtra("position", 0);
            currentPlayMomentId = getIntent().getStringExtra("current_play_moment_id");
            // The extra key is spelled "is_plying" and must match what the caller puts.
            isPlaying = getIntent().getBooleanExtra("is_plying", false);

            String userName = getIntent().getStringExtra("user_name");
            String id = getIntent().getStringExtra("id");

            // Both a name and a comment id open the screen in reply-to-comment mode. replyType 2
            // set here survives the moment load, because onMomentLoaded only resets the target to
            // the moment when replyType is not 2.
            if (!StringUtils.isBlank(userName) && !StringUtils.isBlank(id)) {
                replyTargetId = id;
                replyType = 2;
                etInputComment.setHint("回复 " + StringUtils.nullToEmpty(userName) + ":");
                focusInput(etInputComment);
            }
        }
        refreshLayout.setOnRefreshListener(this);

        // Pictures are loaded into the viewer through Glide; this activity hears its long presses.
        imageWatcherHelper = ImageWatcherHelper.with(this, new GlideImageLoader());
        imageWatcherHelper.setImageWatcherListener(this);
        adapter = new DynamicDetailAdapter(this);
        recyclerView.setLayoutManager(new CustomManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(itemLongClickListener);
        bindViews();
        // Watches the comment box to turn emoticon codes into images and cap its length.
        etInputComment.addTextChangedListener(inputWatcher);
        // A row tap switches to replying to that comment, except on the user's own comment or when
        // isRoomLocked reports content control "6"; the index is checked against the data first.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CommentListProto.CommentItems.Builder> data = DynamicDetailActivity.this.adapter.getData();
                if (position < 0 || position > data.size() - 1) return;
                CommentListProto.CommentItems.Builder item = data.get(position);
                UserProto.UserInfo2 userInfo2 = item.getUserInfo();
                CommentListProto.CommentInfo commentInfo = item.getCommentVO();
                // 忽略自己的评论
                if (userInfo2.getUserId().equals(AppPrefs.getUid())) {
                    return;
                }
                if (isRoomLocked()) {
                    return;
                }
                replyTargetId = commentInfo.getId();
                replyType = 2;
                etInputComment.setHint("回复 " + StringUtils.nullToEmpty(userInfo2.getNickName()) + ":");
                focusInput(etInputComment);
            }
        });
        // Paging uses the id of the last comment shown as the cursor. isLoadingMore set to true
        // makes onCommentsLoaded append the page instead of replacing the list; onRefresh sets it
        // back to false.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isActivityDead(getActivityInstance())) {
                    return;
                }
                if (adapter.getData().size() <= 0 || moment == null) return;
                // 加载更多
                isLoadingMore = true;
                // 获取最后加载的comment
                String commentId = adapter.getData().get(adapter.getData().size() - 1).getCommentVO().getId();
                // 加载评论
                ((DynamicDetailPresenter) presenter).loadMomentComments(moment.getId(), commentId, 1,1);
            }
        }, recyclerView);

        // Long-pressing a row only reacts on the user's own comment. Choosing delete records the
        // index in pendingDeletePosition before asking the presenter, and onCommentDeleted removes
        // that row when the server confirms.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                final List<CommentListProto.CommentItems.Builder> data = DynamicDetailActivity.this.adapter.getData();
                if (position < 0 || position > data.size() - 1) return false;
                UserProto.UserInfo2 userInfo2 = data.get(position).getUserInfo();
                if (!userInfo2.getUserId().equals(AppPrefs.getUid())) return false;

                final List<String> menuItems = new ArrayList<>();
                menuItems.add("删除");
                menuItems.add("取消");
                final ActionPopupWindow mCustomPopWindow = new ActionPopupWindow(DynamicDetailActivity.this);
                final ActionPopupWindow finalMCustomPopWindow = mCustomPopWindow;
                // The popup is placed 200 dp right of and 120 dp below the row's own x/y position.
                mCustomPopWindow.show(view, position, view.getX() + DensityUtils.dp2px(200.0F), view.getY() + DensityUtils.dp2px(120.0F), menuItems, new ActionPopupWindow.PopupMenuListener() {
                    @Override
                    public void onItemClick(View v, int anchorPosition, int menuItemPosition) {
                        switch (menuItemPosition) {
                            case 0:// 删除
                                pendingDeletePosition = position;
                                ((DynamicDetailPresenter) presenter).deleteComment(data.get(position).getCommentVO().getId());
                                break;
                            default:
                                break;
                        }
                        finalMCustomPopWindow.dismiss();
                    }

                    @Override
                    public boolean onItemLongClick(View view, View v, int position) {
                        return true;
                    }
                });
                return false;
            }
        });

        // Handles taps inside a comment row: like, reply, long-press delete and avatar.
        adapter.setListener(detailListener);

        // The empty-state view is added as a list footer; onCommentsLoaded shows it only when no
        // comments exist and onCommentPublished hides it.
        View emptyViewConvert = View.inflate(getBaseActivity(), R.layout.empty_view_userinfo_activity, null);
        emptyView = emptyViewConvert.findViewById(R.id.rl_empty_view);
        adapter.addFooterView(emptyViewConvert);
        // Any touch on the list closes the keyboard and emoji picker; returning false leaves
        // scrolling and clicks to the list.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                MiscUtils.hideKeyboardFromActivity(DynamicDetailActivity.this);
                hideEmojiPicker();
                return false;
            }
        });

        // When content control "6" matches, the input box consumes every touch so it never gains
        // focus by touch, and each finger lift shows the error message instead.
        if (ContentControlCache.getInstance().isMatched("6")) {
            etInputComment.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        ToastUtil.showToastAsync(MiscUtils.getErrorMessage());
                    }
                    return true;
                }
            });
        } else {
            // Otherwise touching the input closes the emoji picker and shows the face button
            // again; returning false lets the EditText handle the touch and take focus.
            etInputComment.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    hideEmojiPicker();
                    if (ivFace != null) {
                        ivFace.setVisibility(View.VISIBLE);
                    }
                    if (ivInput != null) {
                        ivInput.setVisibility(View.GONE);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Loads the moment through onRefresh, which does not read its layout argument so null is
     * passed, then asks the presenter for the follow state.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        onRefresh((RefreshLayout) null);
        ((DynamicDetailPresenter) presenter).loadFollowState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    /**
     * Protected factory for the presenter; the rest of the class casts presenter to
     * DynamicDetailPresenter, so a replacement must be of that type.
     */
    protected DynamicDetailPresenter newPresenter() {
        return new DynamicDetailPresenter(this);
    }

    @Override
    public void onLoadingEnd() {

    }

    @Override
    public void onDataEmpty() {

    }

    /**
     * The face and keyboard buttons swap visibility so only one shows at a time: the face button
     * opens the emoji picker after hiding the keyboard, the keyboard button closes the picker and
     * refocuses the input.
     */
    @OnClick({R.id.iv_back, R.id.iv_face, R.id.iv_input, R.id.iv_right, R.id.tv_send_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_face:
                ivFace.setVisibility(View.GONE);
                ivInput.setVisibility(View.VISIBLE);
                MiscUtils.hideKeyboardFromActivity(this);
                toggleEmojiPicker();
                break;
            case R.id.iv_input:
                ivFace.setVisibility(View.VISIBLE);
                ivInput.setVisibility(View.GONE);
                hideEmojiPicker();
                focusInput(etInputComment);
                break;
            case R.id.iv_right:
                reportUser();
                break;
            case R.id.tv_send_comment:
                sendComment();
                break;
            default:
                break;
        }
    }

    /**
     * Validates and sends the typed comment to replyTargetId, then logs analytics; the box is
     * cleared and reset in onCommentPublished, not here.
     */
    private void sendComment() {
        String contents = etInputComment.getText().toString().trim();
        // Newlines are collapsed before the checks, so the 200-character limit applies to the
        // collapsed text; blank input such as only spaces is rejected after trimming.
        contents = MiscUtils.collapseNewlines(contents);
        if (TextUtils.isEmpty(contents)) {
            ToastUtil.showToastAsync(getResources().getString(R.string.comment_cannot_empty));
            return;
        } else if (contents.length() > 200) {
            ToastUtil.showToastAsync(getResources().getString(R.string.comment_cannot_exceed_200));
            return;
        }
        // 发送评论
        HashMap<String, Object> mixture2Contents = new HashMap<>();
        ((DynamicDetailPresenter) presenter).publishMoment(replyTargetId, replyType, contents, "", 0, "");

        // Analytics map the content type to ivpcc: 1 gives 1, 2 or 3 give 2, 5 gives 3, anything
        // else 1; ivtid is 1 with a topic and 2 without. The try block keeps a failure here, such
        // as moment still being null, from affecting the send already issued.
        try {
            int ivpcc = 1;
            switch (moment.getContType()) {
                case 1:
                    ivpcc = 1;// 图文
                    break;
                case 2:
                case 3:
                    ivpcc = 2;// 语音
                    break;
                case 5:
                    ivpcc = 3;// 视频
                    break;
                default:
                    ivpcc = 1;
                    break;
            }

            int ivtid = TextUtils.isEmpty(moment.getTopic()) ? 2 : 1;
            AnalyticsEvents.reportEvent0004Second(ivpcc, ivtid);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询拉黑状态后显示更多菜单
     */
    private void reportUser() {
        if (momentUser == null) {
            return;
        }

        ((DynamicDetailPresenter) presenter).loadBlackStatus(momentUser.getUserId());
    }

    /**
     * Builds the more menu from ownership, the officer value and canQuickBan. Example: officer 6
     * and canQuickBan false give 屏蔽, 移出黑名单, 举报; officer 0 adds no black-list entry; the author
     * sees only 删除.
     */
    @Override
    public void showMoreMenu(int officer) {
        final List<String> menuItems = new ArrayList<>();
        if (ownerFlag == 1) {
            menuItems.add("删除");
        } else {
            menuItems.add("屏蔽");
            if (officer != 0) {
                if (6 == officer || 8 == officer) {
                    menuItems.add("移出黑名单");
                } else {
                    menuItems.add("拉黑");
                }
            }
            if (canQuickBan) {
                menuItems.add("快速封禁");
            } else {
                menuItems.add("举报");
            }

        }

        ListDialog listDialog = new ListDialog(this);
        listDialog.setItems(menuItems.toArray(new String[0]));
        listDialog.setListener(new ListDialog.BottomMenuListener() {

            @Override
            public void onItemClick(View view, int itemIndex) {
                // Entries are dispatched by their label text, so a label changed above must be
                // changed in the matching case too.
                switch (menuItems.get(itemIndex)) {
                    case "屏蔽":
                        if (moment != null) {
                            ((DynamicDetailPresenter) presenter).favoriteMoment(moment.getId());
                        }
                        break;
                    case "拉黑":
                        // Both black-list actions first show the confirmation dialog from
                        // PullBlackModel, and only its positive button sends the change.
                        PullBlackModel.showBlackListDialog(getActivityInstance(), true, new CommonDialog.PositiveListener() {
                            @Override
                            public void onClick(View v) {
                                if (momentUser != null) {
                                    ((DynamicDetailPresenter) presenter).setBlackStatus(momentUser.getUserId(), true);
                                }
                            }
                        });
                        break;
                    case "移出黑名单":

                        PullBlackModel.showBlackListDialog(getActivityInstance(), false, new CommonDialog.PositiveListener() {
                            @Override
                            public void onClick(View v) {
                                if (momentUser != null) {
                                    ((DynamicDetailPresenter) presenter).setBlackStatus(momentUser.getUserId(), false);
                                }
                            }
                        });
                        break;
                    case "删除":
                        if (moment != null) {
                            ((DynamicDetailPresenter) presenter).deleteMoment(moment.getId());
                        }
                        break;
                    case "举报":
                        showReportMenu();
                        break;
                    case "快速封禁":
                        showQuickBanMenu();
                    default:
                        break;
                }
            }
        });
        listDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the Tencent SDK so its pending callbacks can reach a
        // TencentUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new TencentUiListener());

        if (requestCode == 10100) {
            if (resultCode == 10103 || requestCode == 10104 || requestCode == 11103) {
                Tencent.handleResultData(data, new TencentUiListener());
            }
        }
    }

    /**
     * Closes the bind-phone prompt once a visitor has a phone number, such as after coming back
     * from the screen its positive button opens; it returns early when there is no dialog or the
     * user is not a visitor.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!SelfPrefs.isVisitor() || TextUtils.isEmpty(AppPrefs.getPhone()) || bindPhoneDialog == null) {
            return;
        }
        if (ActivityGuard.isActivityDead(this)) return;
        bindPhoneDialog.dismiss();
    }

    /**
     * Raised when the presenter finds a visitor account needs a phone number before acting.
     */
    @Override
    public void onNeedBindPhone() {
        showBindPhoneDialog();
    }

    /**
     * The dialog cannot be cancelled by back or outside touch, so the user must choose one of its
     * two buttons.
     */
    private void showBindPhoneDialog() {
        if (ActivityGuard.isActivityDead(this)) return;
        if (bindPhoneDialog == null) {
            bindPhoneDialog = new CommonDialog.Builder(this, false);
        }
        bindPhoneDialog.setCancelable(false);
        bindPhoneDialog.setMessage(R.string.txt_visitor_model_bind_phone_message);
        bindPhoneDialog.setNegativeButton(getResources().getString(R.string.txt_visitor_model_bind_phone_negative), null);
        bindPhoneDialog.setPositiveButton(getResources().getString(R.string.txt_visitor_model_bind_phone_positive), new CommonDialog.PositiveListener() {
            @Override
            public void onClick(View v) {
                BindPhoneActivity.findActivity(DynamicDetailActivity.this);
            }
        });
        bindPhoneDialog.show();
    }

    /**
     * 显示举报菜单
     */
    private void showReportMenu() {
        ListDialog listDialog = new ListDialog(this);
        listDialog.setItems(AppConstants.REPORT_REASONS);
        listDialog.setListener(new ListDialog.BottomMenuListener() {

            @Override
            public void onItemClick(View view, int which) {
                if (moment == null) {
                    return;
                }
                int reasonType = 0;
                switch (which) {
                    case 0:
                        reasonType = 2;
                        break;
                    case 1:
                        reasonType = 1;
                        break;
                    case 2:
                        reasonType = 3;
                        break;
                    default:
                        break;
                }
                ((DynamicDetailPresenter) presenter).reportMoment(moment.getUserId(), moment.getId(), reasonType);
            }
        });
        listDialog.show();
    }

    /**
     * Set by the presenter; it decides whether showMoreMenu offers 快速封禁 or 举报.
     */
    @Override
    public void setQuickBanState(boolean res) {
        canQuickBan = res;
    }

    /**
     * 显示快速封禁菜单
     */
    private void showQuickBanMenu() {
        ListDialog listDialog = new ListDialog(this);
        listDialog.setItems(new String[]{"删除动态", "永久封禁", "24小时封禁"});
        listDialog.setListener(new ListDialog.BottomMenuListener() {

            @Override
            public void onItemClick(View view, int which) {
                switch (which) {
                    case 0:
                        ((DynamicDetailPresenter) presenter).removeComment(moment.getUserId(), moment.getId());
                        break;
                    case 1:
                        ((DynamicDetailPresenter) presenter).banUser(moment.getUserId(), true);
                        break;
                    case 2:
                        ((DynamicDetailPresenter) presenter).banUser(moment.getUserId(), false);
                        break;
                    default:
                        break;
                }
            }
        });
        listDialog.show();
    }

    /**
     * start and count from onTextChanged mark the span just typed or pasted, so afterTextChanged
     * only converts emoticon codes in that span.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        private int start;
        private int count;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.start = start;
            this.count = count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            MoonUtil.replaceEmoticons(DynamicDetailActivity.this, s, start, count);

            // Trimming deletes one character before the caret per pass until
            // StringUtils.getCharLength is at most 5000 or the caret reaches 0. The watcher is
            // detached during this, since each delete would otherwise call it again.
            int selectionEnd = etInputComment.getSelectionEnd();
            etInputComment.removeTextChangedListener(inputWatcher);
            while (StringUtils.getCharLength(s.toString()) > 5000 && selectionEnd > 0) {
                s.delete(selectionEnd - 1, selectionEnd);
                selectionEnd--;
            }
            // Puts the caret back where trimming stopped, so extra pasted text is removed from
            // where the paste ended rather than from the end.
            etInputComment.setSelection(selectionEnd);
            etInputComment.addTextChangedListener(inputWatcher);
        }
    };

    /**
     * Picker visibility is the only state; GONE means show, anything else means hide.
     */
    private void toggleEmojiPicker() {
        if (emoticonPickerView.getVisibility() == View.GONE) {
            showEmojiPicker();
        } else {
            hideEmojiPicker();
        }
    }

    /**
     * Does nothing for a null window token; HIDE_NOT_ALWAYS leaves a keyboard the user opened
     * explicitly.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Puts the caret after the existing text before showing the keyboard, so a hint change for a
     * new reply target does not leave the caret mid-text.
     */
    private void focusInput(EditText input) {
        input.requestFocus();
        input.setSelection(input.getText().length());
        toggleKeyboard(true);
    }

    /**
     * Null-checked because onStop and the touch listeners may run when the picker view is absent.
     */
    private void hideEmojiPicker() {
        if (emoticonPickerView != null) {
            this.emoticonPickerView.setVisibility(View.GONE);
        }
    }

    /**
     * Registers this activity as the picker's listener each time it opens, so selections come to
     * onEmojiSelected.
     */
    private void showEmojiPicker() {
        this.emoticonPickerView.setVisibility(View.VISIBLE);
        emoticonPickerView.setEmoticonSelectedListener(this);
        this.etInputComment.requestFocus();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * True only for an EditText when the event point lies outside its window bounds; points on an
     * edge count as outside, and any other view gives false.
     */
    private boolean isOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    @Override
    public void onStickerSelected(String string, String cachePath) {

    }

    /**
     * "/DEL" sends a delete key press, so the EditText deletes as a hardware key would; any other
     * key replaces the current selection, inserting at the caret when nothing is selected, with a
     * negative selection start treated as 0.
     */
    @Override
    public void onEmojiSelected(String key) {
        Editable etComment = etInputComment.getText();
        if (key.equals("/DEL")) {
            etInputComment.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = etInputComment.getSelectionStart();
            int end = etInputComment.getSelectionEnd();
            start = (start < 0 ? 0 : start);
            end = (start < 0 ? 0 : end);
            etComment.replace(start, end, key);
        }
    }

    /**
     * Blank room ids are ignored; rooms are entered with an empty password, and a password room is
     * handled later in showReportDialog.
     */
    private void enterRoomById(String roomId) {
        if (!StringUtils.isBlank(roomId)) {
            enterRoom(roomId, "");
        }
    }

    /**
     * 进入房间
     *
     * @param roomId String
     */
    private void enterRoom(final String roomId, final String password) {
        if (AudioEngineManager.isAutoPlayEnabled() && StringUtils.isNotEmpty(AudioEngineManager.getCurrentMusicName()) && !AudioEngineManager.getCurrentMusicName().equals(roomId)) {
            CommonDialog.Builder builder = new CommonDialog.Builder(getActivityInstance());
            builder.setMessage(R.string.tip_enter_room);
            builder.setPositiveButton("确定", new CommonDialog.PositiveListener() {
                @Override
                public void onClick(View v) {
                    ((DynamicDetailPresenter) presenter).enterRoom(roomId, password);
                }
            });
            builder.setNegativeButton("取消", null);
            builder.show();
        } else {
            ((DynamicDetailPresenter) presenter).enterRoom(roomId, password);
        }
    }

    /**
     * Opens the live room for the given detail through LiveRoomLauncher with the flag false and
     * source 4.
     */
    @Override
    public void openGiftDialog(RoomProto2.DynamicDetail user) {
        LiveRoomLauncher.openRoom(getActivityInstance(), user, false, 4);
    }

    /**
     * Asks for the room password and repeats the enter-room request with it.
     */
    @Override
    public void showReportDialog(final String roomId) {
        //如果密码房就输入密码
        RoomPasswordDialog.Builder pwdBuilder = new RoomPasswordDialog.Builder(this);
        pwdBuilder.show().setOnPasswordListener(new RoomPasswordDialog.OnPasswordListener() {
            @Override
            public void onPasswordConfirmed(String password) {
                // 进入房间
                ((DynamicDetailPresenter) presenter).enterRoom(roomId, password);
            }
        });
    }

    /**
     * Fills the header from the loaded moment, requests the first comment page and sets click
     * listeners; each refresh calls it again, replacing the listeners set last time.
     */
    @Override
    public void onMomentLoaded(MomentResultProto.MomentItem item) {
        // The refresh spinner stops even when item is null, so a failed load still ends the pull
        // gesture.
        refreshLayout.finishRefresh();
        if (item == null) return;
        momentUser = item.getUserBase();
        moment = item.getMoments();
        liveChanges = item.getChanges();
        // applyLiveState may return at once while friendStatus is still 0; onFriendStatusLoaded
        // applies the same liveChanges again once the status arrives.
        applyLiveState(liveChanges);
        String topic = moment.getTopic();
        // A topic shows its text view now, and showTopic fills the title once the presenter has
        // loaded the topic config.
        if (!StringUtils.isBlank(topic)) {
            ((DynamicDetailPresenter) presenter).loadTopicConfig(topic);
            topicText.setVisibility(View.VISIBLE);
        } else {
            topicText.setVisibility(View.GONE);
        }
        MomentResultProto.ChangeData changes = item.getChanges();

        // 加载第一页评论
        ((DynamicDetailPresenter) presenter).loadMomentComments(moment.getId(), "",1,1);

        // Replies default to the moment unless the screen was opened to reply to a comment.
        if (replyType != 2) {
            replyTargetId = moment.getId();
            replyType = 1;
        }
        if (momentUser.getUserId().equals(AppPrefs.getUid())) ownerFlag = 1;

        // 设置头像
        avatarView.setAvatarUrl(momentUser);
        avatarView.loadHeadFrame(momentUser.getHeadFrameId(), -1);

        // 设置用户名字段
        nameText.setText(StringUtils.nullToEmpty(momentUser.getNickName()));

        // 设置动态内容
        if (StringUtils.isBlank(moment.getWord())) {
            descriptionText.setVisibility(View.GONE);
        } else {
            MoonUtil.identifyFaceExpression(App.getInstance(), descriptionText,
                    StringUtils.nullToEmpty(moment.getWord()),
                    0);
        }

        // 点赞数量
        likeCountText.setText(String.valueOf(moment.getLikes()));
        // 评论数量
        commentCountText.setText(String.valueOf(moment.getComments()));
        // 分享数量
        tvShareCount.setText(moment.getShares() > 0 ? String.valueOf(moment.getShares()) : "");
        // 地址 +  时间
        String city;
        // Missing location shows 未知城市, and the relative time is added only when the issue time is
        // positive.
        if (StringUtils.isBlank(moment.getLocation())) {
            city = "未知城市";
        } else {
            city = moment.getLocation();
        }
        if (moment.getIssueTime() > 0) {
            String contents = city + "  " + MiscUtils.formatTimeAgoMillis(moment.getIssueTime(), 2);
            addressText.setText(contents);
        } else {
            addressText.setText(city);
        }
        if (AppPrefs.getUid().equals(momentUser.getUserId())) {
            sayHelloLayout.setVisibility(View.GONE);
        } else {
            sayHelloLayout.setVisibility(View.VISIBLE);
        }
        // Sex 1 shows the male icon; any other value shows the female icon.
        if (momentUser.getSex() == 1) {
            genderIcon.setImageResource(R.mipmap.icon_men);
        } else {
            genderIcon.setImageResource(R.mipmap.icon_women);
        }

        // 点赞
        likeIcon.setSelected(changes.getIsLike());
        // 是否热门
        hotIcon.setVisibility(moment.getIsHot() == true ? View.VISIBLE : View.GONE);

        // The voice animation is reset to its first frame before deciding whether to start it, so
        // a refresh does not leave it mid-frame.
        AnimationDrawable animationDrawable = (AnimationDrawable) livingVoiceIcon.getBackground();
        animationDrawable.selectDrawable(0);
        // Content types 3 and 2 are both voice; the animation resumes only when the launching
        // screen said this same moment was playing.
        if (moment.getContType() == 3) {
            // 语音
            voiceContentLayout.setVisibility(View.VISIBLE);
            picturesLayout.setVisibility(View.GONE);
            voiceLengthText.setText(moment.getVoiceDuration() + "s");
            if (moment.getId().equals(currentPlayMomentId) && isPlaying) {
                animationDrawable.start();
                isVoicePlaying = true;
            }
        } else if (moment.getContType() == 2) {
            // 语音
            voiceContentLayout.setVisibility(View.VISIBLE);
            picturesLayout.setVisibility(View.GONE);
            voiceLengthText.setText(moment.getVoiceDuration() + "s");
            if (moment.getId().equals(currentPlayMomentId) && isPlaying) {
                animationDrawable.start();
                isVoicePlaying = true;
            }
        } else if (moment.getContType() == 5) {
            // 视频
            voiceContentLayout.setVisibility(View.GONE);
            picturesLayout.setVisibility(View.GONE);
            rlVideoLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(ImageUrls.getSureImageUrl(moment.getVideoPic())).into(ivVideoPic);
        } else {
            // 图文
            voiceContentLayout.setVisibility(View.GONE);
            picturesLayout.setVisibility(View.VISIBLE);

            List<String> photos = moment.getPicsList();
            List<Uri> photoUris = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                photoUris.add(Uri.parse(ImageUrls.getSureImageUrl(photos.get(i))));
            }

            picturesLayout.setPictures(photoUris, photoUris);
            picturesLayout.refresh();
            picturesLayout.setCallback(pictureCallback);
        }

        // The icon's selected state decides like or unlike; the counter changes only in
        // showLikeSuccess or onUnlikeSuccess, while the particle burst plays at once on like.
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (likeIcon.isSelected()) {
                    // 取消点赞
                    ((DynamicDetailPresenter) presenter).unlikeMoment(moment.getId());
                } else {
                    // 点赞
                    ((DynamicDetailPresenter) presenter).likeMoment(moment);

                    ParticleAnimator heartAnimator = new ParticleAnimator(DynamicDetailActivity.this, 100, AppConstants2.likeAnimFrames, 800L);
                    heartAnimator.setScaleRange(0.3f, 1.1f);
                    heartAnimator.setSpeedModuleAndAngleRange(0.1f, 0.5f, 180, 360);
                    heartAnimator.setAcceleration(0.0001f, 90);
                    heartAnimator.setRotationSpeedRange(0f, 360f);
                    heartAnimator.setFadeOut(200L, new AccelerateInterpolator());
                    heartAnimator.oneShot(likeIcon, 10, new DecelerateInterpolator());
                }
            }
        });

        // The comment button sets the reply target back to the moment, unless isRoomLocked reports
        // content control "6".
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isRoomLocked()) {
                    return;
                }
                replyTargetId = moment.getId();
                replyType = 1;
                etInputComment.setHint(getResources().getString(R.string.click_input_commend));
                focusInput(etInputComment);

            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.start(getActivityInstance(), momentUser.getUserId(), 1);
            }
        });

        // Passes the author's id to the presenter's blockUsers in a one-item list.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(momentUser.getUserId());
        ((DynamicDetailPresenter) presenter).blockUsers(ids);
        // The more menu is enabled only now that momentUser is set.
        ivRight.setEnabled(true);

        // Tapping the voice block pauses room audio, then stops the clip if it is playing or
        // starts it otherwise. Starting downloads it through AudioCacheLoader, plays the local
        // path on the main thread and runs the animation, which the completion listener resets to
        // its first frame.
        voiceContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsReporter.sendAnalyticsLog("0004", "0004-0005", null);
                AudioEngineManager.pauseRoomVoice();
                if (!voicePlayer.isPlaying() && !isVoicePlaying) {
                    // The clip URL is the server record path followed by the moment's voice field.
                    String url = ServerUrls.getMorningRecordPath() + moment.getVoice();
                    AudioCacheLoader audioCacheLoader = new AudioCacheLoader();
                    audioCacheLoader.downloadAudio(url).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<String>() {
                        @Override
                        public void onResult(String s) {
                            if (StringUtils.isNotEmpty(s)) {
                                voicePlayer.setCompletionListener(new MusicPlayer.CompletionListener() {
                                    @Override
                                    public void onComplete() {
                                        AnimationDrawable animationDrawable = (AnimationDrawable) livingVoiceIcon.getBackground();
                                        if (animationDrawable.isRunning()) {
                                            animationDrawable.selectDrawable(0);
                                            animationDrawable.stop();
                                        }
                                    }
                                });
                                voicePlayer.play(s);
                                ((AnimationDrawable) livingVoiceIcon.getBackground()).run();
                            } else {
                                // An empty path from the download means playback could not start,
                                // so only a toast is shown.
                                ToastUtil.showToastAsync("播放失败");
                            }
                        }
                    });
                } else {
                    voicePlayer.stop();
                    AnimationDrawable animationDrawable = (AnimationDrawable) livingVoiceIcon.getBackground();
                    if (animationDrawable.isRunning()) {
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                    }
                    isVoicePlaying = false;
                }
            }
        });

        // 动态详情页打点
        int ivpcc = 0;
        switch (moment.getContType()) {
            case 1:
            case 4:
                ivpcc = 1;
                break;
            case 5:
                ivpcc = 3;
                break;
            case 2:
            case 3:
                ivpcc = 2;
                break;
            default:
                break;
        }

        int ivtid = TextUtils.isEmpty(topic) ? 2 : 1;// 非话题
        int ivcp = AppConstants2.latitude == 0.0D ? 2 : 1;// 位置
        AnalyticsEvents.reportEvent0004Sixth(ivpcc, ivtid, ivcp);
    }

    /**
     * Returns true and shows the error toast when content control "6" matches; callers use it to
     * block replying.
     */
    private boolean isRoomLocked() {
        if (ContentControlCache.getInstance().isMatched("6")) {
            ToastUtil.showToastAsync(MiscUtils.getErrorMessage());
            return true;
        }

        return false;
    }

    /**
     * Adds one to the number shown, so it relies on the counter text being a plain integer as set
     * by onMomentLoaded; for example "12" becomes 13. The state event carries the moment id,
     * selection and new count for other screens.
     */
    @Override
    public void showLikeSuccess(String momentId) {
        String likeCountStr = likeCountText.getText().toString();
        int likeCount = Integer.parseInt(likeCountStr) + 1;
        likeCountText.setText(likeCount + "");
        likeIcon.setSelected(true);
        CommentItemState commentItemState = new CommentItemState();
        commentItemState.setCommentId(momentId);
        commentItemState.setSelected(true);
        commentItemState.setLikeCount(likeCount);
        EventBus.getDefault().post(commentItemState);
    }

    /**
     * Same as showLikeSuccess but subtracts one and clears the selection, so "13" becomes 12.
     */
    @Override
    public void onUnlikeSuccess(String momentId) {
        String likeCountStr = likeCountText.getText().toString();
        int likeCount = Integer.parseInt(likeCountStr) - 1;
        likeCountText.setText(likeCount + "");
        likeIcon.setSelected(false);
        CommentItemState commentItemState = new CommentItemState();
        commentItemState.setCommentId(momentId);
        commentItemState.setSelected(false);
        commentItemState.setLikeCount(likeCount);
        EventBus.getDefault().post(commentItemState);
    }

    /**
     * Stops any clip, then posts a state event with the moment id in its reply-name field before
     * closing the screen.
     */
    @Override
    public void onDeleteSuccess() {
        voicePlayer.stop();
        ToastUtil.showToastAsync("删除成功");
        CommentItemState commentItemState = new CommentItemState();
        commentItemState.setReplyName(momentId);
        EventBus.getDefault().post(commentItemState);
        finish();
    }

    @Override
    public void onReportSuccess() {
        ToastUtil.showToastAsync("举报成功");
        finish();
    }

    /**
     * Same as onDeleteSuccess but shows 已屏蔽.
     */
    @Override
    public void onBlockSuccess() {
        voicePlayer.stop();
        ToastUtil.showToastAsync("已屏蔽");
        CommentItemState commentItemState = new CommentItemState();
        commentItemState.setReplyName(momentId);
        EventBus.getDefault().post(commentItemState);
        finish();
    }

    /**
     * Puts the new comment at the top of the list right away and counts it in pendingCommentCount,
     * so onCommentsLoaded can drop the server's copy later. The input and reply target are reset
     * to the moment.
     */
    @Override
    public void onCommentPublished(CommentListProto.CommentItems commentItems) {
        // 隐藏空状态
        emptyView.setVisibility(View.GONE);
        commentList.add(CommentListProto.CommentItems.newBuilder(commentItems));
        adapter.getData().add(0, CommentListProto.CommentItems.newBuilder(commentItems));
        pendingCommentCount++;
        adapter.notifyDataSetChanged();
        etInputComment.setText("");
        etInputComment.setHint(getResources().getString(R.string.click_input_commend));
        replyTargetId = moment.getId();
        replyType = 1;
        hideEmojiPicker();
        // The comment counter is read from its text and increased; the new count also goes out as
        // the event's group position.
        int commentCount = Integer.parseInt(commentCountText.getText().toString()) + 1;
        commentCountText.setText(commentCount + "");
        CommentMixtureEntity commentMixtureEntity = SquareMomentConvert.mixtureVO2mixtureEntity(commentItems);
        CommentItemState commentItemState = new CommentItemState();
        commentItemState.setCommentId(momentId);
        commentItemState.setEntity(commentMixtureEntity);
        commentItemState.setGroupPosition(commentCount);
        EventBus.getDefault().post(commentItemState);
    }

    /**
     * Handles both first pages and load-more pages; isLoadingMore decides whether the list is
     * replaced or extended.
     */
    @Override
    public void onCommentsLoaded(CommentListProto.CommentPage modelList) {
        adapter.loadMoreComplete();
        refreshLayout.finishRefresh();
        // An empty or missing page ends paging; the empty view shows only when nothing is listed
        // and this was not a load-more.
        if (modelList == null || modelList.getCommentMixtureVOList() == null || modelList.getCommentMixtureVOList().size() == 0) {
            adapter.loadMoreEnd(true);
            if (adapter.getData().size() < 1 && !isLoadingMore) {
                emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }

        // The first pendingCommentCount rows are comments inserted locally. Each server comment id
        // is compared with those rows, and a match is removed and the count lowered. Example: one
        // local comment X at row 0 and a load-more page holding X removes row 0, and X then
        // appears once where the page puts it.
        if (pendingCommentCount > 0) {
            for (int i = 0; i < modelList.getCommentMixtureVOList().size(); i++) {
                String id = modelList.getCommentMixtureVOList().get(i).getCommentVO().getId();
                for (int j = 0; j < pendingCommentCount; j++) {
                    if (pendingCommentCount > adapter.getData().size()) {
                        return;
                    }
                    if (id.equals(adapter.getData().get(j).getCommentVO().getId())) {
                        adapter.remove(j);
                        Log.v("nimabi", "删除了一个");
                        pendingCommentCount--;
                        if (pendingCommentCount < 0) {
                            pendingCommentCount = 0;
                        }
                    }
                }
            }
        }

        emptyView.setVisibility(View.GONE);

        // 更新列表
        List<CommentListProto.CommentItems> data = modelList.getCommentMixtureVOList();
        List<CommentListProto.CommentItems.Builder> commentEntities = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            commentEntities.add(CommentListProto.CommentItems.newBuilder(data.get(i)));
        }
        // A first page clears the list, so local inserts go away anyway; only load-more pages keep
        // existing rows.
        if (!isLoadingMore) {
            adapter.getData().clear();
        }
        adapter.addData(commentEntities);
    }

    /**
     * Shows either a live badge with its room entry or, when not live, a relationship label built
     * from the moment's location and friendStatus. Nothing is shown until friendStatus is
     * non-zero.
     */
    private void applyLiveState(MomentResultProto.ChangeData item) {
        if (item == null) {
            return;
        }

        if (friendStatus == 0) {
            // 防止未收到好友信息
            return;
        }

        if (item.getRoomStatus() == 0) {
            llIsLiving.setVisibility(View.GONE);
            // 非直播状态下
            String relation = RelationLabel.getRelationLabel(moment.getLat(), moment.getLng(), moment.getCityCode(), friendStatus);
            // An empty label leaves the label view as it was.
            if (!TextUtils.isEmpty(relation)) {
                tvDynamicLabel.setText(relation);
                tvDynamicLabel.setVisibility(View.VISIBLE);
            }
        } else {
            tvDynamicLabel.setVisibility(View.GONE);
            llIsLiving.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) livingIcon.getBackground();
            animationDrawable.start();
            llIsLiving.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击直播间
                    enterRoomById(item.getRoomId());
                }
            });

            // Room status 2 adds the lock icon to the live badge.
            if (item.getRoomStatus() == 2) {
                lockIcon.setVisibility(View.VISIBLE);
            } else {
                lockIcon.setVisibility(View.GONE);
            }
        }

        // 所属标签
        if (item.getRoomType() == 6) {
            tvLiving.setText(getString(R.string.txt_blind_dating));
        } else {
            tvLiving.setText(getString(R.string.broadcasting));
        }
    }

    /**
     * The argument is not read; the row at pendingDeletePosition is removed and the comment
     * counter, read from its text, goes down by one. An index already outside the list leaves
     * everything unchanged.
     */
    @Override
    public void onCommentDeleted(String commentAuthor) {
        List<CommentListProto.CommentItems.Builder> data = adapter.getData();
        if (pendingDeletePosition < 0 || pendingDeletePosition > data.size() - 1) return;
        data.remove(pendingDeletePosition);
        adapter.notifyDataSetChanged();
        this.commentCountText.setText((Integer.parseInt(this.commentCountText.getText().toString()) - 1) + "");
    }

    /**
     * 图片监听
     */
    MessagePicturesLayout.PicturesLayoutListener pictureCallback = new MessagePicturesLayout.PicturesLayoutListener() {
        @Override
        public void onThumbPictureClick(ImageView thumbView, SparseArray<ImageView> imageHashMap, List<Uri> urls) {
            imageWatcherHelper.show(thumbView, imageHashMap, urls);
        }
    };
    /**
     * A long press in the viewer offers to save that image.
     */
    @Override
    public void onPictureLongPress(ImageView imageView, Uri imageUri, int position) {
        MiscUtils.showSaveImageDialog(imageUri, this);
    }

    /**
     * A refresh always reloads the moment, which in turn reloads the first comment page;
     * isLoadingMore is cleared so that page replaces the list.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        isLoadingMore = false;
        ((DynamicDetailPresenter) presenter).loadMomentDetail(momentId);
    }

    /**
     * Footer empty-state view, assigned in initView.
     */
    private View emptyView;

    /**
     * Plays the moment's voice clip; it pauses in onPause, stops on delete or block, and is
     * released in onDestroy.
     */
    private final MusicPlayer voicePlayer = new MusicPlayer();

    /**
     * Delivered on the main thread; a value of 0 stops the voice animation and clears
     * isVoicePlaying, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopVoice(IntValueHolder data) {
        if (data == null)
            return;

        if (data.getValue() == 0) {
            // 停止动画
            isVoicePlaying = false;
            AnimationDrawable animationDrawable = (AnimationDrawable) livingVoiceIcon.getBackground();
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
    }

    /**
     * Opens the detail for a moment id with the fixed value 8 under "type".
     */
    public static void start(Context context, String momentId, int type) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("type", 8);
        intent.putExtra("moment_id", momentId);
        context.startActivity(intent);
    }

    /**
     * The emoji picker is closed when the screen is no longer visible, so it is shut when the user
     * comes back.
     */
    @Override
    public void onStop() {
        super.onStop();
        hideEmojiPicker();
    }

    @Override
    public void onPause() {
        super.onPause();
        voicePlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        voicePlayer.release();
    }

    /**
     * Handles actions inside a comment row. Liking updates the row optimistically: icon, counter
     * text and the row's builder change before any server reply.
     */
    private DynamicDetailAdapter.DetailListener detailListener = new DynamicDetailAdapter.DetailListener() {

        @Override
        public void onLikeClick(TextView likeCountText, ImageView likeIcon, CommentListProto.CommentItems.Builder item) {
            CommentListProto.CommentInfo.Builder mixtureVO2Builder = null;
            // A copy of the comment is edited and written back to the row's builder at the end, so
            // later rebinds of the row show the new like state. Example: 4 likes shows 5 after
            // liking and 3 after unliking.
            CommentListProto.CommentInfo mixtureVO = item.getCommentVO();
            mixtureVO2Builder = CommentListProto.CommentInfo.newBuilder(mixtureVO);

            if (likeIcon.isSelected()) {
                // 取消点赞
                ((DynamicDetailPresenter) presenter).cancelFavorite(mixtureVO.getId());
                likeIcon.setSelected(false);
                likeCountText.setText(mixtureVO.getLikes() - 1 + "");
                mixtureVO2Builder.setIsLike(false);
                mixtureVO2Builder.setLikes(mixtureVO.getLikes() - 1);
            } else {
                // 点赞
                String ics = "";
                // Analytics ics is "1" for types 1 and 4, "2" for 2 and 3, "3" for 5, and stays
                // empty for any other type; cid is 1 with a topic and 2 without.
                switch (moment.getContType()) {
                    case 1:
                        ics = "1";
                        break;
                    case 2:
                    case 3:
                        ics = "2";
                        break;
                    case 4:
                        ics = "1";
                        break;
                    case 5:
                        ics = "3";
                        break;

                }

                int cid = TextUtils.isEmpty(moment.getTopic()) ? 2 : 1;
                AnalyticsEvents.reportEvent0004Third(ics, cid + "", "2");// "2"评论
                ((DynamicDetailPresenter) presenter).likeComment(mixtureVO.getId());
                likeIcon.setSelected(true);
                likeCountText.setText(mixtureVO.getLikes() + 1 + "");
                mixtureVO2Builder.setIsLike(true);
                mixtureVO2Builder.setLikes(mixtureVO.getLikes() + 1);
                ParticleAnimator heartAnimator = new ParticleAnimator(DynamicDetailActivity.this, 100, AppConstants2.likeAnimFrames, 800L);
                heartAnimator.setScaleRange(0.3f, 1.1f);
                heartAnimator.setSpeedModuleAndAngleRange(0.1f, 0.5f, 180, 360);
                heartAnimator.setAcceleration(0.0001f, 90);
                heartAnimator.setRotationSpeedRange(0f, 360f);
                heartAnimator.setFadeOut(200L, new AccelerateInterpolator());
                heartAnimator.oneShot(likeIcon, 10, new DecelerateInterpolator());
            }

            item.setCommentVO(mixtureVO2Builder);
        }

        // Switches to replying to the tapped comment; the user's own comments are ignored.
        @Override
        public void onCommentClick(CommentListProto.CommentInfo comment, UserProto.UserInfo2 userInfo) {
            // 忽略自己的评论
            if (userInfo.getUserId().equals(AppPrefs.getUid())) {
                return;
            }
            replyTargetId = comment.getId();
            replyType = 2;
            etInputComment.setHint("回复 " + StringUtils.nullToEmpty(userInfo.getNickName()) + ":");
            focusInput(etInputComment);
        }

        // Same delete flow as the adapter's long-click listener: only own comments, and the index
        // is stored for onCommentDeleted.
        @Override
        public void onCommentLongClick(CommentListProto.CommentInfo comment, UserProto.UserInfo2 userInfo, View view, final int position) {
            // 如果是用户自己的评论
            if (!userInfo.getUserId().equals(AppPrefs.getUid())) {
                return;
            }

            final List<String> menuItems = new ArrayList<>();
            menuItems.add("删除");
            menuItems.add("取消");
            ActionPopupWindow mCustomPopWindow = new ActionPopupWindow(DynamicDetailActivity.this);
            mCustomPopWindow.show(view, position, view.getX() + DensityUtils.dp2px(200.0F), view.getY() + DensityUtils.dp2px(120.0F), menuItems, new ActionPopupWindow.PopupMenuListener() {
                @Override
                public void onItemClick(View v, int anchorId, int menuItemPosition) {
                    switch (menuItemPosition) {
                        case 0:// 删除
                            pendingDeletePosition = position;
                            ((DynamicDetailPresenter) presenter).deleteComment(comment.getId());
                            break;
                        default:
                            break;
                    }
                    mCustomPopWindow.dismiss();
                }

                @Override
                public boolean onItemLongClick(View view, View v, int position) {
                    return true;
                }
            });
        }

        @Override
        public void onAvatarClick(String userId) {
            UserInfoActivity.start(getActivityInstance(), userId, 1);
        }
    };

    /**
     * Reads the friend status from the first entry of the list, then applies the live state again,
     * since applyLiveState skipped it while the status was 0.
     */
    @Override
    public void onFriendStatusLoaded(UserProto.AnchorInfoEntity entity) {
        if (entity == null) {
            return;
        }
        friendStatus = entity.getList(0).getFriendStatus();
        // 刷新标签状态
        applyLiveState(liveChanges);
    }

    /**
     * Flips the stored status as 1 or 2 to 3 and 3 or 4 to 2; other values, including 0, stay as
     * they are.
     */
    @Override
    public void updateFriendStatus() {
        if (friendStatus == 1 || friendStatus == 2) {
            friendStatus = 3;
        } else if (friendStatus == 3 || friendStatus == 4) {
            friendStatus = 2;
        }
    }

    /**
     * Shows the topic title between # marks in a fixed color through HTML, and a tap opens the
     * topic's details with its id, title, description and update time.
     */
    @Override
    public void showTopic(TopicConfig config) {
        String title = config.getContent();
        topicText.setText(Html.fromHtml("<font color=\"#7187BF\">#" + title + "#</font>"));
        topicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.reportEvent0004Repeat(2);
                Bundle bundle = new Bundle();
                bundle.putString("topic_id", config.getTopicid());
                bundle.putString("topic_title", config.getContent());
                bundle.putString("topic_des", config.getDescription());
                bundle.putString("topic_update_time", config.getUpdatetime());
                startActivityWithExtras(TopicDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * Passes the moment's video address to the full-screen player.
     */
    @OnClick(R.id.rl_video_layout)
    protected void onVideoLayout() {
        Bundle bundle = new Bundle();
        bundle.putString("video", moment.getVideo());
        startActivityWithExtras(FullVideoActivity.class, bundle);
    }


    /**
     * Moment id remembered when the share panel opens; handleEvent uses it once for the share
     * report and then clears it.
     */
    private String sharedMomentId = null;
    private ShareView shareView = null;
    private final String shareTitle = "OMG！示例应用的动态也太太好看了吧";
    private final String shareUrl = "http://share.example/";

    /**
     * Type 1 shares the first picture, type 5 the video cover, and other types no image; voice
     * moments (types 2 and 3) pass 1 as the last argument, all others 2.
     */
    @OnClick(R.id.tv_share_count)
    protected void onShare() {
        if (moment == null) return;
        sharedMomentId = moment.getId();
        String shareUrlImage = null;
        switch (moment.getContType()) {
            case 1:
                shareUrlImage = ImageUrls.getSureImageUrl(moment.getPics(0));
                break;
            case 5:
                shareUrlImage = ImageUrls.getSureImageUrl(moment.getVideoPic());
                break;
            default:
                break;
        }
        String description = TextUtils.isEmpty(moment.getWord()) ? "" : StringUtils.nullToEmpty(moment.getWord());
        if (moment.getContType() == 2 || moment.getContType() == 3) {
            shareView = new ShareView("4", DynamicDetailActivity.this, shareTitle, description, shareUrlImage, shareUrl, 1);
        } else {
            shareView = new ShareView("4", DynamicDetailActivity.this, shareTitle, description, shareUrlImage, shareUrl, 2);
        }
        shareView.show();
    }

    /**
     * Only SHARE_SUC_EVENT is handled: it reports the share of the remembered moment and clears
     * the id, so a repeated event passes null.
     */
    @Override
    public void handleEvent(EventMessage message) {
        String tag = message.getAction();
        switch (tag) {
            case "SHARE_SUC_EVENT":
                ((DynamicDetailPresenter) presenter).shareMoment(sharedMomentId);
                sharedMomentId = null;
                break;
        }
    }
}
