/*
 * Connects ConfirmOrderActivity's annotated view fields to views found by id under a root view,
 * and wires the pay button to clickAliPay. The one-argument constructor uses the window's decor
 * view as the root, so the layout must already be set. Required lookups fail when an id is
 * missing. unbind reverses everything and may run only once.
 */
package com.ralnefen.ucccycling.stock.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Holds the pay button so unbind can detach its click listener.
   */
  private View view2131296337;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.fattvPinfo = Utils.findRequiredViewAsType(source, R.id.fattv_P_info, "field 'fattvPinfo'", FontAwesomeTextView.class);
    target.fattvPrice = Utils.findRequiredViewAsType(source, R.id.fattv_Price, "field 'fattvPrice'", FontAwesomeTextView.class);
    target.ivTitleImage = Utils.findRequiredViewAsType(source, R.id.iv_TitleImage, "field 'ivTitleImage'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_Address, "field 'tvAddress'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_Email, "field 'tvEmail'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_Mobile, "field 'tvMobile'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_Number, "field 'tvNumber'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_Price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_AliPay, "method 'clickAliPay'");
    view2131296337 = view;
    // The debouncing listener filters rapid repeat taps before calling clickAliPay, so one burst
    // of taps does not start several payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAliPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Clearing target first marks the binding as released, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fattvPinfo = null;
    target.fattvPrice = null;
    target.ivTitleImage = null;
    target.tvAddress = null;
    target.tvEmail = null;
    target.tvMobile = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvPrice = null;

    // Removes the listener so the button no longer holds a reference back to the activity.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
