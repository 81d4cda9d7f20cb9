/*
 * Shows the members of one group as a five-column grid that narrows as the user types in the
 * search field. The group arrives as a serializable intent extra written by start and read back in
 * initView, and the screen closes at once if that extra is missing. initView gives the group to
 * the presenter and asks it to load contacts. The presenter answers through showContacts and
 * showMessage, and every keystroke goes to its filter. Incoming event messages can reload the list
 * or close the screen.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ContactContract;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.model.entity.ContactEntity;
import com.belrevel.surelive.mvp.model.entity.user.GroupVo;
import com.belrevel.surelive.mvp.presenter.ContactManagementPresenter;
import com.belrevel.surelive.mvp.ui.adapter.ContactManagementAdapter;

import java.util.List;

/**
 * 好友管理
 */
public class ContactManagementActivity extends BaseActivity implements ContactContract.ContactView {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_contact_management)
    EditText etContactManagement;
    @BindView(R.id.rv_contact_management)
    RecyclerView rvContactManagement;
    /**
     * Extra key shared by start and loadGroupInfo. Both must use the same key, or groupInfo reads
     * back as null and initView finishes the activity.
     */
    private static final String INTENT_GROUP_INFO_KEY = "INTENT_GROUP_INFO";
    private ContactManagementAdapter adapter;
    /**
     * Group whose members are listed. It is set once in initView from the launching intent, and
     * handleEvent reads it again for each reload.
     */
    private GroupVo groupInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_management;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initEvents(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The group is read before any view setup because the adapter and the presenter calls
        // below both need it. A launch without the extra returns here, before any listener or
        // adapter exists.
        loadGroupInfo();
        if (null == groupInfo) {
            finish();
            return;
        }

        tvTitle.setText(getString(R.string.txt_group_member_group));
        etContactManagement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each change, including deletion down to an empty string, sends the whole current
            // text to the presenter's filter, not just the changed characters.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((ContactManagementPresenter) presenter).filterContacts(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Five contacts per row.
        rvContactManagement.setLayoutManager(new GridLayoutManager(getActivityInstance(), 5));
        // The adapter is built around the list returned by the presenter's getContacts, so the
        // presenter must already exist when initView runs.
        adapter = new ContactManagementAdapter(getActivityInstance(), groupInfo,
                ((ContactManagementPresenter) presenter).getContacts());
        rvContactManagement.setAdapter(adapter);

        ((ContactManagementPresenter) presenter).setGroup(groupInfo);
        ((ContactManagementPresenter) presenter).loadContacts(groupInfo.getGroupId());
    }

    private void loadGroupInfo() {
        groupInfo = (GroupVo) getIntent().getSerializableExtra(INTENT_GROUP_INFO_KEY);
    }

    /**
     * A refresh action reloads the same group's contacts, but only when a presenter exists and the
     * group id is not empty. A remove-all action closes the screen. Any other action falls through
     * both checks and is ignored.
     */
    @Override
    public void handleEvent(EventMessage action) {
        if (action.getAction().equals("REFRESH_GROUP_MEMBER_LIST")) {
            if (presenter == null) {
                return;
            }
            if (StringUtils.isEmpty(groupInfo.getGroupId())) {
                return;
            }
            ((ContactManagementPresenter) presenter).loadContacts(groupInfo.getGroupId());
        }

        if (action.getAction().equals("REMOVE_ALL_GROUP_MEMBER_LIST")) {
            finish();
        }
    }

    @Override
    public void showContacts(List<ContactEntity> contacts) {
        // Replaces whatever the grid showed with the list the presenter delivered.
        adapter.setNewData(contacts);
    }

    /**
     * The text is not displayed as a message: it is stored as the adapter's keyword, and every row
     * is redrawn so the keyword takes effect.
     */
    @Override
    public void showMessage(String message) {
        adapter.setKeyword(message);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Factory behind createPresenter. Every cast of presenter to ContactManagementPresenter in
     * this class depends on it returning that type.
     */
    protected ContactManagementPresenter newPresenter() {
        return new ContactManagementPresenter(this);
    }

    /**
     * Opens the member grid for the given group. A null group makes the new screen finish as soon
     * as it starts.
     */
    public static void start(Context context, GroupVo vo) {
        Intent starter = new Intent(context, ContactManagementActivity.class);
        starter.putExtra(INTENT_GROUP_INFO_KEY, vo);
        context.startActivity(starter);
    }
}
