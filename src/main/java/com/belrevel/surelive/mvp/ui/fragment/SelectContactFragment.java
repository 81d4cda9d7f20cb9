/*
 * Builds a contact picker screen with a horizontal strip of chosen contacts above a full contact
 * list with a sticky letter header, a letter sidebar and a search box. The fragment only draws the
 * lists: the presenter owns both lists, and the adapters are built on the lists it returns. User
 * actions (toggling, removing, searching, jumping to a letter) go to the presenter, which calls
 * back into the show* methods to refresh the adapters. The action type in the arguments decides
 * which loader runs and whether tapping a row selects it or starts the group owner transfer
 * dialog.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.widget.LetterView;
import com.belrevel.common.widget.MaxWidthRecyclerView;
import com.belrevel.surelive.R;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.SelectContactContract;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.model.entity.ContactEntity;
import com.belrevel.surelive.mvp.presenter.SelectContactPresenter;
import com.belrevel.surelive.mvp.ui.activity.SelectContactActivity;
import com.belrevel.surelive.mvp.ui.adapter.ContactAdapter;
import com.belrevel.surelive.mvp.ui.adapter.SelectContactAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人
 */

public class SelectContactFragment extends BaseFragment implements SelectContactContract.ContactView {

    /**
     * Bundle keys shared by the newInstance factories and initView; both must use the same strings
     * or the arguments read back as defaults.
     */
    private static final String GROUP_ID_KEY = "INTENT_GROUP_ID";
    private static final String ACTION_TYPE_KEY = "INTENT_ACTION_TYPE";


    @BindView(R.id.iv_search_icon)
    ImageView ivSearchIcon;
    @BindView(R.id.rv_select_contact)
    MaxWidthRecyclerView rvSelectContact;
    @BindView(R.id.et_search_contact)
    EditText etSearchContact;
    @BindView(R.id.tv_header_title)
    TextView tvHeader;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.letter_view)
    LetterView letterView;

    /**
     * Stays null for action type 1, since initView reads it from the arguments only for the other
     * types.
     */
    private String groupId;

    /**
     * Read from the arguments: 1 loads all contacts, 2 loads member contacts, 3 and 4 load group
     * members, and 4 also makes a row tap start an owner transfer.
     */
    private int actionType;

    private SelectContactAdapter selectAdapter;
    private ContactAdapter contactAdapter;
    /**
     * Kept as a field because the scroll listener and the letter sidebar both use it to read or
     * set the first visible position of the full list.
     */
    private CustomManager layoutManager;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_contact;
    }

    @Override
    public void initView(View view) {
        // With no arguments the action type stays 0, so no loader branch below runs and the list
        // stays empty.
        if (getArguments() != null) {
            actionType = getArguments().getInt(ACTION_TYPE_KEY);
            if (actionType != 1) {
                groupId = getArguments().getString(GROUP_ID_KEY);
            }
        }

        //选择联系人列表
        CustomManager selectManager = new CustomManager(getActivity());
        selectManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSelectContact.setLayoutManager(selectManager);
        // Both adapters get their data lists from the presenter, so changes the presenter makes
        // there show up after the notify calls in showContactCount and showContactResult.
        selectAdapter = new SelectContactAdapter(getActivity(), ((SelectContactPresenter) presenter).getSelectedList());
        rvSelectContact.setAdapter(selectAdapter);
        selectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ((SelectContactPresenter) presenter).removeSelectedAt(position);
            }
        });

        //所有联系人
        layoutManager = new CustomManager(getActivity());
        rvContact.setLayoutManager(layoutManager);
        // The action type is also passed to the contact adapter, so row layout can differ between
        // modes.
        contactAdapter = new ContactAdapter(getActivity(), actionType, ((SelectContactPresenter) presenter).getDisplayList());
        rvContact.setAdapter(contactAdapter);
        contactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In transfer mode a tap picks the new group owner and does not change the
                // selection; the row is read from the presenter's display list, and a null list or
                // row does nothing.
                if (actionType == 4) {
                    List<ContactEntity> contacts = ((SelectContactPresenter) presenter).getDisplayList();
                    if (contacts == null) return;
                    ContactEntity contactEntity = contacts.get(position);
                    if (contactEntity == null) return;
                    showTransferConfirm(contactEntity.getUserId(), contactEntity.getName());
                    return;
                }
                ((SelectContactPresenter) presenter).toggleSelectedAt(position);
            }
        });
        // Works as a sticky header: after each scroll the header shows the title of the first
        // visible row, for example the letter of the section at the top.
        rvContact.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                List<ContactEntity> contacts = contactAdapter.getData();
                int position = layoutManager.findFirstVisibleItemPosition();
                // The layout manager returns -1 when no row is visible, such as when the list is
                // empty, so there is no row to read a title from.
                if (position == -1) return;

                ContactEntity contactEntity = contacts.get(position);
                if (contactEntity == null) return;

                if (tvHeader == null) return;
                tvHeader.setText(contactEntity.getTitle());
            }
        });
        // The presenter's title index map links a sidebar letter to the adapter position where
        // that section starts; a letter with no entry is ignored.
        letterView.setOnSlidingListener(new LetterView.OnSlidingListener() {
            @Override
            public void onLetterChanged(String letter, int index) {
                if (layoutManager == null) return;
                if (contactAdapter == null) return;
                if (presenter == null) return;
                if (((SelectContactPresenter) presenter).getTitleIndexMap() == null) return;
                Integer value = ((SelectContactPresenter) presenter).getTitleIndexMap().get(letter);
                if (value == null) return;
                // An offset of 0 puts the section's first row at the top of the list, not just
                // somewhere on screen.
                layoutManager.scrollToPositionWithOffset(value, 0);

            }
        });
        etSearchContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each text change runs a filter in the presenter with the full current text, and the
            // presenter then refreshes the view through showContactResult.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((SelectContactPresenter) presenter).filterContacts(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Types 3 and 4 load the same group members; they differ only in what a row tap does.
        if (actionType == 1) {
            ((SelectContactPresenter) presenter).loadContacts();
        } else if (actionType == 2) {
            ((SelectContactPresenter) presenter).loadMemberContacts(groupId);
        } else if (actionType == 3) {
            ((SelectContactPresenter) presenter).loadGroupMembers(groupId);
        } else if (actionType == 4) {
            //群主转让
            ((SelectContactPresenter) presenter).loadGroupMembers(groupId);
        }
    }

    /**
     * Returns an empty list when there is no presenter yet, so callers never get null from this
     * check.
     */
    public List<ContactEntity> getContacts() {
        if (presenter == null) return new ArrayList<>();
        return ((SelectContactPresenter) presenter).getDisplayList();
    }

    /**
     * Returns the presenter's getAllContacts list, not getSelectedList, and an empty list when
     * there is no presenter.
     */
    public List<ContactEntity> getSelectedContacts() {
        if (presenter == null) return new ArrayList<>();
        return ((SelectContactPresenter) presenter).getAllContacts();
    }

    @Override
    public void showContacts(List<ContactEntity> entities) {
        // Called by the presenter once data has loaded; setNewData replaces the whole list shown
        // by the adapter.
        if (contactAdapter == null) return;
        contactAdapter.setNewData(entities);
    }

    @Override
    public void showContactResult(boolean hasTitle, String keyword, boolean hasHeader) {
        if (tvHeader == null) return;
        if (contactAdapter == null) return;
        // After a search the header is shown or hidden as the presenter decides, and the adapter
        // redraws every row with the keyword highlighted.
        tvHeader.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        contactAdapter.setHighlight(keyword, hasHeader);
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void showContactState(int position, boolean isAll, String keyword) {

    }

    @Override
    public void showContactStateDetail(int year, boolean exist, String select, boolean contain) {

    }

    /**
     * Called after the selection changes: position is the changed row in the full list and
     * transfer is the strip position to scroll to, with -1 meaning skip that step.
     */
    @Override
    public void showContactCount(int position, int transfer) {
        if (contactAdapter == null) return;
        if (selectAdapter == null) return;
        if (rvSelectContact == null) return;
        if (position != -1) {
            contactAdapter.notifyItemChanged(position);
        }
        if (transfer != -1) {
            rvSelectContact.smoothScrollToPosition(transfer);
        }
        selectAdapter.notifyDataSetChanged();
        SelectContactActivity activity = (SelectContactActivity) getActivity();
        if (activity == null) return;
        // The activity's commit button gets whether the strip has any chosen contact, plus the
        // presenter's selected list.
        activity.updateCommitButton(selectAdapter.getData().size() != 0, ((SelectContactPresenter) presenter).getSelectedList());
    }

    @Override
    public void showContactError(String message) {

    }


    @Override
    public void initData() {

    }

    /**
     * Subclasses can override this to supply another presenter; createPresenter returns whatever
     * it builds.
     */
    protected SelectContactPresenter newPresenter() {
        return new SelectContactPresenter(this);
    }

    /**
     * Builds the fragment without a group id, which suits action type 1 because initView does not
     * read one for that type.
     */
    public static SelectContactFragment newInstance(int actionType) {
        SelectContactFragment fragment = new SelectContactFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ACTION_TYPE_KEY, actionType);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Builds the fragment for the group modes (types 2 to 4), where initView reads this id.
     */
    public static SelectContactFragment newInstance(int actionType, String groupId) {
        SelectContactFragment fragment = new SelectContactFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ACTION_TYPE_KEY, actionType);
        arguments.putString(GROUP_ID_KEY, groupId);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void finishActivity() {
        SelectContactActivity activity = (SelectContactActivity) getActivity();
        if (activity == null) return;
        activity.finish();
    }

    /**
     * The groupId parameter receives the tapped contact's user id from the click handler, while
     * the fragment's own groupId field holds the group's id.
     */
    private void showTransferConfirm(final String groupId, String name) {
        String title = "确定将群主管理权转让给" + name;

        SpannableString spannableString = new SpannableString(title);
        int end = spannableString.length();
        // The fixed prefix is 11 characters long, so the span from index 11 to the end colors only
        // the contact's name.
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_5f6bde)),
                11, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        new CommonDialog.Builder(getActivity())
                .setMessage(spannableString)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new CommonDialog.PositiveListener() {
                    @Override
                    public void onClick(View confirmView) {
                        // Both the group id field and the passed id must be non-empty, or the
                        // confirm button closes nothing and calls nothing.
                        if (StringUtils.isEmpty(SelectContactFragment.this.groupId)) {
                            return;
                        }
                        if (StringUtils.isEmpty(groupId)) {
                            return;
                        }
                        ((SelectContactPresenter) presenter).updateGroupName(SelectContactFragment.this.groupId, groupId);

                    }
                })
                .show();
    }

    /**
     * When the presenter calls this, it posts a GROUP_TRANSFER event on the default EventBus,
     * closes the host activity and shows a success toast.
     */
    @Override
    public void hideLoading() {
        EventBus.getDefault().post(new EventMessage("GROUP_TRANSFER"));
        finishActivity();
        ToastUtil.showToastAsync("群主转让成功");
    }
}
