/*
 * Connects AddBicycleActivity's annotated fields and click handlers to the views in its layout.
 * The constructor looks up each view by id, stores it on the target and attaches debounced click
 * listeners that call clickComplete and clickBack; unbind undoes all of it and may run only once.
 * The lookups are required, so a layout missing any of these ids fails during binding instead of
 * leaving a field null.
 */
package com.ralnefen.ucccycling.garage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class AddBicycleActivity_ViewBinding implements Unbinder {
  private AddBicycleActivity target;

  private View btnCompleteView;
  private View backView;

  @UiThread
  public AddBicycleActivity_ViewBinding(AddBicycleActivity target) {
    // The one-argument form binds against the activity's decor view, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBicycleActivity_ViewBinding(final AddBicycleActivity target, View source) {
    this.target = target;

    View view;
    // btnComplete is both a field and a click source, so its view is also kept in btnCompleteView
    // for unbind to detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_Complete, "field 'btnComplete' and method 'clickComplete'");
    target.btnComplete = Utils.castView(view, R.id.btn_Complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    // DebouncingOnClickListener drops further clicks in quick succession, so a double tap on
    // Complete triggers clickComplete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickComplete();
      }
    });
    target.edtBicycleName = Utils.findRequiredViewAsType(source, R.id.edt_BicycleName, "field 'edtBicycleName'", EditText.class);
    target.edtBrand = Utils.findRequiredViewAsType(source, R.id.edt_Brand, "field 'edtBrand'", EditText.class);
    target.edtWheelSize = Utils.findRequiredViewAsType(source, R.id.edt_WheelSize, "field 'edtWheelSize'", EditText.class);
    target.edtWheelTrye = Utils.findRequiredViewAsType(source, R.id.edt_WheelTrye, "field 'edtWheelTrye'", EditText.class);
    target.ivBrandIcon = Utils.findRequiredViewAsType(source, R.id.iv_BrandIcon, "field 'ivBrandIcon'", ImageView.class);
    target.rlBicycleName = Utils.findRequiredViewAsType(source, R.id.rl_BicycleName, "field 'rlBicycleName'", RelativeLayout.class);
    target.rlBrand = Utils.findRequiredViewAsType(source, R.id.rl_Brand, "field 'rlBrand'", RelativeLayout.class);
    target.rlWheelSize = Utils.findRequiredViewAsType(source, R.id.rl_WheelSize, "field 'rlWheelSize'", RelativeLayout.class);
    target.rlWheelTrye = Utils.findRequiredViewAsType(source, R.id.rl_WheelTrye, "field 'rlWheelTrye'", RelativeLayout.class);
    // The back control has a handler but no field, so its view is held only in backView.
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBicycleActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnComplete = null;
    target.edtBicycleName = null;
    target.edtBrand = null;
    target.edtWheelSize = null;
    target.edtWheelTrye = null;
    target.ivBrandIcon = null;
    target.rlBicycleName = null;
    target.rlBrand = null;
    target.rlWheelSize = null;
    target.rlWheelTrye = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
