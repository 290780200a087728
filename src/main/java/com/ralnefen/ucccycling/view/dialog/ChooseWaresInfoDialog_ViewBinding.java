/*
 * Connects ChooseWaresInfoDialog to its layout. The constructor fills ivImg, recyclerView,
 * tvNumber and tvStock by required, type-checked lookups and attaches debouncing click listeners
 * that call clickConfirm, clickMinus and clickAdd. Each clickable view is kept in a field so that
 * unbind can remove its listener. unbind also nulls the dialog's view fields and the target, so a
 * second call throws.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class ChooseWaresInfoDialog_ViewBinding implements Unbinder {
  private ChooseWaresInfoDialog target;

  private View view2131296341;

  private View view2131297135;

  private View view2131297105;

  @UiThread
  public ChooseWaresInfoDialog_ViewBinding(ChooseWaresInfoDialog target) {
    // Searches from the decor view, so this must run after setContentView; the dialog's onCreate
    // binds right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseWaresInfoDialog_ViewBinding(final ChooseWaresInfoDialog target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_Img, "field 'ivImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_Number, "field 'tvNumber'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'tvStock'", TextView.class);
    // Every bound id must exist in the layout, or the lookup throws and names the method in its
    // message. Renaming an id in the layout therefore needs a matching change here.
    view = Utils.findRequiredView(source, R.id.btn_Confirm, "method 'clickConfirm'");
    view2131296341 = view;
    // Taps that arrive before the main thread re-enables clicks are dropped, so one quick double
    // tap on add raises the quantity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Minus, "method 'clickMinus'");
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMinus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Add, "method 'clickAdd'");
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseWaresInfoDialog target = this.target;
    // Guards against unbinding twice, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.recyclerView = null;
    target.tvNumber = null;
    target.tvStock = null;

    // Removing the listeners stops the views from holding references to the dialog.
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
  }
}
