/*
 * Binds TimeLineActivity's three total text views and its RecyclerView from a view hierarchy into
 * the activity's fields. Clicks on the download and back controls go to clickDownLoad and
 * clickBack. The one-argument constructor searches the window's decor view. The clickable views
 * are kept in fields so unbind can detach their listeners, and a second unbind call throws
 * IllegalStateException.
 */
package com.ralnefen.ucccycling.cycling.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class TimeLineActivity_ViewBinding implements Unbinder {
  private TimeLineActivity target;

  private View view2131296473;

  private View view2131296457;

  @UiThread
  public TimeLineActivity_ViewBinding(TimeLineActivity target) {
    // Searches the whole window content, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeLineActivity_ViewBinding(final TimeLineActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not a FontAwesomeTextView; the quoted text names the field
    // in that error.
    target.fattvTotalAvgSpeed = Utils.findRequiredViewAsType(source, R.id.fattv_TotalAvgSpeed, "field 'fattvTotalAvgSpeed'", FontAwesomeTextView.class);
    target.fattvTotalMileage = Utils.findRequiredViewAsType(source, R.id.fattv_TotalMileage, "field 'fattvTotalMileage'", FontAwesomeTextView.class);
    target.fattvTotalWholeTime = Utils.findRequiredViewAsType(source, R.id.fattv_TotalWholeTime, "field 'fattvTotalWholeTime'", FontAwesomeTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fat_DownLoad, "method 'clickDownLoad'");
    // Kept only so unbind can remove this view's listener.
    view2131296473 = view;
    // Debounced, so a rapid double tap triggers one download check rather than two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDownLoad();
      }
    });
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
    TimeLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the null check above.
    this.target = null;

    target.fattvTotalAvgSpeed = null;
    target.fattvTotalMileage = null;
    target.fattvTotalWholeTime = null;
    target.recyclerView = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
