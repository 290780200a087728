/*
 * Looks up the eleven TextViews GuaranteeCarInfoActivity displays in a root view and stores them
 * in its fields. Unbind sets them back to null.
 */
package com.ralnefen.ucccycling.cardbag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class GuaranteeCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, so it also serves as the already-unbound
   * flag.
   */
  private GuaranteeCarInfoActivity target;

  @UiThread
  public GuaranteeCarInfoActivity_ViewBinding(GuaranteeCarInfoActivity target) {
    // Searches the decor view, so it works only after the activity's layout is set;
    // GuaranteeCarInfoActivity fills these labels right after its setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuaranteeCarInfoActivity_ViewBinding(GuaranteeCarInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or is not a TextView, so
    // a mismatched layout fails here instead of with a null field later.
    target.tvbUserName = Utils.findRequiredViewAsType(source, R.id.tvbUserName, "field 'tvbUserName'", TextView.class);
    target.tvbSex = Utils.findRequiredViewAsType(source, R.id.tvbSex, "field 'tvbSex'", TextView.class);
    target.tvbMobile = Utils.findRequiredViewAsType(source, R.id.tvbMobile, "field 'tvbMobile'", TextView.class);
    target.tvbQq = Utils.findRequiredViewAsType(source, R.id.tvbQq, "field 'tvbQq'", TextView.class);
    target.tvbEamil = Utils.findRequiredViewAsType(source, R.id.tvbEamil, "field 'tvbEamil'", TextView.class);
    target.tvWaresNum = Utils.findRequiredViewAsType(source, R.id.tvWaresNum, "field 'tvWaresNum'", TextView.class);
    target.tvStockWaresName = Utils.findRequiredViewAsType(source, R.id.tvStockWaresName, "field 'tvStockWaresName'", TextView.class);
    target.tvButMoney = Utils.findRequiredViewAsType(source, R.id.tvButMoney, "field 'tvButMoney'", TextView.class);
    target.tvShopUsername = Utils.findRequiredViewAsType(source, R.id.tvShopUsername, "field 'tvShopUsername'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tvShopAddress, "field 'tvShopAddress'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tvBuyTime, "field 'tvBuyTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuaranteeCarInfoActivity target = this.target;
    // A second unbind throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's labels are null, so its click handlers must not run.
    target.tvbUserName = null;
    target.tvbSex = null;
    target.tvbMobile = null;
    target.tvbQq = null;
    target.tvbEamil = null;
    target.tvWaresNum = null;
    target.tvStockWaresName = null;
    target.tvButMoney = null;
    target.tvShopUsername = null;
    target.tvShopAddress = null;
    target.tvBuyTime = null;
  }
}
