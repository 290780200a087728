/*
 * Looks up the search box, category label, stock list and cart label of StockManageActivity by id
 * with ButterKnife and stores them in the activity's fields. Each lookup uses
 * findRequiredViewAsType, which throws when a view is missing or has another type, so the layout
 * must contain all four. unbind clears the fields again.
 */
package com.ralnefen.ucccycling.stock.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class StockManageActivity_ViewBinding implements Unbinder {
  private StockManageActivity target;

  @UiThread
  public StockManageActivity_ViewBinding(StockManageActivity target) {
    // With no source view given, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockManageActivity_ViewBinding(StockManageActivity target, View source) {
    this.target = target;

    target.edtSearchContent = Utils.findRequiredViewAsType(source, R.id.edt_SearchContent, "field 'edtSearchContent'", EditText.class);
    target.fattvCat = Utils.findRequiredViewAsType(source, R.id.fattv_Cat, "field 'fattvCat'", FontAwesomeTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCarTxt = Utils.findRequiredViewAsType(source, R.id.tvCarTxt, "field 'tvCarTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockManageActivity target = this.target;
    // Unbinding is allowed only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all four fields stops the activity from holding views after unbinding.
    target.edtSearchContent = null;
    target.fattvCat = null;
    target.recyclerView = null;
    target.tvCarTxt = null;
  }
}
