/*
 * Slides a panel up from the bottom that holds either a chat fragment or a conversation-list
 * fragment under a title bar, and slides it down again when the outside area or the back icon is
 * tapped. show starts the slide-in layout animation at once, but attaches the fragment only after
 * DURATION_MS. The activity is also stored in that delayed step, so removeChatFragment needs a
 * show to have finished first. On hide, a chat fragment is removed; a conversation fragment stays
 * attached and is asked to reload its list. OnViewHideListener is told when the panel starts to
 * show and after it has hidden.
 */
package com.belrevel.surelive.app.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.ui.fragment.ConversationFragment;
import com.belrevel.surelive.mvp.ui.fragment.chat.ChatFragment;

public class BottomUpView extends FrameLayout implements View.OnClickListener {

    private Context context;
    /**
     * Each controller is built on its first use and reused on every later show or hide.
     */
    private LayoutAnimationController showAnimation, hideAnimation;

    private TextView titleView;
    private FrameLayout contentView;
    /**
     * Holds the transaction begun most recently; each one is committed right after it is begun.
     */
    private FragmentTransaction transaction;
    /**
     * This is null until the first delayed show step and again after a chat fragment is removed on
     * hide; hasFragment reports exactly this.
     */
    private Fragment currentFragment;
    private FragmentActivity activity;

    public static final int DURATION_MS = 300;

    private OnViewHideListener viewHideListener;

    public BottomUpView(Context context) {
        super(context);
        initView(context);
    }

    public BottomUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_bottom_up, this);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.fl_content);
        findViewById(R.id.view_outside).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    /**
     * Only reaches a ConversationFragment that is already held, so a call made before show's
     * delayed step has run does nothing.
     */
    public void setOnItemClickListener(ConversationFragment.ConversationSelectListener listener) {
        if (currentFragment instanceof ConversationFragment) {
            ((ConversationFragment) currentFragment).setOnConversationSelectListener(listener);
        }
    }

    /**
     * The fragment work waits DURATION_MS so it runs after the slide-in animation; the arguments
     * are final because the delayed Runnable reads them.
     */
    public void show(final FragmentActivity activity, final Fragment fragment, final String title) {
        playShowAnimation();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                BottomUpView.this.activity = activity;
                int id = 0;
                if (fragment instanceof ChatFragment) {
                    id = R.id.bottom_up_view_chat_content;
                } else if (fragment instanceof ConversationFragment) {
                    id = R.id.bottom_up_view_conversation_content;
                }
                // A fragment other than ChatFragment or ConversationFragment leaves id at 0 and is
                // ignored, even though the show animation has already played.
                if (id == 0) return;

                if (currentFragment == null) {
                    currentFragment = fragment;
                    titleView.setText(title);
                    // contentView takes the id that matches the fragment type, so the transaction
                    // finds its container under that id.
                    contentView.setId(id);
                    transaction = BottomUpView.this.activity.getSupportFragmentManager().beginTransaction();
                    transaction.add(id, currentFragment);
                    // commitAllowingStateLoss does not throw if the activity has already saved its
                    // state, which the delayed run makes possible.
                    transaction.commitAllowingStateLoss();
                } else {
                    // Only a held chat fragment is swapped. When a conversation fragment is held,
                    // the new fragment is not attached; the held one is only reloaded below.
                    if (currentFragment instanceof ChatFragment) {
                        Fragment previousFragment = currentFragment;
                        currentFragment = fragment;
                        titleView.setText(title);
                        contentView.setId(id);
                        transaction = BottomUpView.this.activity.getSupportFragmentManager().beginTransaction();
                        // The old fragment is removed explicitly because replace clears only
                        // fragments in the new container id, and a chat-to-conversation swap
                        // changes that id.
                        transaction.remove(previousFragment);
                        transaction.replace(id, currentFragment);
                        transaction.commitAllowingStateLoss();
                    }
                    // Runs after either branch, but reloads only when the fragment now held is a
                    // ConversationFragment.
                    getConversationFromFragment();
                }
            }
        }, DURATION_MS);
    }

    /**
     * Asks a held ConversationFragment to load its conversations; with no fragment, or with a chat
     * fragment, it does nothing.
     */
    public void getConversationFromFragment() {
        if(currentFragment==null) return;
        if (currentFragment instanceof ConversationFragment) {
            ((ConversationFragment) currentFragment).loadConversations();
        }
    }

    @Override
    public void onClick(View v) {
        // Outside taps and the back icon both hide the panel; other ids fall through.
        switch (v.getId()) {
            case R.id.view_outside: {
                hide();
                break;
            }
            case R.id.iv_back: {
                hide();
                break;
            }
        }
    }

    public void playShowAnimation() {
        if (showAnimation == null) {
            // Y runs from one own height below (1 relative to self) up to the laid-out position
            // (0).
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(DURATION_MS);
            showAnimation = new LayoutAnimationController(animation);
            showAnimation.setOrder(LayoutAnimationController.ORDER_REVERSE);
            // A delay of 1f starts each child one full animation duration after the next one,
            // taken in reverse child order.
            showAnimation.setDelay(1f);
        }
        this.setLayoutAnimation(showAnimation);
        this.startLayoutAnimation();
        // onShown fires as soon as the animation starts, not when it ends.
        if (viewHideListener != null) {
            viewHideListener.onShown();
        }
    }

    public void hide() {
        if (hideAnimation == null) {
            // The mirror of the show motion: from the laid-out position down by one own height.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(DURATION_MS);
            hideAnimation = new LayoutAnimationController(animation);
            hideAnimation.setOrder(LayoutAnimationController.ORDER_REVERSE);
            hideAnimation.setDelay(1f);
        }
        this.setLayoutAnimation(hideAnimation);
        this.startLayoutAnimation();
        // After DURATION_MS the listener is told first, then the view goes GONE and a held chat
        // fragment is removed.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewHideListener != null) {
                    viewHideListener.onHidden();
                }

                setVisibility(GONE);
                removeChatFragment();
            }
        }, DURATION_MS);
    }

    /**
     * Uses the activity stored by show. Clearing the title and currentFragment sends the next show
     * down its first-fragment path.
     */
    private void removeChatFragment() {
        if (currentFragment instanceof ChatFragment) {
            titleView.setText("");
            transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(currentFragment);
            transaction.commitAllowingStateLoss();
            currentFragment = null;
        }
    }

    public boolean hasFragment() {
        return currentFragment != null;
    }

    public void setonViewHideListener(OnViewHideListener listener) {
        viewHideListener = listener;
    }

    public interface OnViewHideListener {
        void onShown();

        void onHidden();
    }
}
