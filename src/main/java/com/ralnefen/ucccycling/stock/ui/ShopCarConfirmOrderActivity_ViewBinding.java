/*
 * Looks up the list and the price text of ShopCarConfirmOrderActivity by id with ButterKnife and
 * stores them in the activity's fields, then clears them again on unbind.
 */
package com.ralnefen.ucccycling.stock.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class ShopCarConfirmOrderActivity_ViewBinding implements Unbinder {
  private ShopCarConfirmOrderActivity target;

  @UiThread
  public ShopCarConfirmOrderActivity_ViewBinding(ShopCarConfirmOrderActivity target) {
    // With no source view given, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarConfirmOrderActivity_ViewBinding(ShopCarConfirmOrderActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_Price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarConfirmOrderActivity target = this.target;
    // Unbinding is allowed only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references stops the activity from holding views after unbinding.
    target.recyclerView = null;
    target.tvPrice = null;
  }
}
