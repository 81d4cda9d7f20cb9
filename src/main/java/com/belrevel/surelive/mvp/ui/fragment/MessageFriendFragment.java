/*
 * Shows the user's friends in a list with a letter sidebar, a floating section header, a name
 * search and pull-to-refresh, and opens a chat or a profile from a row. The list is loaded through
 * MessagePresenter.loadFriendList on resume, on a pull with empty search text, when the search
 * text is cleared or cancelled, and on a NOTIFY_ADD_LOVER event aimed at this class. Results
 * arrive in showFriends, which stores them in friends. A search filters that stored list by a
 * substring of the user name and gives only the matches to the adapter, so friends still holds the
 * full result for later searches.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.TIMConversationType;
import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.widget.LetterView;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.CountryContract;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.FriendListAdapter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.RefreshListener;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.app.widget.ClearEditText;
import com.belrevel.surelive.mvp.model.entity.CountryEntity;
import com.belrevel.surelive.mvp.model.entity.FriendUserInfo;
import com.belrevel.surelive.mvp.presenter.MessagePresenter;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageFriendFragment extends BaseFragment implements RefreshListener, CountryContract.CountryView {

    /**
     * Set once the user starts dragging or flinging; nothing shown resets it. Before that first
     * gesture, onScroll leaves the header untouched.
     */
    private boolean isScrolling = false;
    /**
     * Last list from showFriends, kept as the source for local name searches.
     */
    private ArrayList<FriendUserInfo> friends = new ArrayList<>();

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.loading_layout)
    LoadingFrameLayout loadingFrameLayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.lv_friends)
    ListView listView;
    @BindView(R.id.abc_letter_view)
    LetterView abcLetterView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private FriendListAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }


    public static MessageFriendFragment newInstance() {
        return new MessageFriendFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_friends;
    }

    @Override
    public void initView(View view) {
        loadingFrameLayout.setNoDataParams(R.drawable.default_friends, "好友空空如也");
        // The header stays hidden until the first user scroll or letter pick.
        tvHeader.setVisibility(View.GONE);
        adapter = new FriendListAdapter(getActivity());
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        abcLetterView.setOnSlidingListener(new LetterView.OnSlidingListener() {
            @Override
            public void onLetterChanged(String letter, int resId) {
                // resId 0 jumps to the top first, then the lookup below still runs.
                if (resId == 0) {
                    listView.setSelection(0);
                }
                // Letters without an entry in sectionIndex are ignored. Otherwise the list selects
                // the row one past the indexed position and the header shows the letter, so letter
                // B at index 4 selects row 5 and shows "#B".
                if (adapter.sectionIndex.get(letter) != null) {
                    int position = adapter.sectionIndex.get(letter);
                    listView.setSelection(position + 1);
                    tvHeader.setText("#" + letter);
                    tvHeader.setVisibility(View.VISIBLE);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if (!isScrolling) {
                    return;
                }
                String header = "";
                // Row 0 shows a bare "#". Other rows show "#" plus the first character of the
                // row's header in upper case, so a header of "lisa" gives "#L". A row index past
                // the end, or an empty header, gives just "#".
                if (firstVisibleItem == 0) {
                    header = "#";
                } else {
                    List<FriendUserInfo> currentFriendUserInfoList = adapter.getFriends();
                    header = currentFriendUserInfoList.size() > firstVisibleItem ? StringUtils.nullToEmpty(currentFriendUserInfoList
                            .get(firstVisibleItem).getHeader()) : "";
                    header = header.isEmpty() ? "" : header.substring(0, 1).toUpperCase();
                }
                tvHeader.setText(String.valueOf("#" + header));
                tvHeader.setVisibility(View.VISIBLE);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击一个用户，跳转至聊天界面
                Intent intent = new Intent(getHostActivity(), ChatActivity.class);
                Bundle bundle = new Bundle();
                // position indexes the adapter's current rows, which may be search matches, and
                // the chat opens as a one-to-one conversation keyed by that user's id.
                bundle.putString("identify", adapter.getFriends().get(position).getUserId());
                bundle.putSerializable("type", TIMConversationType.C2C);
                bundle.putString("name", adapter.getFriends().get(position).getUserName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        etSearch.setFocusChangeListener(new ClearEditText.FocusChangeListener() {
            @Override
            public void onFocusChanged(View view, boolean hasFocus) {
                // Cancel is shown only while the search field has focus.
                if (hasFocus) {
                    tvCancel.setVisibility(View.VISIBLE);
                } else {
                    tvCancel.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Makes the field focusable again after cancel removed that, and returns false so
                // the touch still reaches the field.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text reloads the full list from the presenter rather than restoring
                // it from friends.
                if (StringUtils.isEmpty(s.toString())) {
                    ((MessagePresenter) presenter).loadFriendList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops focus and clears the search, hides the keyboard and cancel, then reloads
                // the full list.
                etSearch.setFocusable(false);
                etSearch.setFocusableInTouchMode(false);
                etSearch.setText("");
                toggleKeyboard(false);
                tvCancel.setVisibility(View.GONE);
                ((MessagePresenter) presenter).loadFriendList();
            }
        });
        adapter.setListener(new FriendListAdapter.FriendActionListener() {
            @Override
            public void onUserClick(String uid) {
                // The trailing numbers are passed through unchanged to the profile and room
                // screens.
                UserInfoActivity.start(getActivity(), uid, 6);
            }

            @Override
            public void onRoomClick(String id) {
                // Entering a room needs MainActivity; with any other host, a room tap does
                // nothing.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).enterRoom(id, "", 7);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action filters. Matching uses case-sensitive contains
                // on the trimmed text, so empty text matches every friend. When nothing matches,
                // the letter bar is hidden, and nothing here shows it again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = etSearch.getText().toString().trim();

                    ArrayList<FriendUserInfo> searchFriends = new ArrayList<>();
                    for (int i = 0; i < friends.size(); i++) {
                        if (friends.get(i).getUserName().contains(text)) {
                            searchFriends.add(friends.get(i));
                        }
                    }
                    if (searchFriends.size() == 0) {
                        abcLetterView.setVisibility(View.GONE);
                    }
                    adapter.setFriends(searchFriends);
                }
                // Returns false, so the editor action is not reported as consumed.
                return false;
            }
        });
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void handleEvent(EventMessage event) throws Exception {
        String action = event.getAction();
        switch (action) {
            case "NOTIFY_ADD_LOVER":
                // Reloads only when the event is aimed at this class.
                if (getClass() == event.getTargetClass()) {
                    ((MessagePresenter) presenter).loadFriendList();
                }
                break;
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so the list is current after returning from a chat or profile.
        super.onResume();
        ((MessagePresenter) presenter).loadFriendList();
    }

    protected MessagePresenter newPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void showFriends(ArrayList<FriendUserInfo> list) {
        // Ends the spinner in every branch. friends is replaced before the empty check, so an
        // empty result also empties the search source.
        refreshLayout.finishRefresh();
        this.friends = list;
        // An empty result shows the no-data state and hides the content; the adapter's old rows
        // stay but are hidden.
        if (list == null || list.size() == 0) {
            loadingFrameLayout.setState(4);
            flContent.setVisibility(View.GONE);
        } else {
            loadingFrameLayout.setState(5);
            flContent.setVisibility(View.VISIBLE);
            adapter.setFriends(friends);
        }
    }

    @Override
    public void showError() {
        refreshLayout.finishRefresh();
        // Error state; the content area is hidden until a later load succeeds.
        loadingFrameLayout.setState(3);
        flContent.setVisibility(View.GONE);
    }

    @Override
    public void showCountries(List<CountryEntity> list) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Returns when the views are not bound yet, for example when MessageFragment calls
        // reloadFriends before this page's initView has run.
        if (etSearch == null) {
            return;
        }
        // Empty text reloads from the presenter, and showFriends or showError ends the refresh.
        // Otherwise the stored list is filtered locally, so the refresh is ended here.
        if (StringUtils.isEmpty(etSearch.getText().toString())) {
            ((MessagePresenter) presenter).loadFriendList();
        } else {
            String text = etSearch.getText().toString().trim();

            ArrayList<FriendUserInfo> searchFriends = new ArrayList<>();
            for (int i = 0; i < friends.size(); i++) {
                if (friends.get(i).getUserName().contains(text)) {
                    searchFriends.add(friends.get(i));
                }
            }

            adapter.setFriends(searchFriends);
            layout.finishRefresh();
        }
    }

    /**
     * Entry point used by MessageFragment; it runs the same path as a pull gesture, with this
     * fragment's refreshLayout passed as the layout.
     */
    public void reloadFriends() {
        onRefresh(refreshLayout);
    }
}
