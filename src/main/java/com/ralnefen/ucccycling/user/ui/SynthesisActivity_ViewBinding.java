/*
 * Connects SynthesisActivity to its layout. The constructor finds the four annotated views by id
 * and assigns them to the activity's fields. It also attaches debouncing click listeners on the
 * back and confirm views that call clickBack and clickConfirm. unbind reverses this by clearing
 * the fields and listeners, and it can succeed only once.
 */
package com.ralnefen.ucccycling.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class SynthesisActivity_ViewBinding implements Unbinder {
  private SynthesisActivity target;

  private View view2131296457;

  private View view2131296341;

  @UiThread
  public SynthesisActivity_ViewBinding(SynthesisActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SynthesisActivity_ViewBinding(final SynthesisActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing, or of the wrong type, raises an exception that names the field.
    target.fattvSlName = Utils.findRequiredViewAsType(source, R.id.fattv_SlName, "field 'fattvSlName'", FontAwesomeTextView.class);
    target.fattvSlNumber = Utils.findRequiredViewAsType(source, R.id.fattv_SlNumber, "field 'fattvSlNumber'", FontAwesomeTextView.class);
    target.ivCup = Utils.findRequiredViewAsType(source, R.id.iv_Cup, "field 'ivCup'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    // Kept so that unbind can detach the listener later.
    view2131296457 = view;
    // The debouncing listener drops repeat clicks that arrive close together, so one tap triggers
    // a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Confirm, "method 'clickConfirm'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SynthesisActivity target = this.target;
    // target becomes null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fattvSlName = null;
    target.fattvSlNumber = null;
    target.ivCup = null;
    target.recyclerView = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
