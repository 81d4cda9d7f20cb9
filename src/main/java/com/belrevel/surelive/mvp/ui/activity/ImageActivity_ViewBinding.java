/*
 * Butter Knife binding for the image viewer. It finds the single ImageView by id, assigns it to
 * the activity, and routes its debounced clicks to close. unbind clears the field and the listener
 * once.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  private View viewIvImage;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    // The decor view is the lookup root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and it throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'imageView' and method 'close'");
    target.imageView = Utils.castView(view, R.id.iv_image, "field 'imageView'", ImageView.class);
    viewIvImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    // Calling unbind twice throws, since target is nulled here before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // Detaching the listener stops the view from holding the activity through the anonymous class.
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
  }
}
