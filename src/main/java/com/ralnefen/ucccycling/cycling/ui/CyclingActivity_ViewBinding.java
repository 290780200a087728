/*
 * Wires a CyclingActivity to its layout. The constructor looks up each required view under a root
 * view and stores it in the activity's fields. It also attaches debounced click listeners that
 * forward taps to the activity's handler methods. Each view that gets a listener is also kept in
 * one of the view2131… fields, so that unbind can detach the listener later. unbind may succeed
 * only once per binding: it nulls the activity's view fields, removes every listener and drops the
 * binding's own references.
 */
package com.ralnefen.ucccycling.cycling.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.CyclingActionView;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.MapIndicationView;

public class CyclingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private CyclingActivity target;

  /**
   * Holds the location button so unbind can clear its click listener. Each of the nine View fields
   * below does the same for another clickable view.
   */
  private View view2131296677;

  private View view2131297226;

  private View view2131297225;

  private View view2131296979;

  private View view2131296983;

  private View view2131296982;

  private View view2131296978;

  private View view2131296977;

  private View view2131296981;

  private View view2131296980;

  @UiThread
  public CyclingActivity_ViewBinding(CyclingActivity target) {
    // Uses the window's decor view as the search root. Every required id must therefore already be
    // inside the activity's content, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CyclingActivity_ViewBinding(final CyclingActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once, cast into the
    // field, remembered for unbind and given its listener.
    View view;
    // findRequiredViewAsType throws when the id is missing from the root or the view is not of the
    // given class. The quoted description names the field in that error.
    target.amapView = Utils.findRequiredViewAsType(source, R.id.amapView, "field 'amapView'", MapView.class);
    target.cyclingActionView = Utils.findRequiredViewAsType(source, R.id.view_cycling_center, "field 'cyclingActionView'", CyclingActionView.class);
    target.fatFive = Utils.findRequiredViewAsType(source, R.id.fat_Five, "field 'fatFive'", FontAwesomeTextView.class);
    target.fatFor = Utils.findRequiredViewAsType(source, R.id.fat_For, "field 'fatFor'", FontAwesomeTextView.class);
    target.fatOne = Utils.findRequiredViewAsType(source, R.id.fat_One, "field 'fatOne'", FontAwesomeTextView.class);
    target.fatSaven = Utils.findRequiredViewAsType(source, R.id.fat_Saven, "field 'fatSaven'", FontAwesomeTextView.class);
    target.fatSix = Utils.findRequiredViewAsType(source, R.id.fat_Six, "field 'fatSix'", FontAwesomeTextView.class);
    target.fatThree = Utils.findRequiredViewAsType(source, R.id.fat_Three, "field 'fatThree'", FontAwesomeTextView.class);
    target.fatTwo = Utils.findRequiredViewAsType(source, R.id.fat_Two, "field 'fatTwo'", FontAwesomeTextView.class);
    target.fattvFive = Utils.findRequiredViewAsType(source, R.id.fattv_Five, "field 'fattvFive'", FontAwesomeTextView.class);
    target.fattvFor = Utils.findRequiredViewAsType(source, R.id.fattv_For, "field 'fattvFor'", FontAwesomeTextView.class);
    target.fattvOne = Utils.findRequiredViewAsType(source, R.id.fattv_One, "field 'fattvOne'", FontAwesomeTextView.class);
    target.fattvSaven = Utils.findRequiredViewAsType(source, R.id.fattv_Saven, "field 'fattvSaven'", FontAwesomeTextView.class);
    target.fattvSix = Utils.findRequiredViewAsType(source, R.id.fattv_Six, "field 'fattvSix'", FontAwesomeTextView.class);
    target.fattvThree = Utils.findRequiredViewAsType(source, R.id.fattv_Three, "field 'fattvThree'", FontAwesomeTextView.class);
    target.fattvTwo = Utils.findRequiredViewAsType(source, R.id.fattv_Two, "field 'fattvTwo'", FontAwesomeTextView.class);
    // The description names both the field and the handler because this single view serves both.
    // castView then checks that it is an ImageView before the field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_cycling_location, "field 'iv_location' and method 'switchLocationMode'");
    target.iv_location = Utils.castView(view, R.id.iv_cycling_location, "field 'iv_location'", ImageView.class);
    view2131296677 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed its
    // posted re-enable, so a quick double tap reaches switchLocationMode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this listener, so the listener
        // keeps the activity reachable until unbind detaches it.
        target.switchLocationMode();
      }
    });
    target.llDataFor = Utils.findRequiredViewAsType(source, R.id.ll_DataFor, "field 'llDataFor'", RelativeLayout.class);
    target.llLayoutFor = Utils.findRequiredViewAsType(source, R.id.ll_LayoutFor, "field 'llLayoutFor'", LinearLayout.class);
    target.llLayoutSum = Utils.findRequiredViewAsType(source, R.id.ll_layout_sum, "field 'llLayoutSum'", LinearLayout.class);
    target.llLayoutThree = Utils.findRequiredViewAsType(source, R.id.ll_LayoutThree, "field 'llLayoutThree'", LinearLayout.class);
    target.llLayoutTwo = Utils.findRequiredViewAsType(source, R.id.ll_LayoutTwo, "field 'llLayoutTwo'", LinearLayout.class);
    // The right-hand view is stored as a MapIndicationView, and tapping it calls switchPage.
    view = Utils.findRequiredView(source, R.id.view_cycling_right, "field 'mapIndicationView' and method 'switchPage'");
    target.mapIndicationView = Utils.castView(view, R.id.view_cycling_right, "field 'mapIndicationView'", MapIndicationView.class);
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPage();
      }
    });
    target.rlDataFive = Utils.findRequiredViewAsType(source, R.id.rl_DataFive, "field 'rlDataFive'", RelativeLayout.class);
    target.rlDataOne = Utils.findRequiredViewAsType(source, R.id.rl_DataOne, "field 'rlDataOne'", RelativeLayout.class);
    target.rlDataSix = Utils.findRequiredViewAsType(source, R.id.rl_DataSix, "field 'rlDataSix'", RelativeLayout.class);
    target.rlDataThree = Utils.findRequiredViewAsType(source, R.id.rl_DataThree, "field 'rlDataThree'", RelativeLayout.class);
    target.rlDataTwo = Utils.findRequiredViewAsType(source, R.id.rl_DataTwo, "field 'rlDataTwo'", RelativeLayout.class);
    target.rlLayoutControll = Utils.findRequiredViewAsType(source, R.id.rllayout_controll, "field 'rlLayoutControll'", RelativeLayout.class);
    target.rlLayoutOne = Utils.findRequiredViewAsType(source, R.id.rl_LayoutOne, "field 'rlLayoutOne'", RelativeLayout.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_Five, "field 'tvFive'", TextView.class);
    target.tvFor = Utils.findRequiredViewAsType(source, R.id.tv_For, "field 'tvFor'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_One, "field 'tvOne'", TextView.class);
    target.tvSaven = Utils.findRequiredViewAsType(source, R.id.tv_Saven, "field 'tvSaven'", TextView.class);
    target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_Six, "field 'tvSix'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_Three, "field 'tvThree'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_Two, "field 'tvTwo'", TextView.class);
    // The left-hand view is stored as an ImageView, and tapping it calls switchType.
    view = Utils.findRequiredView(source, R.id.view_cycling_left, "field 'viewCyclingLeft' and method 'switchType'");
    target.viewCyclingLeft = Utils.castView(view, R.id.view_cycling_left, "field 'viewCyclingLeft'", ImageView.class);
    view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchType();
      }
    });
    // viewThree and viewTwo are kept as plain View, so no type check is made on them.
    target.viewThree = Utils.findRequiredView(source, R.id.view_three, "field 'viewThree'");
    target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    // The seven sjv views get no field in the activity, only a listener. The binding's own
    // view2131… field is therefore the only reference that unbind uses to detach them.
    view = Utils.findRequiredView(source, R.id.sjv_One, "method 'clickSjvOne'");
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSjvOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.sjv_Two, "method 'clickSjvTwo'");
    view2131296983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSjvTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.sjv_Three, "method 'clickSjvThree'");
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSjvThree();
      }
    });
    view = Utils.findRequiredView(source, R.id.sjv_For, "method 'clickSjvFor'");
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSjvFor();
      }
    });
    view = Utils.findRequiredView(source, R.id.sjv_Five, "method 'clickSjvFive'");
    view2131296977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSjvFive();
      }
    });
    view = Utils.findRequiredView(source, R.id.sjv_Six, "method 'clickSjvSix'");
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSjvSix();
      }
    });
    view = Utils.findRequiredView(source, R.id.sjv_Saven, "method 'clickSjvSaven'");
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSjvSaven();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CyclingActivity target = this.target;
    // A second call finds target already null and throws, so calling unbind twice on the same
    // binding is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the activity's views, so the binding stops referring to the
    // activity even while the clearing below runs.
    this.target = null;

    // Nulling the view fields means that if the activity object outlives its window, it no longer
    // holds the views. Any code in the activity that touches these fields afterwards sees null.
    target.amapView = null;
    target.cyclingActionView = null;
    target.fatFive = null;
    target.fatFor = null;
    target.fatOne = null;
    target.fatSaven = null;
    target.fatSix = null;
    target.fatThree = null;
    target.fatTwo = null;
    target.fattvFive = null;
    target.fattvFor = null;
    target.fattvOne = null;
    target.fattvSaven = null;
    target.fattvSix = null;
    target.fattvThree = null;
    target.fattvTwo = null;
    target.iv_location = null;
    target.llDataFor = null;
    target.llLayoutFor = null;
    target.llLayoutSum = null;
    target.llLayoutThree = null;
    target.llLayoutTwo = null;
    target.mapIndicationView = null;
    target.rlDataFive = null;
    target.rlDataOne = null;
    target.rlDataSix = null;
    target.rlDataThree = null;
    target.rlDataTwo = null;
    target.rlLayoutControll = null;
    target.rlLayoutOne = null;
    target.tvFive = null;
    target.tvFor = null;
    target.tvOne = null;
    target.tvSaven = null;
    target.tvSix = null;
    target.tvThree = null;
    target.tvTwo = null;
    target.viewCyclingLeft = null;
    target.viewThree = null;
    target.viewTwo = null;

    // Removing each listener drops the anonymous class that captures target, so a view that is
    // kept alive no longer reaches the activity.
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296983.setOnClickListener(null);
    view2131296983 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
  }
}
