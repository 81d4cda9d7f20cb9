/*
 * Wires the contact management screen's title, search field and grid to their layout views, and
 * routes back-button clicks to onViewClicked. The one-argument constructor searches the activity's
 * window decor view, while the two-argument form searches any root it is given. unbind clears
 * every field it set and detaches the click listener.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContactManagementActivity_ViewBinding implements Unbinder {
  private ContactManagementActivity target;

  /**
   * Kept so that unbind can remove the listener from the back button.
   */
  private View viewIvBack;

  @UiThread
  public ContactManagementActivity_ViewBinding(ContactManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactManagementActivity_ViewBinding(final ContactManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails at once if the id is absent from the layout or the view has a different type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContactManagement = Utils.findRequiredViewAsType(source, R.id.et_contact_management, "field 'etContactManagement'", EditText.class);
    target.rvContactManagement = Utils.findRequiredViewAsType(source, R.id.rv_contact_management, "field 'rvContactManagement'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener lets rapid repeated taps through only once before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactManagementActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
    target.etContactManagement = null;
    target.rvContactManagement = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
