/*
 * Runs the top bar and tab host of the home screen. Two tabs, a room list and a square, share one
 * content container through a FragmentSwitcher; it adds each child fragment the first time its tab
 * is picked and afterwards only shows it. Header controls open search and notifications, enter the
 * current room through MainActivity, and toggle a love-bell setting that is mirrored to the
 * presenter, preferences, a toast and an analytics event. Content-control matches decide whether
 * the message entry shows, and they are rechecked when an event for that table arrives. initView
 * must run before any tab is selected.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.content.Intent;
import android.support.rastermill.WebpSequenceDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.ContentControlCache;
import com.belrevel.surelive.DebouncedClickListener;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.FragmentSwitcher;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StaticDataTables;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.WebpContracts;
import com.belrevel.surelive.mvp.presenter.HomeTabPresenter;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.NotificationActivity;
import com.belrevel.surelive.mvp.ui.activity.SearchActivity;

public class HomeTabFragment extends BaseFragment  implements WebpContracts.WebpView {
    /**
     * Null until initView builds it, and selectTab dereferences it.
     */
    private FragmentSwitcher tabSwitcher = null;

    @BindView(R.id.iv_start_room)
    ImageView ivStartRoom;

    @BindView(R.id.rl_message)
    ViewGroup rlMessage;

    @BindView(R.id.iv_message)
    ImageView ivMessage;

    @BindView(R.id.iv_notify)
    ImageView ivNotify;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.rl_love_bell)
    RelativeLayout rlLoveBell;

    @BindView(R.id.iv_love_bell_close)
    ImageView ivLoveBellClose;

    @BindView(R.id.iv_love_bell_open)
    ImageView ivLoveBellOpen;

    @BindView(R.id.tv_tab_voice_room)
    TextView tvTabVoiceRoom;

    @BindView(R.id.tv_tab_make_friends_square)
    TextView tvTabMakeFriendsSquare;

    /**
     * Both children are created with this fragment and reused for its whole lifetime, so their
     * state survives tab switches.
     */
    private final RoomFragment roomFragment = new RoomFragment();
    private final SquareFragment squareFragment = new SquareFragment();
    /**
     * Starts as on; toggleLoveBell flips it and setLoveBellState overwrites it from outside.
     */
    private boolean loveBellOn = true;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    protected HomeTabPresenter newPresenter() {
        return new HomeTabPresenter(this);
    }


    @Override
    public void initView(View view) {
        ivStartRoom.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                if(getActivity() instanceof MainActivity)
                ((MainActivity)getActivity()).enterCurrentRoom();
            }
        });
        // Assumes getHostActivity() is a BaseActivity, since the cast throws otherwise. The switcher
        // must exist before onTabVoiceRoom() below, because selectTab dereferences it.
        tabSwitcher = new FragmentSwitcher(((BaseActivity) getHostActivity()).getSupportFragmentManager(), R.id.fl_home_content);

        // The notify dot is only ever shown here, never hidden, so without the preference its
        // layout visibility stands.
        boolean isDynamicNotify = AppPrefs.getBoolean("is_show_dynamic_notify");
        if (isDynamicNotify) {
            setNotifyVisibility(View.VISIBLE);
        }
        updateMessageVisibility();
        // This runs last, so the voice-room tab's INVISIBLE on rlMessage replaces whatever
        // updateMessageVisibility just set.
        onTabVoiceRoom();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    /**
     * Asks the presenter for the animated open-bell image; showLoveBellIcon is the WebpView
     * callback that places a drawable on ivLoveBellOpen.
     */
    @Override
    public void initData() {
        ((HomeTabPresenter) presenter).loadWebp("icon_love_bell_open");
    }


    public void onVisibilityChanged(boolean isVisible) {

    }

    public void onTabSelected() {
    }

    public void onTabUnselected() {
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void showLoveBellIcon(WebpSequenceDrawable webpSequenceDrawable) {
        ivLoveBellOpen.setImageDrawable(webpSequenceDrawable);
    }

    @OnClick(R.id.iv_search)
    void onSearch(){
        startActivity(new Intent(getHostActivity(),SearchActivity.class));
    }

    @OnClick(R.id.rl_love_bell)
    void onLoveBell(){
        toggleLoveBell();
    }

    @OnClick(R.id.tv_tab_make_friends_square)
    void onTabMakeFriendsSquare(){
        selectTab(R.id.tv_tab_make_friends_square);
    }

    @OnClick(R.id.tv_tab_voice_room)
    void onTabVoiceRoom(){
        selectTab(R.id.tv_tab_voice_room);
    }

    @OnClick(R.id.rl_message)
    void onMessage(){
        startActivity(new Intent(getHostActivity(),NotificationActivity.class));
        setNotifyVisibility(View.GONE);
        // Only null is checked here; the cast still assumes the host is a MainActivity.
        if(getActivity() != null){
            ((MainActivity)getActivity()).onReady();
        }
    }

    @Override
    public void handleEvent(EventMessage message) {
        // Other actions are ignored, because only a change to the content-control table can alter
        // the message entry.
        if (StaticDataTables.contentControlConfigTable.tableName.equals(message.getAction())) {
            updateMessageVisibility();
        }
    }

    private void updateMessageVisibility() {
        // Rules are checked in order and the first hit hides the entry: key "10" hides it only
        // when IP is not allowed, and key "5" hides it outright. For example, "10" matched with
        // isAllowIp true and "5" unmatched leaves it VISIBLE.
        if (ContentControlCache.getInstance().isMatched("10") && !AppPrefs.isAllowIp()) {
            rlMessage.setVisibility(View.GONE);
            return;
        }

        if (ContentControlCache.getInstance().isMatched("5")) {
            rlMessage.setVisibility(View.GONE);
            return;
        }

        rlMessage.setVisibility(View.VISIBLE);
    }

    public void setNotifyVisibility(int visibility) {
        // Does nothing while no presenter exists, leaving ivNotify as it was.
        if (presenter == null) {
            return;
        }

        ivNotify.setVisibility(visibility);
    }



    private void toggleLoveBell(){
        // The flag flips before anything else, so every step below sees the new state.
        loveBellOn = !loveBellOn;
        // The icons change first. The presenter then gets 3 when the bell turns on and 4 when it
        // turns off, and the choice is saved through SelfPrefs.
        setLoveBellState(loveBellOn);

        ((HomeTabPresenter) presenter).updateLoveBellState(loveBellOn ? 3 : 4);
        SelfPrefs.setLoveBellEnabled(loveBellOn);

        // The toast text and the analytics value follow the same flag: "1" for on and "2" for off.
        ToastUtil.showToastAsync(getString(loveBellOn ? R.string.txt_open_love_ring : R.string.txt_close_love_ring));
        AnalyticsEvents.reportEvent0009First(loveBellOn ? "1" : "2");
    }

    public void setLoveBellState(boolean isOpen){
        // Returns before touching loveBellOn while the presenter is null, so an early call leaves
        // the field unchanged.
        if(presenter == null){
            return;
        }
        loveBellOn = isOpen;
        // After this branch exactly one of the two bell icons is visible.
        if(loveBellOn){
            ivLoveBellOpen.setVisibility(View.VISIBLE);
            ivLoveBellClose.setVisibility(View.GONE);
        }else{
            ivLoveBellOpen.setVisibility(View.GONE);
            ivLoveBellClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This method and the next two delegate to roomFragment only, whichever tab is showing.
     */
    public void showRoomTab() {
        roomFragment.refreshData();
    }

    public void onResumeTab() {
        roomFragment.refreshCurrentTab();
    }

    public void onPauseTab() {
        roomFragment.refreshRoomList();
    }

    private void showMessageBadge() {
        // Anchors the room fragment's reminder popup to the message icon.
        roomFragment.showRemindPopup(ivMessage);
    }

    private void selectTab(int tabId) {
        // The first selection adds the child. An id that is neither tab returns here without
        // showing anything.
        if (!tabSwitcher.hasFragment(tabId)) {
            switch (tabId) {
                case R.id.tv_tab_voice_room:
                    tabSwitcher.addFragment(roomFragment, tabId);
                    break;
                case R.id.tv_tab_make_friends_square:
                    tabSwitcher.addFragment(squareFragment, tabId);
                    break;

                default:
                    return;
            }
        }
        tabSwitcher.showFragment(tabId);

        // The selected tab label gets 19dip bold text and the other gets 15dip regular text; both
        // stay white.
        switch (tabId) {
            case R.id.tv_tab_voice_room:
                tvTabMakeFriendsSquare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                tvTabMakeFriendsSquare.setTextColor(getResources().getColor(R.color.white));
                tvTabMakeFriendsSquare.getPaint().setFakeBoldText(false);

                tvTabVoiceRoom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                tvTabVoiceRoom.setTextColor(getResources().getColor(R.color.white));
                tvTabVoiceRoom.getPaint().setFakeBoldText(true);

                ivSearch.setVisibility(View.VISIBLE);
                rlLoveBell.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the entry's space in the bar while it is
                // hidden.
                rlMessage.setVisibility(View.INVISIBLE);
                break;

            case R.id.tv_tab_make_friends_square:
                tvTabMakeFriendsSquare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                tvTabMakeFriendsSquare.setTextColor(getResources().getColor(R.color.white));
                tvTabMakeFriendsSquare.getPaint().setFakeBoldText(true);

                tvTabVoiceRoom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                tvTabVoiceRoom.setTextColor(getResources().getColor(R.color.white));
                tvTabVoiceRoom.getPaint().setFakeBoldText(false);

                // On the square tab, search and the bell are hidden and the message entry falls
                // back to the content-control rules.
                ivSearch.setVisibility(View.INVISIBLE);
                rlLoveBell.setVisibility(View.INVISIBLE);
                updateMessageVisibility();
                break;

            default:
                break;
        }
    }
}
