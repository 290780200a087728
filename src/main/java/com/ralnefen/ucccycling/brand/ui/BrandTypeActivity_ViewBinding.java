/*
 * Connects BrandTypeActivity to its layout. It looks up the recycler view and the back button in
 * the given view tree, stores the list in the activity's field and sends back button clicks to
 * clickBack. unbind undoes all of this and may run only once.
 */
package com.ralnefen.ucccycling.brand.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class BrandTypeActivity_ViewBinding implements Unbinder {
  private BrandTypeActivity target;

  private View view2131296457;

  @UiThread
  public BrandTypeActivity_ViewBinding(BrandTypeActivity target) {
    // The window's decor view is the search root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandTypeActivity_ViewBinding(final BrandTypeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field in its message, when the id is missing from the
    // layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandTypeActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removes the listener so the back view no longer calls into the released activity.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
