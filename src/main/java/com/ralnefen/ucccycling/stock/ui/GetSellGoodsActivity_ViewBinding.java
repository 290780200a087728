/*
 * Finds the frame, both radio buttons and the radio group by id under a root view and assigns them
 * to GetSellGoodsActivity's fields. The one-argument constructor uses the window's decor view as
 * the root. unbind clears the fields.
 */
package com.ralnefen.ucccycling.stock.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class GetSellGoodsActivity_ViewBinding implements Unbinder {
  private GetSellGoodsActivity target;

  @UiThread
  public GetSellGoodsActivity_ViewBinding(GetSellGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetSellGoodsActivity_ViewBinding(GetSellGoodsActivity target, View source) {
    this.target = target;

    target.flLayout = Utils.findRequiredViewAsType(source, R.id.flLayout, "field 'flLayout'", FrameLayout.class);
    target.rbIn = Utils.findRequiredViewAsType(source, R.id.rb_In, "field 'rbIn'", RadioButton.class);
    target.rbOut = Utils.findRequiredViewAsType(source, R.id.rb_Out, "field 'rbOut'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_Group, "field 'rgGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetSellGoodsActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLayout = null;
    target.rbIn = null;
    target.rbOut = null;
    target.rgGroup = null;
  }
}
