/*
 * Binds the list, the swipe layout and the back button of RecomRouteActivity by id, searching
 * either the activity's decor view or a given root view. Back-button clicks go to clickBack
 * through a debouncing listener. unbind undoes this once: it clears the activity's view fields and
 * the click listener, and a second call throws IllegalStateException.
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

public class RecomRouteActivity_ViewBinding implements Unbinder {
  private RecomRouteActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View fatBackView;

  @UiThread
  public RecomRouteActivity_ViewBinding(RecomRouteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecomRouteActivity_ViewBinding(final RecomRouteActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    fatBackView = view;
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
    RecomRouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above instead of running again.
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;

    // Removing the listener drops its captured reference to the activity along with the view.
    fatBackView.setOnClickListener(null);
    fatBackView = null;
  }
}
