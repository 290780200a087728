/*
 * Connects DiscoverFragment's annotated fields and click methods to the views of an inflated
 * layout. The constructor finds each view by id, casts it into the target's field and, for the
 * seven tappable views, installs a debouncing listener that calls the matching click method. Each
 * tappable view is also kept in a field of this class, because unbind nulls the target's fields
 * first and still needs the views to remove their listeners. unbind may run once per binding.
 */
package com.ralnefen.ucccycling.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beiing.roundimage.RoundImageView;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class DiscoverFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private DiscoverFragment target;

  /**
   * This field and the six like it hold the tappable views in the order they are bound, for
   * listener removal in unbind.
   */
  private View view2131296771;

  private View view2131296789;

  private View view2131296791;

  private View view2131296873;

  private View view2131296874;

  private View view2131296898;

  private View view2131296931;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    // The three ranking text views have no click method, so they are found and cast in one step.
    target.fattvMonth = Utils.findRequiredViewAsType(source, R.id.fattv_Month, "field 'fattvMonth'", FontAwesomeTextView.class);
    target.fattvTotal = Utils.findRequiredViewAsType(source, R.id.fattv_Total, "field 'fattvTotal'", FontAwesomeTextView.class);
    target.fattvWeek = Utils.findRequiredViewAsType(source, R.id.fattv_Week, "field 'fattvWeek'", FontAwesomeTextView.class);
    // The description string names the field and the method, and goes into the error raised when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_Monthlist, "field 'llMonthlist' and method 'clickMonthList'");
    target.llMonthlist = Utils.castView(view, R.id.ll_Monthlist, "field 'llMonthlist'", LinearLayout.class);
    view2131296771 = view;
    // The debouncing listener drops a repeat tap that comes before the previous one has been
    // handled, so a double tap does not open the ranking screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMonthList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Totallist, "field 'llTotallist' and method 'clickTotalList'");
    target.llTotallist = Utils.castView(view, R.id.ll_Totallist, "field 'llTotallist'", LinearLayout.class);
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTotalList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Weeklist, "field 'llWeeklist' and method 'clickWeekList'");
    target.llWeeklist = Utils.castView(view, R.id.ll_Weeklist, "field 'llWeeklist'", LinearLayout.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeekList();
      }
    });
    // A tap here reaches clickHotActivity, which does nothing until the hot activity has loaded.
    view = Utils.findRequiredView(source, R.id.riv_HotActivity, "field 'rivHotActivity' and method 'clickHotActivity'");
    target.rivHotActivity = Utils.castView(view, R.id.riv_HotActivity, "field 'rivHotActivity'", RoundImageView.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHotActivity();
      }
    });
    // A tap here reaches clickHotRoute, which falls back to the route list while no route is
    // loaded.
    view = Utils.findRequiredView(source, R.id.riv_HotRoute, "field 'rivHotRoute' and method 'clickHotRoute'");
    target.rivHotRoute = Utils.castView(view, R.id.riv_HotRoute, "field 'rivHotRoute'", RoundImageView.class);
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHotRoute();
      }
    });
    // The two center layouts always open their list screens, whatever data has loaded.
    view = Utils.findRequiredView(source, R.id.rl_ActivitiesCenter, "field 'rlActivitiesCenter' and method 'clickActivitiesCenter'");
    target.rlActivitiesCenter = Utils.castView(view, R.id.rl_ActivitiesCenter, "field 'rlActivitiesCenter'", RelativeLayout.class);
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickActivitiesCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_RouteCenter, "field 'rlRouteCenter' and method 'clickRouteCenter'");
    target.rlRouteCenter = Utils.castView(view, R.id.rl_RouteCenter, "field 'rlRouteCenter'", RelativeLayout.class);
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRouteCenter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the fragment even if a later
    // step fails.
    this.target = null;

    // After these lines the fragment no longer refers to the old view tree.
    target.fattvMonth = null;
    target.fattvTotal = null;
    target.fattvWeek = null;
    target.llMonthlist = null;
    target.llTotallist = null;
    target.llWeeklist = null;
    target.rivHotActivity = null;
    target.rivHotRoute = null;
    target.rlActivitiesCenter = null;
    target.rlRouteCenter = null;

    // The listeners are removed through this class's own view fields, since the target's fields
    // are already null.
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
  }
}
