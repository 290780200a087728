/*
 * Binds InputNumberActivity's etNumber field to its layout view, searching the window decor view
 * when only the activity is given. unbind clears the field, and a second call to unbind throws
 * IllegalStateException.
 */
package com.ralnefen.ucccycling.cardbag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class InputNumberActivity_ViewBinding implements Unbinder {
  private InputNumberActivity target;

  @UiThread
  public InputNumberActivity_ViewBinding(InputNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputNumberActivity_ViewBinding(InputNumberActivity target, View source) {
    this.target = target;

    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumber = null;
  }
}
