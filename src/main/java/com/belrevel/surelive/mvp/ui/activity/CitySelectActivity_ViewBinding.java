/*
 * Binds CitySelectActivity's annotated fields to views in the layout and attaches click handlers.
 * Both back buttons go to onViewClicked, which tells them apart by id, and tv_current_city goes to
 * onCurrentCity. Each clickable view is also kept in its own field so that unbind can remove its
 * listener after the activity field is nulled. unbind clears all eight activity fields and the
 * three listeners and throws if it is called a second time.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CitySelectActivity_ViewBinding implements Unbinder {
	private CitySelectActivity target;

	private View tvBack1View;
	private View tvBack2View;
	private View tvCurrentCityView;

	@UiThread
	public CitySelectActivity_ViewBinding(CitySelectActivity target) {
		// Uses the decor view, the root of the window, as the place to search for every id.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView is used here instead of the typed lookup because the view also needs a
		// listener; castView then checks the type and names the field in its error.
		view = Utils.findRequiredView(source, R.id.tv_back_1, "field 'tvBack1' and method 'onViewClicked'");
		target.tvBack1 = Utils.castView(view, R.id.tv_back_1, "field 'tvBack1'", ImageView.class);
		tvBack1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				// Passes the clicked view on so the switch in onViewClicked can pick the branch by
				// id.
				target.onViewClicked(view);
			}
		});
		// Views without click handlers need only the typed lookup and no extra field.
		target.recyclerViewProvince = Utils.findRequiredViewAsType(source, R.id.recycler_view_province, "field 'recyclerViewProvince'", RecyclerView.class);
		target.llProvince = Utils.findRequiredViewAsType(source, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_back_2, "field 'tvBack2' and method 'onViewClicked'");
		target.tvBack2 = Utils.castView(view, R.id.tv_back_2, "field 'tvBack2'", ImageView.class);
		tvBack2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		target.recyclerViewCity = Utils.findRequiredViewAsType(source, R.id.recycler_view_city, "field 'recyclerViewCity'", RecyclerView.class);
		target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
		target.llLocationLayout = Utils.findRequiredViewAsType(source, R.id.ll_location_layout, "field 'llLocationLayout'", LinearLayout.class);
		// tv_current_city is both a bound field and the trigger for onCurrentCity.
		view = Utils.findRequiredView(source, R.id.tv_current_city, "field 'tvCurrentCity' and method 'onCurrentCity'");
		target.tvCurrentCity = Utils.castView(view, R.id.tv_current_city, "field 'tvCurrentCity'", TextView.class);
		tvCurrentCityView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onCurrentCity();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		CitySelectActivity target = this.target;
		// target is cleared just below, so a second unbind call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvBack1 = null;
		target.recyclerViewProvince = null;
		target.llProvince = null;
		target.tvBack2 = null;
		target.recyclerViewCity = null;
		target.llCity = null;
		target.llLocationLayout = null;
		target.tvCurrentCity = null;

		// The listeners are removed through the kept view fields because the matching fields on
		// target are already null.
		tvBack1View.setOnClickListener(null);
		tvBack1View = null;
		tvBack2View.setOnClickListener(null);
		tvBack2View = null;
		tvCurrentCityView.setOnClickListener(null);
		tvCurrentCityView = null;
	}
}
