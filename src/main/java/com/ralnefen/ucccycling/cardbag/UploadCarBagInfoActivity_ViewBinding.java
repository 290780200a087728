/*
 * Binds the activity's eleven TextView fields to their views by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, so it must run
 * after setContentView. The two-argument constructor accepts any root view. findRequiredViewAsType
 * throws if an id is missing or has the wrong type, and its message quotes the given field
 * description.
 */
package com.ralnefen.ucccycling.cardbag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class UploadCarBagInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private UploadCarBagInfoActivity target;

  @UiThread
  public UploadCarBagInfoActivity_ViewBinding(UploadCarBagInfoActivity target) {
    // The decor view is the window's root, so every view inflated by setContentView can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadCarBagInfoActivity_ViewBinding(UploadCarBagInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails fast with an exception naming the field if the layout lacks that id.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
    target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tvCreatedAt, "field 'tvCreatedAt'", TextView.class);
    target.tvCusername = Utils.findRequiredViewAsType(source, R.id.tvCusername, "field 'tvCusername'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvWaresName = Utils.findRequiredViewAsType(source, R.id.tvWaresName, "field 'tvWaresName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadCarBagInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views keeps the activity from holding views after the binding is released.
    target.tvAddress = null;
    target.tvCarNo = null;
    target.tvCreatedAt = null;
    target.tvCusername = null;
    target.tvEmail = null;
    target.tvMobile = null;
    target.tvMoney = null;
    target.tvQQ = null;
    target.tvSex = null;
    target.tvUserName = null;
    target.tvWaresName = null;
  }
}
