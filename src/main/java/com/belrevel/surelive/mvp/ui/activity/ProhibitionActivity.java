/*
 * Shows prohibited messages grouped by sender on two pager pages. Page 0 lists the sessions from a
 * map of sender id to TIMMessage lists, and page 1 shows one sender's messages. initData starts
 * the presenter, which answers through the ChatMessageView callbacks. showMessageMap stores the
 * map that later lookups, insertions and removals edit in place. Back from page 1 returns to page
 * 0 instead of closing the screen.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMMessage;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.chat.model.Message;
import com.belrevel.surelive.app.chat.model.MessageFactory;
import com.belrevel.surelive.ChatMessageContract;
import com.belrevel.surelive.FragmentListPagerAdapter;
import com.belrevel.surelive.mvp.presenter.ProhibitionPresenter;
import com.belrevel.surelive.mvp.ui.fragment.ProhibitionFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProhibitionActivity extends BaseActivity<ProhibitionPresenter> implements ChatMessageContract.ChatMessageView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Null until showMessageMap runs; keys are sender ids, and new messages are inserted at index
     * 0 of the sender's list.
     */
    private Map<String, List<TIMMessage>> messageMap;
    private ProhibitionFragment firstFragment;
    private ProhibitionFragment secondFragment;
    /**
     * Tracks the pager item (0 for sessions, 1 for a sender's messages) so both back paths know
     * where they are.
     */
    private int currentPage = 0;

    @Override
    public BasePresenter createPresenter() {
        // Goes through the protected newPresenter so a subclass can substitute its own presenter.
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prohibition;
    }

    protected ProhibitionPresenter newPresenter() {
        return new ProhibitionPresenter(this);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("违规举报");
        initViewPager();
    }

    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();

        // The fragment order sets the page indices: firstFragment is page 0 and secondFragment is
        // page 1, matching the values of currentPage.
        firstFragment = ProhibitionFragment.newProhibition();
        fragments.add(firstFragment);

        secondFragment = ProhibitionFragment.newPersonal();
        fragments.add(secondFragment);

        FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentListPagerAdapter);
        // The limit equals the page count, so both fragments stay alive and secondFragment can be
        // filled while page 0 is showing.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Results arrive through the show methods below.
        presenter.startListening();
    }

    public void handleMessageEvent(int action, TIMMessage timMessage) {
        // Action 0 hands the sender's whole list to the presenter; any other action removes just
        // this message from the local list and through the presenter, and only when the sender has
        // messages.
        if (action == 0) {
            List<TIMMessage> timMessages = messageMap.get(timMessage.getSender());
            presenter.removeMessages(action, timMessages);
        } else {
            String senderId = timMessage.getSender();
            List<TIMMessage> timMessages = messageMap.get(senderId);
            if (timMessages != null && timMessages.size() > 0) {
                timMessages.remove(timMessage);
                presenter.removeMessage(action, timMessage);
            }
        }
    }

    public void showSenderMessages(String senderId) {
        if (messageMap == null) {
            return;
        }

        List<TIMMessage> timMessages = messageMap.get(senderId);
        secondFragment.showEmptyState(true);
        secondFragment.showMessages(timMessages);

        // Recording page 1 makes the next back press return to the session list.
        currentPage = 1;
        viewPager.setCurrentItem(currentPage, false);
    }

    @Override
    public void showMessageCount(int count) {
        // Only a zero count triggers loading; any other count is ignored.
        if (count == 0) {
            presenter.loadProhibitedMessages(500, (TIMMessage) null);
        }
    }

    @Override
    public void showMessageMap(Map<String, List<TIMMessage>> messageMap) {
        // The map reference itself is kept, so the in-place edits made later change this same
        // object.
        this.messageMap = messageMap;
        // The guard covers a call that arrives before initViewPager has created the fragments.
        if (firstFragment != null) {
            firstFragment.showSessions(messageMap);
        }
    }

    @Override
    public void showMessage(TIMMessage msg) {
        Message message = MessageFactory.getMessage(msg);
        if (message != null) {
            String msgText = message.getText(getBaseActivity());
            // The text before the first "|" becomes the open id; for example, "abc|xyz" submits
            // "abc", and text without "|" submits nothing.
            int endIndex = msgText.indexOf("|");
            if (endIndex != -1) {
                String openId = msgText.substring(0, endIndex);
                presenter.submitProhibition(msg, openId);
            }
        }
    }

    @Override
    public void showUser(UserProto.UserListResponse user) {

    }

    @Override
    public void showMessageWithUser(TIMMessage timMessage, UserProto.UserListResponse user) {
        // The detail page is refreshed only when it is currently showing this sender.
        if (secondFragment != null && secondFragment.isFirstSender(timMessage.getSender())) {
            secondFragment.showMessageWithUser(timMessage, user);
        }
        // The message is always recorded in the map, whichever sender the detail page shows.
        addMessageToSender(timMessage);
    }

    private void addMessageToSender(TIMMessage timMessage) {
        if (messageMap == null) {
            return;
        }
        String sender = timMessage.getSender();
        List<TIMMessage> timMessages = messageMap.get(sender);
        // A sender seen for the first time gets a new list, which put then stores.
        if (timMessages == null) {
            timMessages = new ArrayList<>();
        }
        timMessages.add(0, timMessage);
        messageMap.put(sender, timMessages);
        // The whole map is passed again so the session list reflects the new message.
        firstFragment.showSessions(messageMap);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Back on page 1 returns to page 0 without animation; on page 0 it closes the activity.
        if (view.getId() == R.id.iv_back) {
            if (currentPage == 1) {
                currentPage = 0;
                viewPager.setCurrentItem(currentPage, false);
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the hardware back key on page 1 works like the back
        // icon instead of finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentPage == 1) {
            currentPage = 0;
            viewPager.setCurrentItem(currentPage, false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the screen with no extras; everything it shows comes from the presenter.
     */
    public static void findActivity(Context context) {
        Intent intent = new Intent(context, ProhibitionActivity.class);
        context.startActivity(intent);
    }
}
