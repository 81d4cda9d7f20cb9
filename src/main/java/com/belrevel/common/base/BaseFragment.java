/*
 * Gives the app's fragments the same presenter, EventBus, progress-dialog, navigation and keyboard
 * helpers as the activities, tied to the fragment lifecycle. View binding and EventBus
 * registration start in onCreateView and end in onDestroyView, and the progress dialog is also
 * dismissed there. The presenter is stopped only in onDestroy. Helpers that need a context go
 * through getActivity or getContext, which return null once the fragment is detached, and they
 * check for that where it matters.
 */
package com.belrevel.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ActivityGuard;
import com.belrevel.surelive.ActivityNavigator;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. onCreateView inflates getLayoutId, binds the views, creates the
 * presenter, then runs initView and initData.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements ActivityNavigator {

    /**
     * Reassigned from createPresenter each time the view is created; it is null unless a subclass
     * overrides that method, and onDestroy checks for null.
     */
    protected P presenter;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registering here and unregistering in onDestroyView means events arrive only while the
        // bound views exist.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        presenter = (P) createPresenter();
        // initView receives the inflated view because getView still returns null until
        // onCreateView returns.
        initView(view);
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected BasePresenter createPresenter() {
        return null;
    }

    protected void initView(View view) {
    }

    protected void initData() {
    }

    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * May throw; onEventMessage catches the exception.
     */
    public void handleEvent(EventMessage event) throws Exception {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        // Any Exception from handleEvent is printed and dropped rather than thrown back into
        // EventBus delivery.
        try {
            handleEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is built on the host activity's window, so it is dismissed together with the
        // fragment's view.
        hideProgress();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later onDestroyView does not unbind the same bindings again, which
            // ButterKnife rejects.
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped only when the fragment itself is destroyed, not when just its
        // view goes.
        if (presenter != null) {
            presenter.onStop();
        }
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // When ActivityGuard reports the host dead it returns without showing; the dialog is
        // created on the host activity, not on the fragment.
        if (isActivityDead(getActivity())) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideLoading() {
    }

    @Override
    public void startActivityWithoutExtras(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void startActivityWithExtras(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void showToast(@NonNull String message) {
        // getContext is null once the fragment is detached, and then the toast is dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        // Returns null while the fragment is not attached.
        return getActivity();
    }

    public Context getHostContext() {
        return getContext();
    }

    protected boolean isActivityDead(Context context) {
        return ActivityGuard.isActivityDead(context);
    }

    protected void toggleKeyboard(boolean show) {
        FragmentActivity activity = getActivity();
        // Without a host activity there is no window or focus to work with.
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (imm == null) {
            return;
        }
        if (show) {
            if (focus != null) {
                imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            // Hiding only needs a window token, so the decor view stands in when nothing has
            // focus.
            View view = focus != null ? focus : activity.getWindow().getDecorView();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void hideKeyboard(EditText editText) {
        // Uses the field's own context and window token, so it does not depend on which view has
        // focus.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
