/*
 * Lists the user's friends and sends a one-to-one chat invite for the live room described by the
 * launching intent's extras to whichever friend is tapped. initView reads those extras, attaches
 * the adapter and the scroll and click listeners, then asks the presenter to load friends. The
 * result comes back through showFriends, which hands it to the adapter. While the list scrolls, a
 * floating header shows an index label for the first visible row. The search icon opens
 * ShareSearchActivity with the room id, name and logo.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ChatInviteSender;
import com.belrevel.surelive.FriendListAdapter;
import com.belrevel.surelive.FriendListContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.FriendUserInfo;
import com.belrevel.surelive.mvp.presenter.SelectFriendPresenter;

import java.util.ArrayList;
import java.util.List;

public class SelectFriendActivity extends BaseActivity implements FriendListContract.FriendListView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.lv_friends)
    ListView listView;
    @BindView(R.id.tv_header)
    TextView tvHeader;

    private FriendListAdapter adapter;
    /**
     * Becomes true on the first drag or fling and is not reset in the shown code. Until then
     * onScroll returns early, so scroll callbacks raised before any touch leave the header hidden.
     */
    private boolean isScrolling = false;
    /**
     * Replaced wholesale by showFriends, even with null or an empty list.
     */
    private ArrayList<FriendUserInfo> friendList = new ArrayList<>();

    /**
     * Created on the first tapped friend and reused for every later invite.
     */
    private ChatInviteSender messageSender;

    /**
     * The room fields below come from the launching intent and go unchanged into each invite.
     * roomType defaults to 0 and the strings to null when an extra is absent.
     */
    private int roomType;
    private String roomId;
    private String creatName;
    private String roomName;
    private String shareLogo;

    @Override
    public BasePresenter newPresenter() {
        // Delegates to createPresenter, so a subclass can supply its own SelectFriendPresenter
        // without breaking the casts to that type below.
        return createPresenter();
    }

    protected SelectFriendPresenter createPresenter() {
        return new SelectFriendPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_contract;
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

        adapter = new FriendListAdapter(getActivityInstance());
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {//滚动
                    isScrolling = true;
                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {//快速滚动
                    isScrolling = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!isScrolling) {
                    return;
                }

                String label;
                // Row 0 gets the fixed label "#". Any other row uses the uppercased first
                // character of getFirstLetter applied to that friend's header. For example, if
                // that returns "zhang", the label is "Z" and the header reads "#Z".
                if (firstVisibleItem == 0) {
                    label = "#";
                } else {
                    List<FriendUserInfo> friends = adapter.getFriends();
                    // Falls back to an empty label when the adapter holds no friend at
                    // firstVisibleItem, so the index never goes past the list.
                    if (friends.size() > firstVisibleItem) {
                        label = MiscUtils.getFirstLetter(friends.get(firstVisibleItem).getHeader())
                                .substring(0, 1).toUpperCase();
                    } else {
                        label = "";
                    }
                }
                tvHeader.setText(String.valueOf("#" + label));
                tvHeader.setVisibility(View.VISIBLE);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
                // The click position is used directly as the adapter index, which matches because
                // no header rows are added to this list.
                FriendUserInfo userInfo = adapter.getFriend(position);
                if (messageSender == null) {
                    messageSender = new ChatInviteSender();
                }
                // Each tap sends a separate C2C invite to that friend's user id. Tapping the same
                // friend twice sends two invites.
                messageSender.shareLiveRoom(TIMConversationType.C2C, userInfo.getUserId(),
                        roomType, roomId, creatName, roomName, shareLogo);
            }
        });

        ((SelectFriendPresenter) presenter).loadFriends();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_right})
    protected void onRight() {
        Intent intent = new Intent(SelectFriendActivity.this, ShareSearchActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("roomName", roomName);
        intent.putExtra("shareLogo", shareLogo);
        startActivity(intent);
    }

    @OnClick({R.id.iv_back})
    protected void onBack() {
        finish();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFriends(ArrayList<FriendUserInfo> friends) {
        this.friendList = friends;
        // A null or empty result leaves the adapter's current rows in place, although friendList
        // has already taken the new value.
        if (friends == null || friends.size() == 0) {
            return;
        }
        adapter.setFriends(friendList);
    }
}
