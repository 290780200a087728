/*
 * Connects ActivitiesManageActivity's list and refresh views, and its back and add buttons, to the
 * views in its layout, and undoes that on unbind. The constructor looks each view up by id and
 * stores it in the activity's fields. It routes button clicks to clickBack and clickAdd through
 * debouncing listeners. The two button views are kept in fields so unbind can detach their
 * listeners later.
 */
package com.ralnefen.ucccycling.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class ActivitiesManageActivity_ViewBinding implements Unbinder {
  private ActivitiesManageActivity target;

  private View view2131296457;

  private View view2131296455;

  @UiThread
  public ActivitiesManageActivity_ViewBinding(ActivitiesManageActivity target) {
    // When only the activity is given, views are searched from its window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesManageActivity_ViewBinding(final ActivitiesManageActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing or the view has another type. The field name is given
    // for the error message.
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
    ActivitiesManageActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
  }
}
