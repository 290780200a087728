/*
 * Binds RbManageActivity's RecyclerView and SwipeRefreshLayout fields and sends clicks on the back
 * and add views to clickBack and clickAdd. The one-argument constructor binds against the window's
 * decor view, so setContentView must have run first. unbind undoes all of this and may be called
 * only once.
 */
package com.ralnefen.ucccycling.roadbook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class RbManageActivity_ViewBinding implements Unbinder {
  private RbManageActivity target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  private View view2131296457;

  private View view2131296455;

  @UiThread
  public RbManageActivity_ViewBinding(RbManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RbManageActivity_ViewBinding(final RbManageActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fat_Add, "method 'clickAdd'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RbManageActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields and listeners to null drops the references to the activity and its views.
    target.recyclerView = null;
    target.swipeLayout = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
  }
}
