/*
 * Connects CupActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view, stores it on the activity or in a private field, and
 * attaches a listener that calls the matching method. unbind reverses this by clearing the
 * activity's fields and detaching the listeners, and it may run only once per binding.
 */
package com.ralnefen.ucccycling.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class CupActivity_ViewBinding implements Unbinder {
  private CupActivity target;

  /**
   * Holds the fat_Back view so unbind can detach its listener; the three fields below do the same
   * for fat_Share, fat_Synthesis and flbtn_EdtTarget.
   */
  private View view2131296457;

  private View view2131296495;

  private View view2131296499;

  private View view2131296636;

  @UiThread
  public CupActivity_ViewBinding(CupActivity target) {
    // Searches the whole window, since the decor view is the root of the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CupActivity_ViewBinding(final CupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the view is missing or of another type, using the quoted
    // text to name the field.
    target.fattvTotalMileage = Utils.findRequiredViewAsType(source, R.id.fattv_TotalMileage, "field 'fattvTotalMileage'", FontAwesomeTextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_Parent, "field 'llParent'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view2131296457 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap runs clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fat_Share, "method 'clickShare'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.fat_Synthesis, "method 'clickSynthesis'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSynthesis();
      }
    });
    view = Utils.findRequiredView(source, R.id.flbtn_EdtTarget, "method 'clickEdtTarget'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdtTarget();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CupActivity target = this.target;
    // A second call throws, because target was set to null here the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fattvTotalMileage = null;
    target.llParent = null;
    target.recyclerView = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
  }
}
