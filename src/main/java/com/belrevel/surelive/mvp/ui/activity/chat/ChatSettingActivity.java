/*
 * Runs the settings screen for one chat conversation, either private or group. The caller opens it
 * for a result through start or startForGroup, which put the conversation type, peer or group
 * identity, name and, for groups, the owner and job level into the intent. initView reads those
 * extras once and decides which rows are visible. jobId then sets admin rights, and a
 * GROUP_TRANSFER event lowers it. Clicks all go through onViewClicked, and report and ban actions
 * run in two steps: the presenter is asked first, then showFlag picks which menu to show.
 */
package com.belrevel.surelive.mvp.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AppConstants;
import com.belrevel.surelive.BlockContract;
import com.belrevel.surelive.ConversationClearEvent;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.app.widget.SwitchButtonView;
import com.belrevel.surelive.mvp.presenter.ChatSettingPresenter;
import com.belrevel.surelive.mvp.ui.activity.SelectContactActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoEditDetailActivity;

public class ChatSettingActivity extends BaseActivity implements BlockContract.BlockView {

    /**
     * Intent extra keys shared by the start methods and initView; the group id and owner extras
     * use literal keys instead.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_IDENTITY = "identity";
    private static final String KEY_NAME = "name";
    private static final String KEY_JOB_ID = "jobId";


    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read from the intent as a Serializable; Group switches on the group rows and picks the group
     * report type.
     */
    private TIMConversationType conversationType;
    private String identity;
    private String name;
    /**
     * Values 1 and 2 count as admin in isAdmin; 3 is the default when the extra is absent, so a
     * chat opened through start is never admin.
     */
    private int jobId;
    /**
     * Passed unchanged to the presenter's quitGroup when the user leaves the group.
     */
    private String groupOwner;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.fl_name)
    FrameLayout flName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.switch_chat)
    SwitchButtonView switchChat;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.rl_report)
    RelativeLayout rlReport;
    @BindView(R.id.tv_exit_group)
    TextView tvExitGroup;

    @Override
    public BasePresenter createPresenter() {
        return createChatSettingPresenter();
    }

    /**
     * 私聊
     */
    public static void start(Activity activity, TIMConversationType conversationType, String identity, String nickname) {
        Intent intent = new Intent(activity, ChatSettingActivity.class);
        intent.putExtra(KEY_TYPE, conversationType);
        intent.putExtra(KEY_IDENTITY, identity);
        intent.putExtra(KEY_NAME, nickname);
        // Request code 1; the delete-history path answers it with RESULT_OK and a deleteMessage
        // extra.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 群聊
     */
    public static void startForGroup(Activity activity, TIMConversationType conversationType, String identity, String nickname, String groupId, String owner, int jobId) {
        Intent intent = new Intent(activity, ChatSettingActivity.class);
        intent.putExtra(KEY_TYPE, conversationType);
        intent.putExtra(KEY_IDENTITY, identity);
        intent.putExtra(KEY_NAME, nickname);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_owner", owner);
        intent.putExtra(KEY_JOB_ID, jobId);
        activity.startActivityForResult(intent, 1);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_setting;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("设置");
        conversationType = (TIMConversationType) getIntent().getSerializableExtra(KEY_TYPE);
        identity = getIntent().getStringExtra(KEY_IDENTITY);
        name = getIntent().getStringExtra(KEY_NAME);
        // Default 3 keeps isAdmin false for private chats, which never carry this extra.
        jobId = getIntent().getIntExtra(KEY_JOB_ID, 3);
        groupOwner = getIntent().getStringExtra("group_owner");
        if (conversationType == TIMConversationType.Group) {
            llGroup.setVisibility(View.VISIBLE);
            // The full name stays in the name field and is sent to the rename screen; only the
            // label is shortened.
            tvName.setText(StringUtils.ellipsize(name));
            tvExitGroup.setVisibility(View.VISIBLE);
            // Overrides the VISIBLE set above, so only job levels 1 and 2 see the group-name row.
            llGroup.setVisibility(isAdmin() ? View.VISIBLE : View.GONE);
        } else {
            llGroup.setVisibility(View.GONE);
        }

        // 系统账号不显示举报入口
        if (identity.equals("SYS10002") || identity.equals("10003")) {
            rlReport.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleEvent(EventMessage message) {
        switch (message.getAction()) {
            case "GROUP_TRANSFER":
                // Drops to the non-admin level, so later ll_group clicks are also rejected by
                // isAdmin, not just hidden.
                jobId = 3;
                llGroup.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private boolean isAdmin() {
        return jobId == 1 || jobId == 2;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }


    protected ChatSettingPresenter createChatSettingPresenter() {
        return new ChatSettingPresenter(this);
    }


    @OnClick({R.id.rl_delete, R.id.rl_report, R.id.tv_exit_group, R.id.ll_group, R.id.iv_back, R.id.fl_transfer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_group:
                // Checked again because admin rights can change after the screen opened, through
                // GROUP_TRANSFER.
                if (!isAdmin()) {
                    break;
                }
                Intent intent = new Intent(this, UserInfoEditDetailActivity.class);
                // Type 3 with request code 3; the renamed group comes back as group_name in
                // onActivityResult.
                intent.putExtra(KEY_TYPE, 3);
                intent.putExtra("group_name", name);
                intent.putExtra("groupId", identity);
                startActivityForResult(intent, 3);
                break;
            case R.id.fl_transfer:
                // Mode 4 with the group identity.
                SelectContactActivity.start(getActivityInstance(), 4, identity);
                break;
            case R.id.rl_delete:
                String[] items = new String[]{"删除聊天记录"};
                ListDialog listDialog = new ListDialog(this);
                listDialog.setItems(items);
                listDialog.show();
                listDialog.setListener(new ListDialog.BottomMenuListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // 删除本地聊天记录
                        TIMConversation conversation = TIMManager.getInstance().getConversation(conversationType, identity);
                        conversation.deleteLocalMessage(new TIMCallBack() {
                            @Override
                            public void onSuccess() {
                                // Subscribers get the cleared identity before the result is set
                                // and the screen closes; nothing happens on error, and the screen
                                // stays open.
                                EventBus.getDefault().post(new ConversationClearEvent(identity));
                                Intent intent = new Intent();
                                intent.putExtra("deleteMessage", true);
                                setResult(RESULT_OK, intent);
                                ChatSettingActivity.this.finish();
                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
                    }
                });
                break;
            case R.id.rl_report:
                ((ChatSettingPresenter) presenter).loadMuteState();
                break;
            case R.id.tv_exit_group:
                // An empty identity returns before any dialog is built.
                if (StringUtils.isEmpty(identity)) {
                    return;
                }
                String[] items1 = new String[]{"确定退出群聊"};
                ListDialog listDialog1 = new ListDialog(this);
                listDialog1.setItems(items1);
                listDialog1.show();
                listDialog1.setListener(new ListDialog.BottomMenuListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ((ChatSettingPresenter) presenter).quitGroup(identity, groupOwner);
                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 3:
                if (resultCode != RESULT_OK) {
                    return;
                }
                // A cancelled edit or missing data leaves the old name and label untouched.
                if (data == null) {
                    return;
                }
                // The label shows the returned name in full, not ellipsized as in initView.
                name = data.getStringExtra("group_name");
                tvName.setText(name);
                break;
            default:
                break;
        }
    }

    private void showDurationMenu() {
        ListDialog listDialog = new ListDialog(this);
        listDialog.setItems(AppConstants.REPORT_REASONS);
        listDialog.show();
        listDialog.setListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Group reports send type 5 with the group identity, private ones type 4; position
                // is shifted by one, so the first reason goes out as 1.
                if (conversationType == TIMConversationType.Group) {
                    ((ChatSettingPresenter) presenter).reportMessage(identity, 5, position + 1);
                } else {
                    ((ChatSettingPresenter) presenter).reportUser(identity, 4, position + 1);
                }
            }
        });
    }

    @Override
    public void showFlag(boolean isAdmin) {
        if (isAdmin) {
            showBanMenu();
        } else {
            showDurationMenu();
        }
    }

    private void showBanMenu() {
        ListDialog listDialog = new ListDialog(this);
        listDialog.setItems(new String[]{"删除头像", "永久封禁", "24小时封禁"});
        listDialog.setListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions follow the item array: 0 removes the avatar, 1 bans with true, 2 bans
                // with false.
                switch (position) {
                    case 0:
                        ((ChatSettingPresenter) presenter).deleteAvatar(identity);
                        break;
                    case 1:
                        ((ChatSettingPresenter) presenter).banUser(identity, true);
                        break;
                    case 2:
                        ((ChatSettingPresenter) presenter).banUser(identity, false);
                        break;
                    default:
                        break;
                }
            }
        });
        listDialog.show();
    }

    @Override
    public void hideLoading() {
        // Ends the screen whenever the presenter hides its loading state.
        finish();
    }

    @Override
    public void showMessage(String message) {
        // Closes the screen and posts DELETE_GROUP_CONVERSATION carrying the presenter's message,
        // so subscribers can remove the group conversation.
        finish();
        EventBus.getDefault().post(new EventMessage("DELETE_GROUP_CONVERSATION", message));
    }

}
