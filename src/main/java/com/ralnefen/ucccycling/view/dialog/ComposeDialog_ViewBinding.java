/*
 * Binds the dialog's fields to views under a root view and routes taps on the complete button to
 * clickComplete, then clears all of this again in unbind. Every lookup is required, so a missing
 * id or a view of the wrong type throws at binding time.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class ComposeDialog_ViewBinding implements Unbinder {
  private ComposeDialog target;

  private View view2131296340;

  @UiThread
  public ComposeDialog_ViewBinding(ComposeDialog target) {
    // The decor view is the search root, so binding works only after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComposeDialog_ViewBinding(final ComposeDialog target, View source) {
    this.target = target;

    View view;
    // The button is looked up once and then cast, so the same view fills btnComplete and carries
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_Complete, "field 'btnComplete' and method 'clickComplete'");
    target.btnComplete = Utils.castView(view, R.id.btn_Complete, "field 'btnComplete'", Button.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComplete();
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_Icon, "field 'ivIcon'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_Desc, "field 'tvDesc'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComposeDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnComplete = null;
    target.ivIcon = null;
    target.tvDesc = null;
    target.tvName = null;
    target.tvTitle = null;

    // Removing the listener keeps the button from calling back into the dialog after its fields
    // are cleared.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
