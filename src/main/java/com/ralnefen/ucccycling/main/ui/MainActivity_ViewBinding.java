/*
 * Finds MainActivity's shop radio button and radio group in a view tree and stores them on the
 * activity. unbind later sets both fields back to null, and it can run only once. The one-argument
 * constructor searches the window's decor view, so it only finds these views after the activity's
 * layout has been set.
 */
package com.ralnefen.ucccycling.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class; the quoted text names the field in that error.
    target.rbShop = Utils.findRequiredViewAsType(source, R.id.rb_shop, "field 'rbShop'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbShop = null;
    target.rgGroup = null;
  }
}
