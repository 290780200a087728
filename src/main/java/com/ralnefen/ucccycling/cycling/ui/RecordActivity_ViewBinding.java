/*
 * Connects RecordActivity's view fields and click handlers to views found under a root view, and
 * undoes that connection in unbind. The constructor looks up each id in turn. It casts the view to
 * the field's declared type and stores it on the target. For clickable views it also keeps the
 * view in a private field and installs a DebouncingOnClickListener that forwards to the matching
 * target method. unbind relies on that kept state: it nulls every bound field on the target and
 * detaches the listeners. It may run only once per instance.
 */
package com.ralnefen.ucccycling.cycling.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the bound fields. It is set to null by unbind, and that null marks
   * the bindings as cleared.
   */
  private RecordActivity target;

  /**
   * This and the six fields below hold only the views that got a click listener, so unbind can
   * detach exactly those listeners.
   */
  private View view2131296742;

  private View view2131296743;

  private View view2131296457;

  private View view2131296482;

  private View view2131296492;

  private View view2131296495;

  private View view2131296476;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    // Reused as a scratch holder for each clickable view, which is then copied into its own field.
    View view;
    target.amapView = Utils.findRequiredViewAsType(source, R.id.amapView, "field 'amapView'", MapView.class);
    target.chartAltitude = Utils.findRequiredViewAsType(source, R.id.chart_Altitude, "field 'chartAltitude'", LineChart.class);
    target.chartCadence = Utils.findRequiredViewAsType(source, R.id.chart_Cadence, "field 'chartCadence'", LineChart.class);
    target.chartHeart = Utils.findRequiredViewAsType(source, R.id.chart_Heart, "field 'chartHeart'", LineChart.class);
    target.chartSpeed = Utils.findRequiredViewAsType(source, R.id.chart_Speed, "field 'chartSpeed'", LineChart.class);
    target.expandtextview = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandtextview'", ExpandableTextView.class);
    target.fattvAvgCadence = Utils.findRequiredViewAsType(source, R.id.fattv_AvgCadence, "field 'fattvAvgCadence'", FontAwesomeTextView.class);
    target.fattvAvgHeart = Utils.findRequiredViewAsType(source, R.id.fattv_AvgHeart, "field 'fattvAvgHeart'", FontAwesomeTextView.class);
    target.fattvAvgSpeed = Utils.findRequiredViewAsType(source, R.id.fattv_AvgSpeed, "field 'fattvAvgSpeed'", FontAwesomeTextView.class);
    target.fattvCalorie = Utils.findRequiredViewAsType(source, R.id.fattv_Calorie, "field 'fattvCalorie'", FontAwesomeTextView.class);
    target.fattvClimBing = Utils.findRequiredViewAsType(source, R.id.fattv_ClimBing, "field 'fattvClimBing'", FontAwesomeTextView.class);
    target.fattvDeCline = Utils.findRequiredViewAsType(source, R.id.fattv_DeCline, "field 'fattvDeCline'", FontAwesomeTextView.class);
    target.fattvMAvgSpeed = Utils.findRequiredViewAsType(source, R.id.fattv_MAvgSpeed, "field 'fattvMAvgSpeed'", FontAwesomeTextView.class);
    target.fattvMaxCadence = Utils.findRequiredViewAsType(source, R.id.fattv_MaxCadence, "field 'fattvMaxCadence'", FontAwesomeTextView.class);
    target.fattvMaxHeart = Utils.findRequiredViewAsType(source, R.id.fattv_MaxHeart, "field 'fattvMaxHeart'", FontAwesomeTextView.class);
    target.fattvMaxSpeed = Utils.findRequiredViewAsType(source, R.id.fattv_MaxSpeed, "field 'fattvMaxSpeed'", FontAwesomeTextView.class);
    target.fattvMileage = Utils.findRequiredViewAsType(source, R.id.fattv_Mileage, "field 'fattvMileage'", FontAwesomeTextView.class);
    target.fattvRange = Utils.findRequiredViewAsType(source, R.id.fattv_Range, "field 'fattvRange'", FontAwesomeTextView.class);
    target.fattvRecordName = Utils.findRequiredViewAsType(source, R.id.fattv_RecordName, "field 'fattvRecordName'", FontAwesomeTextView.class);
    target.fattvStartDate = Utils.findRequiredViewAsType(source, R.id.fattv_StartDate, "field 'fattvStartDate'", FontAwesomeTextView.class);
    target.fattvTotalAvgSpeed = Utils.findRequiredViewAsType(source, R.id.fattv_TotalAvgSpeed, "field 'fattvTotalAvgSpeed'", FontAwesomeTextView.class);
    target.fattvWholeTime = Utils.findRequiredViewAsType(source, R.id.fattv_WholeTime, "field 'fattvWholeTime'", FontAwesomeTextView.class);
    // A single lookup serves both the llAddDesc field and the clickAddDesc handler, so the
    // description names both in case the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_AddDesc, "field 'llAddDesc' and method 'clickAddDesc'");
    // castView checks the already found view against LinearLayout instead of searching again.
    target.llAddDesc = Utils.castView(view, R.id.ll_AddDesc, "field 'llAddDesc'", LinearLayout.class);
    view2131296742 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an accepted one, so a
    // quick double tap calls clickAddDesc only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_AddPhotos, "field 'llAddPhotos' and method 'clickAddPhotos'");
    target.llAddPhotos = Utils.castView(view, R.id.ll_AddPhotos, "field 'llAddPhotos'", LinearLayout.class);
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddPhotos();
      }
    });
    target.llAltitudeLine = Utils.findRequiredViewAsType(source, R.id.ll_AltitudeLine, "field 'llAltitudeLine'", LinearLayout.class);
    target.llCadenceLine = Utils.findRequiredViewAsType(source, R.id.ll_CadenceLine, "field 'llCadenceLine'", LinearLayout.class);
    target.llHeartLine = Utils.findRequiredViewAsType(source, R.id.ll_HeartLine, "field 'llHeartLine'", LinearLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_Photos, "field 'llPhotos'", LinearLayout.class);
    target.rlBmapLayout = Utils.findRequiredViewAsType(source, R.id.rl_BmapLayout, "field 'rlBmapLayout'", RelativeLayout.class);
    // The fat_* views from here on only get handlers. Nothing is stored on the target, so unbind
    // has no field to clear for them.
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fat_InPath, "method 'clickInPath'");
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInPath();
      }
    });
    view = Utils.findRequiredView(source, R.id.fat_RecordName, "method 'clickEditRecordName'");
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditRecordName();
      }
    });
    view = Utils.findRequiredView(source, R.id.fat_Share, "method 'clickShare'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.fat_EdtDesc, "method 'clickEdtDesc'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdtDesc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before nulling the field. A second unbind then sees null and
    // throws instead of clearing twice.
    RecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views, so those views can be
    // released even while the activity object lives on.
    target.amapView = null;
    target.chartAltitude = null;
    target.chartCadence = null;
    target.chartHeart = null;
    target.chartSpeed = null;
    target.expandtextview = null;
    target.fattvAvgCadence = null;
    target.fattvAvgHeart = null;
    target.fattvAvgSpeed = null;
    target.fattvCalorie = null;
    target.fattvClimBing = null;
    target.fattvDeCline = null;
    target.fattvMAvgSpeed = null;
    target.fattvMaxCadence = null;
    target.fattvMaxHeart = null;
    target.fattvMaxSpeed = null;
    target.fattvMileage = null;
    target.fattvRange = null;
    target.fattvRecordName = null;
    target.fattvStartDate = null;
    target.fattvTotalAvgSpeed = null;
    target.fattvWholeTime = null;
    target.llAddDesc = null;
    target.llAddPhotos = null;
    target.llAltitudeLine = null;
    target.llCadenceLine = null;
    target.llHeartLine = null;
    target.llParent = null;
    target.llPhotos = null;
    target.rlBmapLayout = null;

    // Each anonymous listener captures target, so removing it from the view breaks that link.
    // Every kept view field must be non-null here, which holds only if the constructor finished.
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
