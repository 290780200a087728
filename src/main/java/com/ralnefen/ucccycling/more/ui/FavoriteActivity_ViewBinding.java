/*
 * Connects FavoriteActivity's annotated fields and back-button handler to views under a root view,
 * and undoes that in unbind. The one-argument constructor uses the window's decor view as that
 * root. The two-argument constructor fills each field with findRequiredViewAsType, which fails
 * when an id is missing or has another view type. All bound fields and the click listener are
 * cleared in unbind.
 */
package com.ralnefen.ucccycling.more.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  private View fatBackView;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
    this.target = target;

    View view;
    target.rbActivities = Utils.findRequiredViewAsType(source, R.id.rb_Activities, "field 'rbActivities'", RadioButton.class);
    target.rbRoute = Utils.findRequiredViewAsType(source, R.id.rb_Route, "field 'rbRoute'", RadioButton.class);
    target.rbVehicle = Utils.findRequiredViewAsType(source, R.id.rb_Vehicle, "field 'rbVehicle'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rgFavprite = Utils.findRequiredViewAsType(source, R.id.rg_Favprite, "field 'rgFavprite'", RadioGroup.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // The back view is kept in fatBackView so unbind can remove its listener.
    // DebouncingOnClickListener forwards taps to clickBack.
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
    FavoriteActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to its views after unbinding.
    target.rbActivities = null;
    target.rbRoute = null;
    target.rbVehicle = null;
    target.recyclerView = null;
    target.rgFavprite = null;
    target.swipeLayout = null;

    fatBackView.setOnClickListener(null);
    fatBackView = null;
  }
}
