/*
 * Connects the road-book detail layout to RoadDetailActivity. The constructor finds the map view,
 * the three icon text views and the description view by id and stores them in the activity. It
 * then wires the back and edit views to clickBack and clickEdt through debouncing listeners. Only
 * the two click views are kept here, because unbind needs them to remove the listeners. Unbind
 * runs once and leaves the activity's view fields null.
 */
package com.ralnefen.ucccycling.roadbook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class RoadDetailActivity_ViewBinding implements Unbinder {
  private RoadDetailActivity target;

  private View backView;

  private View editView;

  @UiThread
  public RoadDetailActivity_ViewBinding(RoadDetailActivity target) {
    // Searches the window's decor view, so it must run after setContentView; a required id that is
    // missing throws, naming the quoted field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadDetailActivity_ViewBinding(final RoadDetailActivity target, View source) {
    this.target = target;

    View view;
    target.amapView = Utils.findRequiredViewAsType(source, R.id.amapView, "field 'amapView'", MapView.class);
    target.fattvDistance = Utils.findRequiredViewAsType(source, R.id.fattv_Distance, "field 'fattvDistance'", FontAwesomeTextView.class);
    target.fattvManageDate = Utils.findRequiredViewAsType(source, R.id.fattv_ManageDate, "field 'fattvManageDate'", FontAwesomeTextView.class);
    target.fattvManageName = Utils.findRequiredViewAsType(source, R.id.fattv_ManageName, "field 'fattvManageName'", FontAwesomeTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_Desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // The edit view has no activity field and is bound only for its click, which opens the edit
    // screen.
    view = Utils.findRequiredView(source, R.id.fat_Edt, "method 'clickEdt'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amapView = null;
    target.fattvDistance = null;
    target.fattvManageDate = null;
    target.fattvManageName = null;
    target.tvDesc = null;

    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
