/*
 * Binds the views of a SearchActivity layout into the activity's fields, and sends clicks on the
 * cancel text and the delete-history icon to onViewClicked. The constructor looks up each required
 * id under a source view, casts it to the field's type and stores it on the target. The two
 * clickable views are also kept here so that unbind can detach their listeners. After unbind the
 * target's fields and the kept views are null, and a second call throws.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.widget.AutoNextLineLinearLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View tvCancelView;

  private View deleteHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content. ButterKnife's findRequired calls throw with the quoted field
    // description when an id is missing or has the wrong type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener ignores repeat clicks until the current click has been handled, so a
    // quick double tap on cancel reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.autoNextLlHistory = Utils.findRequiredViewAsType(source, R.id.auto_next_ll_history, "field 'autoNextLlHistory'", AutoNextLineLinearLayout.class);
    target.autoNextLlHot = Utils.findRequiredViewAsType(source, R.id.auto_next_ll_hot, "field 'autoNextLlHot'", AutoNextLineLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_history, "field 'deleteHistory' and method 'onViewClicked'");
    target.deleteHistory = Utils.castView(view, R.id.delete_history, "field 'deleteHistory'", ImageView.class);
    deleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSearchData = Utils.findRequiredViewAsType(source, R.id.ll_search_data, "field 'llSearchData'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is cleared before anything else, so a second unbind sees null and throws rather than
    // running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.autoNextLlHistory = null;
    target.autoNextLlHot = null;
    target.deleteHistory = null;
    target.llSearchData = null;
    target.recyclerView = null;
    target.llHistory = null;
    target.emptyView = null;

    // Removing the listeners stops these views from holding anonymous listener objects that
    // reference the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;
  }
}
