/*
 * Connects ActivitiesActivity to its layout. The constructor looks up the list and refresh views
 * and puts a click listener on the back button that calls clickBack; unbind releases all of these.
 */
package com.ralnefen.ucccycling.discover.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class ActivitiesActivity_ViewBinding implements Unbinder {
  private ActivitiesActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View view2131296457;

  @UiThread
  public ActivitiesActivity_ViewBinding(ActivitiesActivity target) {
    // Searches under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesActivity_ViewBinding(final ActivitiesActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view2131296457 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap calls clickBack once.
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
    ActivitiesActivity target = this.target;
    // Each binding can be unbound once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
