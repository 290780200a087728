/*
 * Links MainFragment's fields to the views of its layout and wires its four shortcut rows to their
 * click methods through debouncing listeners. The map and the four count labels are only found and
 * cast. The rows are also kept in fields of this class so unbind can remove their listeners after
 * nulling the target's fields. unbind throws if called a second time.
 */
package com.ralnefen.ucccycling.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralnefen.ucccycling.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which guards against a second call.
   */
  private MainFragment target;

  /**
   * This field and the three like it hold the rows in binding order, so their listeners can be
   * removed later.
   */
  private View view2131296748;

  private View view2131296756;

  private View view2131296758;

  private View view2131296762;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // The map view has no click method and is only looked up and cast.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    // The description appears in the error if the id is missing from the layout, naming both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.ll_Bicycle, "field 'llBicycle' and method 'clickBicycle'");
    target.llBicycle = Utils.castView(view, R.id.ll_Bicycle, "field 'llBicycle'", LinearLayout.class);
    view2131296748 = view;
    // A debounced tap on the row calls clickBicycle, which opens the garage screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBicycle();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Cup, "field 'llCup' and method 'clickCup'");
    target.llCup = Utils.castView(view, R.id.ll_Cup, "field 'llCup'", LinearLayout.class);
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCup();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_CyclingRecord, "field 'llCyclingRecord' and method 'clickRecord'");
    target.llCyclingRecord = Utils.castView(view, R.id.ll_CyclingRecord, "field 'llCyclingRecord'", LinearLayout.class);
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Device, "field 'llDevice' and method 'clickDevice'");
    target.llDevice = Utils.castView(view, R.id.ll_Device, "field 'llDevice'", LinearLayout.class);
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDevice();
      }
    });
    // The four count labels come last. They are later passed to the presenter on every resume.
    target.tvBicycleNumber = Utils.findRequiredViewAsType(source, R.id.tv_BicycleNumber, "field 'tvBicycleNumber'", TextView.class);
    target.tvDeviceNumber = Utils.findRequiredViewAsType(source, R.id.tv_DeviceNumber, "field 'tvDeviceNumber'", TextView.class);
    target.tvMedalNumber = Utils.findRequiredViewAsType(source, R.id.tv_MedalNumber, "field 'tvMedalNumber'", TextView.class);
    target.tvRecordNumber = Utils.findRequiredViewAsType(source, R.id.tv_RecordNumber, "field 'tvRecordNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Throws on a repeated unbind, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmapView = null;
    target.llBicycle = null;
    target.llCup = null;
    target.llCyclingRecord = null;
    target.llDevice = null;
    target.tvBicycleNumber = null;
    target.tvDeviceNumber = null;
    target.tvMedalNumber = null;
    target.tvRecordNumber = null;

    // Listeners are removed through the kept views, since the target's row fields were just set to
    // null.
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
  }
}
