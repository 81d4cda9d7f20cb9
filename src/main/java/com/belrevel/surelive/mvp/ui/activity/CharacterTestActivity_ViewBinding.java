/*
 * Binds CharacterTestActivity's annotated fields to views in its layout and routes tv_right clicks
 * to onRight. The one-argument constructor searches the window's decor view, and unbind reverses
 * the work and may be called only once.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CharacterTestActivity_ViewBinding implements Unbinder {
	private CharacterTestActivity target;

	private View tvRightView;

	@UiThread
	public CharacterTestActivity_ViewBinding(CharacterTestActivity target) {
		// The decor view is the root of the whole window, so every id in the activity layout is
		// reachable from it.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CharacterTestActivity_ViewBinding(final CharacterTestActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws with the quoted field name if the id is missing or the
		// view has another type.
		target.ivPetal = Utils.findRequiredViewAsType(source, R.id.iv_petal, "field 'ivPetal'", ImageView.class);
		target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onRight'");
		target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
		// Kept separately so unbind can detach the click listener after target.tvRight has been
		// set to null.
		tvRightView = view;
		// The debouncing listener filters out rapid repeat taps before calling onRight.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onRight();
			}
		});
		target.viewStubA = Utils.findRequiredViewAsType(source, R.id.viewStubA, "field 'viewStubA'", ViewStub.class);
		target.viewStubB = Utils.findRequiredViewAsType(source, R.id.viewStubB, "field 'viewStubB'", ViewStub.class);
		target.viewStubC = Utils.findRequiredViewAsType(source, R.id.viewStubC, "field 'viewStubC'", ViewStub.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CharacterTestActivity target = this.target;
		// target is cleared just below, so a second unbind call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivPetal = null;
		target.rlBackground = null;
		target.tvRight = null;
		target.viewStubA = null;
		target.viewStubB = null;
		target.viewStubC = null;

		tvRightView.setOnClickListener(null);
		tvRightView = null;
	}
}
