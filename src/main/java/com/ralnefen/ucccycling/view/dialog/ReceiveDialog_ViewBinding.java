/*
 * Connects ReceiveDialog's annotated view fields and click methods to its inflated layout, and
 * undoes this in unbind. The constructor looks up each id under source, assigns the matching
 * field, and attaches debounced click listeners that call clickCancel and clickConfirm. unbind
 * clears the fields and those listeners and may run only once.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class ReceiveDialog_ViewBinding implements Unbinder {
  private ReceiveDialog target;

  /**
   * Kept so unbind can detach the click listeners from these buttons.
   */
  private View btnCancelView;
  private View btnConfirmView;

  @UiThread
  public ReceiveDialog_ViewBinding(ReceiveDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set, as ReceiveDialog.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveDialog_ViewBinding(final ReceiveDialog target, View source) {
    this.target = target;

    View view;
    // Fails with this description, naming the field and method, if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'clickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap runs clickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Confirm, "field 'btnConfirm' and method 'clickConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_Confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
    target.fatTitle = Utils.findRequiredViewAsType(source, R.id.fat_Title, "field 'fatTitle'", FontAwesomeTextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_Data, "field 'tvData'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_Tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveDialog target = this.target;
    // A null target means bindings were already cleared, so a second unbind throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnConfirm = null;
    target.fatTitle = null;
    target.tvData = null;
    target.tvTip = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
