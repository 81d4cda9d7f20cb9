/*
 * Wires GuardRankingListFragment to its layout. The constructor looks up three required views by
 * id and assigns them to the fragment's fields, then routes taps on the upgrade text to
 * clickUpgrade through a debouncing listener. unbind undoes all of this and may be called only
 * once.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuardRankingListFragment_ViewBinding implements Unbinder {
  private GuardRankingListFragment target;

  private View upgradeView;

  @UiThread
  public GuardRankingListFragment_ViewBinding(final GuardRankingListFragment target, View source) {
    this.target = target;

    View view;
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingFrameLayout'", LoadingFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.tv_ranking_list_guard_upgrade, "method 'clickUpgrade'");
    upgradeView = view;
    // Debouncing drops a repeated tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUpgrade();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardRankingListFragment target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingFrameLayout = null;
    target.recyclerView = null;
    target.vLine = null;

    upgradeView.setOnClickListener(null);
    upgradeView = null;
  }
}
