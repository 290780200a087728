/*
 * Binds the activity's recyclerView and tvPrice fields to the views with those ids under a root
 * view, by default the activity's window decor view, and nulls both in unbind.
 * findRequiredViewAsType fails if either view is absent or has another type.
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

public class ShopingCarActivity_ViewBinding implements Unbinder {
  private ShopingCarActivity target;

  @UiThread
  public ShopingCarActivity_ViewBinding(ShopingCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopingCarActivity_ViewBinding(ShopingCarActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopingCarActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvPrice = null;
  }
}
