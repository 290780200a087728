/*
 * Wires ScanActivity's back view to its back method and undoes that in unbind. It fills no fields,
 * so its only state is the target and the back view whose listener unbind removes.
 * findRequiredView fails when the layout has no fat_Back view, and a second unbind throws because
 * the first call nulls target.
 */
package com.ralnefen.ucccycling.more.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View fatBackView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'back'");
    fatBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    fatBackView.setOnClickListener(null);
    fatBackView = null;
  }
}
