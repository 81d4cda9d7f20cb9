/*
 * Shows a bottom-anchored dialog that hosts one of three child pages in fl_content: the guard
 * page, the guard ranking list or a tips page. Its arguments carry a user id, a guard name and a
 * type. Type 3 opens straight on the ranking list with the back arrow showing; any other type
 * opens the guard page. The child pages call back through UpgradeListener and GuardActionListener
 * to switch pages or close. The owner hears of load, close, cancel and dismiss through
 * GuardDialogListener. Every dismissal sends an analytics event with the room id and a source
 * value that defaults to "2".
 */
package com.belrevel.surelive.app.view.liveroom;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.ui.fragment.GuardRankingListFragment;
import com.belrevel.surelive.mvp.ui.fragment.RoomGuardFragment;
import com.belrevel.surelive.mvp.ui.fragment.RoomGuardTipsFragment;

public class RoomGuardDialogFragment extends AppCompatDialogFragment implements GuardRankingListFragment.UpgradeListener, RoomGuardFragment.GuardActionListener {

    /**
     * Tag the owner can use when showing the dialog. argUserId and argGuardName are argument keys;
     * the type is stored under the literal key "type".
     */
    public static String TAG = "room_guard_dialog_fragment";
    public static String argUserId = "guard_user_id";
    public static String argGuardName = "guard_name";

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_tips)
    ImageView ivTips;

    /**
     * Owner callbacks; null is allowed and every call site checks for it.
     */
    private GuardDialogListener listener;
    /**
     * The guard and ranking pages are created on first use and kept, so switching back reuses the
     * same instance; the tips page is recreated on every tips tap.
     */
    private RoomGuardFragment guardFragment;
    private GuardRankingListFragment rankingFragment;
    private RoomGuardTipsFragment tipsFragment;
    private FragmentManager childFragmentManager;
    private String userId;
    private String guardName;
    /**
     * Source sent with the dismiss event. Empty or null means "2", the upgrade callbacks set "1",
     * and the value is cleared after each report.
     */
    private String reportSource;
    private String roomId;
    /**
     * 3 means the dialog shows the ranking list only; other values start on the guard page.
     */
    private  int guardType;

    Unbinder unbinder;


    public static RoomGuardDialogFragment newInstance(String userId, String guardName ,int guardType) {
        RoomGuardDialogFragment fragment = new RoomGuardDialogFragment();
        Bundle args = new Bundle();
        putArgs(args, userId, guardName,guardType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the window content is set, which is why
        // this is done here and not in onActivityCreated.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(STYLE_NO_TITLE);
            // A fully transparent window background, so only the inflated layout's own shape
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        View rootView = inflater.inflate(R.layout.layout_room_guard,container);
        // The binding is kept so onDestroy can release the view fields and click listeners.
        unbinder= ButterKnife.bind(this,rootView);
        initViews(rootView);

        return rootView;
    }

    private static void putArgs(Bundle args, String userId, String guardName ,int guardType) {
        args.putString(argUserId, userId);
        args.putString(argGuardName, guardName);
        args.putInt("type",guardType);
    }

    /**
     * Writes the new values into the argument bundle, so a later initViews reads them, and into
     * the fields for immediate use; no child page already created is given the new values here.
     */
    public void updateArgs(String userId, String guardName ,int guardType) {
        Bundle args = getArguments();

        // The bundle is null if the fragment was built without newInstance; then only the fields
        // change.
        if (args != null) {
            putArgs(args, userId, guardName,guardType);
        }

        this.userId = userId;
        this.guardName = guardName;
        this.guardType=guardType;

    }

    private void initViews(View view) {
        // Arguments override whatever the fields held; getInt gives 0 when "type" is missing,
        // which takes the guard-page branch.
        Bundle args = getArguments();
        if (args != null) {
            this.userId = args.getString(argUserId);
            this.guardName = args.getString(argGuardName);
            this.guardType= args.getInt("type");
        }

        childFragmentManager = getChildFragmentManager();
        if(guardType==3){
            if (rankingFragment == null) {
                rankingFragment = GuardRankingListFragment.newInstance(userId);
                rankingFragment.setUpgradeListener(this);
            }
            if (childFragmentManager != null){
                showFragment(rankingFragment);
            }
            // In type 3 the back arrow shows and the tips icon is hidden; back then dismisses the
            // dialog.
            setBackVisible(true);
        }else {
            if (guardFragment == null) {
                guardFragment = RoomGuardFragment.newInstance(userId, guardName);
                guardFragment.setListener(this);
            }
            // The guard page is added rather than replaced, and only if it isn't already attached,
            // so rebuilding the view does not stack a second copy. executePendingTransactions
            // applies the add at once, before onGuardLoaded is sent.
            if (!guardFragment.isAdded()) {
                childFragmentManager.beginTransaction().add(R.id.fl_content, guardFragment, "room_guard_fragment").commitAllowingStateLoss();
                childFragmentManager.executePendingTransactions();
            }
        }


        // Sent every time the view is built, in both branches.
        if (listener != null) {
            listener.onGuardLoaded();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_tips, R.id.tv_title})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Type 3 has no guard page to return to, so back closes the dialog.
                if (guardType==3){
                    dismiss();
                    return;
                }
                // From the ranking list or the tips page, back puts the guard page into fl_content
                // and restores the tips icon.
                if (rankingFragment != null && rankingFragment.isVisible() && childFragmentManager != null) {
                    showFragment(guardFragment);
                    setBackVisible(false);
                }
                if (tipsFragment != null && tipsFragment.isVisible() && childFragmentManager != null) {
                    showFragment(guardFragment);
                    setBackVisible(false);
                }
                break;

            case R.id.iv_tips:
                // Builds a new tips page each time, passing the guard page's guardian flag;
                // guardFragment exists only on the non-type-3 path, and in type 3 the tips icon is
                // hidden.
                tipsFragment = RoomGuardTipsFragment.newInstance((guardFragment.isGuardian()));
                if (childFragmentManager != null) {
                    showFragment(tipsFragment);
                }
                setBackVisible(true);
                break;

            case R.id.tv_title:
                // Allowing state loss lets the title tap close the dialog even after the host's
                // state has been saved.
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * The back arrow and tips icon are mutually exclusive: true shows back and hides tips, false
     * does the reverse. The null checks cover calls made before binding or after unbinding.
     */
    private void setBackVisible(boolean isShow) {
        if (ivBack != null) {
            ivBack.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (ivTips != null) {
            ivTips.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full width, a fixed height of 528 dp converted to pixels, anchored to the bottom of
            // the screen.
            layoutParams.height = DensityUtils.dp2px(528);
            window.setWindowAnimations(R.style.dialog_fragment_animation);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Dims the content behind the dialog to 0.3.
            layoutParams.dimAmount = 0.3f;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Called by the guard page to open the ranking list; the list is created on first use and
     * reused after that.
     */
    @Override
    public void onListClick() {
        Logger.e("啦啦啦啦");
        if (rankingFragment == null) {
            rankingFragment = GuardRankingListFragment.newInstance(userId);
            rankingFragment.setUpgradeListener(this);
        }
        if (childFragmentManager != null) {
            showFragment(rankingFragment);
        }
        setBackVisible(true);
    }

    private void showFragment(Fragment fragment) {
        // Replace swaps out whatever is in fl_content, so only one child page is attached at a
        // time; nothing goes on the back stack, and back is handled in onViewClick.
        this.childFragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
    }

    /**
     * Both upgrade callbacks set source "1" before closing, so the dismiss report carries "1"
     * instead of the default "2".
     */
    @Override
    public void onUpgradeClick() {
        reportSource = "1";
        closeWithListener();
    }

    /**
     * Tells the owner the flow was cancelled rather than closed, then dismisses; onDismiss still
     * runs and reports.
     */
    @Override
    public void onTaskTipsClick() {
        if (listener != null) {
            listener.onGuardCancelled();
        }
        dismissAllowingStateLoss();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is skipped because it has nothing to release; nulling the field prevents
        // a second unbind, which would throw.
        if(unbinder!=null&&unbinder!=Unbinder.EMPTY){
            unbinder.unbind();
            unbinder = null;
        }

    }

    @Override
    public void onUpgrade() {
        reportSource = "1";
        closeWithListener();
    }

    private void closeWithListener() {
        // onDialogClosed is sent before dismissing, so the owner hears closed first and dismissed
        // afterwards.
        if (listener != null) {
            listener.onDialogClosed();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports on every dismissal, whatever caused it. An empty source becomes "2". Resetting
        // to "" means a later showing of the same instance defaults again unless setSource is
        // called.
        AnalyticsEvents.reportEvent0008First(roomId, TextUtils.isEmpty(reportSource) ? "2" : reportSource);
        reportSource = "";

        if (listener != null) {
            listener.onDialogDismissed();
        }
    }

    /**
     * Used only in the dismiss report.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSource(String source) {
        this.reportSource = source;
    }

    public void setListener(GuardDialogListener listener) {
        this.listener = listener;
    }


    /**
     * onGuardLoaded fires when the view is built, onDialogClosed on upgrade, onGuardCancelled on
     * the tips-task action and onDialogDismissed on every dismissal.
     */
    public interface GuardDialogListener {
        void onDialogDismissed();

        void onDialogClosed();

        void onGuardCancelled();

        void onGuardLoaded();
    }
}
