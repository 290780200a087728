/*
 * Connects ActivitiesPlaceActivity's map view and place label to views in its layout, and routes
 * the back, place and confirm clicks to clickBack, clickPlace and clickConfirm through debouncing
 * listeners. The three clickable views are kept in fields, so unbind can remove their listeners.
 * Unbind also nulls the activity's bound fields.
 */
package com.ralnefen.ucccycling.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralnefen.ucccycling.R;

public class ActivitiesPlaceActivity_ViewBinding implements Unbinder {
  private ActivitiesPlaceActivity target;

  private View view2131296457;

  private View view2131296927;

  private View view2131296462;

  @UiThread
  public ActivitiesPlaceActivity_ViewBinding(ActivitiesPlaceActivity target) {
    // With only the activity given, views are searched from its window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesPlaceActivity_ViewBinding(final ActivitiesPlaceActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing or the view is not a MapView. The field name is given
    // for the error message.
    target.amapView = Utils.findRequiredViewAsType(source, R.id.amapView, "field 'amapView'", MapView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_Place, "field 'tvPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Place, "method 'clickPlace'");
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlace();
      }
    });
    view = Utils.findRequiredView(source, R.id.fat_Confirm, "method 'clickConfirm'");
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesPlaceActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amapView = null;
    target.tvPlace = null;

    // Removing each listener drops the button's reference back to the activity.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
  }
}
