/*
 * Binds StopActivity's map view and five summary text views from a view hierarchy into the
 * activity's fields, and routes clicks on the location icon and save button to clickLocation and
 * clickSave. The one-argument constructor searches the window's decor view. The two clickable
 * views are kept in fields so that unbind can detach their listeners. unbind then clears every
 * bound activity field and can run only once.
 */
package com.ralnefen.ucccycling.cycling.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralnefen.ucccycling.R;

public class StopActivity_ViewBinding implements Unbinder {
  private StopActivity target;

  private View view2131296679;

  private View view2131296361;

  @UiThread
  public StopActivity_ViewBinding(StopActivity target) {
    // Searches the whole window content, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StopActivity_ViewBinding(final StopActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.amapView = Utils.findRequiredViewAsType(source, R.id.amapView, "field 'amapView'", MapView.class);
    target.tv_avgcadence = Utils.findRequiredViewAsType(source, R.id.tv_stop_avgcadence, "field 'tv_avgcadence'", TextView.class);
    target.tv_avgspeed = Utils.findRequiredViewAsType(source, R.id.tv_stop_avgspeed, "field 'tv_avgspeed'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_stop_hour, "field 'tv_hour'", TextView.class);
    target.tv_mileage = Utils.findRequiredViewAsType(source, R.id.tv_stop_mileage, "field 'tv_mileage'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_stop_minute, "field 'tv_minute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'clickLocation'");
    // Kept only so that unbind can detach this view's listener.
    view2131296679 = view;
    // The debouncing listener drops a second click that arrives before the first one's reset runs,
    // so a quick double tap calls clickLocation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'clickSave'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StopActivity target = this.target;
    // Clearing target before anything else makes a second unbind call throw here instead of
    // touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amapView = null;
    target.tv_avgcadence = null;
    target.tv_avgspeed = null;
    target.tv_hour = null;
    target.tv_mileage = null;
    target.tv_minute = null;

    // Detaching the listeners drops their reference to the activity, which the anonymous classes
    // captured.
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
  }
}
