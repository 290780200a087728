/*
 * Connects ScanDeviceActivity to its layout: each required view is looked up under a source view,
 * cast and stored in a field of the activity. Three of the views get click listeners that call the
 * activity's clickComplete, clickTryAgin and clickBack methods. Those three views are also kept in
 * view2131296340, view2131296350 and view2131296457 so that unbind can detach the listeners later.
 * The constructor needs the activity's layout to be set already, and unbind may be called only
 * once, because a second call throws.
 */
package com.ralnefen.ucccycling.device.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class ScanDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private ScanDeviceActivity target;

  /**
   * Held only so that unbind can remove the listener set on this view; the two fields below serve
   * the same purpose.
   */
  private View view2131296340;

  private View view2131296350;

  private View view2131296457;

  @UiThread
  public ScanDeviceActivity_ViewBinding(ScanDeviceActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanDeviceActivity_ViewBinding(final ScanDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Looks up the view and fails with the given description if the layout has no such id, instead
    // of leaving a null field. The description names both a field and a method because this one
    // view serves both.
    view = Utils.findRequiredView(source, R.id.btn_Complete, "field 'btnComplete' and method 'clickComplete'");
    target.btnComplete = Utils.castView(view, R.id.btn_Complete, "field 'btnComplete'", Button.class);
    view2131296340 = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap calls
    // clickComplete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComplete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_TryAgin, "field 'btnTryAgin' and method 'clickTryAgin'");
    target.btnTryAgin = Utils.castView(view, R.id.btn_TryAgin, "field 'btnTryAgin'", Button.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTryAgin();
      }
    });
    // The views from here on are only stored and get no listeners; findRequiredViewAsType does the
    // lookup and the cast in one step and fails on a missing or wrongly typed view.
    target.fatSuduIcon = Utils.findRequiredViewAsType(source, R.id.fat_SuduIcon, "field 'fatSuduIcon'", FontAwesomeTextView.class);
    target.fatSuduYes = Utils.findRequiredViewAsType(source, R.id.fat_SuduYes, "field 'fatSuduYes'", FontAwesomeTextView.class);
    target.fatTapinIcon = Utils.findRequiredViewAsType(source, R.id.fat_TapinIcon, "field 'fatTapinIcon'", FontAwesomeTextView.class);
    target.fatTapinYes = Utils.findRequiredViewAsType(source, R.id.fat_TapinYes, "field 'fatTapinYes'", FontAwesomeTextView.class);
    target.fatWatchIcon = Utils.findRequiredViewAsType(source, R.id.fat_WatchIcon, "field 'fatWatchIcon'", FontAwesomeTextView.class);
    target.fatWatchYes = Utils.findRequiredViewAsType(source, R.id.fat_WatchYes, "field 'fatWatchYes'", FontAwesomeTextView.class);
    target.fatXinluIcon = Utils.findRequiredViewAsType(source, R.id.fat_XinluIcon, "field 'fatXinluIcon'", FontAwesomeTextView.class);
    target.fatXinluYes = Utils.findRequiredViewAsType(source, R.id.fat_XinluYes, "field 'fatXinluYes'", FontAwesomeTextView.class);
    target.fattvContentMsg = Utils.findRequiredViewAsType(source, R.id.fattv_ContentMsg, "field 'fattvContentMsg'", FontAwesomeTextView.class);
    target.fattvScanMsg = Utils.findRequiredViewAsType(source, R.id.fattv_ScanMsg, "field 'fattvScanMsg'", FontAwesomeTextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_Btn, "field 'llBtn'", LinearLayout.class);
    target.llSudu = Utils.findRequiredViewAsType(source, R.id.ll_Sudu, "field 'llSudu'", LinearLayout.class);
    target.llTapin = Utils.findRequiredViewAsType(source, R.id.ll_Tapin, "field 'llTapin'", LinearLayout.class);
    target.llWatch = Utils.findRequiredViewAsType(source, R.id.ll_Watch, "field 'llWatch'", LinearLayout.class);
    target.llXinlu = Utils.findRequiredViewAsType(source, R.id.ll_Xinlu, "field 'llXinlu'", LinearLayout.class);
    // The back view has no field in the activity and is kept here only for its listener.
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
    ScanDeviceActivity target = this.target;
    // Guards against a second unbind, since by then target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any later access sees
    // null.
    target.btnComplete = null;
    target.btnTryAgin = null;
    target.fatSuduIcon = null;
    target.fatSuduYes = null;
    target.fatTapinIcon = null;
    target.fatTapinYes = null;
    target.fatWatchIcon = null;
    target.fatWatchYes = null;
    target.fatXinluIcon = null;
    target.fatXinluYes = null;
    target.fattvContentMsg = null;
    target.fattvScanMsg = null;
    target.llBtn = null;
    target.llSudu = null;
    target.llTapin = null;
    target.llWatch = null;
    target.llXinlu = null;

    // Removing the listeners means clicks after unbind no longer reach the activity.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
