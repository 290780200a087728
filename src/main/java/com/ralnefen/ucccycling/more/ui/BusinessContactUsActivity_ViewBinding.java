/*
 * Connects BusinessContactUsActivity to its layout. It finds the back and QQ views by ID and gives
 * each a debouncing listener that calls clickBack or clickQQ. It keeps both views so unbind can
 * detach them. No fields of the activity are assigned, so unbind only clears its own references.
 */
package com.ralnefen.ucccycling.more.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class BusinessContactUsActivity_ViewBinding implements Unbinder {
  private BusinessContactUsActivity target;

  private View view2131296457;

  private View view2131296778;

  @UiThread
  public BusinessContactUsActivity_ViewBinding(BusinessContactUsActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessContactUsActivity_ViewBinding(final BusinessContactUsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_QQ, "method 'clickQQ'");
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQQ();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target marks the binding as used; a second unbind throws here before any listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
  }
}
