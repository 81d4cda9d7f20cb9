/*
 * Runs a keyword search for users and rooms and shows the results in one grid, with a horizontal
 * user strip as the grid's header. While the field is blank, the search history is shown instead.
 * A search key press or a history tap resets the paging state and asks SearchPresenter for both
 * result sets, which return through showFriendRoomDetail and showFriendRooms. Each result set
 * pages on its own counters, and the empty view appears only when both report no results. Tapping
 * a room asks the presenter to enter it, and a reported room error brings up a password prompt
 * that retries the entry.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.loadmore.LoadMoreView;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.App;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.widget.AutoNextLineLinearLayout;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.RoomPasswordDialog;
import com.belrevel.surelive.FriendRoomContract;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.LiveRoomLauncher;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;
import com.belrevel.surelive.mvp.presenter.SearchPresenter;
import com.belrevel.surelive.mvp.ui.adapter.RoomTypeAdapter;
import com.belrevel.surelive.mvp.ui.adapter.SearchUserResultAdapter;

import java.util.List;

public class SearchActivity extends BaseActivity implements FriendRoomContract.FriendRoomView {

    @BindView(R.id.auto_next_ll_history)
    AutoNextLineLinearLayout autoNextLlHistory;
    @BindView(R.id.auto_next_ll_hot)
    AutoNextLineLinearLayout autoNextLlHot;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.delete_history)
    ImageView deleteHistory;
    @BindView(R.id.ll_search_data)
    LinearLayout llSearchData;

    private RoomTypeAdapter roomTypeAdapter;

    private SearchUserResultAdapter userResultAdapter;

    private View userHeadView;
    private TextView userTitleView;
    private TextView roomTitleView;

    /**
     * Paging values sent with each user search. They start at 1 and 10 and are reset to those
     * values before each new search.
     */
    private int userPage = 1;
    private int userPageSize = 10;
    /**
     * True when a room request comes from load-more. In that case showFriendRooms appends the rows
     * and treats an empty answer as the end of paging rather than as no results.
     */
    private boolean isRoomLoadingMore;
    /**
     * Counts the rooms received so far for the current keyword; it is sent as the offset of the
     * next room request.
     */
    private int roomOffset = 0;
    /**
     * Each show method sets its own flag, and updateEmptyView needs both to be true. Both start
     * false, so the empty view stays hidden until each result set has reported empty.
     */
    private boolean isRoomEmpty;
    private boolean isUserEmpty;

    @Override
    public BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Room types load on their own and reach the adapter through showFriendRoomTypes.
        roomTypeAdapter = new RoomTypeAdapter(this);
        ((SearchPresenter) presenter).loadRoomTypes();
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(roomTypeAdapter);
        roomTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                enterRoom(roomTypeAdapter.getData().get(position).getRoomId());
            }
        });
        roomTypeAdapter.setEnableLoadMore(false);

        // The user strip sits in a header view of the room adapter, so it scrolls with the room
        // grid. The header also holds the user and room titles that the result methods show or
        // hide.
        userHeadView = View.inflate(App.getAppContext(), R.layout.view_search_user_head, null);
        RecyclerView headRecycler = userHeadView.findViewById(R.id.user_recycler_view);
        userTitleView = userHeadView.findViewById(R.id.tv_user_title);
        roomTitleView = userHeadView.findViewById(R.id.tv_room_title);
        userResultAdapter = new SearchUserResultAdapter(this);
        userResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String userId = userResultAdapter.getData().get(position).getBase().getUserId();
                UserInfoActivity.start(getActivityInstance(),userId,6);
            }
        });
        CustomManager layoutManager2 = new CustomManager(this, LinearLayoutManager.HORIZONTAL, false);
        headRecycler.setLayoutManager(layoutManager2);
        headRecycler.setAdapter(userResultAdapter);
        userResultAdapter.setLoadMoreView(new UserLoadMoreView());
        // Loads more users with the field text untrimmed and the current userPage and
        // userPageSize, which showFriendRoomDetail advances.
        userResultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((SearchPresenter) presenter).searchKeyword(etSearch.getText().toString(), userPage, userPageSize, AppPrefs.getUid());
            }
        }, headRecycler);

        // Marks the request as load-more before sending it with the trimmed keyword and the offset
        // reached so far.
        roomTypeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRoomLoadingMore = true;
                String keyword = etSearch.getText().toString().trim();
                ((SearchPresenter) presenter).loadRoomList(AppPrefs.getUid(), keyword, roomOffset);
            }
        }, recyclerView);
        roomTypeAdapter.addHeaderView(userHeadView);
        etSearch.addTextChangedListener(searchTextWatcher);
        refreshSearchHistory();
        // Only the search key starts a search, and only after both pagings are reset. Returning
        // false leaves the action unconsumed, so the default handling still runs.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearch.getText().toString().trim();
                    userPage = 1;
                    userPageSize = 10;
                    roomOffset = 0;
                    isRoomLoadingMore = false;
                    searchKeyword(keyword);
                }
                return false;
            }
        });
    }

    /**
     * Asks for confirmation first when auto-play is on and the current music name is non-empty and
     * differs from roomId; otherwise it enters at once. Both paths send an empty password, and a
     * reported room error comes back through showFriendRoomError, which asks for a password.
     */
    private void enterRoom(String roomId) {
        if (AudioEngineManager.isAutoPlayEnabled() && StringUtils.isNotEmpty(AudioEngineManager.getCurrentMusicName()) && !AudioEngineManager.getCurrentMusicName().equals(roomId)) {
            Context context = getActivityInstance();
            CommonDialog.Builder builder = new CommonDialog.Builder(context);
            builder.setMessage(R.string.tip_enter_room);
            builder.setPositiveButton("确定", new CommonDialog.PositiveListener() {
                @Override
                public void onClick(View view) {
                    ((SearchPresenter) presenter).enterRoom(roomId, "");
                }
            });
            builder.setNegativeButton("取消", null);
            builder.show();
        } else {
            ((SearchPresenter) presenter).enterRoom(roomId, "");
        }
    }
    /**
     * The keyword goes to saveSearchHistory before the emptiness check. Only a non-empty keyword
     * starts the user and room requests, using the current paging values, which every caller
     * resets first.
     */
    private void searchKeyword(String keyword){
        ((SearchPresenter) presenter).saveSearchHistory(keyword);
        if (StringUtils.isEmpty(keyword)) {
            ToastUtil.showToastAsync("搜索内容不能为空");
        } else {
            ((SearchPresenter) presenter).searchKeyword(keyword, userPage, userPageSize, AppPrefs.getUid());
            ((SearchPresenter) presenter).loadRoomList(AppPrefs.getUid(), keyword, roomOffset);
        }
    }

    /**
     * Rebuilds the history chips from the presenter's list. The history block is shown when
     * entries exist but is not hidden here; clearing history hides it. The padding and top margin
     * are given in raw pixels.
     */
    private void refreshSearchHistory() {
        final List<String> history = ((SearchPresenter) presenter).getSearchHistory();
        autoNextLlHistory.removeAllViews();
        if (history.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < history.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(history.get(i));
            textView.setBackgroundResource(R.drawable.bg_common_gray_shape_r20);
            textView.setSelected(false);
            textView.setPadding(28, 8, 28, 8);
            textView.setSingleLine();
            textView.setMaxEms(8);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(14);
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 0, 0);
            textView.setLayoutParams(params);
            autoNextLlHistory.addView(textView);
            final int index = i;
            // A chip fills the field with its text, moves the cursor to the end, resets paging and
            // searches. The text watcher only reacts when the field is blank.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    etSearch.setText(history.get(index));
                    etSearch.setSelection(etSearch.getText().toString().length());
                    userPage = 1;
                    userPageSize = 10;
                    roomOffset = 0;
                    isRoomLoadingMore = false;
                    searchKeyword(history.get(index));
                }
            });
        }
    }
    protected SearchPresenter createSearchPresenter() {
        return new SearchPresenter(this);
    }

    @OnClick({R.id.tv_cancel, R.id.delete_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Hides the keyboard before finishing the activity.
            case R.id.tv_cancel:
                MiscUtils.hideKeyboardFromActivity(this);
                finish();
                break;
            // Clears the stored history and its chips, then hides the history block.
            case R.id.delete_history:
                ((SearchPresenter) presenter).clearSearchHistory();
                autoNextLlHistory.removeAllViews();
                llHistory.setVisibility(View.GONE);
                ToastUtil.showToastAsync("删除成功");
                break;
            default:
                break;
        }

    }

    /**
     * Receives the user results. Every response, empty or not, switches from the history panel to
     * the results list.
     */
    @Override
    public void showFriendRoomDetail(UserProto.RoomSearchResult resultModel) {
        llSearchData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // An empty result clears the users only on the first page. An empty later page keeps the
        // existing list and ends user paging.
        if (resultModel == null|| resultModel.getListList() == null || resultModel.getListList().size() == 0){
            if (userPage == 1){
                isUserEmpty = true;
                userTitleView.setVisibility(View.GONE);
                if (userHeadView != null)userHeadView.setVisibility(View.GONE);
                userResultAdapter.getData().clear();
                userResultAdapter.notifyDataSetChanged();
                updateEmptyView();
            } else {
                userResultAdapter.loadMoreEnd();
            }

            return;
        }
        // Non-empty results replace the list on the first page and are appended on later pages.
        isUserEmpty = false;
        updateEmptyView();
        userTitleView.setVisibility(View.VISIBLE);
        if (userHeadView != null)userHeadView.setVisibility(View.VISIBLE);
        List<UserProto.SearchUserInfo> list = resultModel.getListList();
        if (userPage == 1) {
            userResultAdapter.getData().clear();
            userResultAdapter.notifyDataSetChanged();
        }
        userResultAdapter.addData(list);
        // Both counters grow by the number of users received; for example, 10 users on the first
        // page move userPage from 1 to 11 and userPageSize from 10 to 20 for the next load-more.
        userPage += list.size();
        userPageSize+= list.size();
        userResultAdapter.loadMoreComplete();
    }

    /**
     * Receives the room results. loadMoreComplete runs first, so a pending load-more is settled on
     * every path. When isRoomLoadingMore is false, an empty answer clears the rooms and marks them
     * empty; during load-more it ends paging and keeps the existing rows.
     */
    @Override
    public void showFriendRooms(List<RoomInfoEntity> roomModelList) {
        llSearchData.setVisibility(View.GONE);
        roomTypeAdapter.loadMoreComplete();
        if (roomModelList == null || roomModelList.size() == 0) {
            if (!isRoomLoadingMore) {
                isRoomEmpty = true;
                roomTitleView.setVisibility(View.GONE);
                roomTypeAdapter.getData().clear();
                roomTypeAdapter.notifyDataSetChanged();
                updateEmptyView();
            } else {
                roomTypeAdapter.loadMoreEnd();
            }
            return;
        }
        isRoomEmpty = false;
        updateEmptyView();
        roomTitleView.setVisibility(View.VISIBLE);
        // The offset advances before the rows are placed; for example, 20 rooms on a fresh search
        // move roomOffset from 0 to 20, so the next load-more asks from 20.
        roomOffset += roomModelList.size();
        // A fresh search replaces the grid, while a load-more page is appended after the existing
        // rooms.
        if (!isRoomLoadingMore) {
            roomTypeAdapter.getData().clear();
            roomTypeAdapter.notifyDataSetChanged();
        }
        roomTypeAdapter.appendRooms(roomModelList);
    }

    /**
     * Shows progress, then opens the returned room through LiveRoomLauncher.
     */
    @Override
    public void showFriendRoom(RoomProto2.DynamicDetail roomModel) {
        showProgress();
        LiveRoomLauncher.openRoom(getActivityInstance(), roomModel, false, 2);
    }

    /**
     * Prompts for a password and retries entry to the same room with the password entered.
     */
    @Override
    public void showFriendRoomError(final String roomId) {
        RoomPasswordDialog.Builder Sharebuilder = new RoomPasswordDialog.Builder(this);
        Sharebuilder.show().setOnPasswordListener(new RoomPasswordDialog.OnPasswordListener() {
            @Override
            public void onPasswordConfirmed(String password) {
                ((SearchPresenter) presenter).enterRoom(roomId, password);
            }
        });
    }

    /**
     * Logs the count and passes the types to the room adapter.
     */
    @Override
    public void showFriendRoomTypes(List<RoomType> roomTypeList) {
        FileLogger.error("------------------>" + roomTypeList.size());
        roomTypeAdapter.setRoomTypes(roomTypeList);
    }
    /**
     * The empty view needs both flags to be true, so a single non-empty result set keeps it
     * hidden.
     */
    private void updateEmptyView(){
        if (isRoomEmpty && isUserEmpty){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
        }
    }
    /**
     * Only onTextChanged acts. When the field becomes empty or holds only whitespace, it brings
     * back the history panel, hides the results and the empty view and reloads the chips. Earlier
     * results stay in the adapters.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (etSearch.getText().toString().trim().length() < 1) {
                llSearchData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                refreshSearchHistory();
                emptyView.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Footer for the user strip's load-more. The loading and failure states share the tv_text
     * view, and with no end view and isLoadEndGone true, nothing is shown once paging ends.
     */
    public final class UserLoadMoreView extends LoadMoreView {

        @Override
        public int getLayoutId() {
            return R.layout.loading_user_more;
        }

        @Override
        public int getLoadingViewId() {
            return R.id.tv_text;
        }

        @Override
        public int getLoadFailViewId() {
            return R.id.tv_text;
        }

        @Override
        public int getLoadEndViewId() {
            return 0;
        }

        @Override
        public boolean isLoadEndGone() {
            return true;
        }
    }
}
