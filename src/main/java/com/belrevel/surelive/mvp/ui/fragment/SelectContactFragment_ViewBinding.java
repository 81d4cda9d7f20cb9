/*
 * Connects SelectContactFragment's bound view fields to the views in its layout through
 * ButterKnife. The constructor finds each view by its id and casts it to the field's type, and
 * unbind sets every field back to null. The unbinder can be used once, because unbind clears its
 * target reference.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.common.widget.LetterView;
import com.belrevel.common.widget.MaxWidthRecyclerView;
import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class SelectContactFragment_ViewBinding implements Unbinder {
  private SelectContactFragment target;

  /**
   * Each findRequiredViewAsType call throws if the id is missing from the source view or has the
   * wrong type; the quoted field name is used in that error message.
   */
  @UiThread
  public SelectContactFragment_ViewBinding(SelectContactFragment target, View source) {
    this.target = target;

    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
    target.rvSelectContact = Utils.findRequiredViewAsType(source, R.id.rv_select_contact, "field 'rvSelectContact'", MaxWidthRecyclerView.class);
    target.etSearchContact = Utils.findRequiredViewAsType(source, R.id.et_search_contact, "field 'etSearchContact'", EditText.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeader'", TextView.class);
    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.letterView = Utils.findRequiredViewAsType(source, R.id.letter_view, "field 'letterView'", LetterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectContactFragment target = this.target;
    // A second unbind call finds the target already null and throws, so the fields are never
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields so this binding no longer holds the
    // fragment.
    this.target = null;

    target.ivSearchIcon = null;
    target.rvSelectContact = null;
    target.etSearchContact = null;
    target.tvHeader = null;
    target.rvContact = null;
    target.letterView = null;
  }
}
