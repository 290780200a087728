/*
 * Binds DeviceActivity's views and click handlers by resource id, and undoes the binding in
 * unbind. The constructor looks up each required view, casts the typed ones into the activity's
 * fields, and attaches a debouncing listener that calls the matching click method. Views that get
 * listeners are also kept in private fields. unbind nulls the activity fields, uses those private
 * references to remove every listener, and works only once. Three handlers are reached from two
 * ids each: clickSynData, clickUpdateVersion and clickDisWatch.
 */
package com.ralnefen.ucccycling.device.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class DeviceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private DeviceActivity target;

  /**
   * Kept only so unbind can detach listeners. Views bound for clicks alone, such as fat_Back, have
   * no activity field.
   */
  private View viewFatbtnSynData;
  private View viewFatbtnUpdateDevice;
  private View viewFlbtnUpdateVersion;
  private View viewFatBack;
  private View viewFatAdd;
  private View viewFlbtnEdtBicycle;
  private View viewLlResetDevice;
  private View viewLlSynData;
  private View viewLlUpdateVersion;
  private View viewFlbtnDisWatch;
  private View viewLlDisWatch;
  private View viewFlbtnDisSudu;
  private View viewFlbtnDisTapin;
  private View viewFlbtnDisXinlu;

  @UiThread
  public DeviceActivity_ViewBinding(DeviceActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceActivity_ViewBinding(final DeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description names the
    // field and method for that error. castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.fatbtn_SynData, "field 'fatbtnSynData' and method 'clickSynData'");
    target.fatbtnSynData = Utils.castView(view, R.id.fatbtn_SynData, "field 'fatbtnSynData'", FontAwesomeTextView.class);
    viewFatbtnSynData = view;
    // ButterKnife's debouncing listener drops a click that arrives before its re-enable has run
    // after an earlier click, so a fast double tap reaches clickSynData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSynData();
      }
    });
    view = Utils.findRequiredView(source, R.id.fatbtn_UpdateDevice, "field 'fatbtnUpdateDevice' and method 'clickUpdateDevice'");
    target.fatbtnUpdateDevice = Utils.castView(view, R.id.fatbtn_UpdateDevice, "field 'fatbtnUpdateDevice'", FontAwesomeTextView.class);
    viewFatbtnUpdateDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdateDevice();
      }
    });
    // Display-only views are looked up and typed in one step, with no listener.
    target.fattvBicycleName = Utils.findRequiredViewAsType(source, R.id.fattv_BicycleName, "field 'fattvBicycleName'", FontAwesomeTextView.class);
    target.fattvBicycleSize = Utils.findRequiredViewAsType(source, R.id.fattv_BicycleSize, "field 'fattvBicycleSize'", FontAwesomeTextView.class);
    target.fattvBicycleTyre = Utils.findRequiredViewAsType(source, R.id.fattv_BicycleTyre, "field 'fattvBicycleTyre'", FontAwesomeTextView.class);
    view = Utils.findRequiredView(source, R.id.flbtn_UpdateVersion, "field 'flbtnUpdateVersion' and method 'clickUpdateVersion'");
    target.flbtnUpdateVersion = Utils.castView(view, R.id.flbtn_UpdateVersion, "field 'flbtnUpdateVersion'", FrameLayout.class);
    viewFlbtnUpdateVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdateVersion();
      }
    });
    target.ivBicycleLogo = Utils.findRequiredViewAsType(source, R.id.iv_BicycleLogo, "field 'ivBicycleLogo'", ImageView.class);
    // llBicycle is bound to a field but gets no click handler here.
    target.llBicycle = Utils.findRequiredViewAsType(source, R.id.ll_Bicycle, "field 'llBicycle'", LinearLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_Parent, "field 'llParent'", LinearLayout.class);
    target.llSudu = Utils.findRequiredViewAsType(source, R.id.ll_Sudu, "field 'llSudu'", LinearLayout.class);
    target.llTapin = Utils.findRequiredViewAsType(source, R.id.ll_Tapin, "field 'llTapin'", LinearLayout.class);
    target.llWatch = Utils.findRequiredViewAsType(source, R.id.ll_Watch, "field 'llWatch'", LinearLayout.class);
    target.llXinlu = Utils.findRequiredViewAsType(source, R.id.ll_Xinlu, "field 'llXinlu'", LinearLayout.class);
    // From here on, lookups serve clicks only, so the view is neither cast nor stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    viewFatBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fat_Add, "method 'clickScanAdd'");
    viewFatAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScanAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.flbtn_EdtBicycle, "method 'clickEdtBicyce'");
    viewFlbtnEdtBicycle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdtBicyce();
      }
    });
    view = Utils.findRequiredView(source, R.id.llResetDevice, "method 'clickResetDevice'");
    viewLlResetDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickResetDevice();
      }
    });
    // A second id for clickSynData, so tapping either the button or this row runs the same
    // handler.
    view = Utils.findRequiredView(source, R.id.llSynData, "method 'clickSynData'");
    viewLlSynData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSynData();
      }
    });
    view = Utils.findRequiredView(source, R.id.llUpdateVersion, "method 'clickUpdateVersion'");
    viewLlUpdateVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdateVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.flbtn_DisWatch, "method 'clickDisWatch'");
    viewFlbtnDisWatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDisWatch();
      }
    });
    // A second source for clickDisWatch; both ids open the same confirmation dialog.
    view = Utils.findRequiredView(source, R.id.llDisWatch, "method 'clickDisWatch'");
    viewLlDisWatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDisWatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.flbtn_DisSudu, "method 'clickDisSudu'");
    viewFlbtnDisSudu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDisSudu();
      }
    });
    view = Utils.findRequiredView(source, R.id.flbtn_DisTapin, "method 'clickDisTapin'");
    viewFlbtnDisTapin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDisTapin();
      }
    });
    view = Utils.findRequiredView(source, R.id.flbtn_DisXinlu, "method 'clickDisXinlu'");
    viewFlbtnDisXinlu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDisXinlu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target and clears it first, so a repeated call throws IllegalStateException instead
    // of clearing twice.
    DeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references; code that uses these fields after unbind throws
    // NullPointerException.
    target.fatbtnSynData = null;
    target.fatbtnUpdateDevice = null;
    target.fattvBicycleName = null;
    target.fattvBicycleSize = null;
    target.fattvBicycleTyre = null;
    target.flbtnUpdateVersion = null;
    target.ivBicycleLogo = null;
    target.llBicycle = null;
    target.llParent = null;
    target.llSudu = null;
    target.llTapin = null;
    target.llWatch = null;
    target.llXinlu = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer reach the activity.
    viewFatbtnSynData.setOnClickListener(null);
    viewFatbtnSynData = null;
    viewFatbtnUpdateDevice.setOnClickListener(null);
    viewFatbtnUpdateDevice = null;
    viewFlbtnUpdateVersion.setOnClickListener(null);
    viewFlbtnUpdateVersion = null;
    viewFatBack.setOnClickListener(null);
    viewFatBack = null;
    viewFatAdd.setOnClickListener(null);
    viewFatAdd = null;
    viewFlbtnEdtBicycle.setOnClickListener(null);
    viewFlbtnEdtBicycle = null;
    viewLlResetDevice.setOnClickListener(null);
    viewLlResetDevice = null;
    viewLlSynData.setOnClickListener(null);
    viewLlSynData = null;
    viewLlUpdateVersion.setOnClickListener(null);
    viewLlUpdateVersion = null;
    viewFlbtnDisWatch.setOnClickListener(null);
    viewFlbtnDisWatch = null;
    viewLlDisWatch.setOnClickListener(null);
    viewLlDisWatch = null;
    viewFlbtnDisSudu.setOnClickListener(null);
    viewFlbtnDisSudu = null;
    viewFlbtnDisTapin.setOnClickListener(null);
    viewFlbtnDisTapin = null;
    viewFlbtnDisXinlu.setOnClickListener(null);
    viewFlbtnDisXinlu = null;
  }
}
