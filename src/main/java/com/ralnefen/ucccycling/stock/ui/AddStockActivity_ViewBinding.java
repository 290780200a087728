/*
 * Binds the views that AddStockActivity declares with @BindView to its fields, and clears them
 * again on unbind.
 */
package com.ralnefen.ucccycling.stock.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class AddStockActivity_ViewBinding implements Unbinder {
  private AddStockActivity target;

  @UiThread
  public AddStockActivity_ViewBinding(AddStockActivity target) {
    // Without an explicit root, the activity window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStockActivity_ViewBinding(AddStockActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has the wrong type, so
    // layout and field types must match.
    target.edtSearchContent = Utils.findRequiredViewAsType(source, R.id.edt_SearchContent, "field 'edtSearchContent'", EditText.class);
    target.fattvCat = Utils.findRequiredViewAsType(source, R.id.fattv_Cat, "field 'fattvCat'", FontAwesomeTextView.class);
    target.fattvSer = Utils.findRequiredViewAsType(source, R.id.fattv_Ser, "field 'fattvSer'", FontAwesomeTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvShopCarCount = Utils.findRequiredViewAsType(source, R.id.tvShopCarCount, "field 'tvShopCarCount'", FontAwesomeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStockActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearchContent = null;
    target.fattvCat = null;
    target.fattvSer = null;
    target.recyclerView = null;
    // Nulling the fields keeps the activity's views from being reached through stale references
    // after unbinding.
    target.tvShopCarCount = null;
  }
}
