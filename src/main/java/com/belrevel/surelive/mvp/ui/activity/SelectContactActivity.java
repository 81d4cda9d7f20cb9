/*
 * Lets the user pick contacts to create a group, invite people to a group or remove members, with
 * the picking done in an embedded SelectContactFragment. initView reads the action type and the
 * group data from the intent built by one of the start methods, adds the fragment and passes the
 * group to SelectContactPresenter. updateCommitButton, called with the current selection, keeps
 * the presenter's selected list in step and arms the commit button. On commit the presenter
 * submits, then replies through showContactState or showContactStateDetail, which show a toast,
 * post events to other screens and close the activity.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.SelectContactContract;
import com.belrevel.surelive.ConversationFilterUtil;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.model.entity.ContactEntity;
import com.belrevel.surelive.mvp.model.entity.user.GroupVo;
import com.belrevel.surelive.mvp.presenter.SelectContactPresenter;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;
import com.belrevel.surelive.mvp.ui.fragment.SelectContactFragment;

import java.text.MessageFormat;
import java.util.List;

public class SelectContactActivity extends BaseActivity implements SelectContactContract.ContactView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    private SelectContactFragment contactFragment;

    private String commitText;
    /**
     * Type 4 is also handled: it reads only the group id extra and hides the commit button.
     */
    private int actionType; //1 创建群聊 2 邀请群聊 3成员踢群

    /**
     * Intent keys shared by the start methods and initView; the GroupVo travels as a Serializable
     * extra.
     */
    private static final String EXTRA_GROUP_INFO = "INTENT_GROUP_INFO";
    private static final String EXTRA_GROUP_ID = "INTENT_GROUP_ID";
    private static final String EXTRA_ACTION_TYPE = "INTENT_ACTION_TYPE";

    private GroupVo groupInfo;
    private String groupId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_contact;
    }

    protected SelectContactPresenter buildPresenter() {
        return new SelectContactPresenter(this);
    }


    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Defaults to 1, the create case, when the extra is absent.
        actionType = getIntent().getIntExtra(EXTRA_ACTION_TYPE, 1);
        // For types 2 and 3 the GroupVo extra has to be present, because its group id is read at
        // once; start(Context, int, GroupVo) is the launcher that puts it.
        if (actionType == 2 || actionType == 3) {
            groupInfo = (GroupVo) getIntent().getSerializableExtra(EXTRA_GROUP_INFO);
            groupId = groupInfo.getGroupId();
        } else if (actionType == 4) {
            groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        }
        // Only removal (type 3) gets its own button label; every other type uses the same done
        // text.
        commitText = (actionType == 3) ? "移除" : "完成";

        tvTitle.setText(getString((actionType == 1) ? R.string.txt_create_group : R.string.txt_contact_list));
        tvCommit.setText(commitText);
        tvCommit.setVisibility(actionType == 4 ? View.GONE : View.VISIBLE);

        addContactFragment();

        ((SelectContactPresenter) presenter).setGroupInfo(groupId, groupInfo);

    }

    private void addContactFragment() {
        // Creating has no group yet, so only the other types pass groupId to the fragment.
        if (actionType == 1) {
            contactFragment = SelectContactFragment.newInstance(actionType);
        } else {
            contactFragment = SelectContactFragment.newInstance(actionType, groupId);
        }
        // The fragment is added to fl_content with a plain commit each time initView runs.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, contactFragment);
        transaction.commit();
    }

    public void updateCommitButton(boolean flag, final List<ContactEntity> allContacts) {
        // Once tvCommit is null nothing is done, and the presenter's selected list is not updated
        // either.
        if (tvCommit == null) {
            return;
        }

        ((SelectContactPresenter) presenter).setSelectedList(allContacts);
        // With a selection the label shows the count, e.g. commitText with 3 contacts gives
        // commitText(3); MessageFormat applies the locale's number grouping, so 1200 shows as
        // 1,200 in an English locale.
        tvCommit.setText(flag ? MessageFormat.format("{0}({1})", commitText, allContacts.size()) : commitText);
        tvCommit.setBackgroundResource(flag ? R.drawable.shape_bg_7e2aff_r50 : R.drawable.shape_weak_purple_r10);

        // Without a selection the listener is removed and the button does nothing; with one, each
        // call replaces the previous listener.
        tvCommit.setOnClickListener(flag ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is submitted while the fragment field is unset; otherwise the fragment's
                // displayed and selected contacts are copied into the presenter just before
                // submit(actionType), so the latest selection is used.
                if (contactFragment == null) {
                    return;
                }

                ((SelectContactPresenter) presenter).setDisplayList(contactFragment.getContacts());
                ((SelectContactPresenter) presenter).setAllContacts(contactFragment.getSelectedContacts());
                ((SelectContactPresenter) presenter).submit(actionType);
                showProgress();
            }
        } : null);
    }

    @Override
    public void showContactError(String ownerId) {
        // Opens the chat for ownerId, passing 7 as the source, and closes this screen.
        ChatActivity.startFromSource(getActivityInstance(), ownerId, 7);
        finish();
    }

    @Override
    public void showContacts(List<ContactEntity> contacts) {
    }

    @Override
    public void showContactCount(int showSize, int invalidSize) {
    }

    @Override
    public void showContactState(int actionType, boolean actionRstFlag, String rstMsg) {
        hideProgress();
        if (!actionRstFlag) {
            // The toast uses the create text for type 1, the invite text for type 2, and the kick
            // text for every other type.
            ToastUtil.showToastAsync((actionType == 1) ? getString(R.string.txt_create_group_failed)
                    : getString(actionType == 2 ? R.string.txt_invite_group_failed : R.string.txt_kick_group_failed));
        } else {
            ToastUtil.showToastAsync((actionType == 1) ? getString(R.string.txt_create_group_success)
                    : getString(actionType == 2 ? R.string.txt_invite_group_success : R.string.txt_kick_group_success));
        }

        // A created group opens its conversation by passing rstMsg to startConversation; the other
        // types post an event so that a member list elsewhere can reload.
        if (actionType == 1) {
            ChatActivity.startConversation(getActivityInstance(), rstMsg, TIMConversationType.Group);
        } else {
            EventBus.getDefault().post(new EventMessage("REFRESH_GROUP_MEMBER_LIST"));
        }

        // Marks the conversation list for refresh before this screen closes.
        ConversationFilterUtil.setPendingRefresh(true);

        finish();
    }

    @Override
    public void showContactResult(boolean isSuccess, String ownerId, boolean isBlackOwner) {
    }

    @Override
    public void showContactStateDetail(int actionType, boolean actionSuccessFlag, String resultMsg, boolean isRemove) {
        if (!actionSuccessFlag) {
            ToastUtil.showToastAsync((actionType == 1) ? getString(R.string.txt_create_group_failed)
                    : getString(actionType == 2 ? R.string.txt_invite_group_failed : R.string.txt_kick_group_failed));
        } else {
            ToastUtil.showToastAsync((actionType == 1) ? getString(R.string.txt_create_group_success)
                    : getString(actionType == 2 ? R.string.txt_invite_group_success : R.string.txt_kick_group_success));
        }

        // Unlike showContactState, this path always posts both the member-list event and the
        // conversation-removal event, the latter carrying resultMsg, whatever the result flag or
        // isRemove say.
        EventBus.getDefault().post(new EventMessage("REMOVE_ALL_GROUP_MEMBER_LIST"));
        EventBus.getDefault().post(new EventMessage("DELETE_GROUP_CONVERSATION", resultMsg));
        finish();

    }

    @Override
    public void hideLoading() {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

    /**
     * The plain launcher fits type 1, the GroupVo one types 2 and 3, and the group id one type 4,
     * which matches the extras initView reads for each type.
     */
    public static void start(Context pContext, int actionType) {
        Intent intent = new Intent(pContext, SelectContactActivity.class);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        pContext.startActivity(intent);
    }

    public static void start(Context pContext, int actionType, GroupVo groupInfo) {
        Intent intent = new Intent(pContext, SelectContactActivity.class);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        intent.putExtra(EXTRA_GROUP_INFO, groupInfo);
        pContext.startActivity(intent);
    }

    public static void start(Context pContext, int actionType, String groupId) {
        Intent intent = new Intent(pContext, SelectContactActivity.class);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        pContext.startActivity(intent);
    }

}
