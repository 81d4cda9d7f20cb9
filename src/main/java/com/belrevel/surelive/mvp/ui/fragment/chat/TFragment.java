/*
 * Base fragment that provides a destroyed flag, a main-thread Handler shared by every instance,
 * posting helpers that skip work once the fragment is detached, and soft-keyboard helpers that
 * reach the InputMethodManager through the host activity. Posted callbacks check isAdded only when
 * they run, so callers can post without tracking the lifecycle.
 */
package com.belrevel.surelive.mvp.ui.fragment.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

abstract public class TFragment extends Fragment {

	/**
	 * True only between onDestroy and a later onActivityCreated; before onActivityCreated it holds
	 * the default false.
	 */
	private boolean destroyed;

	/**
	 * Static, so all instances share one queue bound to the looper of the thread that first
	 * initializes this class, and posts are not removed on destroy.
	 */
	private static final Handler mainHandler = new Handler();

	private int index;

	protected final boolean isDestroyed() {
		return destroyed;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		destroyed = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	protected final Handler getHandler() {
		return mainHandler;
	}

	protected final void postIfAdded(final Runnable runnable) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// The fragment may have been removed between posting and running, so the check is
				// done here rather than at post time.
				if (!isAdded()) {
					return;
				}
				runnable.run();
			}
		});
	}

	protected final void postDelayedIfAdded(final Runnable runnable, long delayMillis) {
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isAdded()) {
					return;
				}
				runnable.run();
			}
		}, delayMillis);
	}

	/**
	 * 设置软件盘
	 */
	protected void setKeyboardVisible(boolean visible) {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}

		if (visible) {
			// show
			if (activity.getCurrentFocus() == null) {
				imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
			} else {
				imm.showSoftInput(activity.getCurrentFocus(), 0);
			}
		} else {
			// hide
			if (activity.getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}


	/**
	 * 隐藏键盘
	 */
	protected void hideKeyboard(View view) {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}

		imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	protected <T extends View> T findView(int id) {
		// getView is null before the view is created or after it is destroyed, so calling this
		// then throws a NullPointerException.
		return getView().findViewById(id);
	}
}
